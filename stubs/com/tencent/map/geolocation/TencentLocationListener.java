// 替身: 腾讯定位 SDK 的监听接口 (设备服务, 此处不可得).
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
