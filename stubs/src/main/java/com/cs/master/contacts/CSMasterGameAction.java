package com.cs.master.contacts;

/**
 * Stand-in for the aggregation SDK that hosts CSMasterSDK (com.cs.master), members that CSMasterSDK uses only.
 */
public enum CSMasterGameAction {
    CREATE_ROLE, ENTER_SERVER, LEVEL_UP
}
