/*
 * Like WXEntryActivity, it only forwards onCreate to BaseWXEntryActivity, so any callback handling
 * is inherited.
 */
package com.zendetro.fuzhou.mahjong.wxapi;

import android.os.Bundle;

import com.zendetro.wechat.BaseWXEntryActivity;

/**
 * Entry Activity，用于处理微信支付所启动的界面回调
 */
public class WXPayEntryActivity extends BaseWXEntryActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
