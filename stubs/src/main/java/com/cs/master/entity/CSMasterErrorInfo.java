package com.cs.master.entity;

/**
 * Stand-in for the aggregation SDK that hosts CSMasterSDK (com.cs.master), members that CSMasterSDK uses only.
 */
public class CSMasterErrorInfo {
    public final int code;
    public final String message;

    public CSMasterErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
