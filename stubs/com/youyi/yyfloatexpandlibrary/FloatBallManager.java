// Stand-in for the maker's float ball SDK (com.youyi.yyfloatexpandlibrary), which is not
// published: an overlay window holding the ball and one image per menu item; a tap on an item
// runs its action.
package com.youyi.yyfloatexpandlibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youyi.yyfloatexpandlibrary.Core.menu.MenuItem;

import java.util.List;

public class FloatBallManager {
    private static int mSize;
    private static int mBallRes;
    private static List<MenuItem> mItems;
    private static OnFloatBallClickListener mListener;
    private static WindowManager mWindowManager;
    private static LinearLayout mBall;

    public interface OnFloatBallClickListener {
        void onFloatBallClick();
    }

    public static void style(Context context, int sizeDp, int ballRes) {
        mSize = (int) (sizeDp * context.getResources().getDisplayMetrics().density);
        mBallRes = ballRes;
    }

    public static void initSinglePageFloatball(Context context, boolean showMenu, boolean hideHalf, List<MenuItem> items) {
        mItems = items;
    }

    public static void setOnFloatBallClickListener(OnFloatBallClickListener listener) {
        mListener = listener;
    }

    public static void show(Context context) {
        hide();
        mBall = new LinearLayout(context);
        ImageView ball = image(context);
        ball.setImageResource(mBallRes);
        ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onFloatBallClick();
            }
        });
        for (final MenuItem item : mItems) {
            ImageView view = image(context);
            view.setImageDrawable(item.mDrawable);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.action();
                }
            });
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(mBall, params);
    }

    private static ImageView image(Context context) {
        ImageView view = new ImageView(context);
        mBall.addView(view, new LinearLayout.LayoutParams(mSize, mSize));
        return view;
    }

    public static void hide() {
        if (mBall != null) {
            mWindowManager.removeView(mBall);
            mBall = null;
        }
    }
}
