// Stand-in for the maker's permission SDK callback (com.youyi.yypermissionlibrary), not published.
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isSu, String msg);
}
