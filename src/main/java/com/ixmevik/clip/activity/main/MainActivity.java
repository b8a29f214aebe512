/*
 * Builds the four-tab main screen and routes app-wide events through it. onCreate fills a pager
 * with the tab pages and keeps the pager and the bottom radio tabs in step. It also registers two
 * receivers: one closes the screen, and one turns chat messages into the screen each message type
 * asks for. It starts the live relay and refreshes the official-account state. onDestroy undoes
 * each registration. Publishing goes through the login check, then either reopens a saved draft or
 * asks the server for a new goods id.
 */
package com.ixmevik.clip.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixmevik.clip.R;
import com.google.gson.Gson;
import com.ixmevik.clip.activity.launcher.AppIntroActivity;
import com.ixmevik.clip.activity.login.LoginActivity;
import com.ixmevik.clip.activity.publish.PublishActivity;
import com.ixmevik.clip.api.ShopApi;
import com.ixmevik.clip.bean.CreateGoodsIDResponse;
import com.ixmevik.clip.bean.GoodsDetail;
import com.ixmevik.clip.bean.local.PublishGoodImageBean;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.constant.Constant;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.plan.OfficialState;
import com.ixmevik.clip.utils.DeviceUtils;
import com.ixmevik.clip.widget.HackyViewPager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstener;
import com.zalterix.log.utils.UtilsSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import cz.msebera.android.httpclient.Header;

/**
 * The main screen: a pager with the home, donations, community and mine tabs, chosen by the tab
 * texts at the bottom, and the publish button in their middle.
 */
public class MainActivity extends SwipeBackActivityBase {
    /** The screen width in px, read by the lists that size their images by it. */
    public static float WIDTH;

    View mRootView;
    HackyViewPager mMainViewpager;
    RadioButton mRadio1Text;
    RadioButton mRadio2Text;
    TextView mPublish;
    RadioButton mRadio3Text;
    RadioButton mRadio4Text;
    RadioGroup mTabRadioGroupTextRoot;

    /** The pages of the tabs, in the order of the tab texts: home, donations, community, mine. */
    private final List<Fragment> mFragments = new ArrayList<>();

    /**
     * Closes the main screen on a MAIN_ACTIVITY_FINISHSELF broadcast, whatever the broadcast
     * carries.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Observes from onCreate to onDestroy and handles the chat message types 2, 11 and 13 that the
     * chat receiver passes on.
     */
    private final com.ixmevik.clip.activity.msg.LiveRelay liveRelay = new com.ixmevik.clip.activity.msg.LiveRelay();

    /** Opens the screen that a chat asks for by msgType (Constant.INTENT_ACTION.MAIN_ACTIVITY_MSG). */
    private final BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent open = new Intent();
            // A missing msgType reads as 0 and falls to the default branch, so the message is
            // ignored.
            switch (intent.getIntExtra("msgType", 0)) {
                case 1: // send a red packet in the team chat
                    open.setClassName(context, "com.ixmevik.clip.activity.redPacket.SendRedPacketActivity");
                    open.putExtra("account", intent.getStringExtra("account"));
                    open.putExtra("sessionType", intent.getIntExtra("sessionType", 1));
                    open.putExtra("teamId", intent.getStringExtra("teamId"));
                    // The send screen shows the appoint section to official accounts only.
                    OfficialState.refresh(context, new Runnable() {
                        @Override
                        public void run() {
                            // The send screen is opened only after the refresh runs its callback.
                            // The return skips the resolve check below.
                            startActivity(open);
                        }
                    });
                    return;
                case 3: // open a red packet
                    open.setClassName(context, "com.ixmevik.clip.activity.redPacket.RedPacketShowActivity");
                    open.putExtra("packetId", intent.getStringExtra("RedId"));
                    open.putExtra("packetdes", intent.getStringExtra("RedDes"));
                    break;
                case 8: // the running live broadcast's preview
                    open.setClassName(context, "com.ixmevik.clip.activity.msg.MediaPreviewActivity");
                    open.putExtra("shi", intent.getIntExtra("shi", 0));
                    open.putExtra("fen", intent.getIntExtra("fen", 0));
                    open.putExtra("miao", intent.getIntExtra("miao", 0));
                    open.putExtra("zhiBoName", intent.getStringExtra("zhiBoName"));
                    break;
                case 2: // start a live broadcast
                case 11: // a chat is shown
                case 13: // a live broadcast ended
                    liveRelay.onChatMessage(context, intent);
                    return;
                default:
                    return;
            }
            // A screen joins when its area lands in the manifest.
            if (getPackageManager().resolveActivity(open, 0) != null) {
                // Starting only a resolved intent avoids ActivityNotFoundException when no
                // activity has that class name; in that case the message is dropped.
                startActivity(open);
            }
        }
    };

    /**
     * A null extras bundle is allowed and just leaves the intent without extras.
     */
    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, MainActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each time the screen is brought forward with a new intent, the official state is fetched
        // again, with nothing to run afterwards.
        OfficialState.refresh(this, new Runnable() { public void run() { } });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Set on every creation, so WIDTH stays 0 until the first MainActivity is created.
        WIDTH = getResources().getDisplayMetrics().widthPixels;
        // Both receivers take only in-app broadcasts; they are unregistered in onDestroy.
        registerOwnReceiver(finishReceiver, Constant.INTENT_ACTION.MAIN_ACTIVITY_FINISHSELF);
        registerOwnReceiver(chatReceiver, Constant.INTENT_ACTION.MAIN_ACTIVITY_MSG);
        // The true here is matched by observe(this, false) in onDestroy.
        liveRelay.observe(this, true);
        // Every log-in ends by opening this screen (or bringing it forward), so the official state is asked for here.
        OfficialState.refresh(this, new Runnable() { public void run() { } });

        mFragments.add(HomeCoordinatorFragment.newInstance());
        mFragments.add(DonateEasyRecyclerViewFragment.newInstance());
        mFragments.add(CommunityEasyRecyclerViewFragment.newInstance());
        mFragments.add(MineFragmentNew.newInstance());
        // A limit equal to the page count (4) keeps every tab page alive while the user switches
        // between them.
        mMainViewpager.setOffscreenPageLimit(mFragments.size());
        mMainViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // The array order must match mFragments, because index i links tab i to page i in both
        // listeners below.
        final RadioButton[] tabs = {mRadio1Text, mRadio2Text, mRadio3Text, mRadio4Text};
        mTabRadioGroupTextRoot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < tabs.length; i++) {
                    if (tabs[i].getId() == checkedId) {
                        // Switching pages without animation makes a tab tap jump straight to its
                        // page.
                        mMainViewpager.setCurrentItem(i, false);
                    }
                }
            }
        });
        mMainViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checking the tab fires the group listener, which sets the same page again;
                // setting the current page to itself changes nothing.
                tabs[position].setChecked(true);
            }
        });

        // The flag key includes the app code, so a different app code shows the intro again once.
        if (!LocalPreferences.getIntroIsShown("code_" + DeviceUtils.getAppCode(this))) {
            startActivity(new Intent(this, AppIntroActivity.class));
        }
    }

    /** Registers a receiver for broadcasts sent from within this app only. */
    private void registerOwnReceiver(BroadcastReceiver receiver, String action) {
        // From Android 13 (TIRAMISU) on, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps
        // out. Earlier versions use the overload without flags.
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Each unregister matches a registration in onCreate; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(finishReceiver);
        unregisterReceiver(chatReceiver);
        liveRelay.observe(this, false);
        super.onDestroy();
    }

    /**
     * Publishing needs a logged-in user (else the login screen). A draft kept from an earlier
     * publish (under "id" + UID) is offered again; otherwise the server gives a new goods id.
     */
    public void onPublishClick() {
        // Without a login, the login screen slides up and nothing is published.
        if (!LocalPreferences.checkIsLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
            return;
        }
        // The draft is a GoodsDetail saved as JSON and stored per user, so each user sees only
        // their own draft. No stored value reads as the empty string.
        final String draft = UtilsSharedPreferences.getInstance().getString("id" + LocalPreferences.getUID(), "");
        if (TextUtils.isEmpty(draft)) {
            publishNew();
            return;
        }
        // The left button ("重新发布") discards the draft and starts over. The right button ("继续编辑")
        // reopens it. The other callbacks do nothing.
        Alert.getInstance().init(this);
        Alert.getInstance().showTwo("您有未发布完成的草稿，是否继续编辑？", "重新发布", "继续编辑", new AlertBackLinstener() {
            @Override
            public void oneBtn() {
            }

            @Override
            public void rightBtn() {
                // Rebuilds the publish image list from the draft. Each image keeps its server url,
                // thumbnail and local path, and a draft without images gives an empty list.
                GoodsDetail goodsDetail = new Gson().fromJson(draft, GoodsDetail.class);
                ArrayList<PublishGoodImageBean> pics = new ArrayList<>();
                if (goodsDetail.getGoods_images() != null) {
                    for (GoodsDetail.GoodsImagesBean image : goodsDetail.getGoods_images()) {
                        PublishGoodImageBean pic = new PublishGoodImageBean();
                        pic.imageurl = image.getImageurl();
                        pic.thumburl = image.getThumburl();
                        pic.setLocalurl(image.getLocalurl());
                        pics.add(pic);
                    }
                }
                // The draft's own goods id is reused, so no new id is requested.
                startActivity(PublishActivity.getPublishActivityIntent(MainActivity.this, goodsDetail.getGoods_id(), pics, goodsDetail));
            }

            @Override
            public void rightBtn(String account) {
            }

            @Override
            public void leftBtn(String account) {
            }

            @Override
            public void leftBtn() {
                // Clearing the draft first means it is not offered again, even if creating the new
                // goods id then fails.
                UtilsSharedPreferences.getInstance().putString("id" + LocalPreferences.getUID(), "");
                publishNew();
            }

            @Override
            public void middleBtn() {
            }
        });
    }

    /** Asks the server for a new goods id and opens the publish steps empty. */
    void publishNew() {
        // createGoodsID sends the request; its answer arrives in this handler.
        new ShopApi(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                CreateGoodsIDResponse response = new Gson().fromJson(new String(responseBody), CreateGoodsIDResponse.class);
                // A goods id is usable only when code is 0 and the id is not empty. For example,
                // code 0 with an empty goods_id falls to the toast.
                if (response != null && response.code == 0 && !TextUtils.isEmpty(response.goods_id)) {
                    startActivity(PublishActivity.getPublishActivityIntent(MainActivity.this, response.goods_id,
                            new ArrayList<PublishGoodImageBean>(), new GoodsDetail()));
                } else {
                    // Gson returns null for an empty body, so that case also shows the generic
                    // "发布失败" toast instead of the server's msg.
                    showShortToast(response == null || TextUtils.isEmpty(response.msg) ? "发布失败" : response.msg);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any network or HTTP failure, whatever its status code, shows the same timeout
                // toast.
                showShortToast("发布超时");
            }
        }).createGoodsID();
    }
}
