/*
 * Builds a home fragment with a scrollable header above a three-page ViewPager, plus
 * pull-to-refresh. onCreateView inflates and binds the layout, fills an adapter with three page
 * fragments and connects two tab indicators to the pager. It then points the HeaderViewPager at
 * whichever page is selected, so the header scrolls together with that page. A scroll listener
 * swaps the title views and shows the search-condition row only when the header is scrolled to its
 * maximum. onClick sends action-bar and search taps to the message-center or search activity.
 */
package com.ixmevik.clip.activity.main.homeImpl;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.home.SearchActivity;
import com.ixmevik.clip.activity.messageCenter.MessageCenterActivity;
import com.ixmevik.clip.adapter.MyHeaderViewPagerAdapter;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.fragment.test.TempFragment;
import com.ixmevik.clip.fragment.test.TestHeaderViewPagerFragment1;
import com.ixmevik.clip.fragment.test.TestHeaderViewPagerFragment2;
import com.ixmevik.clip.fragment.test.TestHeaderViewPagerFragment3;
import com.ixmevik.clip.utils.DensityUtils;
import com.ixmevik.clip.widget.TabTopPageIndicator;
import com.lidroid.xutils.util.LogUtils;
import com.lzy.widget.HeaderViewPager;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeHeaderViewPagerFragment extends FragmentBase {

    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager mScrollableLayout;
    @BindView(R.id.tab_indicator)
    TabPageIndicator mTabPageIndicator;
    @BindView(R.id.tabtop_indicator)
    TabTopPageIndicator mTabTopPageIndicator;
    @BindView(R.id.searchConditionLayout)
    LinearLayout mSearchConditionLayout;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.titleView1)
    View mTitleView1;
    @BindView(R.id.titleView2)
    View mTitleView2;

    TestHeaderViewPagerFragment1 mRecommandFragment;
    TestHeaderViewPagerFragment2 mNearbyFragment;
    TestHeaderViewPagerFragment3 mNewOnSaleFragment;
    List<FragmentBase>adList = new ArrayList<>();
    /**
     * The arguments Bundle is empty; the fragment reads no arguments.
     */
    public static HomeHeaderViewPagerFragment newInstance() {

        HomeHeaderViewPagerFragment fragment = new HomeHeaderViewPagerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_home_headerviewpager, container, false);
        // Binding has to happen before any of the fields below are used, since they stay null
        // until then.
        ButterKnife.bind(this, view);
        adList.add(new TempFragment());
        adList.add(new TempFragment());
        adList.add(new TempFragment());

        // The child fragment manager is used because the pages are nested inside this fragment.
        final MyHeaderViewPagerAdapter viewPagerAdapter = new MyHeaderViewPagerAdapter(this.getChildFragmentManager());
        mRecommandFragment = TestHeaderViewPagerFragment1.newInstance();
        // The order of the addFragment calls fixes the page positions at 0, 1 and 2, which
        // onPageSelected and the refresh toast rely on.
        viewPagerAdapter.addFragment(mRecommandFragment, "推荐");
        mNearbyFragment = TestHeaderViewPagerFragment2.newInstance();
        viewPagerAdapter.addFragment(mNearbyFragment, "附近");
        mNewOnSaleFragment = TestHeaderViewPagerFragment3.newInstance();
        viewPagerAdapter.addFragment(mNewOnSaleFragment, "新上架");
        mViewPager.setAdapter(viewPagerAdapter);
        mTabPageIndicator.setViewPager(mViewPager);
        mTabTopPageIndicator.setViewPager(mViewPager);
        // The lower indicator is given to the top indicator as its page-change listener.
        mTabTopPageIndicator.setOnPageChangeListener(mTabPageIndicator);
        // The header layout scrolls together with the page currently shown
        mScrollableLayout.setCurrentScrollableContainer(viewPagerAdapter.getItem(0));
        // Without this listener, the header would keep tracking page 0 after the user swipes to
        // another page.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mScrollableLayout.setCurrentScrollableContainer(viewPagerAdapter.getItem(position));
            }
        });

        // The value is converted from 225 dp and is only logged here.
        int topHeight = DensityUtils.dip2px(getActivity(), 225);
        LogUtils.i("高度-->" + topHeight);
        mScrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                LogUtils.i("内部滚动--->" + currentY + "  " + maxY);
                // Only an exact match counts as fully scrolled. For example, with maxY 450,
                // currentY 450 shows the second title and the search row, while currentY 449 keeps
                // the first title and hides the row.
                if (currentY == maxY) {
                    mTitleView1.setVisibility(View.GONE);
                    mTitleView2.setVisibility(View.VISIBLE);
                    mSearchConditionLayout.setVisibility(View.VISIBLE);
                } else {
                    mTitleView1.setVisibility(View.VISIBLE);
                    mTitleView2.setVisibility(View.GONE);
                    mSearchConditionLayout.setVisibility(View.GONE);
                }
            }
        });

        // Page 0 is selected explicitly, matching the container that was set before the listener.
        mViewPager.setCurrentItem(0);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once because no data is loaded. The toast shows the
                // current page index, for example 0 on the first tab.
                mSwipeRefreshLayout.setRefreshing(false);
                showShortToast("触发 " + mViewPager.getCurrentItem() + " 卡页数据刷新");
            }
        });
        return view;
    }

    @OnClick({R.id.actionbar_rightaction, R.id.searchTV,R.id.actionbar_search})
    public void onClick(View view) {
        // searchTV and actionbar_search fall through to the same case. Any other id is ignored.
        switch (view.getId()) {
            case R.id.actionbar_rightaction:
                startActivity(MessageCenterActivity.class);
                break;
            case R.id.searchTV:
            case R.id.actionbar_search:
                startActivity(SearchActivity.class);
                break;
        }
    }
}
