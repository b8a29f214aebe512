/*
 * Shows a group's plan history, whose id arrives as the "qunId" intent extra, as a seven-column
 * grid of colored squares, one per history entry. Pages of up to 80 entries are requested through
 * the plan provider of NimUIKit. The swipe refresh, the error view and onCreate all reload from
 * page 0, and the load-more footer asks for the next page. The single result callback in
 * getPlanHistory decides whether to clear, append, stop paging or show the error view.
 */
package com.netease.nim.demo.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixmevik.clip.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.Util;
import com.netease.nim.uikit.session.OnPlanEventListener;
import com.netease.nim.uikit.session.PlanCode;

import java.util.List;
import java.util.Map;

public class PlanRecentlyActivity extends UI {

    EasyRecyclerView mRecyclerView;

    private RecentlyAdapter adapter;

    private String qunId;

    /**
     * The id is put under the same "qunId" key that onCreate reads back.
     */
    public static void launch(Context context, String qunId) {
        Intent intent = new Intent(context, PlanRecentlyActivity.class);
        intent.putExtra("qunId", qunId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qunId = getIntent().getStringExtra("qunId");
        // An empty or missing id ends the activity before any layout is set, so no request is ever
        // made without a group id.
        if (TextUtils.isEmpty(qunId)) {
            Toast.makeText(PlanRecentlyActivity.this, "参数错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setContentView(R.layout.nim_plan_recently_activity);
        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView = (EasyRecyclerView) findView(R.id.recyclerView);

        adapter = new RecentlyAdapter(PlanRecentlyActivity.this);
        // The span count of 7 matches the width / 7 square size set in ViewHolder, so each row
        // fills the screen width.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        mRecyclerView.setAdapterWithProgress(adapter);

        // Each load-more request appends the next page rather than replacing the list.
        adapter.setMore(R.layout.list_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getPlanHistory(false);
            }
        });

        adapter.setError(R.layout.empty_error);

        // Tapping the error view retries from the first page, since the error view only appears
        // after a failed refresh.
        mRecyclerView.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPlanHistory(true);
            }
        });

        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPlanHistory(true);
            }
        });

        getPlanHistory(true);
    }

    /**
     * Scrolls back to the top first, because the reload clears the adapter and starts again at
     * page 0.
     */
    public void onRefresh() {
        mRecyclerView.scrollToPosition(0);
        getPlanHistory(true);
    }

    /**
     * A refresh asks for page 0; otherwise the page index is the loaded count divided by 80. For
     * example, with 160 entries loaded the next request is page 2. A page shorter than 80 stops
     * further load-more requests.
     */
    private void getPlanHistory(final boolean refresh) {

        NimUIKit.getPlanProvider().onPlanEvent(PlanRecentlyActivity.this,
                PlanCode.PLAN_HISTORY,
                new OnPlanEventListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResult(boolean success, Object data) {
                        // The spinner is stopped first, whatever the outcome, so a failed request
                        // never leaves it running.
                        mRecyclerView.setRefreshing(false);
                        // The list is cleared only when the response arrives, so the old rows stay
                        // visible while a refresh is in flight.
                        if (refresh) {
                            adapter.clear();
                        }

                        if (success) {
                            // The response is expected to be a map whose "info" entry holds the
                            // list of row maps.
                            List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map<String, Object>) data).get("info");
                            if (list == null || list.size() < 80) {
                                adapter.stopMore();
                            }
                            adapter.addAll(list);
                        } else if (refresh) {
                            mRecyclerView.showError();
                        } else {
                            adapter.pauseMore();
                        }

                        adapter.notifyDataSetChanged();
                    }
                },
                qunId,
                refresh ? 0 : adapter.getCount() / 80,
                80);
    }

    private class RecentlyAdapter extends RecyclerArrayAdapter<Map<String, Object>> {

        public RecentlyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_plan_recently_item, null));
        }

        public class ViewHolder extends BaseViewHolder<Map<String, Object>> {
            private View item;
            private ImageView iv;

            public ViewHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item_view);
                iv = (ImageView) itemView.findViewById(R.id.iv);

                // Each cell is a square one seventh of the screen width; on a 1080 px wide display
                // that is 154 px.
                int iwidth = getResources().getDisplayMetrics().widthPixels / 7;
                ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
                item.getLayoutParams().height = iwidth;
                layoutParams.width = iwidth;
            }

            @Override
            public void setData(Map<String, Object> map) {
                super.setData(map);
                // The "result" value, compared without regard to case, picks a blue, green or red
                // color resource. Any other value, and a null map, keep c_eeeeee.
                int bgRec = R.color.c_eeeeee;
                if (map != null) {
                    String result = Util.getItemString(map, "result");
                    if ("blue".equalsIgnoreCase(result)) {
                        bgRec = R.color.c_blue_n;
                    } else if ("green".equalsIgnoreCase(result)) {
                        bgRec = R.color.c_green_n;
                    } else if ("red".equalsIgnoreCase(result)) {
                        bgRec = R.color.c_red_n;
                    }

                }
                iv.setImageResource(bgRec);
            }
        }
    }
}
