package com.zendetro.wechat;

/**
 * Java-side result hooks for WeChat login, share and pay.
 */
public abstract interface IWXCallback {

    public abstract void wxLoginCallback(int result, Object data);

    public abstract void wxShareCallback(int result);

    public abstract void wxPayCallback(int result, String msg);
}
