package com.syvolin.xyanswertool.Bean;

/**
 * One recognised question: the source and target texts with their languages, and the time.
 */
public class HistoryBean {
    /**
     * id is null until the row is inserted. add() never writes it, so the table assigns it.
     */
    Long id;
    String historyID;
    String fromType;
    String toType;
    String strFrom;
    String strTo;
    /**
     * The stored display string, shown as it is in the history list.
     */
    String time;

    public HistoryBean(Long id, String historyID, String fromType, String toType, String strFrom, String strTo, String time) {
        this.id = id;
        this.historyID = historyID;
        this.fromType = fromType;
        this.toType = toType;
        this.strFrom = strFrom;
        this.strTo = strTo;
        this.time = time;
    }

    public String getStrFrom() {
        return strFrom;
    }

    public String getTime() {
        return time;
    }
}
