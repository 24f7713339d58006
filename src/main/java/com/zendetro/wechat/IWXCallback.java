/*
 * Result hooks set with WeChatControlor.setCallback; BaseWXEntryActivity calls wxPayCallback on
 * pay results.
 */
package com.zendetro.wechat;

public interface IWXCallback {

    public void wxLoginCallback(int result, Object data);

    public void wxShareCallback(int result);

    public void wxPayCallback(int result, String msg);
}
