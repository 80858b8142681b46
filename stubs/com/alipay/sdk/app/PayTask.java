// 替身: 支付宝 SDK 的 PayTask (支付只能经支付宝 App 或其服务器完成).
// 回答 resultStatus 6001 (用户取消, 未支付), 除非测试自己调用 setNextAnswer 设了下一次的回答.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> s_next;

    public static void setNextAnswer(String resultStatus, String result)
    {
        s_next = answer(resultStatus, result);
    }

    static Map<String, String> answer(String resultStatus, String result)
    {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", resultStatus);
        map.put("result", result);
        return map;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Unlike the SDK, this ignores the order and returns the one-shot preset answer, or else
     * status 6001.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading)
    {
        Map<String, String> res = s_next != null ? s_next : answer("6001", "");
        s_next = null;
        return res;
    }
}
