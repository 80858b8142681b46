// 替身: 腾讯地图 SDK 的 TencentMap (渲染器, 此处不可得). 保存 marker, circle 和镜头 (中心, 缩放);
// 屏幕坐标用 Web 墨卡托投影, 镜头中心在地图视图正中, 世界宽 256 * 2^zoom 像素.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Bitmap;

import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> m_markers = new ArrayList<>();
    private final List<CircleOptions> m_circles = new ArrayList<>();
    private OnMarkerClickListener m_markerClickListener;
    private int m_nextId;
    private LatLng m_target = new LatLng(0, 0);
    private float m_zoom = 10;

    /**
     * Stores the centre and zoom only; nothing is drawn, unlike the SDK.
     */
    public void moveCamera(CameraUpdate update) {
        m_target = update.target;
        m_zoom = update.zoom;
    }

    public LatLng getCameraTarget() {
        return m_target;
    }

    public float getCameraZoom() {
        return m_zoom;
    }

    public void addCircle(CircleOptions options) {
        m_circles.add(options);
    }

    public List<CircleOptions> getCircles() {
        return m_circles;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "marker" + (m_nextId++), options);
        m_markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return m_markers;
    }

    public void removeMarker(Marker marker) {
        m_markers.remove(marker);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        m_markerClickListener = listener;
    }

    void clear() {
        m_markers.clear();
        m_circles.clear();
    }

    // 点在 (x, y): 从最上面的可点 marker 找图标盖住该点的, 交给监听
    boolean tap(float x, float y, int width, int height) {
        // The hit test uses the stub's own Mercator math, not the SDK renderer: at zoom 15 the
        // world is 256·2^15 = 8,388,608 px wide, so 0.0001° of longitude is about 2.3 px.
        double scale = 256 * Math.pow(2, m_zoom);
        for (int i = m_markers.size() - 1; i >= 0; i--) {
            Marker marker = m_markers.get(i);
            MarkerOptions o = marker.getOptions();
            if (marker.isClickable() && o.getIcon() != null) {
                Bitmap icon = o.getIcon().getBitmap();
                // 点相对图标左上角的位置
                double u = x - width / 2.0 - (mercatorX(o.getPosition()) - mercatorX(m_target)) * scale + o.getAnchorU() * icon.getWidth();
                double v = y - height / 2.0 - (mercatorY(o.getPosition()) - mercatorY(m_target)) * scale + o.getAnchorV() * icon.getHeight();
                if (u >= 0 && u < icon.getWidth() && v >= 0 && v < icon.getHeight()) {
                    return m_markerClickListener != null && m_markerClickListener.onMarkerClick(marker);
                }
            }
        }
        return false;
    }

    private static double mercatorX(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double mercatorY(LatLng p) {
        double lat = Math.toRadians(p.latitude);
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / (2 * Math.PI);
    }
}
