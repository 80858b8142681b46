// 替身: 腾讯地图 SDK 的 MarkerOptions (渲染器, 此处不可得). 只保存点击用到的位置, 图标和锚点.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {

    private final LatLng m_position;
    private BitmapDescriptor m_icon;
    private float m_anchorU = 0.5f;
    private float m_anchorV = 1f;

    public MarkerOptions(LatLng position) {
        m_position = position;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        m_icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        m_anchorU = u;
        m_anchorV = v;
        return this;
    }

    /**
     * Unlike the SDK, which applies them when drawing, flat, alpha, rotation and zIndex are
     * dropped here.
     */
    public MarkerOptions flat(boolean flat) {
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        return this;
    }

    public MarkerOptions rotation(float rotation) {
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        return this;
    }

    public LatLng getPosition() {
        return m_position;
    }

    public BitmapDescriptor getIcon() {
        return m_icon;
    }

    public float getAnchorU() {
        return m_anchorU;
    }

    public float getAnchorV() {
        return m_anchorV;
    }
}
