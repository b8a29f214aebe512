/* Stand-in for AMap location (not served): reports a fixed location read from the app's string
 * resources amap_fixed_latitude, amap_fixed_longitude, amap_fixed_country, amap_fixed_province,
 * amap_fixed_city, amap_fixed_district, amap_fixed_street, amap_fixed_street_num,
 * amap_fixed_city_code, amap_fixed_ad_code, amap_fixed_aoi_name and amap_fixed_address.
 * Results go to the listeners on the main thread: once, or every interval until stopLocation. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = readFixedLocation();
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            for (AMapLocationListener l : new ArrayList<>(listeners)) {
                l.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private AMapLocation readFixedLocation() {
        AMapLocation loc = new AMapLocation("fixed");
        String lat = setting("amap_fixed_latitude");
        String lng = setting("amap_fixed_longitude");
        try {
            loc.setLatitude(Double.parseDouble(lat));
            loc.setLongitude(Double.parseDouble(lng));
        } catch (NumberFormatException | NullPointerException e) {
            loc.errorCode = 10;
            loc.errorInfo = "no fixed location set (string amap_fixed_latitude / amap_fixed_longitude)";
            return loc;
        }
        loc.setAccuracy(30f);
        loc.setTime(System.currentTimeMillis());
        if (option.isNeedAddress()) {
            loc.country = orEmpty(setting("amap_fixed_country"));
            loc.province = orEmpty(setting("amap_fixed_province"));
            loc.city = orEmpty(setting("amap_fixed_city"));
            loc.district = orEmpty(setting("amap_fixed_district"));
            loc.street = orEmpty(setting("amap_fixed_street"));
            loc.streetNum = orEmpty(setting("amap_fixed_street_num"));
            loc.cityCode = orEmpty(setting("amap_fixed_city_code"));
            loc.adCode = orEmpty(setting("amap_fixed_ad_code"));
            loc.aoiName = orEmpty(setting("amap_fixed_aoi_name"));
            loc.address = orEmpty(setting("amap_fixed_address"));
        }
        return loc;
    }

    private String setting(String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
