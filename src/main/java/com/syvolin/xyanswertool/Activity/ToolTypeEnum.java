/*
 * The three tools of the main grid, each with a display name, a one-line detail and a drawable.
 * The grid shows one cell per constant in declaration order, so reordering the constants moves the
 * cells.
 */
package com.syvolin.xyanswertool.Activity;

import com.syvolin.xyanswertool.R;

/**
 * The tools of the main grid.
 */
public enum ToolTypeEnum {
    Image("相册识题", "选一张题目图片识别", R.drawable.tool_image),
    Camera("拍照识题", "拍下题目直接识别", R.drawable.tool_camera),
    Edit("手动搜题", "输入题目文字搜索", R.drawable.tool_edit);

    private final String name;
    private final String detail;
    private final int img;

    ToolTypeEnum(String name, String detail, int img) {
        this.name = name;
        this.detail = detail;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public int getImg() {
        return img;
    }
}
