// 替身: 腾讯地图 SDK 的 MapView (渲染器, 含原生代码, 此处不可得). 不画地图;
// 拥有一个 TencentMap, 把点到的坐标交给它找 marker. wrap_content 时占满父布局 (View 的默认测量).
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {

    private final TencentMap m_map = new TencentMap();

    public MapView(Context context) {
        super(context);
    }

    public TencentMap getMap() {
        return m_map;
    }

    /**
     * Unlike the SDK view, there is no pan or zoom: each event is consumed, and only ACTION_UP
     * runs a marker hit test.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            m_map.tap(event.getX(), event.getY(), getWidth(), getHeight());
        }
        return true;
    }

    public void setOnTop(boolean onTop) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    // 释放地图
    public void onDestroy() {
        m_map.clear();
    }
}
