/*
 * Receives WeChat payment replies through the IWXAPI created by WXEntryActivity.Init, writes "OK"
 * or "FAIL" into WXEntryActivity.ComdKey, then closes itself. Every error code other than ERR_OK
 * counts as "FAIL".
 */
package com.peltedex.jijibang.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WXEntryActivity.m_wxApi.handleIntent(this.getIntent(),this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if(baseResp.errCode != BaseResp.ErrCode.ERR_OK)
        {
            WXEntryActivity.ComdKey = "FAIL";
        }
        else
        {
            WXEntryActivity.ComdKey = "OK";
        }

        this.finish();
    }
}
