/*
 * Runs Alipay SDK authorization and payment on background threads and reports the outcome through
 * two static string fields that callers poll. Each entry point first sets its field to "Wait". A
 * new thread then makes the blocking SDK call and overwrites the field with a user id or "OK" on
 * success, or "FAIL" otherwise. LoginCode is written only by AlipayAuth and ComdKey only by
 * AlipayPay. Two overlapping calls of the same kind share one field, and the last to finish
 * decides its value.
 */
package com.peltedex.duozan.zfbapi;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class ZFBConnectHelper {

    /**
     * Holds "Wait" while an auth runs, then the user_id from the auth result on success, or
     * "FAIL".
     */
    public static String LoginCode;
    public static String ComdKey;

    public static void AlipayAuth(final Activity _activity,final String _authComd)
    {
        LoginCode = "Wait";

        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(_activity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(_authComd, true);

                String resultStatus = result.get("resultStatus");
                String code = "";
                String userId = "";
                // 同步返回需要验证的信息
                String[] resList = result.get("result").split("&");
                for(String kv:resList)
                {
                    if(kv.startsWith("result_code="))
                    {
                        // 12 is the length of "result_code=", so only the value after the prefix
                        // is kept; for "result_code=200&user_id=42" this gives code "200" and,
                        // below, userId "42".
                        code = kv.substring(12,kv.length());
                    }
                    else if(kv.startsWith("user_id="))
                    {
                        userId = kv.substring(8,kv.length());
                    }
                }
                // Success needs both the SDK status "9000" and a result_code of "200"; a user_id
                // parsed alongside any other code is discarded and "FAIL" is stored.
                if(resultStatus.equals("9000")&&code.equals("200")) {
                    LoginCode = userId;
                }
                else
                {
                    LoginCode = "FAIL";
                }
            }
        };
        // 异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    public static void AlipayPay(final Activity _activity, final String _orderInfo) {
        ComdKey = "Wait";
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(_activity);
                // 同步支付拿结果
                Map<String,String> result = alipay.payV2(_orderInfo,true);
                String resultStatus = result.get("resultStatus");

                if(resultStatus.equals("9000")) {
                    ComdKey = "OK";
                }
                else
                {
                    ComdKey = "FAIL";
                }
            }
        };
        // 异步支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
