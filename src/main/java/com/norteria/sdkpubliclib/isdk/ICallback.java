package com.norteria.sdkpubliclib.isdk;

/**
 * 第三方SDK结果回调，由调用方传入
 */
public interface ICallback {
}
