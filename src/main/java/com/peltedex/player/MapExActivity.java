/*
 * Activity that hosts a Tencent map view in the inherited FrameLayout and exposes it to Unity.
 * onCreate builds the view, and MapBegin must then be called to place it in the layout.
 * SetMarkerClickCallBack forwards marker taps to a Unity object. Touches reaching the activity go
 * to the map first and then to normal dispatch. Each lifecycle callback is relayed to the map view
 * before the superclass handles it.
 */
package com.peltedex.player;

import android.os.Bundle;
import android.view.MotionEvent;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.unity3d.player.UnityPlayer;

class MapExActivity extends ExActivity {

    protected UnityTencentTextureMapView mMapHelper;

    /**
     * Returns the next free child index after the map and its cover view, per initMap (index+2).
     */
    public int MapBegin(int index)
    {
        return mMapHelper.initMap(index);
    }

    public void SetMarkerClickCallBack(final String _name,final String _func)
    {
        mMapHelper.getMap().setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The tapped marker's id, the same string the AddMarker... methods returned, is
                // sent as the message argument to method _func on Unity object _name; returning
                // true reports the click as handled.
                UnityPlayer.UnitySendMessage(_name,_func,marker.getId());
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建mapview
        mMapHelper = new UnityTencentTextureMapView(this,m_layout);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mMapHelper!=null){
            // The map acts on the event only after Active was called; the event is still passed on
            // so other views receive it too.
            mMapHelper.injectEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        if (mMapHelper!=null){
            mMapHelper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (mMapHelper!=null){
            mMapHelper.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mMapHelper!=null){
            mMapHelper.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        if (mMapHelper!=null){
            mMapHelper.onStart();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (mMapHelper!=null){
            mMapHelper.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        if (mMapHelper!=null){
            mMapHelper.onRestart();
        }
        super.onRestart();
    }
}
