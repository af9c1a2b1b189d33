// Stand-in for the maker's settings row view (com.youyi.yyviewsdklibrary), which is not
// published: a name from android:text, a detail text and, once setChecked is called, a switch.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class MyNameDetailView extends LinearLayout {
    private final TextView mDetail;
    private final Switch mSwitch;
    private onItemClickListener mListener;

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean isChecked);
    }

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView name = new TextView(context);
        name.setText(a.getText(0));
        a.recycle();
        name.setTextColor(0xFF212121);
        name.setTextSize(15);
        mDetail = new TextView(context);
        mDetail.setTextColor(0xFF757575);
        mSwitch = new Switch(context);
        mSwitch.setClickable(false);
        mSwitch.setVisibility(GONE);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(40, 36, 40, 36);
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mDetail);
        addView(mSwitch);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSwitch.getVisibility() == VISIBLE) {
                    mSwitch.setChecked(!mSwitch.isChecked());
                    if (mListener != null) {
                        mListener.onChecked(mSwitch.isChecked());
                    }
                } else if (mListener != null) {
                    mListener.onItemClick(v);
                }
            }
        });
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public void setDetail(String detail) {
        mDetail.setText(detail);
    }

    public void setChecked(boolean checked) {
        mSwitch.setVisibility(VISIBLE);
        mSwitch.setChecked(checked);
    }
}
