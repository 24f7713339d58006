// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): WeChat's sign-in, share and pay
// service needs the WeChat app, so requests go to it as Intents and its answers come back as Intents
// (see WXAPIFactory for the extras).
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {

	public static class Req extends BaseReq {
		public String scope;
		public String state;

		@Override
		public int getType() {
			return 1;
		}
	}

	public static class Resp extends BaseResp {
		public String code;
		public String state;

		@Override
		public int getType() {
			return 1;
		}
	}
}
