// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): WeChat's sign-in, share and pay
// service needs the WeChat app, so requests go to it as Intents and its answers come back as Intents
// (see WXAPIFactory for the extras).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

	public int errCode;

	public String errStr;

	public String transaction;

	public String openId;

	public abstract int getType();
}
