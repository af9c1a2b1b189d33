// Stand-in for the maker's title bar view (com.youyi.yyviewsdklibrary), which is not published:
// a back button, the title from android:text and a menu button.
package com.youyi.yyviewsdklibrary.View;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    private final TextView mTitle;
    private onItemClickListener mListener;

    public interface onItemClickListener {
        void onBackClick(View v);

        void onTitleClick(View v);

        void onMenuClick(View v);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();
        setBackgroundColor(0xFF1E88E5);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView back = add("返回", 0);
        mTitle = add(title, 1);
        mTitle.setGravity(Gravity.CENTER);
        TextView menu = add("菜单", 0);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBackClick(v);
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTitleClick(v);
                }
            }
        });
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onMenuClick(v);
                }
            }
        });
    }

    private TextView add(CharSequence text, int weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(16);
        view.setPadding(32, 32, 32, 32);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }
}
