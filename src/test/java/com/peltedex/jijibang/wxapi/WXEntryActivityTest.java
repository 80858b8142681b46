/*
 * Tests WXEntryActivity's static WeChat calls by playing the WeChat app with the open SDK's own
 * classes under Robolectric. request() reads the Intent the SDK started toward WeChat. answer()
 * delivers a reply the way WeChat would, by building the entry activity from the Intent that
 * MMessageActV2 starts. Results land in the shared static fields LoginCode and ComdKey, so setUp
 * clears them and m_wxApi before each test and then calls Init again.
 */
package com.peltedex.jijibang.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// 微信 App 不在这里: 测试用 SDK 自己的类扮演它
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Init keeps an existing m_wxApi, as loginGivesCodeForItsState checks, so it is nulled
        // here to make each test build its own API.
        WXEntryActivity.m_wxApi = null;
        WXEntryActivity.LoginCode = null;
        WXEntryActivity.ComdKey = null;
        WXEntryActivity.Init(app, "wx01");
    }

    // 微信收到的请求
    private Bundle request() {
        // getNextStartedActivity removes the Intent it returns, so each call reads the next
        // request in order; with none pending it returns null and getExtras throws.
        return shadowOf(app).getNextStartedActivity().getExtras();
    }

    // 微信的回答启动入口活动
    private void answer(BaseResp resp, Class<? extends Activity> entry) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The token entry and the content URI carrying appid wx01, the id Init gets in setUp, make
        // the bundle look like a WeChat reply.
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=wx01";
        args.launchMode = ConstantsAPI.LaunchApplication.LAUNCH_MODE_USING_START_ACTIVITY;
        // The next line builds the entry activity from the Intent that send started, so the
        // activity's onCreate handles the reply.
        MMessageActV2.send(app, args);
        Robolectric.buildActivity(entry, shadowOf(app).getNextStartedActivity()).create();
    }

    /**
     * Builds a login reply with the fixed code "CODE42"; only state and errCode vary between
     * cases.
     */
    private SendAuth.Resp auth(String state, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "CODE42";
        resp.state = state;
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void loginGivesCodeForItsState() {
        Object api = WXEntryActivity.m_wxApi;
        // A second Init with an API already set keeps the same instance.
        WXEntryActivity.Init(app, "wx01");
        assertSame(api, WXEntryActivity.m_wxApi);
        WXEntryActivity.WechatLogin("s7");
        SendAuth.Req req = new SendAuth.Req(request());
        assertEquals("snsapi_userinfo", req.scope);
        assertEquals("s7", req.state);
        // A reply whose state differs from the request's is ignored, leaving LoginCode at "Wait".
        answer(auth("s8", BaseResp.ErrCode.ERR_OK), WXEntryActivity.class);
        assertEquals("Wait", WXEntryActivity.LoginCode);
        answer(auth("s7", BaseResp.ErrCode.ERR_OK), WXEntryActivity.class);
        assertEquals("CODE42", WXEntryActivity.LoginCode);
        // A cancel with the matching state sets both LoginCode and ComdKey to "FAIL".
        answer(auth("s7", BaseResp.ErrCode.ERR_USER_CANCEL), WXEntryActivity.class);
        assertEquals("FAIL", WXEntryActivity.LoginCode);
        assertEquals("FAIL", WXEntryActivity.ComdKey);
    }

    @Test
    public void shareWebAndImageCarryTheirContent() {
        byte[] thumb = {1, 2};
        WXEntryActivity.WechatShareWeb("https://a.b/p", "标题", "内容", thumb, 1);
        SendMessageToWX.Req req = new SendMessageToWX.Req(request());
        assertEquals("https://a.b/p", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // Title, description and scene are joined into one string; scene 1 is the last argument of
        // WechatShareWeb.
        assertEquals("标题 内容 1", req.message.title + " " + req.message.description + " " + req.scene);
        assertArrayEquals(thumb, req.message.thumbData);
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // The reply carries the request's transaction; a fresh Resp has errCode 0 (ERR_OK), which
        // reads as "OK".
        resp.transaction = req.transaction;
        answer(resp, WXEntryActivity.class);
        assertEquals("OK", WXEntryActivity.ComdKey);

        // An image share sends both the file path and the raw bytes, with its own thumbnail and
        // scene 0.
        WXEntryActivity.WechatShareImage("/a.png", new byte[] {9}, thumb, 0);
        req = new SendMessageToWX.Req(request());
        WXImageObject img = (WXImageObject) req.message.mediaObject;
        assertArrayEquals(new byte[] {9}, img.imageData);
        assertEquals("/a.png", img.imagePath);
        assertArrayEquals(thumb, req.message.thumbData);
        assertEquals(0, req.scene);
        // The same reply object is reused with the new request's transaction.
        resp.transaction = req.transaction;
        answer(resp, WXEntryActivity.class);
        assertEquals("OK", WXEntryActivity.ComdKey);
    }

    @Test
    public void payRequestAndItsAnswers() {
        // Gives the pay request an installed WeChat package whose metadata names a pay entry
        // class.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.Pay");
        shadowOf(app.getPackageManager()).installPackage(wechat);

        WXEntryActivity.WechatPay("wx01", "m", "p", "k", "n", "t", "s");
        PayReq req = new PayReq();
        req.fromBundle(request());
        // The seven arguments land in appId, partnerId, prepayId, packageValue, nonceStr,
        // timeStamp and sign, in that order.
        assertEquals("wx01 m p k n t s", String.join(" ", req.appId, req.partnerId, req.prepayId, req.packageValue, req.nonceStr, req.timeStamp, req.sign));
        // ComdKey stays "Wait" until a pay reply arrives.
        assertEquals("Wait", WXEntryActivity.ComdKey);
        // Pay replies go to WXPayEntryActivity, not WXEntryActivity; a fresh PayResp has errCode 0
        // and reads "OK".
        answer(new PayResp(), WXPayEntryActivity.class);
        assertEquals("OK", WXEntryActivity.ComdKey);
        PayResp failed = new PayResp();
        // ERR_COMM turns ComdKey to "FAIL".
        failed.errCode = BaseResp.ErrCode.ERR_COMM;
        answer(failed, WXPayEntryActivity.class);
        assertEquals("FAIL", WXEntryActivity.ComdKey);
    }
}
