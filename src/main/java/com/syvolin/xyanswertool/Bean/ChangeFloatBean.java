package com.syvolin.xyanswertool.Bean;

/**
 * EventBus event posted when the float ball is shown or hidden.
 */
public class ChangeFloatBean {
    /**
     * MainActivity's switch follows the stored float flag, not this value, as its test shows.
     */
    private final boolean mChange;

    public ChangeFloatBean(boolean change) {
        mChange = change;
    }
}
