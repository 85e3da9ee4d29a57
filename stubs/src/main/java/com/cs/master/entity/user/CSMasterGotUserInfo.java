package com.cs.master.entity.user;

/**
 * Stand-in for the aggregation SDK that hosts CSMasterSDK (com.cs.master), members that CSMasterSDK uses only.
 * The host's user: an extra JSON holding token, userID and userName.
 */
public class CSMasterGotUserInfo {
    private final String extra;

    public CSMasterGotUserInfo(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
