package com.cs.master.entity.pay;

import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;

/**
 * Stand-in for the aggregation SDK that hosts CSMasterSDK (com.cs.master), members that CSMasterSDK uses only.
 * The game's pay request, filled in by the game; amount is a whole number.
 */
public class CSMasterCpPayInfo {
    public String zoneId;
    public String amount;
    public String ratio;
    public String productId;
    public String productName;
    public CSMasterPlatformSubUserInfo cpUserInfo;

    public String getZoneId() {
        return zoneId;
    }

    public String getAmount() {
        return amount;
    }

    public String getRatio() {
        return ratio;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public CSMasterPlatformSubUserInfo getCpUserInfo() {
        return cpUserInfo;
    }
}
