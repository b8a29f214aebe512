package com.ixmevik.clip.activity.msg;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ixmevik.clip.R;
import com.ixmevik.clip.api.ZhiBoApi;
import com.ixmevik.clip.constant.LocalPreferences;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * The main screen's part in a team chat's live broadcast (Constant.INTENT_ACTION.MAIN_ACTIVITY_MSG):
 * msgType 2 asks the server for a live channel (/App/Live/creatLiveChannel) and hands its push
 * address to the chat ("ahuan_team_message_openZhiBo" msgType 1), which starts the capture;
 * msgType 11 (a chat is shown) tells that chat a broadcast is running (msgType 6), so no second
 * one starts and voice input stays off; msgType 13 (the broadcast ended) lifts that (msgType 7).
 */
public class LiveRelay {

    public static final String OPEN_ZHIBO = "ahuan_team_message_openZhiBo";

    /** A broadcast runs (a channel was made and its end not yet reported). */
    private boolean living;

    public void onChatMessage(final Context context, Intent intent) {
        switch (intent.getIntExtra("msgType", 0)) {
            case 2:
                if (!living) {
                    createChannel(context, intent.getStringExtra("teamId"));
                }
                break;
            case 11:
                if (living) {
                    context.sendBroadcast(new Intent(OPEN_ZHIBO).putExtra("msgType", 6));
                }
                break;
            case 13:
                if (living) {
                    living = false;
                    context.sendBroadcast(new Intent(OPEN_ZHIBO).putExtra("msgType", 7));
                }
                break;
        }
    }

    private void createChannel(final Context context, String teamId) {
        final String userName = LocalPreferences.getUNickName();
        final String cname = userName + context.getString(R.string.live_suffix);
        new ZhiBoApi(context, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject ret = new JSONObject(new String(responseBody, "UTF-8"));
                    if (ret.optInt("code", -1) != 0) {
                        Toast.makeText(context, ret.optString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject info = ret.getJSONObject("info");
                    living = true;
                    Intent open = new Intent(OPEN_ZHIBO);
                    open.putExtra("msgType", 1);
                    open.putExtra("mediaPath", info.optString("pushUrl"));
                    open.putExtra("zhiBoName", info.optString("name", cname));
                    open.putExtra("userName", userName);
                    open.putExtra("objectid", info.optString("id"));
                    context.sendBroadcast(open);
                } catch (Exception e) {
                    Toast.makeText(context, "直播创建失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(context, "直播创建失败", Toast.LENGTH_SHORT).show();
            }
        }).createLiveInfo(LocalPreferences.getUID(), cname, teamId);
    }
}
