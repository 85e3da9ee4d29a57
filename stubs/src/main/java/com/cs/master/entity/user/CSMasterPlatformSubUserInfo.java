package com.cs.master.entity.user;

/**
 * Stand-in for the aggregation SDK that hosts CSMasterSDK (com.cs.master), members that CSMasterSDK uses only.
 * The game's role, filled in by the game.
 */
public class CSMasterPlatformSubUserInfo {
    public String roleId;
    public String roleName;
    public String zoneId;
    public String zoneName;
    public String gameLevel;
    public String balance;
    public String vipLevel;

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getGameLevel() {
        return gameLevel;
    }

    public String getBalance() {
        return balance;
    }

    public String getVipLevel() {
        return vipLevel;
    }
}
