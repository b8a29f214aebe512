package com.ixmevik.clip.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.launcher.AppIntroActivity;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.constant.Constant;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.utils.DeviceUtils;
import com.ixmevik.clip.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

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

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, MainActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        WIDTH = getResources().getDisplayMetrics().widthPixels;
        registerReceiver(finishReceiver, new IntentFilter(Constant.INTENT_ACTION.MAIN_ACTIVITY_FINISHSELF));

        Fragment[] pages = {new Fragment(), new Fragment(), new Fragment(), new Fragment()};
        // home tab

        // donations tab
        pages[1] = DonateEasyRecyclerViewFragment.newInstance();
        // community tab

        // mine tab

        mFragments.addAll(java.util.Arrays.asList(pages));
        mMainViewpager.setOffscreenPageLimit(pages.length);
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
        final RadioButton[] tabs = {mRadio1Text, mRadio2Text, mRadio3Text, mRadio4Text};
        mTabRadioGroupTextRoot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < tabs.length; i++) {
                    if (tabs[i].getId() == checkedId) {
                        mMainViewpager.setCurrentItem(i, false);
                    }
                }
            }
        });
        mMainViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs[position].setChecked(true);
            }
        });

        if (!LocalPreferences.getIntroIsShown("code_" + DeviceUtils.getAppCode(this))) {
            startActivity(new Intent(this, AppIntroActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    public void onPublishClick() {
    }
}
