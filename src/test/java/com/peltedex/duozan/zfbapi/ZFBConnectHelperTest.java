/*
 * Checks which Alipay answers ZFBConnectHelper turns into results in its static LoginCode and
 * ComdKey fields. Each case presets one answer on the stubbed AuthTask or PayTask, makes the call,
 * and then reads the field through await. A preset answer serves one call only, so each second
 * call gets the stub's default 6001 and must read "FAIL".
 */
package com.peltedex.duozan.zfbapi;

import static org.junit.Assert.*;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZFBConnectHelperTest {

    /**
     * The activity is built without setup(), so it is never created; the stubbed AuthTask and
     * PayTask ignore it anyway.
     */
    private final Activity act = Robolectric.buildActivity(Activity.class).get();

    // 结果在线程上得出: 等 LoginCode 或 ComdKey 离开 "Wait", 最多 5 秒
    private static String await(boolean login) throws InterruptedException {
        // On timeout the loop just ends and the field is returned as it is, so a result that never
        // arrives fails the assertion with "Wait".
        for (int i = 0; i < 500 && "Wait".equals(login ? ZFBConnectHelper.LoginCode : ZFBConnectHelper.ComdKey); i++) {
            Thread.sleep(10);
        }
        return login ? ZFBConnectHelper.LoginCode : ZFBConnectHelper.ComdKey;
    }

    @Test
    public void authGivesUserIdFor9000AndCode200Only() throws Exception {
        AuthTask.setNextAnswer("9000", "success=true&result_code=200&user_id=2088");
        ZFBConnectHelper.AlipayAuth(act, "auth");
        assertEquals("2088", await(true));
        // No answer is preset this time, so the stub answers 6001 with an empty result.
        ZFBConnectHelper.AlipayAuth(act, "auth");
        assertEquals("FAIL", await(true));
        // Status 9000 alone is not enough: result_code 1005 still reads "FAIL".
        AuthTask.setNextAnswer("9000", "success=true&result_code=1005&user_id=2088");
        ZFBConnectHelper.AlipayAuth(act, "auth");
        assertEquals("FAIL", await(true));
    }

    @Test
    public void payIsOkFor9000Only() throws Exception {
        PayTask.setNextAnswer("9000", "{}");
        ZFBConnectHelper.AlipayPay(act, "order");
        assertEquals("OK", await(false));
        ZFBConnectHelper.AlipayPay(act, "order");
        assertEquals("FAIL", await(false));
    }
}
