// 替身: 腾讯定位 SDK 的定位请求 (设备服务, 此处不可得).
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public void setRequestLevel(int requestLevel) {
    }
}
