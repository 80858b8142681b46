// 替身: 腾讯定位 SDK 的 TencentLocationManager (设备服务, 城市和省份来自腾讯的服务器, 此处都不可得).
// 保存 requestLocationUpdates 注册的监听和它的 Looper, 直到 removeUpdates;
// 设备的定位由测试或启动示例代替设备调用 onDeviceLocation 给出, 在各监听的 Looper 上送达.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class TencentLocationManager {

    private static TencentLocationManager s_instance;

    private final Map<TencentLocationListener, Handler> m_listeners = new LinkedHashMap<>();

    public static TencentLocationManager getInstance(Context context) {
        if (s_instance == null) {
            s_instance = new TencentLocationManager();
        }
        return s_instance;
    }

    /**
     * Unlike the SDK, this ignores the request and starts no device fix; fixes come only from
     * onDeviceLocation, and it always returns 0.
     */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        m_listeners.put(listener, new Handler(looper));
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        m_listeners.remove(listener);
    }

    // 代替设备: 一次定位 (error 0 为成功)
    public void onDeviceLocation(final TencentLocation location, final int error, final String reason) {
        for (final Map.Entry<TencentLocationListener, Handler> e : m_listeners.entrySet()) {
            e.getValue().post(new Runnable() {
                @Override
                public void run() {
                    if (m_listeners.containsKey(e.getKey())) {
                        e.getKey().onLocationChanged(location, error, reason);
                    }
                }
            });
        }
    }
}
