// Stand-in for the IAppPay billing SDK (com.iapppay): billing is not available here, so every payment
// answers unpaid; only a test's own call to IAppPay.answerNextPaid makes the next one answer paid.
// A signvalue is "transdata=<data>&sign=<Base64 SHA256withRSA signature of data>&signtype=RSA",
// each value URL-encoded.
package com.iapppay.sdk.main;

import android.util.Base64;

import java.net.URLDecoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

public class IAppPayOrderUtils {

	/** True when signvalue's signature over its data verifies with the Base64 RSA public key. */
	public static boolean checkPayResult(String signvalue, String publicKey) {
		try {
			Map<String, String> fields = new HashMap<String, String>();
			for (String pair : signvalue.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
			PublicKey key = KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
			Signature verifier = Signature.getInstance("SHA256withRSA");
			verifier.initVerify(key);
			verifier.update(fields.get("transdata").getBytes("UTF-8"));
			return verifier.verify(Base64.decode(fields.get("sign"), Base64.DEFAULT));
		} catch (Exception e) {
			return false;
		}
	}
}
