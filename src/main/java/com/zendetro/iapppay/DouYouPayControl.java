/*
 * Wraps the Douyou SDK for a Unity game as a lazily created singleton. The first getInstance call
 * initializes the SDK, sdkLogin performs a third-party login, and startPay opens a purchase only
 * after that login has succeeded. Login and payment outcomes reach Unity asynchronously through
 * UnitySendMessage, with a JSON body whose result is "0" for success or "-1" for failure. The
 * remaining methods forward Activity lifecycle events to the SDK, so the host Activity has to call
 * each of them from its matching callback.
 */
package com.zendetro.iapppay;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import com.douyou.sdk.DYSDKManager;
import com.douyou.sdk.listener.LoginResult;
import com.douyou.sdk.listener.OnExitListener;
import com.douyou.sdk.listener.OnLoginListener;
import com.douyou.sdk.listener.OnPaymentListener;
import com.douyou.sdk.listener.PaymentResult;
import com.unity3d.player.UnityPlayer;
import com.raldero.android.api.YX_Config;

/**
 * 斗娱支付控件
 *
 */
public class DouYouPayControl {
    public static final String TAG = DouYouPayControl.class.getSimpleName();
    private Context context;
    /**
     * Created on the first getInstance call; later calls return it unchanged, so the context
     * passed first is the one kept.
     */
    private static DouYouPayControl mControl = null;
    DYSDKManager sdkmanager;
    /**
     * Set only by the login callbacks. startPay refuses to run while it is false, and a failed
     * re-login clears it again.
     */
    private boolean isLogin=false;
    /**
     * 获取DouYouPayControl实例
     */
    public static DouYouPayControl getInstance(Context context) {
        if(mControl == null){
            mControl = new DouYouPayControl(context);
        }
        return mControl;
    }

    /**
     * 构造方法 传一个上下文参数过来
     * @param _context
     */
    private DouYouPayControl(Context _context) {
        context = _context;
        sdkmanager = DYSDKManager.getInstance(_context);
        // The SDK is initialized and then given onCreate here, because the host only forwards the
        // later lifecycle events (onStart, onResume and so on) through this class.
        sdkmanager.init(_context);
        sdkmanager.onCreate();
        Log.d(TAG, "DouYouPayControl---sdkmanager.onCreate----");
    }

    public void sdkLogin(String _plaformID,String _openID){
        Log.d(TAG, "DouYouPayControl---sdkLogin---------");
        if (sdkmanager != null){
            // The result arrives through the listener, not as a return value, so callers learn of
            // it only from the Unity message.
            sdkmanager.thirdLogin(context, _plaformID, _openID, new OnLoginListener() {
                @Override
                public void onLoginSuccess(LoginResult lResult) {
                    isLogin = true;
                    Log.d(TAG, "DouYouPayControl---sdkLogin Succeed---------" + lResult.username);
                    UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_onDouYouLoginCallBack, "{\"result\":\"0\"}");
                }

                @Override
                public void onLoginFailure(int errno, String message) {
                    isLogin = false;
                    Log.d(TAG, "DouYouPayControl---sdkLogin Failed---------"+errno+","+message);
                    UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_onDouYouLoginCallBack, "{\"result\":\"-1\"}");
                }
            });
        }

    }

    public void startPay(String _money, String _pid) {
        Log.d(TAG, "DouYouPayControl---startPay---------");
        // Without a prior successful sdkLogin the request is dropped silently: no Unity callback
        // is sent, so the game gets no failure message.
        if (!isLogin){
            Log.d(TAG, "DouYouPayControl---unlogin---------");
            return;
        }
        if (sdkmanager != null) {
            Log.d(TAG, "DouYouPayControl---pay---------"+_money+","+_pid);
            // Only the amount and _pid vary, and the other identifiers are fixed strings. The item
            // description is built from the amount, e.g. _money "6" gives "房卡x6".
            sdkmanager.pay(context,
                    "roleid",
                    "rolename",
                    "1",
                    _money, // 支付金额
                    "serverid",
                    "productid",
                    "房卡",
                    "房卡x"+_money,
                    _pid,
                    new OnPaymentListener() {
                        @Override
                        public void onPaySuccess(PaymentResult pResult) {
                            // 支付成功的操作
                            Log.d(TAG, "douyou onPaySuccess");
                            Toast.makeText(context, "支付成功", Toast.LENGTH_LONG).show();
                            UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_onDouYouPayCallBack, "{\"result\":\"0\"}");
                        }

                        @Override
                        public void onPayFailure(int errno, String message, String payCode) {
                            // 支付失败的操作
                            Log.d(TAG, "douyou onPayFailure");
                            // Shows the SDK's own failure message rather than a fixed text.
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_onDouYouPayCallBack, "{\"result\":\"-1\"}");
                        }
                    });
        }
    }

    public void onConfigurationChanged(Configuration config) {
        // These forwarders use sdkmanager directly and rely on the constructor having set it.
        sdkmanager.onConfigurationChanged(config);
    }

    public void onNewIntent(Intent intent) {
        sdkmanager.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        sdkmanager.onActivityResult(requestCode, resultCode, data);
    }

    public void onPause() {
        sdkmanager.onPause();
    }

    public void onDestroy() {
        sdkmanager.onDestroy();
    }

    public void onStop() {
        sdkmanager.onStop();
    }

    public void onStart() {
        sdkmanager.onStart();
    }

    public void onResume() {
        sdkmanager.onResume();
    }

    public void onRestart() {
        sdkmanager.onRestart();
    }

    public void onBackPressed() {
        sdkmanager.onBackPressed();

        // Asks the SDK to exit. Only on success is the whole process ended with System.exit(0); a
        // failed exit leaves the app running.
        sdkmanager.exit(context, new OnExitListener() {
            @Override
            public void onSuccess() {
                System.exit(0);
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
