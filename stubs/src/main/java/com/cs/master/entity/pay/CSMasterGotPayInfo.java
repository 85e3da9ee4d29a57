package com.cs.master.entity.pay;

/**
 * Stand-in for the aggregation SDK that hosts CSMasterSDK (com.cs.master), members that CSMasterSDK uses only.
 * The host's order: its id and an ext JSON holding notify_url.
 */
public class CSMasterGotPayInfo {
    private final String orderId;
    private final String ext;

    public CSMasterGotPayInfo(String orderId, String ext) {
        this.orderId = orderId;
        this.ext = ext;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getExt() {
        return ext;
    }
}
