/*
 * Runs one pass of the calls a Unity game would make, printing results instead of asserting. It
 * creates MainActivity, gives it a location fix, opens and activates the map, and reads the
 * location. It then centres the camera, adds a circle and a marker, taps the marker and removes
 * it. Last, it calls the Alipay, WeChat and HotTask entry points once each; with no preset
 * answers, both Alipay stubs answer 6001.
 */
package com.peltedex.player;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.peltedex.duozan.zfbapi.ZFBConnectHelper;
import com.peltedex.jijibang.wxapi.WXEntryActivity;
import com.peltedex.opensomehot.HotTask;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// 启动示例: 做 Unity 游戏那一边的事 (mvn -B test -Dtest=UnityHostExample), 不断言
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        // Robolectric logs go to standard output, so the UnityPlayer stub's UnitySendMessage line
        // shows up.
        ShadowLog.stream = System.out;
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 代替设备给一次定位
        TencentLocationManager.getInstance(act).onDeviceLocation(new TencentLocation(22.54, 114.06, "广东省", "深圳市"), 0, "");
        shadowOf(Looper.getMainLooper()).idle();
        UnityTencentTextureMapView map = act.mMapHelper;
        System.out.println("MapBegin(0) = " + act.MapBegin(0));
        map.Show();
        map.Active();
        System.out.println(map.GetCity() + " " + map.GetProvince() + " " + map.GetLongitude() + " " + map.GetLatitude());
        System.out.println("ToLocation(15) = " + map.ToLocation(15));
        map.SetCircleInLocation(200, 0x330000ff, 0xff0000ff, 2f, 1);
        String id = map.AddMarkerInLocation(MainActivityTest.png(), 32, 32, 0.5f, 0.5f, false, 1f, 0f, 300, 2);
        System.out.println("AddMarkerInLocation = " + id);
        // The callback only has to be set before the tap, not before the marker is added.
        act.SetMarkerClickCallBack("Map", "OnMarker");
        long t = SystemClock.uptimeMillis();
        // The event uses real uptime; the tap at the view's centre lands on the marker placed at
        // the location after ToLocation.
        act.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        map.RemoveMarker(id);

        ZFBConnectHelper.AlipayAuth(act, "apiname=com.alipay.account.auth");
        ZFBConnectHelper.AlipayPay(act, "app_id=1&biz_content={}");
        // This is a fixed 500 ms wait with no polling, so a slower worker thread would leave a
        // field at its earlier value when printed.
        Thread.sleep(500);
        System.out.println("Alipay LoginCode = " + ZFBConnectHelper.LoginCode + ", ComdKey = " + ZFBConnectHelper.ComdKey);

        WXEntryActivity.Init(act, "wx0123456789");
        WXEntryActivity.WechatLogin("state7");
        // WeChat requests start through the application, so they are read from its shadow.
        System.out.println("WeChat receives " + shadowOf(act.getApplication()).getNextStartedActivity().getExtras());

        HotTask.OpenWeb(act, "https://example.com/");
        // HotTask starts from the activity itself; checkActivities is left off here, so the Intent
        // is recorded even with no app to take it.
        System.out.println("HotTask starts " + shadowOf(act).getNextStartedActivity());
    }
}
