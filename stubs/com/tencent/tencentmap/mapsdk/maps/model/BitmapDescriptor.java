// 替身: 腾讯地图 SDK 的图标 (渲染器, 此处不可得).
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    private final Bitmap m_bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        m_bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return m_bitmap;
    }
}
