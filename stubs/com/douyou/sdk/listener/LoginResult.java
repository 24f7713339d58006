// Stand-in for the DouYou login and billing SDK (com.douyou.sdk): its service is not available here.
package com.douyou.sdk.listener;

public class LoginResult {

	public String username;
}
