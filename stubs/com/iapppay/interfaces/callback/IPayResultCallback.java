// Stand-in for the IAppPay billing SDK (com.iapppay): billing is not available here, so every payment
// answers unpaid; only a test's own call to IAppPay.answerNextPaid makes the next one answer paid.
package com.iapppay.interfaces.callback;

public interface IPayResultCallback {

	/** resultCode 0 is paid; signvalue then carries the signed order data. */
	void onPayResult(int resultCode, String signvalue, String resultInfo);
}
