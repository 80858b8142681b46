/*
 * Map view for Unity that also takes one location fix, places markers and circles at or around it,
 * and can be hidden behind a cover view. The constructor starts location updates on the main
 * looper. The first successful fix stores position, city and province, sets m_locationEn and stops
 * updates. Until then, every location-based method does nothing or returns a default. initMap
 * inserts the view into the shared layout and hides it at once; Show and Hide remove and add the
 * cover just above it. Touches reach the map only through injectEvent while Active is set.
 */
package com.peltedex.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.model.Animation;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.ScaleAnimation;

import java.util.HashMap;

/**
 * The view's own touch dispatch is disabled (see dispatchTouchEvent), so input arrives only
 * through injectEvent.
 */
class UnityTencentTextureMapView extends MapView implements TencentLocationListener {

    private TencentLocationManager m_locationManager;
    /**
     * Markers added by this class, keyed by SDK id, so RemoveMarker and ClearAllMarker can find
     * them from the string handed back to Unity.
     */
    private HashMap<String, Marker> m_markers;
    private LatLng m_location;
    private boolean m_mapEn;
    private boolean m_locationEn;
    private Context m_context;
    private String m_city;
    private String m_province;
    private FrameLayout m_layout;
    /**
     * Plain view placed above the map to cover it.
     */
    private View m_overView;
    /**
     * Child index of the map in m_layout, set by initMap; Hide inserts the cover at m_index+1.
     */
    private int m_index;

    public void Show()
    {
        m_layout.removeView(m_overView);
    }

    public void Hide()
    {
        // Copying the layout's background makes the covered area match its surroundings.
        m_overView.setBackground(m_layout.getBackground());
        // Index m_index+1 puts the cover right after the map in child order, so it draws on top of
        // the map.
        m_layout.addView(m_overView,m_index+1,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void Active()
    {
        m_mapEn = true;
    }

    public void InActive()
    {
        m_mapEn = false;
    }

    public boolean ToLocation(int zoom)
    {
        if(m_locationEn)
        {
            // Returns false without moving the camera when no fix exists yet.
            getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(m_location,zoom));
            return true;
        }
        return false;
    }

    public String GetCity()
    {
        return m_city;
    }

    public String GetProvince()
    {
        return m_province;
    }

    public double GetLongitude()
    {
        // Before the first fix both coordinates read 0, which a real position could also give;
        // only ToLocation's result reveals whether a fix exists.
        return m_locationEn ? m_location.getLongitude() : 0;
    }

    public double GetLatitude()
    {
        return m_locationEn ? m_location.getLatitude() : 0;
    }

    public void SetCircleInLocation(double radius, int fillColor, int strokeColor, float strokeWidth, int zIndex){
        // Circles are not kept in m_markers, so RemoveMarker and ClearAllMarker leave them on the
        // map.
        if(m_locationEn) {
            getMap().addCircle(new CircleOptions()
                    .center(m_location)
                    .radius(radius)
                    .fillColor(fillColor)
                    .strokeColor(strokeColor)
                    .strokeWidth(strokeWidth)
                    .visible(true)
                    .zIndex(zIndex));
        }
    }

    public String AddMarkerInLocation(byte[] imgD, int width, int height, float anchorX,float anchorY, boolean flat, float alpha, float rotation, int animDuration, int zIndex)
    {
        if(m_locationEn)
        {
            Bitmap bitmap = BitmapFactory.decodeByteArray(imgD, 0, imgD.length);
            // width and height are in dp and become pixels for the screen density, then the image
            // is scaled to exactly that size; e.g. width 40 at density 2.0 is 80 px, so a
            // 160-px-wide image is scaled by 0.5.
            int widthPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,width, getResources().getDisplayMetrics());
            int heightPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,height, getResources().getDisplayMetrics());
            Matrix matrix = new Matrix();
            float scaleWidth = (float)widthPx/bitmap.getWidth();
            float scaleHeight = (float)heightPx/bitmap.getHeight();
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),matrix,true);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(scaledBitmap);
            Marker marker = getMap().addMarker(new MarkerOptions(m_location)
                    .icon(descriptor)
                    .anchor(anchorX,anchorY)
                    .flat(flat)
                    .alpha(alpha)
                    .rotation(rotation)
                    .zIndex(zIndex)
            );
            marker.setClickable(true);
            // The marker grows from zero to full size on both axes over animDuration.
            Animation animation = new ScaleAnimation(0f,1f,0f,1f);
            animation.setDuration(animDuration);
            marker.setAnimation(animation);
            marker.startAnimation();
            m_markers.put(marker.getId(),marker);
            return marker.getId();
        }
        // "?" stands in for an id when there is no fix; RemoveMarker ignores it.
        return "?";
    }

    public String AddMarkerInLocationRand(byte[] imgD, int width, int height, float anchorX,float anchorY, boolean flat, float alpha, float rotation, int animDuration, int zIndex, double maxDistance)
    {
        if(m_locationEn)
        {
            //计算角度
            double _angle = Math.random()*360;
            //米转千米
            double _km = Math.random()*maxDistance/1000.0;
            //维度减1度约为111KM
            double _x = m_location.longitude + Math.sin(_angle*Math.PI/180)*_km/(111*Math.cos(m_location.latitude*Math.PI/180));
            double _y = m_location.latitude + Math.cos(_angle*Math.PI/180)*_km/111;

            Bitmap bitmap = BitmapFactory.decodeByteArray(imgD, 0, imgD.length);
            int widthPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,width, getResources().getDisplayMetrics());
            int heightPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,height, getResources().getDisplayMetrics());
            Matrix matrix = new Matrix();
            float scaleWidth = (float)widthPx/bitmap.getWidth();
            float scaleHeight = (float)heightPx/bitmap.getHeight();
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),matrix,true);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(scaledBitmap);
            Marker marker = getMap().addMarker(new MarkerOptions(new LatLng(_y,_x))
                    .icon(descriptor)
                    .anchor(anchorX,anchorY)
                    .flat(flat)
                    .alpha(alpha)
                    .rotation(rotation)
                    .zIndex(zIndex)
            );
            marker.setClickable(true);
            Animation animation = new ScaleAnimation(0f,1f,0f,1f);
            animation.setDuration(animDuration);
            marker.setAnimation(animation);
            marker.startAnimation();
            m_markers.put(marker.getId(),marker);
            return marker.getId();
        }
        return "?";
    }

    public void RemoveMarker(String id)
    {
        // An unknown id returns null from the map and is ignored.
        Marker marker = m_markers.remove(id);
        if(marker!=null)
        {
            marker.remove();
        }
    }

    public void ClearAllMarker()
    {
        // Removes each tracked marker from the map before emptying the table.
        for(String k : m_markers.keySet())
        {
            Marker m = m_markers.get(k);
            m.remove();
        }
        m_markers.clear();
    }

    public int initMap(int index)
    {
        // The map takes slot index and Hide puts its cover at index+1, so index+2 is the next free
        // slot; e.g. index 0 gives map 0, cover 1, return 2.
        m_layout.addView(this,index,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        m_index = index;
        // Hides at once so the map starts covered until Show is called.
        Hide();
        return index+2;
    }

    public boolean injectEvent(MotionEvent motionEvent) {
        if(m_mapEn) {
            // Calls the touch handler directly, since dispatchTouchEvent discards events arriving
            // through the view tree.
            return onTouchEvent(motionEvent);
        }
        return false;
    }

    public UnityTencentTextureMapView(Context context,FrameLayout layout) {
        super(context);
        TencentLocationRequest locrq = TencentLocationRequest.create();
        locrq.setRequestLevel(3);
        m_locationManager = TencentLocationManager.getInstance(context);
        // Callbacks arrive on the main looper, so onLocationChanged runs on the UI thread
        // alongside map calls.
        m_locationManager.requestLocationUpdates(locrq,this,Looper.getMainLooper());
        m_mapEn = false;
        m_locationEn = false;
        m_city = "未知";
        m_province = "未知";
        m_markers = new HashMap<>();
        m_context = context;
        m_layout = layout;
        m_overView = new View(m_context);
        setOnTop(true);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason)
    {
        // A non-zero error is ignored and updates continue until a fix succeeds.
        if(error == 0) {
            m_location = new LatLng(location.getLatitude(),location.getLongitude()) ;
            m_city = location.getCity();
            m_province = location.getProvince();
            m_locationEn = true;
            // Updates stop after the first fix, so the stored location never refreshes while this
            // view exists.
            m_locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onDestroy()
    {
        // Removes the listener here too, for the case where no fix arrived before destruction.
        m_locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc)
    {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Returning true swallows every event sent through normal dispatch; injectEvent is the
        // only route for input to the map.
        return true;
    }
}
