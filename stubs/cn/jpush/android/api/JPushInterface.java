// Stand-in for the JPush push service (cn.jpush.android.api): there is no push server here, so the
// alias is only logged under the tag "JPush".
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

	public static void setAlias(Context context, int sequence, String alias) {
		// This stub only logs, whereas the real call sends the alias to JPush.
		Log.i("JPush", "setAlias " + sequence + " " + alias);
	}
}
