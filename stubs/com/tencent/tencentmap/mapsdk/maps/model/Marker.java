// 替身: 腾讯地图 SDK 的 Marker (渲染器, 此处不可得; 动画不播放).
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public class Marker {

    private final TencentMap m_map;
    private final String m_id;
    private final MarkerOptions m_options;
    private boolean m_clickable;

    public Marker(TencentMap map, String id, MarkerOptions options) {
        m_map = map;
        m_id = id;
        m_options = options;
    }

    public String getId() {
        return m_id;
    }

    public MarkerOptions getOptions() {
        return m_options;
    }

    public boolean isClickable() {
        return m_clickable;
    }

    public void setClickable(boolean clickable) {
        m_clickable = clickable;
    }

    public void setAnimation(Animation animation) {
    }

    /**
     * Unlike the SDK, this plays nothing yet always reports true; setAnimation drops its argument.
     */
    public boolean startAnimation() {
        return true;
    }

    public void remove() {
        m_map.removeMarker(this);
    }
}
