package com.ixmevik.clip.plan;

import android.content.Context;

import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.constant.LocalPreferences;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zalterix.log.utils.UtilsSharedPreferences;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Asks the server whether the user is an official account (/App/User/checkOfficial) and keeps the
 * answer as the int "isOfficial" that the red-packet and group screens read.
 */
public final class OfficialState {
    private OfficialState() {
    }

    /** Refreshes the stored state, then runs next (also when the server cannot be asked). */
    public static void refresh(Context context, final Runnable next) {
        new UserApi(context, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject json = new JSONObject(new String(responseBody, "UTF-8"));
                    if (json.optInt("code", -1) == 0) {
                        UtilsSharedPreferences.getInstance().putInt("isOfficial", json.optInt("isOfficial", 0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                next.run();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                next.run();
            }
        }).OfficialStatus(LocalPreferences.getUID());
    }
}
