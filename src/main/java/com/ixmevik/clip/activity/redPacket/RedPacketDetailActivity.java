/*
 * Shows who grabbed a red packet and how much each person got. onCreate fills the header with the
 * current user's stored nickname and round-cropped avatar, then sets up the list. getData parses
 * the "redInfo" JSON extra into RedPacketUserDetail rows, shows the current user's own amount, and
 * flags the largest amount. The adapter calls changStates back for each row so that only the
 * flagged row shows its marker view.
 */
package com.ixmevik.clip.activity.redPacket;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.adapter.DetailRedPacketAdapter;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.bean.RedPacketUserDetail;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.widget.decoration.DividerItemDecoration;
import com.zalterix.log.Log;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 红包详情界面
 */
public class RedPacketDetailActivity extends SwipeBackActivityBase implements DetailRedPacketAdapter.IsTheMostListener {


    @BindView(R.id.iv_red_packet_detail_pic)
    ImageView mIvRedPacketDetailPic;
    @BindView(R.id.tv_red_packet_detail_username)
    TextView mTvRedPacketDetailUsername;
    @BindView(R.id.tv_red_packet_detail_tip)
    TextView mTvRedPacketDetailTip;
    @BindView(R.id.tv_red_packet_detail_money)
    TextView mTvRedPacketDetailMoney;
    @BindView(R.id.tv_red_packet_detail_time_out)
    TextView mTvRedPacketDetailTimeOut;
    @BindView(R.id.recycler_view_red_packet_detail)
    RecyclerView mRecyclerViewRedPacketDetail;
    /**
     * Starts from the intent extra but is overwritten with the JSON "isover" field once getData
     * parses the object.
     */
    private boolean isover=false;
    private DetailRedPacketAdapter mPacketAdapter;
    private List<RedPacketUserDetail> userDetails = new ArrayList<>();
    private String redInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_detail);
        ButterKnife.bind(this);
        mTvRedPacketDetailUsername.setText(LocalPreferences.getUNickName());
        redInfo = getIntent().getStringExtra("redInfo");
        isover = getIntent().getBooleanExtra("isover",false);
        // The avatar is cropped to a circle, and the default avatar shows while loading and on
        // error.
        Glide.with(this)
                .load(LocalPreferences.getUHeadImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .centerCrop()
                .animate(R.anim.fade_in)
                .bitmapTransform(new CropCircleTransformation(this))
                .into(mIvRedPacketDetailPic);
        initEvent();
    }

    private void initEvent() {
        mPacketAdapter = new DetailRedPacketAdapter(this, new ArrayList<>());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewRedPacketDetail.setLayoutManager(mLayoutManager);
        mRecyclerViewRedPacketDetail.setAdapter(mPacketAdapter);
        // getData runs on the main thread here and also sets the money text as a side effect.
        mPacketAdapter.setData(getData());
        mPacketAdapter.setListener(this);
        mRecyclerViewRedPacketDetail.addItemDecoration(new DividerItemDecoration(this, 1));

    }

    private List<RedPacketUserDetail> getData() {
        // Any exception is swallowed, including bad JSON or a missing "list" array, so the rows
        // parsed before it still show.
        try {
            JSONObject jo = new JSONObject(redInfo);
            JSONArray ja = jo.optJSONArray("list");
            isover = jo.optInt("isover",0)==1;
            String mine = LocalPreferences.getUID();
            for (int i = 0; i < ja.length(); i++) {
                JSONObject j = ja.getJSONObject(i);
                Log.w(j.toString());
                // The row whose userid matches the stored user id sets the money header; if
                // several match, the last one wins.
                if (mine.equals(j.optString("userid", ""))) {
                    mTvRedPacketDetailMoney.setText(""+j.optString("money", ""));
                }
                userDetails.add(new RedPacketUserDetail(
                        j.optString("head_image", ""),
                        j.optString("nickname", ""),
                        j.optString("userid", ""),
                        j.optString("money", ""),
                        j.optString("grabtime", ""),
                        false
                ));
            }

        } catch (Exception e) {

        }
        // Picks the largest amount by strict comparison from 0.0. For example, amounts 1.2, 3.5
        // and 3.5 pick the first 3.5, and amounts that fail to parse are skipped.
        double zuiduo = 0.0;
        String uid = "";
        for (int i = 0; i < userDetails.size(); i++) {
            RedPacketUserDetail r = userDetails.get(i);
            double qian;
            try {
                qian = Double.parseDouble(r.getMoney());
            } catch (NumberFormatException e) {
                continue;
            }
            if (qian > zuiduo) {
                zuiduo = qian;
                uid = r.getNameId();
            }
        }
        // Flags the first row with the winning id; if no amount was above zero, uid stays empty
        // and only a row with an empty userid could match.
        for (int i = 0; i < userDetails.size(); i++) {
            RedPacketUserDetail r = userDetails.get(i);
            if (r.getNameId().equals(uid)) {
                r.setMost(true);
                break;
            }
        }
        return userDetails;
    }

    @OnClick(R.id.actionbar_back)
    public void onClick() {
        finish();
    }

    /**
     * The marker is hidden first so that a recycled row never keeps a stale marker, and it is
     * shown again only for the flagged row.
     */
    @Override
    public void changStates(View view, int position) {
        view.setVisibility(View.GONE);
        if(mPacketAdapter.getData().get(position).isMost()){
            view.setVisibility(View.VISIBLE);
        }
    }
}
