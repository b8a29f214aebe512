/*
 * Dialog for building an ordered sequence of up to 14 colour results on a 7-column grid and
 * submitting it as mode 3 to the plan provider. The red, green and blue buttons fill the first
 * empty cell through GridAdapter.setItValue, and tapping a cell clears it. Each cell's state is a
 * map whose "color" entry is red, green, blue or empty. On OK the cells are scanned in order to
 * check that the filled ones form one unbroken run from the start. The colours are then joined
 * with commas and sent in a PLAN_MODEL_SET event, and on code 0 mode 3 is broadcast through
 * PlanModelActivity and the dialog closes.
 */
package com.netease.nim.uikit.team.activity.turntable;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.dialog.XDialog;
import com.netease.nim.uikit.common.util.Util;
import com.netease.nim.uikit.session.OnPlanEventListener;
import com.netease.nim.uikit.session.PlanCode;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 选择模式2的 对话框
 */
public class ModelDialog2 extends XDialog {

    private RecyclerView Grid;
    private AlertDialog dialog;
    private GridAdapter adapter;

    public ModelDialog2(Context context, final String qunId) {
        super(context);
        setContentView(R.layout.nim_plan_model_dialog2);
        setCanceledOnTouchOutside(true);
        Grid = (RecyclerView) findViewById(R.id.Grid);

        // Seven columns over the adapter's fourteen cells give two rows.
        Grid.setLayoutManager(new GridLayoutManager(getContext(), 7));
        Grid.setAdapter(adapter = new GridAdapter());

        findViewById(R.id.tvRed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Colour codes 1, 2 and 3 are the values setItValue maps to red, green and blue.
                adapter.setItValue(1);
            }
        });
        findViewById(R.id.tvGreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setItValue(2);
            }
        });
        findViewById(R.id.tvBlue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setItValue(3);
            }
        });
        findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the adapter's private list directly, which the outer class may do with its
                // inner class's members.
                List<Map<String, String>> list = adapter.mDataList;
                // isSeq turns true at the first empty cell. Any colour found after that means
                // there is a gap, so the scan shows a toast and returns. For example, cells red,
                // green, empty, blue stop at blue, while red, green, empty, empty pass with the
                // builder holding "red,green,".
                boolean isSeq = false;
                int red = 0;
                int green = 0;
                int blue = 0;
                StringBuilder builder = new StringBuilder();

                if (list != null) {
                    for (Map<String, String> map : list) {
                        String value = map.get("color");
                        if ("red".equalsIgnoreCase(value)) {
                            if (isSeq) {
                                Toast.makeText(v.getContext(), "请设置连续的开奖结果", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                red++;
                                builder.append("red,");
                            }
                        } else if ("green".equalsIgnoreCase(value)) {
                            if (isSeq) {
                                Toast.makeText(v.getContext(), "请设置连续的开奖结果", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                green++;
                                builder.append("green,");
                            }
                        } else if ("blue".equalsIgnoreCase(value)) {
                            if (isSeq) {
                                Toast.makeText(v.getContext(), "请设置连续的开奖结果", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                blue++;
                                builder.append("blue,");
                            }
                        } else {
                            // An empty or unknown value ends the run. Later cells must then all be
                            // empty for the scan to finish.
                            isSeq = true;
                        }
                    }
                }

                String models = builder.toString();
                // Reaching this point with an empty builder means every cell was empty, because a
                // colour after any empty cell has already returned above.
                if (TextUtils.isEmpty(models)) {
                    Toast.makeText(v.getContext(), "请设置开奖结果", Toast.LENGTH_SHORT).show();
                } else if (models.contains(",,")) {
                    Toast.makeText(v.getContext(), "设置不合法", Toast.LENGTH_SHORT).show();
                } else {
                    // Drops the trailing comma, so "red,green," becomes "red,green" before it is
                    // sent as the last argument.
                    builder.deleteCharAt(builder.length() - 1);
                    // After the listener, the arguments are qunId, the fixed mode 3, an empty
                    // string in the slot where ModelDialog1 passes wid, and the colour sequence.
                    NimUIKit.getPlanProvider().onPlanEvent(v.getContext(), PlanCode.PLAN_MODEL_SET, new OnPlanEventListener() {
                        @Override
                        public void onStart() {
                            // The progress dialog is replaced on start and closed on result. A
                            // failed call leaves this dialog open with its cells intact.
                            dismissProgressDialog();
                            showProgressDialog(null, "正在设置");
                        }

                        @Override
                        public void onResult(boolean success, Object o) {
                            dismissProgressDialog();
                            if (success) {
                                Map<String, Object> map = (Map<String, Object>) o;
                                int code = Util.getItemInt(map, "code");
                                String msg = Util.getItemString(map, "msg");
                                if (!TextUtils.isEmpty(msg)) {
                                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                                }
                                // Only code 0 counts as applied. The broadcast then carries mode
                                // 3, matching the value that was sent.
                                if (code == 0) {
                                    PlanModelActivity.sendBroadCast(getContext(), 3);
                                    dismiss();
                                }
                            }
                        }
                    }, qunId, 3, "", builder.toString());
                }
            }
        });
    }

    /**
     * Shows an indeterminate, non-cancelable progress dialog, and only when none is held.
     */
    public void showProgressDialog(String strTitle, String strMessage) {
        if (dialog == null)
            dialog = ProgressDialog.show(getContext(), strTitle, strMessage, true, false);
    }

    protected void dismissProgressDialog() {
        try {
            if (null != dialog)
                dialog.dismiss();
        } catch (Exception e) {

        }
        // Cleared even if dismiss throws, so the next show creates a fresh dialog.
        dialog = null;
    }

    /**
     * Backs the grid with a fixed list of fourteen mutable maps. No cell is ever added or removed;
     * only the "color" values change, through setItValue and the cell click handler.
     */
    private class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {

        /**
         * An empty string under "color" marks an empty cell.
         */
        private List<Map<String, String>> mDataList = new LinkedList<>();

        public GridAdapter() {

            // Fourteen cells, all starting empty.
            for (int i = 0; i < 14; i++) {
                Map<String, String> map = new HashMap<>();
                map.put("color", "");
                mDataList.add(map);
            }
        }

        /**
         * Any other code leaves ss empty, so the method returns without changing anything.
         */
        public void setItValue(int color) {
            // 1 = red  2 = green  3 == blue
            String ss = "";
            if (color == 1) {
                ss = "red";
            } else if (color == 2) {
                ss = "green";
            } else if (color == 3) {
                ss = "blue";
            }
            if (!TextUtils.isEmpty(ss)) {
                // fill the first empty cell
                for (Map<String, String> item : mDataList) {
                    String value = item.get("color");
                    if (TextUtils.isEmpty(value)) {
                        item.put("color", ss);
                        // Refreshes the whole grid so the newly coloured cell redraws. When all
                        // fourteen cells are full, the loop finishes without a match and the press
                        // is ignored.
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }

        public Map<String, String> getValueAt(int position) {

            // Returns null for an out-of-range position instead of throwing. The holder's setValue
            // and click handler both skip a null map.
            if (position < 0 || position >= mDataList.size())
                return null;
            else
                return mDataList.get(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item is inflated with a null parent, so its XML root layout parameters are not
            // resolved against the grid.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_plan_item_tv, null));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // The holder keeps a reference to the list's own map, so clearing it in the click
            // handler edits the adapter data directly.
            holder.map = getValueAt(position);
            holder.setValue();
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {


            TextView tv;
            Map<String, String> map;

            public ViewHolder(View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.tv);
                // Tapping a cell clears its colour, and later cells keep theirs. That gap makes OK
                // reject the sequence until it is refilled; the next colour button press fills
                // this same cell, because it is now the first empty one.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (map != null) {
                            map.put("color", "");
                            notifyDataSetChanged();
                        }
                    }
                });
            }

            /**
             * Any value other than red, green or blue, including the empty string, shows the
             * empty-cell colour.
             */
            void setValue() {
                if (map != null) {
                    String value = map.get("color");
                    if ("red".equalsIgnoreCase(value))
                        tv.setBackgroundResource(R.color.c_red_n);
                    else if ("green".equalsIgnoreCase(value))
                        tv.setBackgroundResource(R.color.c_green_n);
                    else if ("blue".equalsIgnoreCase(value))
                        tv.setBackgroundResource(R.color.c_blue_n);
                    else
                        tv.setBackgroundResource(R.color.c_no_n);
                }
            }
        }
    }
}
