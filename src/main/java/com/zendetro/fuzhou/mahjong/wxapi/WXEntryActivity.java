/*
 * Adds nothing to its base class: onCreate only forwards to BaseWXEntryActivity, which supplies
 * all of the behavior.
 */
package com.zendetro.fuzhou.mahjong.wxapi;

import android.os.Bundle;

import com.zendetro.wechat.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
