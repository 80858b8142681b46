// 替身: 支付宝 SDK 的 AuthTask (登录授权只能经支付宝 App 或其服务器完成).
// 回答 resultStatus 6001 (用户取消), 除非测试自己调用 setNextAnswer 设了下一次的回答.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {

    private static Map<String, String> s_next;

    public static void setNextAnswer(String resultStatus, String result)
    {
        s_next = PayTask.answer(resultStatus, result);
    }

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading)
    {
        Map<String, String> res = s_next != null ? s_next : PayTask.answer("6001", "");
        s_next = null;
        return res;
    }
}
