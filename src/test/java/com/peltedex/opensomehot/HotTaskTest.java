/*
 * Checks the Intents that HotTask's link openers start from an Activity under Robolectric. open()
 * makes startActivity throw when nothing resolves and registers one fake app for a single scheme.
 * It then runs the call and returns the Intent that was started, so each test fixes which links
 * can be opened.
 */
package com.peltedex.opensomehot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotTaskTest {

    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();

    // 装一个接该 scheme 链接的 App; 没有 App 接时 startActivity 抛异常, 和设备一样
    private Intent open(String scheme, Runnable call) {
        shadowOf(act.getApplication()).checkActivities(true);
        ComponentName app = new ComponentName("com.example", "com.example.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // startActivity adds CATEGORY_DEFAULT to implicit Intents, so the filter must carry it to
        // match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(act.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(act.getPackageManager()).addIntentFilterForActivity(app, filter);
        call.run();
        // This is null if the call started nothing.
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void appLinkOpensTheApp() {
        Intent it = open("snssdk1128", () -> HotTask.OpenDouYin_User(act, "u1"));
        assertEquals("snssdk1128://user/profile/u1?refer=web&gd_label=click_wap_profile_follow&type=need_follow&needlaunchlog=1", it.getDataString());
        // Comparing the whole flag set means no other flag, such as FLAG_ACTIVITY_NEW_TASK, may be
        // added.
        assertEquals(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT, it.getFlags());
    }

    @Test
    public void webPageWhenNoAppTakesTheLink() {
        // Only https resolves here and the result is an https page; the id d1 appears both in the
        // path and as photoId.
        Intent it = open("https", () -> HotTask.OpenKuaiShou_Media(act, "d1"));
        assertEquals("https://kphshanghai.m.chenzhongtech.com/fw/photo/d1?&photoId=d1&shareId=10000", it.getDataString());
    }

    @Test
    public void openWebViewsTheUrl() {
        Intent it = open("https", () -> HotTask.OpenWeb(act, "https://a.b/"));
        assertEquals(Intent.ACTION_VIEW + " https://a.b/", it.getAction() + " " + it.getDataString());
    }
}
