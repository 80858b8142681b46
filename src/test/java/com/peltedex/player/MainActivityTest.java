/*
 * Tests MainActivity and its map view mMapHelper against the stubbed Tencent location and map SDKs
 * and the stubbed UnityPlayer. fix() stands in for the device: it pushes one location through the
 * shared TencentLocationManager and runs the main Looper so that posted listener calls run before
 * the next assertion. tap() sends an ACTION_UP through the activity at the view's centre and
 * counts "Unity" log lines, one per UnitySendMessage, so its counts are running totals within a
 * test. JUnit makes a new instance for each test, so the fields are rebuilt every time.
 */
package com.peltedex.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so the view is laid
     * out and has a size for tap().
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity act = controller.get();
    private final UnityTencentTextureMapView view = act.mMapHelper;
    /**
     * This is the map that the assertions read markers, circles and the camera from.
     */
    private final TencentMap map = view.getMap();

    // 代替设备给一次定位
    private void fix(String city, int error) {
        // Latitude 22.5, longitude 114 and 广东省 are fixed; only city and error vary, and error 0
        // means success in the stub.
        TencentLocationManager.getInstance(act).onDeviceLocation(new TencentLocation(22.5, 114, "广东省", city), error, "");
        shadowOf(Looper.getMainLooper()).idle();
    }

    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 10 by 10 PNG used as icon bytes.
        Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private String addMarker() {
        // 40 and 20 become the icon's width and height times screen density, as
        // circleAndMarkersAtTheLocation checks.
        return view.AddMarkerInLocation(png(), 40, 20, 0.5f, 0.5f, false, 1f, 0f, 300, 1);
    }

    // 经活动点地图正中; 返回 Unity 收到的消息数
    private int tap() {
        // Once ToLocation has centred the camera on the location, a marker placed there covers the
        // view's centre, so this tap hits it.
        act.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        return ShadowLog.getLogsForTag("Unity").size();
    }

    @Test
    public void startShowsLayoutWithMapView() {
        // m_layout is the activity's content view.
        assertSame(act.m_layout, ((android.view.ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0));
        assertNotNull(view);
    }

    @Test
    public void mapBeginPutsMapUnderCover() {
        // MapBegin(0) returns 2 and leaves the map view at index 0, with a second view, the cover,
        // above it at index 1.
        assertEquals(2, act.MapBegin(0));
        assertSame(view, act.m_layout.getChildAt(0));
        View cover = act.m_layout.getChildAt(1);
        // Show removes the cover; Hide puts the same cover object back on top.
        view.Show();
        assertEquals(1, act.m_layout.getChildCount());
        view.Hide();
        assertSame(cover, act.m_layout.getChildAt(1));
    }

    @Test
    public void locationIsTheFirstGoodFix() {
        // Before any fix, adding a marker at the location returns "?" and ToLocation returns
        // false.
        assertEquals("?", addMarker());
        assertFalse(view.ToLocation(15));
        // A fix with error 1 is ignored: city and province stay 未知 and both coordinates stay 0.0.
        fix("错", 1);
        assertEquals("未知 未知 0.0 0.0", view.GetCity() + " " + view.GetProvince() + " " + view.GetLongitude() + " " + view.GetLatitude());
        fix("深圳市", 0);
        // Only the first good fix is kept; 上海市 does not replace 深圳市.
        fix("上海市", 0);
        assertEquals("深圳市 广东省 114.0 22.5", view.GetCity() + " " + view.GetProvince() + " " + view.GetLongitude() + " " + view.GetLatitude());
        assertTrue(view.ToLocation(15));
        // ToLocation centres the camera on the kept location at the given zoom.
        assertEquals("22.5 114.0 15.0", map.getCameraTarget().latitude + " " + map.getCameraTarget().longitude + " " + map.getCameraZoom());
    }

    @Test
    public void circleAndMarkersAtTheLocation() {
        fix("深圳市", 0);
        view.SetCircleInLocation(100, 0x3300ff00, 0xff00ff00, 2f, 1);
        CircleOptions c = map.getCircles().get(0);
        // The centre longitude 114 comes from the fix; radius 100 and both colours pass through
        // unchanged.
        assertEquals("114.0 100.0 " + 0x3300ff00 + " " + 0xff00ff00, c.getCenter().longitude + " " + c.getRadius() + " " + c.getFillColor() + " " + c.getStrokeColor());

        String id = addMarker();
        Marker marker = map.getMarkers().get(0);
        assertEquals(id, marker.getId());
        Bitmap icon = marker.getOptions().getIcon().getBitmap();
        float dp = act.getResources().getDisplayMetrics().density;
        // With density 2, for example, the 40 by 20 icon becomes an 80 by 40 bitmap; the int cast
        // drops any fraction.
        assertEquals((int) (40 * dp) + " " + (int) (20 * dp), icon.getWidth() + " " + icon.getHeight());
        assertEquals(22.5, marker.getOptions().getPosition().latitude, 0);

        float[] metres = new float[1];
        // Markers 1 to 5 come from AddMarkerInLocationRand with 500 as its last argument; each
        // must lie within 505 m of the fix.
        for (int i = 1; i <= 5; i++) {
            view.AddMarkerInLocationRand(png(), 40, 20, 0.5f, 0.5f, false, 1f, 0f, 300, 1, 500);
            LatLng p = map.getMarkers().get(i).getOptions().getPosition();
            Location.distanceBetween(22.5, 114, p.latitude, p.longitude, metres);
            assertTrue(metres[0] <= 505);
        }
    }

    @Test
    public void markerTapReachesUnityOnlyWhileActive() {
        act.SetMarkerClickCallBack("Map", "OnMarker");
        act.MapBegin(0);
        fix("深圳市", 0);
        view.ToLocation(15);
        String id = addMarker();
        // No message is sent before Active, even though the tap hits the marker.
        assertEquals(0, tap());
        view.Active();
        assertEquals(1, tap());
        // The message is the game object, then the method, then the marker id, as set by
        // SetMarkerClickCallBack.
        assertEquals("UnitySendMessage Map OnMarker " + id, ShadowLog.getLogsForTag("Unity").get(0).msg);
        // After InActive, taps send nothing and the count stays at 1.
        view.InActive();
        assertEquals(1, tap());
        view.Active();
        // A removed marker is no longer hit; ClearAllMarker below does the same for every marker.
        view.RemoveMarker(id);
        assertEquals(1, tap());
        addMarker();
        view.ClearAllMarker();
        assertEquals(1, tap());
    }

    @Test
    public void lifeCycleReachesMapView() {
        act.MapBegin(0);
        fix("深圳市", 0);
        addMarker();
        // A pause, stop, restart, resume cycle keeps the marker.
        controller.pause().stop().restart().resume();
        assertEquals(1, map.getMarkers().size());
        // After destroy the map has no markers; in the stubs, MapView.onDestroy is what clears the
        // map.
        controller.pause().stop().destroy();
        assertTrue(map.getMarkers().isEmpty());
    }
}
