/*
 * Links a team chat's live broadcast to the server and to the rest of the team. onChatMessage
 * handles the chat's broadcasts: a start request creates a channel through ZhiBoApi, sets the
 * running flag, sends the push address back to the chat and sends the team a custom notification;
 * later chat events read or clear that flag. The notices observer, registered by observe, turns
 * incoming team notifications into a prompt to watch or into closing the player. observe also
 * stores the context that watch later uses for its request, toasts and starting ZhiBoActivity.
 */
package com.ixmevik.clip.activity.msg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixmevik.clip.R;
import com.ixmevik.clip.api.ZhiBoApi;
import com.ixmevik.clip.bean.PlayerEvent;
import com.ixmevik.clip.bean.PushMsgNotificationResponse;
import com.ixmevik.clip.constant.LocalPreferences;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * The main screen's part in a team chat's live broadcast (Constant.INTENT_ACTION.MAIN_ACTIVITY_MSG):
 * msgType 2 asks the server for a live channel (/App/Live/creatLiveChannel) and hands its push
 * address to the chat ("ahuan_team_message_openZhiBo" msgType 1), which starts the capture;
 * msgType 11 (a chat is shown) tells that chat a broadcast is running (msgType 6), so no second
 * one starts and voice input stays off; msgType 13 (the broadcast ended) lifts that (msgType 7).
 * The team learns of a new channel by a custom notification shaped like the chat's live-over one
 * ({alert, extras:{msgtype, objectid, gid}}, PushMsgNotificationResponse): on "live" a member may
 * watch it (/App/Live/get_channel_info, then ZhiBoActivity plays its rtmpPullUrl); "liveOver" is
 * shown and closes the channel's ZhiBoActivity.
 */
public class LiveRelay {

    /**
     * Action of every broadcast sent back to the chat; the msgType extra tells them apart: 1 opens
     * with the push address, 6 says a broadcast runs, 7 says it ended.
     */
    public static final String OPEN_ZHIBO = "ahuan_team_message_openZhiBo";

    /** A broadcast runs (a channel was made and its end not yet reported). */
    private boolean living;
    /** The channel whose ZhiBoActivity this device opened last. */
    private String watching;
    private Context context;

    /**
     * Content that is not valid JSON for PushMsgNotificationResponse is dropped quietly, and so is
     * a notice without extras.
     */
    private final Observer<CustomNotification> notices = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            PushMsgNotificationResponse n;
            try {
                n = new Gson().fromJson(notification.getContent(), PushMsgNotificationResponse.class);
            } catch (RuntimeException e) {
                return;
            }
            if (n == null || n.extras == null) return;
            final String id = n.extras.objectid;
            if ("live".equals(n.extras.msgtype)) {
                // Only the left button is handled here: it starts watching the channel named by
                // objectid.
                Alert.getInstance().showTwo(n.alert, "观看", "取消", new AlertBackLinstener() {
                    @Override
                    public void leftBtn() {
                        watch(id);
                    }
                });
            } else if ("liveOver".equals(n.extras.msgtype)) {
                Alert.getInstance().showToast(n.alert);
                Activity top = AppManager.getAppManager().currentActivity();
                // The player is closed only when it is on top and shows the channel this device
                // opened last, so the end of another channel leaves it running; PlayerEvent(false)
                // is posted before finish.
                if (top instanceof ZhiBoActivity && id != null && id.equals(watching)) {
                    EventBus.getDefault().post(new PlayerEvent(false));
                    top.finish();
                }
            }
        }
    };

    /**
     * register true starts and false stops delivery of custom notifications to notices.
     */
    public void observe(Context context, boolean register) {
        this.context = context;
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notices, register);
    }

    /** The notification that tells a team of a new live channel. */
    static CustomNotification liveNotice(String teamId, String alert, String id) throws JSONException {
        CustomNotification n = new CustomNotification();
        n.setSessionId(teamId);
        n.setSessionType(SessionTypeEnum.Team);
        n.setSendToOnlineUserOnly(false);
        // Shaped the way notices parses it: alert on top, and extras with msgtype "live", the
        // channel id as objectid and the team as gid.
        JSONObject extras = new JSONObject().put("msgtype", "live").put("objectid", id).put("gid", teamId);
        n.setContent(new JSONObject().put("alert", alert).put("extras", extras).toString());
        return n;
    }

    private void watch(final String id) {
        new ZhiBoApi(context, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject ret = new JSONObject(new String(responseBody, "UTF-8"));
                    // A missing code reads as -1, so only an explicit 0 counts as success.
                    if (ret.optInt("code", -1) != 0) {
                        Toast.makeText(context, ret.optString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject info = ret.getJSONObject("info");
                    // Set before the player starts, so a later liveOver carrying this id can close
                    // it.
                    watching = id;
                    context.startActivity(new Intent(context, ZhiBoActivity.class)
                            .putExtra("videoPath", info.optString("rtmpPullUrl"))
                            .putExtra("name", info.optString("name")));
                } catch (Exception e) {
                    Toast.makeText(context, "获取直播信息失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(context, "获取直播信息失败", Toast.LENGTH_SHORT).show();
            }
        }).getLiveInfo(id, "");
    }

    public void onChatMessage(final Context context, Intent intent) {
        switch (intent.getIntExtra("msgType", 0)) {
            case 2:
                // While a broadcast runs, another start request is dropped.
                if (!living) {
                    createChannel(context, intent.getStringExtra("teamId"));
                }
                break;
            case 11:
                // A chat that opens during a broadcast is told one runs (6); with none running
                // nothing is sent.
                if (living) {
                    context.sendBroadcast(new Intent(OPEN_ZHIBO).putExtra("msgType", 6));
                }
                break;
            case 13:
                // Only a running broadcast is ended, so a repeated end event sends 7 just once.
                if (living) {
                    living = false;
                    context.sendBroadcast(new Intent(OPEN_ZHIBO).putExtra("msgType", 7));
                }
                break;
        }
    }

    private void createChannel(final Context context, final String teamId) {
        final String userName = LocalPreferences.getUNickName();
        // The channel name is the stored nickname plus the live suffix string; it is also the
        // zhiBoName used when the answer has no name.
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
                    // Set only on a code-0 answer with an info object; a failed create leaves it
                    // false, so a later start request tries again.
                    living = true;
                    Intent open = new Intent(OPEN_ZHIBO);
                    open.putExtra("msgType", 1);
                    open.putExtra("mediaPath", info.optString("pushUrl"));
                    open.putExtra("zhiBoName", info.optString("name", cname));
                    open.putExtra("userName", userName);
                    open.putExtra("objectid", info.optString("id"));
                    context.sendBroadcast(open);
                    // The team hears of the channel after the local chat has been told to open it;
                    // the alert is the nickname followed by a fixed phrase.
                    NIMClient.getService(MsgService.class).sendCustomNotification(
                            liveNotice(teamId, userName + "开启了直播", info.optString("id")));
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
