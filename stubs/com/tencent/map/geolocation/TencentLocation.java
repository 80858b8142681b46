// 替身: 腾讯定位 SDK 的一次定位结果 (设备服务, 此处不可得).
package com.tencent.map.geolocation;

/**
 * Holds only these four values; the SDK's location also reports accuracy and more.
 */
public class TencentLocation {

    private final double m_latitude;
    private final double m_longitude;
    private final String m_province;
    private final String m_city;

    public TencentLocation(double latitude, double longitude, String province, String city) {
        m_latitude = latitude;
        m_longitude = longitude;
        m_province = province;
        m_city = city;
    }

    public double getLatitude() { return m_latitude; }

    public double getLongitude() { return m_longitude; }

    public String getProvince() { return m_province; }

    public String getCity() { return m_city; }
}
