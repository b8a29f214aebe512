/*
 * RecyclerView adapter that draws a fixed grid of 30 cells, each a number label over a coloured
 * square, from map rows supplied through setData. A row's "sort" value becomes the label and its
 * "result" value picks blue, green or red. Cells with no row show their 1-based position on grey.
 * Each view holder sizes its square to one fifteenth of the screen width less 1dp.
 */
package com.netease.nim.uikit.session.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeamPlanGridAdapter extends RecyclerView.Adapter<TeamPlanGridAdapter.ViewHolder> {
    private List<Map<String, Object>> mListData = new ArrayList<Map<String, Object>>();

    @Override
    public TeamPlanGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_plan_grid_item, null);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(TeamPlanGridAdapter.ViewHolder holder, int position) {
        Map<String, Object> map = getValueAt(position);

        int bgRec = R.color.c_eeeeee;
        // A row without a "sort" key falls back to position + 1, e.g. position 0 shows "1"; a
        // "sort" value that cannot be read as an int shows 0.
        holder.tv.setText(map != null && map.containsKey("sort") ? String.valueOf(Util.getItemInt(map, "sort")) : String.valueOf(position + 1));
        if (map != null) {
            String result = Util.getItemString(map, "result");
            // The match ignores case, so "Blue" and "BLUE" both pick blue; any other value, or
            // none, keeps the grey default.
            if ("blue".equalsIgnoreCase(result)) {
                bgRec = R.color.c_blue_n;
            } else if ("green".equalsIgnoreCase(result)) {
                bgRec = R.color.c_green_n;
            } else if ("red".equalsIgnoreCase(result)) {
                bgRec = R.color.c_red_n;
            }
        }
        holder.iv.setImageResource(bgRec);

    }

    @Override
    public int getItemCount() {
        // Fixed at 30 whatever setData received, so rows past index 29 are never shown and
        // positions without a row render as grey cells.
        return 30;
    }

    private Map<String, Object> getValueAt(int index) {
        if (index < 0 || index >= mListData.size()) {
            return null;
        }
        try {
            return mListData.get(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setData(List<Map<String, Object>> lstData) {
        // Copies into the adapter's own list, so later changes to the caller's list show only
        // after another setData; passing null clears the grid.
        mListData.clear();
        if (lstData != null) {
            mListData.addAll(lstData);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;

        public ViewHolder(View view) {
            super(view);
            this.iv = (ImageView) view.findViewById(R.id.iv);
            tv = (TextView) view.findViewById(R.id.tv);

            // e.g. a 1080px-wide screen at density 3 gives 1080 / 15 = 72, minus dip2px(1) = 3,
            // for a 69px square.
            int iwidth = iv.getResources().getDisplayMetrics().widthPixels / 15;
            iwidth -= Util.dip2px(tv.getContext(), 1.0f);
            iv.getLayoutParams().width = iwidth;
        }
    }
}
