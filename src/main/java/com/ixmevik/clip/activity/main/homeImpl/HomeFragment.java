/*
 * Builds the home screen from two pagers: one holds three placeholder ad pages with a dot
 * indicator, and the other holds three GoodsFragment tabs driven by two tab indicators. Views are
 * bound in onCreateView. The pagers are filled in onActivityCreated, which runs after the view
 * exists, so the bound fields are already set. Tapping the search field opens SearchActivity.
 */
package com.ixmevik.clip.activity.main.homeImpl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.home.SearchActivity;
import com.ixmevik.clip.activity.home.GoodsFragment;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.fragment.test.TempFragment;
import com.ixmevik.clip.widget.HackyViewPager;
import com.ixmevik.clip.widget.InsideViewPager;
import com.ixmevik.clip.widget.TabTopPageIndicator;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends FragmentBase {
    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null when the binder's unbinder
     * runs.
     */
    @BindView(R.id.adVp)
    HackyViewPager mAdVp;
    @BindView(R.id.adVpIndicator)
    CirclePageIndicator mAdVpIndicator;
    @BindView(R.id.tab_indicator)
    TabPageIndicator mTabPageIndicator;
    @BindView(R.id.tabtop_indicator)
    TabTopPageIndicator mTabTopPageIndicator;
    @BindView(R.id.contentVp)
    InsideViewPager mContentVp;

    /**
     * These lists are fields and are cleared and refilled in onActivityCreated.
     */
    List<FragmentBase> adList = new ArrayList<>();
    List<FragmentBase> contentList = new ArrayList<>();
    List<String> contentTitleList = new ArrayList<>();

    /**
     * Arguments are an empty bundle; no values are passed in.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_home, container, false);
        // Sets every @BindView field and the search click handler before the view is returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.searchTV)
    public void onGotoSearchClick() {
        startActivity(SearchActivity.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Clearing first matters when the fragment's view is recreated while the instance
        // survives; without it each pass would append three more pages, e.g. 6 ads and 6 tabs on
        // the second pass.
        adList.clear();
        contentList.clear();
        contentTitleList.clear();

        adList.add(new TempFragment());
        adList.add(new TempFragment());
        adList.add(new TempFragment());

        // Each tab's title comes from contentTitleList at the same index, so the two lists must
        // keep the same order and length; for example, tab 1 shows the second title over the
        // "fujin" fragment.
        contentList.add(GoodsFragment.newInstance("tuijian"));
        contentList.add(GoodsFragment.newInstance("fujin"));
        contentList.add(GoodsFragment.newInstance("xinpin"));

        contentTitleList.add("推荐");
        contentTitleList.add("附近");
        contentTitleList.add("新上架");


        // Both adapters use the child fragment manager, so the page fragments are nested inside
        // this fragment.
        mAdVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return adList.get(position);
            }

            @Override
            public int getCount() {
                return adList.size();
            }

            // Returning the default keeps existing pages in place on notifyDataSetChanged instead
            // of rebuilding them.
            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }
        });
        mAdVpIndicator.setViewPager(mAdVp);


        mContentVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return contentList.get(position);
            }

            @Override
            public int getCount() {
                return contentList != null ? contentList.size() : 0;
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // contentTitleList is assigned at declaration, so the title always comes from that
                // list.
                return contentTitleList != null ? contentTitleList.get(position) : super.getPageTitle(position);
            }
        });

        // Both indicators attach to the same content pager, and the top indicator is given
        // mTabPageIndicator as its page-change listener.
        mTabPageIndicator.setViewPager(mContentVp);
        mTabTopPageIndicator.setViewPager(mContentVp);
        mTabTopPageIndicator.setOnPageChangeListener(mTabPageIndicator);


    }
}
