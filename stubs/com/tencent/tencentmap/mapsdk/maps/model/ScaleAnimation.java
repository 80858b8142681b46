// 替身: 腾讯地图 SDK 的缩放动画 (渲染器, 此处不可得; 不播放).
package com.tencent.tencentmap.mapsdk.maps.model;

public class ScaleAnimation extends Animation {

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
    }
}
