// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): WeChat's sign-in, share and pay
// service needs the WeChat app, so requests go to it as Intents and its answers come back as Intents
// (see WXAPIFactory for the extras).
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {

	/** What a message carries: text, an image, music, a video or a web page. */
	public interface IMediaObject {
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
