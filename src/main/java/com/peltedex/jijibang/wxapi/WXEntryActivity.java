/*
 * Bridges the WeChat open SDK for login, web and image sharing, and payment, reporting results
 * through static fields that callers poll. Init must run first to create and register the shared
 * IWXAPI; each static request method does nothing while it is null. Each request method sets
 * LoginCode or ComdKey to "Wait" and sends a request. When WeChat replies, this activity is
 * launched, onCreate hands its intent to the API, and onResp writes the outcome and finishes.
 * WXPayEntryActivity reuses m_wxApi and writes ComdKey for payment replies.
 */
package com.peltedex.jijibang.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static IWXAPI m_wxApi;
    public static String LoginCode;
    public static String ComdKey;

    /**
     * State sent with the latest login request; onResp accepts an auth code only when the returned
     * state equals it.
     */
    private static String m_dynCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK reads the launching intent and dispatches it to onReq or onResp below.
        m_wxApi.handleIntent(this.getIntent(),this);

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if(baseResp.errCode == BaseResp.ErrCode.ERR_OK)
        {
            if(baseResp instanceof SendAuth.Resp)
            {
                SendAuth.Resp authResp = (SendAuth.Resp)baseResp;

                // A mismatched state leaves LoginCode unchanged, so the value stays "Wait".
                if(authResp.state.equals(m_dynCode))
                {
                    LoginCode = authResp.code;
                }
            }
            else if(baseResp instanceof SendMessageToWX.Resp)
            {
                String transaction = ((SendMessageToWX.Resp)baseResp).transaction;
                // Only the two transaction tags set by WechatShareWeb and WechatShareImage count;
                // any other tag leaves ComdKey unchanged.
                if(transaction.equals("webpage") || transaction.equals("image")) {
                    ComdKey = "OK";
                }
            }
            else if(baseResp instanceof PayResp)
            {
                ComdKey = "OK";
            }
        }
        else
        {
            // Any error code marks both fields "FAIL", so a failed share also fails a pending
            // login and the reverse.
            LoginCode = "FAIL";
            ComdKey = "FAIL";
        }

        // Closes this pass-through activity after every response, success or not.
        this.finish();
    }

    /**
     * Creates and registers the API only on the first call; later calls return at once, even with
     * a different appid.
     */
    public static void Init(Context context,String appid)
    {
        if(m_wxApi == null) {
            m_wxApi = WXAPIFactory.createWXAPI(context, appid, false);
        }
        else
        {
            return;
        }
        if(m_wxApi==null)
        {
            return;
        }
        m_wxApi.registerApp(appid);
    }

    public static void WechatLogin(String _dynCode)
    {
        if(m_wxApi!=null)
        {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The caller's _dynCode travels out as the request state and is saved in m_dynCode to
            // check the reply.
            req.state = _dynCode;

            LoginCode = "Wait";
            m_dynCode = _dynCode;
            m_wxApi.sendReq(req);
        }
    }

    public static void WechatShareWeb(String webUrl, String webTitle, String webContent, byte[] byteArray, int scene)
    {
        if(m_wxApi!=null)
        {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = webTitle;
            msg.description = webContent;
            msg.thumbData = byteArray;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage";
            req.message = msg;
            // scene is passed through unchanged from the caller; the same holds in
            // WechatShareImage.
            req.scene = scene;

            ComdKey = "Wait";
            m_wxApi.sendReq(req);
        }
    }

    public static void WechatShareImage(String imagePath, byte[] fileD, byte[] byteArray, int scene)
    {
        if(m_wxApi!=null)
        {
            WXImageObject imgObj = new WXImageObject();
            imgObj.imageData = fileD;
            imgObj.imagePath = imagePath;

            WXMediaMessage msg = new WXMediaMessage(imgObj);
            msg.thumbData = byteArray;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "image";
            req.message = msg;
            req.scene = scene;

            ComdKey = "Wait";
            m_wxApi.sendReq(req);
        }
    }

    /**
     * Copies already prepared payment fields into a PayReq, with mch_id sent as partnerId; nothing
     * is signed or checked here.
     */
    public static void WechatPay(String appid, String mch_id, String prepayid, String packageValue, String noncestr, String timestamp, String sign)
    {
        if(m_wxApi!=null)
        {
            PayReq request = new PayReq();
            request.appId = appid;
            request.partnerId = mch_id;
            request.prepayId= prepayid;
            request.packageValue = packageValue;
            request.nonceStr= noncestr;
            request.timeStamp= timestamp;
            request.sign= sign;
            ComdKey = "Wait";
            m_wxApi.sendReq(request);
        }
    }
}
