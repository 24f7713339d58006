/*
 * Handles JPush broadcasts by action. Registration ids and custom messages are only logged, and
 * received notifications have their title, alert and extra fields logged. An opened notification
 * brings QQEntryActivity to the front and saves the notification's extra string to a file. Every
 * broadcast first has its whole extras bundle formatted by printBundle for the log line, before
 * the action is checked, and unrecognized actions are logged and otherwise ignored.
 */
package com.zendetro.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zendetro.fuzhou.mahjong.wxapi.QQEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Push";

    /**
     * Fetched lazily on the first broadcast and reused for later calls on this receiver instance.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        // printBundle runs for every action, including unhandled ones, and expects a non-null
        // bundle.
        Logger.d(TAG, "onReceive - " + intent.getAction() + ", extras: "
                + printBundle(bundle));
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // The id is read under the same key as the action name.
            String regId = bundle
                    .getString("cn.jpush.android.intent.REGISTRATION");
            Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent
                .getAction())) {
            String regId = bundle
                    .getString("cn.jpush.android.intent.MESSAGE_RECEIVED");
            Logger.d(TAG, "[MyReceiver] 接受到推送下来的自定义消息 : " + regId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent
                .getAction())) {
            Logger.d(TAG, "接受到推送下来的通知");
            receivingNotification(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent
                .getAction())) {
            Logger.d(TAG, "用户点击打开了通知");
            openNotification(context, bundle);

        } else {
            Logger.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle
                .getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Logger.d(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        Logger.d(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Logger.d(TAG, "extras : " + extras);
    }

    private void openNotification(Context context, Bundle bundle) {
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an Activity.
        // CLEAR_TOP finishes the activities above an existing QQEntryActivity instead of stacking
        // a new copy.
        Intent mainIntent = new Intent(context,QQEntryActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(mainIntent);

        //写入文件
        String externalFileDir_path =  context.getExternalFilesDir(null).getPath() + File.separator;
        // This path is only logged; the file is written under the external files directory.
        String fileDir_path =  context.getFilesDir().getPath() + File.separator;

        Log.d(TAG, "Write Path -----" + fileDir_path);
        Log.d(TAG, "Write externalFileDir "+externalFileDir_path);
        // Each opened notification overwrites tempPush.txt, so only the latest extra string is
        // kept, written in the platform default charset.
        String filename = externalFileDir_path + "tempPush.txt";
        try (FileOutputStream fout = new FileOutputStream(filename)) {
            // A null extra throws here and, like any write error, is caught and printed, after the
            // activity has already been started.
            byte[] bytes = extras.getBytes();
            fout.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // These two keys hold an int and a boolean, so getString would yield null for them.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent extra adds no line at all.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level JSON key becomes its own line, e.g. {"room":"12"} gives
                    // "key:cn.jpush.android.EXTRA, value: [room - 12]". Text that is not a JSON
                    // object adds nothing beyond an error log.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // All other keys are read as strings.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
