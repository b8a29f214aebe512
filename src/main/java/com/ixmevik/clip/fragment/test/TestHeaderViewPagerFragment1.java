/*
 * Shows a scrolling list of test items and appends a further batch whenever the list is scrolled
 * to its end. onCreateView builds the RecyclerView and adapter, adds ten items that mix the "data"
 * and "ad" types, and registers a click handler and a scroll listener. The scroll listener calls
 * loadMore when isSlideToBottom reports the end and isLoadingMore is false. loadMore sets that
 * flag, waits three seconds on a Handler, appends ten items and clears the flag. getScrollableView
 * hands the same RecyclerView to the header container.
 */
package com.ixmevik.clip.fragment.test;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.home.GoodsDetailActivity;
import com.ixmevik.clip.adapter.BaseRecyclerAdapter;
import com.ixmevik.clip.adapter.HomeItemWithADTypeRecyclerAdapter;
import com.ixmevik.clip.base.HeaderViewPagerFragment;
import com.ixmevik.clip.bean.HomeItemTestBean;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class TestHeaderViewPagerFragment1 extends HeaderViewPagerFragment {

    /**
     * Created in onCreateView. The click handler and loadMore both use it, so both depend on the
     * view having been created.
     */
    HomeItemWithADTypeRecyclerAdapter adapter;
    /**
     * Stops a second batch from being scheduled while one is pending. loadMore sets it, and its
     * delayed task clears it.
     */
    private boolean isLoadingMore = false;

    /**
     * Returns a new instance on each call. Its view, adapter and list are built in onCreateView.
     */
    public static TestHeaderViewPagerFragment1 newInstance() {
        return new TestHeaderViewPagerFragment1();
    }


    /**
     * Read by isSlideToBottom and getScrollableView. It stays null until onCreateView runs, which
     * isSlideToBottom checks for.
     */
    RecyclerView mRecyclerView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_one, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());


        // Ids 3, 5 and 8 have type "ad" and the rest have "data". The click handler tells them
        // apart by this type string.
        List<HomeItemTestBean> datas = new ArrayList<>();
        datas.add(new HomeItemTestBean(0,"data"));
        datas.add(new HomeItemTestBean(1,"data"));
        datas.add(new HomeItemTestBean(2,"data"));
        datas.add(new HomeItemTestBean(3,"ad"));
        datas.add(new HomeItemTestBean(4,"data"));
        datas.add(new HomeItemTestBean(5,"ad"));
        datas.add(new HomeItemTestBean(6,"data"));
        datas.add(new HomeItemTestBean(7,"data"));
        datas.add(new HomeItemTestBean(8,"ad"));
        datas.add(new HomeItemTestBean(9,"data"));
        adapter = new HomeItemWithADTypeRecyclerAdapter(getActivity());

        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The constant comes first, so a null type counts as data instead of throwing.
                if("ad".equals(adapter.getItem(position).type)){
                    showShortToast("广告类型点击");
                }
                else {
                    showShortToast("推荐data事件点击");
                    // Only data items open the goods detail screen; ad items just show a toast.
                    startActivity(GoodsDetailActivity.class);
                }

            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.i("onScrollStateChanged-->"+newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.i("onScrolled-->"+dx+"  "+dy);

                // onScrolled fires many times per gesture, so a batch is scheduled at the bottom
                // only when none is pending.
                if (isSlideToBottom() && !isLoadingMore) {
                    loadMore();
                }
            }
        });

        // The data is added after the adapter and listeners are in place.
        adapter.addDatas(datas);

        return view;
    }

    public void loadMore() {
        isLoadingMore = true;
        // new Handler() uses the calling thread's looper, here the main thread since onScrolled
        // calls this, and runs the task after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<HomeItemTestBean> datas = new ArrayList<>();
                // Every call adds ids 10 to 19, so repeated loads add the same ten ids again.
                for( int x=10;x<20;x++ ) {
                    datas.add(new HomeItemTestBean(x));
                }

                adapter.addDatas(datas);
                // The flag is cleared only after the new items are added, so scroll events during
                // the delay do not start another load.
                isLoadingMore = false;
                initCloseProgressDialog();

            }
        }, 3000);
    }

    @Override
    public boolean isSlideToBottom() {
        // Reports the end when the visible extent plus the scroll offset reaches the total range.
        // For example, extent 800, offset 1200 and range 2000 gives true. A list shorter than the
        // screen has offset 0 and an extent equal to its range, so it counts as being at the
        // bottom.
        if (mRecyclerView != null && mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset()>= mRecyclerView.computeVerticalScrollRange()){
            return true;
        }else
            return false;
    }

    /**
     * Both pull hooks return false; more items load only through the scroll listener.
     */
    @Override
    public boolean onRefresh() {
        return false;
    }

    @Override
    public boolean onLoadMore() {
        return false;
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }
}
