package com.ixmevik.clip.aMapLocationService;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * The app's one location client, shared by the screens that need the user's place: each
 * registers its listener, sets the option it wants, and starts it.
 */
public class AMapLocationService {
    private final AMapLocationClient client;

    public AMapLocationService(Context context) {
        client = new AMapLocationClient(context);
        client.setLocationOption(getDefaultLocationClientOption());
    }

    /** Locates with the address, every two seconds until stopped. */
    public AMapLocationClientOption getDefaultLocationClientOption() {
        return new AMapLocationClientOption().setNeedAddress(true).setInterval(2000);
    }

    public boolean registerListener(AMapLocationListener listener) {
        if (listener == null) return false;
        client.setLocationListener(listener);
        return true;
    }

    public void unregisterListener(AMapLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public boolean setLocationOption(AMapLocationClientOption option) {
        if (option == null) return false;
        client.setLocationOption(option);
        return true;
    }

    /** Starts locating, unless it already is. */
    public void start() {
        if (!client.isStarted()) client.startLocation();
    }

    /** Asks for a location now. */
    public void startLocation() {
        client.startLocation();
    }

    public void stop() {
        client.stopLocation();
    }
}
