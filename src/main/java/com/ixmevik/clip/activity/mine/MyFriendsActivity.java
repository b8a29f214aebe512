/*
 * Shows the user's friends in a list. onCreate builds the screen and an adapter over the friends
 * list, then getFriends asks the server through UserApi; a good answer refills that list in place
 * and tells the adapter to redraw. The adapter and the response handler work on the same list
 * object, which is final and so is only cleared and refilled, never replaced. When a load succeeds
 * with no friends, the friends_empty view is shown in place of rows.
 */
package com.ixmevik.clip.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixmevik.clip.R;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.bean.CommonResponse;
import com.ixmevik.clip.bean.FriendItem;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * My friends: the users linked to me by invite code, from /App/User/user_friends.
 */
public class MyFriendsActivity extends SwipeBackActivityBase {
    /**
     * Read by the adapter on every draw and written only by getFriends' success handler.
     */
    private final List<FriendItem> friends = new ArrayList<>();
    private TextView mEmpty;
    private BaseAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friends);
        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmpty = (TextView) findViewById(R.id.friends_empty);
        // Reuses convertView when the ListView hands one back, so rows are inflated only as
        // needed; getItemId is just the position, since rows carry no stable id.
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return friends.size();
            }

            @Override
            public Object getItem(int position) {
                return friends.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_friend, parent, false);
                FriendItem friend = friends.get(position);
                // The nickname wins when set; a null or empty nickname falls back to the real
                // name, e.g. nickname "" and truename "A" shows "A".
                String name = TextUtils.isEmpty(friend.getNickname()) ? friend.getTruename() : friend.getNickname();
                ((TextView) view.findViewById(R.id.friend_name)).setText(name);
                // Prefixing "" turns a null head image into the text "null", which fails to load
                // and so shows the default avatar, like any other failing address; the image is
                // cropped to a circle.
                Glide.with(MyFriendsActivity.this)
                        .load("" + friend.getHead_image())
                        .placeholder(R.drawable.ic_default_avatar)
                        .error(R.drawable.ic_default_avatar)
                        .bitmapTransform(new CropCircleTransformation(MyFriendsActivity.this))
                        .into((ImageView) view.findViewById(R.id.friend_avatar));
                return view;
            }
        };
        ((ListView) findViewById(R.id.friends_list)).setAdapter(mAdapter);
        getFriends();
    }

    public void getFriends() {
        UserApi api = new UserApi(this, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                initProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Closed before parsing, so the dialog goes away even when the body cannot be
                // read.
                initCloseProgressDialog();
                try {
                    String ret = new String(responseBody, "UTF-8");
                    // A code other than 0 shows the server's msg, or a default text, and leaves
                    // the list as it was; a body Gson cannot map, or one that maps to null, ends
                    // in the catch below.
                    CommonResponse response = new Gson().fromJson(ret, CommonResponse.class);
                    if (response.code != 0) {
                        showShortToast(TextUtils.isEmpty(response.msg) ? "获取好友列表失败" : response.msg);
                        return;
                    }
                    // The friends are read from the raw JSON's info field; a missing info passes
                    // an empty string, and a null list leaves the list empty.
                    List<FriendItem> list = FriendItem.arrayFriendItemFromData(new JSONObject(ret).optString("info", ""));
                    friends.clear();
                    if (list != null) {
                        friends.addAll(list);
                    }
                    mAdapter.notifyDataSetChanged();
                    mEmpty.setVisibility(friends.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取好友列表失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                initCloseProgressDialog();
                showShortToast("获取好友列表超时");
            }
        });
        api.getFriends();
    }
}
