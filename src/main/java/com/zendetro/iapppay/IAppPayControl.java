/*
 * Wraps the IAppPay SDK as a lazily created singleton bound to the first Activity passed in. The
 * constructor initializes the SDK with the configured app id, and startPay launches checkout for a
 * server-issued order id. The shared iPayResultCallback then reports the outcome to Unity and
 * shows a toast.
 */
package com.zendetro.iapppay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.sdk.main.IAppPay;
import com.iapppay.sdk.main.IAppPayOrderUtils;
import com.unity3d.player.UnityPlayer;
import com.raldero.android.api.YX_Config;

/**
 * 支付控件
 */
public class IAppPayControl {
    public static final String TAG = IAppPayControl.class.getSimpleName();
    private Context context;
    private static IAppPayControl mControl = null;

    /**
     * 获取IAppPayControl实例
     */
    public static IAppPayControl getInstance(Context _context) {
        if (mControl == null) {
            mControl = new IAppPayControl(_context);
        }
        return mControl;
    }

    /**
     * 构造方法 传一个上下文参数过来
     * @param _context
     */
    private IAppPayControl(Context _context) {
        context = _context;
        // The context must be an Activity, since both init and startPay cast it.
        IAppPay.init((Activity)_context,0,YX_Config.IAPPPAY_APPID);
    }

    public void startPay(String jOderId) {
        Log.d(TAG, "startPay---------");
        Log.d(TAG, "transid="+jOderId+"&appid="+YX_Config.IAPPPAY_APPID);
        // The order string is form-encoded, e.g. order id "A1" yields "transid=A1&appid=" followed
        // by the configured app id.
        IAppPay.startPay((Activity)context,
                "transid="+jOderId+"&appid="+YX_Config.IAPPPAY_APPID,
                iPayResultCallback);
    }

    IPayResultCallback iPayResultCallback = new IPayResultCallback() {

        @Override
        public void onPayResult(int resultCode, String signvalue, String resultInfo) {
            Log.d(TAG, "iPayResultCallback "+resultCode+" resultInfo "+resultInfo);
            switch (resultCode) {
                case 0:
                    //支付结果需要做签名校验
                    boolean payState = IAppPayOrderUtils.checkPayResult(signvalue,YX_Config.IAPPPAY_PUBLICKEY);
                    // A zero result code is not enough on its own: success is reported only if the
                    // signature checks against the configured public key. If the check fails,
                    // neither a toast nor a Unity message is sent.
                    if (payState) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_LONG)
                                .show();
                        UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_onIAppPayCallBack, "{\"result\":\"0\"}");
                    }
                    break;

                default:
                    // Every nonzero code counts as failure and shows the SDK's resultInfo text.
                    Toast.makeText(context, resultInfo, Toast.LENGTH_LONG)
                            .show();
                    UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_onIAppPayCallBack, "{\"result\":\"-1\"}");
                    break;
            }
            Log.d(TAG, "requestCode:"+resultCode+",signvalue:"+signvalue+",resultInfo:"+resultInfo);
        }
    };

}
