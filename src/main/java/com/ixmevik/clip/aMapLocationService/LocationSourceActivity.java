/*
 * Shows the address of one fresh fix from the app's shared location client, or "定位失败" when the fix
 * fails. onCreate registers the listener, switches the shared client to a single fix and asks for
 * it; onDestroy removes the listener again.
 */
package com.ixmevik.clip.aMapLocationService;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixmevik.clip.MyApplication;
import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;

/**
 * Shows where the app locates the user (the nearby list's location row opens it), located anew
 * when the screen opens.
 */
public class LocationSourceActivity extends SwipeBackActivityBase {
    private AMapLocationService mService;
    /**
     * Looks the view up on each call, so it relies on setContentView having run first; error code
     * 0 is the only success case, and anything else or a null fix shows "定位失败".
     */
    private final AMapLocationListener mListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            TextView address = (TextView) findViewById(R.id.currentLocation);
            if (location != null && location.getErrorCode() == 0) {
                address.setText(location.getAddress());
            } else {
                address.setText("定位失败");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_source);
        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mService = MyApplication.getInstance().aMapLocationService;
        mService.registerListener(mListener);
        // The one-shot option is set on the shared client itself, so it stays in force for any
        // later user of MyApplication's service that starts it without setting its own option.
        mService.setLocationOption(mService.getDefaultLocationClientOption().setOnceLocation(true));
        mService.startLocation();
    }

    @Override
    protected void onDestroy() {
        mService.unregisterListener(mListener);
        super.onDestroy();
    }
}
