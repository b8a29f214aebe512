/*
 * Shows a red packet screen, choosing the grab panel red_qiang or the red_meile panel from the
 * intent and loading the user's head image as a round avatar. Tapping the open button plays an
 * animation while HongBaoApi.getRedPacket sends the request. A code of 0 opens
 * RedPacketDetailActivity with the returned info and closes this screen; any other code switches
 * to red_meile. The hongbao_meile view fetches details through getRedPacketOver and opens the
 * detail screen with isover set. onCreate posts RedPacketShow(true) and onDestroy posts
 * RedPacketShow(false) on the default EventBus, bracketing this screen's lifetime.
 */
package com.ixmevik.clip.activity.redPacket;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.api.HongBaoApi;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.bean.RedPacketShow;
import com.ixmevik.clip.constant.LocalPreferences;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zalterix.log.Log;

import cz.msebera.android.httpclient.Header;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RedPacketShowActivity extends SwipeBackActivityBase {

    /**
     * These fields stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.iv_red_packet_show_close)
    ImageView mIvRedPacketShowClose;
    @BindView(R.id.iv_red_packet_show_user_pic)
    ImageView mIvRedPacketShowUserPic;
    @BindView(R.id.tv_red_packet_show_username)
    TextView mTvRedPacketShowUsername;
    @BindView(R.id.tv_red_packet_show_money)
    TextView mTvRedPacketShowMoney;
    @BindView(R.id.bt_red_packet_show_open)
    Button mBtRedPacketShowOpen;
    /**
     * Read from the "packetId" extra and sent with both API calls; it is null if the caller left
     * the extra out.
     */
    private String packetid;
    private String packetdes;

    @BindView(R.id.red_meile)
    RelativeLayout red_meile;
    @BindView(R.id.red_qiang)
    RelativeLayout red_qiang;
    /**
     * Its background must be an AnimationDrawable, because the open-button branch casts it to one
     * and starts it.
     */
    @BindView(R.id.iv_red_packet_show_open)
    ImageView mIvRedPacketShowCloseMeile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_red_packet_show);
        // bind must follow setContentView because it looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        mTvRedPacketShowUsername.setVisibility(View.GONE);
        packetid = getIntent().getStringExtra("packetId");
        packetdes = getIntent().getStringExtra("packetdes");
        // A missing extra defaults to false, so the grab panel shows unless the caller passes
        // true; either way exactly one of the two panels ends visible.
        boolean 抢光了 = getIntent().getBooleanExtra("meile", false);
        if (抢光了) {
            red_qiang.setVisibility(View.GONE);
            red_meile.setVisibility(View.VISIBLE);
        } else {
            red_qiang.setVisibility(View.VISIBLE);
            red_meile.setVisibility(View.GONE);
        }
        // If packetdes is null, the money view keeps the text from the layout.
        if (packetdes != null) {
            mTvRedPacketShowMoney.setText(packetdes);
        }
        // The default avatar is used both while loading and when loading fails; the image is
        // center-cropped, then cut to a circle.
        Glide.with(this)
                .load(LocalPreferences.getUHeadImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .centerCrop()
                .animate(R.anim.fade_in)
                .bitmapTransform(new CropCircleTransformation(this))
                .into(mIvRedPacketShowUserPic);
        // Posted once setup is done; onDestroy posts the matching false event.
        EventBus.getDefault().post(new RedPacketShow(true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This also runs after a successful grab, because that path calls finish.
        EventBus.getDefault().post(new RedPacketShow(false));
    }

    @OnClick({R.id.iv_red_packet_show_close, R.id.bt_red_packet_show_open, R.id.hongbao_meile,R.id.iv_red_packet_show_close_meile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_red_packet_show_close:
                finish();
                break;
            case R.id.bt_red_packet_show_open:
                // Hiding the button stops a second tap while the request is in flight; the
                // animated image takes its place.
                mBtRedPacketShowOpen.setVisibility(View.GONE);
                mIvRedPacketShowCloseMeile.setVisibility(View.VISIBLE);
                AnimationDrawable animationDrawable = (AnimationDrawable) mIvRedPacketShowCloseMeile.getBackground();
                animationDrawable.start();
                HongBaoApi redPacketApi = new HongBaoApi(this, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            String ret = new String(responseBody, "UTF-8");
                            Log.w("getRedPacket--->" + ret);
                            JSONObject response = new JSONObject(ret);
                            // optInt falls back to 0, so a response without "code" counts as
                            // success. For example, {"code":0,"info":"x"} opens the detail screen
                            // with "x", while {"code":1,"msg":"m"} shows "m" and switches panels.
                            if (response.optInt("code", 0) == 0) {
                                Intent intent = new Intent(RedPacketShowActivity.this, RedPacketDetailActivity.class);
                                intent.putExtra("redInfo", response.optString("info", ""));
                                startActivity(intent);
                                animationDrawable.stop();
                                finish();
                            } else {
                                // Taken already, or none left: say so and show the too-late panel.
                                showShortToast(response.optString("msg", ""));
                                animationDrawable.stop();
                                red_qiang.setVisibility(View.GONE);
                                red_meile.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast("抢红包发生错误");
                            animationDrawable.stop();
                            mBtRedPacketShowOpen.setVisibility(View.VISIBLE);
                            mIvRedPacketShowCloseMeile.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                          Throwable error) {
                        // A request failure also restores the button and hides the animation, so
                        // the user can retry.
                        showShortToast("抢红包超时");
                        animationDrawable.stop();
                        mBtRedPacketShowOpen.setVisibility(View.VISIBLE);
                        mIvRedPacketShowCloseMeile.setVisibility(View.GONE);
                    }
                });
                // The request is sent only after the UI has switched to the loading state; the
                // user id comes from LocalPreferences.
                redPacketApi.getRedPacket(LocalPreferences.getUID(), packetid);
                break;
            case R.id.iv_red_packet_show_close_meile:
                finish();
                break;
            case R.id.hongbao_meile:
                // This request shows no animation and no error message: a failure, a nonzero code
                // or a parse error leaves the screen unchanged.
                HongBaoApi detailApi = new HongBaoApi(this, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {


                        try {
                            String ret = new String(responseBody, "UTF-8");
                            Log.w("getDetail--->" + ret);
                            JSONObject response = new JSONObject(ret);
                            // optInt("code") with no default also returns 0 when the key is
                            // missing, so success is decided the same way as in the open branch.
                            if (response != null && response.optInt("code") == 0) {
                                Intent intent = new Intent(RedPacketShowActivity.this, RedPacketDetailActivity.class);
                                intent.putExtra("redInfo", response.optString("info", ""));
                                // Only this path sets isover, telling the detail screen that it
                                // came from the red_meile panel.
                                intent.putExtra("isover", true);
                                startActivity(intent);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                    }
                });
                detailApi.getRedPacketOver(packetid);
                break;
        }
    }


}
