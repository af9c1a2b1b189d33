/*
 * Callback carrying a success flag and either a result text or an error message.
 */
package com.syvolin.xyanswertool.AD;

public interface OnBasicListener {
    void result(boolean isSu,String basic);
}
