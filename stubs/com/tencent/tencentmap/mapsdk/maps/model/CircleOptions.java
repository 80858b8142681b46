// 替身: 腾讯地图 SDK 的 CircleOptions (渲染器, 此处不可得). 保存中心, 半径和颜色.
package com.tencent.tencentmap.mapsdk.maps.model;

public class CircleOptions {

    private LatLng m_center;
    private double m_radius;
    private int m_fillColor;
    private int m_strokeColor;

    public CircleOptions center(LatLng center) {
        m_center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        m_radius = radius;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        m_fillColor = fillColor;
        return this;
    }

    public CircleOptions strokeColor(int strokeColor) {
        m_strokeColor = strokeColor;
        return this;
    }

    /**
     * Unlike the SDK, strokeWidth, visible and zIndex store nothing here, so no getter reports
     * them.
     */
    public CircleOptions strokeWidth(float strokeWidth) {
        return this;
    }

    public CircleOptions visible(boolean visible) {
        return this;
    }

    public CircleOptions zIndex(int zIndex) {
        return this;
    }

    public LatLng getCenter() {
        return m_center;
    }

    public double getRadius() {
        return m_radius;
    }

    public int getFillColor() {
        return m_fillColor;
    }

    public int getStrokeColor() {
        return m_strokeColor;
    }
}
