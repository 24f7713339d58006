// Stand-in for the QQ SDK (com.tencent.tauth): QQ's sign-in and share service needs the QQ app.
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
