// Stand-in for the maker's float ball menu item (com.youyi.yyfloatexpandlibrary), not published.
package com.youyi.yyfloatexpandlibrary.Core.menu;

import android.graphics.drawable.Drawable;

public abstract class MenuItem {
    public Drawable mDrawable;

    public MenuItem(Drawable drawable) {
        mDrawable = drawable;
    }

    public abstract void action();
}
