/*
 * Works in two modes, chosen by whether it was started for a result. Shown alone, it only prints
 * the given coordinates. Started for a result, it runs its own one-shot AMap client, shows the fix
 * as it arrives, and hands that fix back when confirm runs. mPicked links the listener to confirm
 * and stays null until a fix succeeds.
 */
package com.ixmevik.clip.aMapLocationService;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;

/**
 * A place on the map. Opened with startActivity it shows the place of extras "lat" and "lng"
 * (doubles). Opened for a result it picks a place: the user's current location, returned on
 * "确定" as extras "lat", "lng" (doubles), "shortAddress" and "address".
 */
public class MarkerActivity extends SwipeBackActivityBase implements AMapLocationListener {

    TextView mPlace;
    View mConfirm;
    AMapLocationClient mClient;
    AMapLocation mPicked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marker);
        mPlace = (TextView) findViewById(R.id.marker_place);
        mConfirm = findViewById(R.id.marker_confirm);
        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Missing extras read as 0, so the place text then shows 0.000000 for both.
        double lat = getIntent().getDoubleExtra("lat", 0);
        double lng = getIntent().getDoubleExtra("lng", 0);
        showPlace(lat, lng, "");
        // getCallingActivity is null when the screen is opened with plain startActivity, so the
        // confirm button is hidden and no client is made.
        if (getCallingActivity() == null) {
            mConfirm.setVisibility(View.GONE);
            return;
        }
        ((TextView) findViewById(R.id.actionbar_title)).setText("选择位置");
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // A client of its own rather than the shared one, so its one-shot option touches no other
        // screen; onDestroy releases it.
        mClient = new AMapLocationClient(this);
        mClient.setLocationOption(new AMapLocationClientOption().setNeedAddress(true).setOnceLocation(true));
        mClient.setLocationListener(this);
        mClient.startLocation();
    }

    void showPlace(double lat, double lng, String address) {
        // Six decimals each: 39.9 and 116.4 give 纬度 39.900000，经度 116.400000. An address, when
        // given, goes on the line above.
        String where = String.format("纬度 %.6f，经度 %.6f", lat, lng);
        mPlace.setText(TextUtils.isEmpty(address) ? where : address + "\n" + where);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null || location.getErrorCode() != 0) {
            showShortToast("定位失败");
            return;
        }
        // Only a successful fix is kept; a failed one leaves mPicked as it was.
        mPicked = location;
        showPlace(location.getLatitude(), location.getLongitude(), location.getAddress());
    }

    void confirm() {
        if (mPicked == null) {
            showShortToast("正在定位，请稍后");
            return;
        }
        Intent data = new Intent();
        data.putExtra("lat", mPicked.getLatitude());
        data.putExtra("lng", mPicked.getLongitude());
        data.putExtra("shortAddress", shortAddress(mPicked));
        data.putExtra("address", mPicked.getAddress());
        setResult(RESULT_OK, data);
        finish();
    }

    /** The place's own name where known, else its street and number, else its district. */
    static String shortAddress(AMapLocation l) {
        if (!TextUtils.isEmpty(l.getAoiName())) {
            return l.getAoiName();
        }
        if (!TextUtils.isEmpty(l.getStreet())) {
            // Street and number are joined with no space between them, e.g. a street followed
            // directly by 12号.
            return l.getStreet() + l.getStreetNum();
        }
        return l.getDistrict();
    }

    @Override
    protected void onDestroy() {
        // mClient is only made in pick mode, hence the null check.
        if (mClient != null) {
            mClient.onDestroy();
        }
        super.onDestroy();
    }
}
