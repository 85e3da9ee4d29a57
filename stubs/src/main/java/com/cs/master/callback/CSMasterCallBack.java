package com.cs.master.callback;

import com.cs.master.entity.CSMasterErrorInfo;

/**
 * Stand-in for the aggregation SDK that hosts CSMasterSDK (com.cs.master), members that CSMasterSDK uses only.
 */
public interface CSMasterCallBack<T> {
    void onSuccess(T result);

    void onFailed(CSMasterErrorInfo errorInfo);
}
