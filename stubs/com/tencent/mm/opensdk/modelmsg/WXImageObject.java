// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): WeChat's sign-in, share and pay
// service needs the WeChat app, so requests go to it as Intents and its answers come back as Intents
// (see WXAPIFactory for the extras).
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXImageObject implements WXMediaMessage.IMediaObject {

	public byte[] imageData;

	/** Keeps the image as PNG bytes, so the bitmap may be recycled afterwards. */
	public WXImageObject(Bitmap bmp) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		imageData = out.toByteArray();
	}
}
