// 替身: 腾讯地图 SDK 的 marker 动画 (渲染器, 此处不可得; 不播放).
package com.tencent.tencentmap.mapsdk.maps.model;

public abstract class Animation {

    public void setDuration(long duration) {
    }
}
