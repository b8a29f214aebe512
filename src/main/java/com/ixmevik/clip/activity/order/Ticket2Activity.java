/*
 * Shows the user's vouchers in a three-column grid with fixed usage rules, and lets one be picked
 * for the current order. On creation it binds the layout, wires the back button, attaches the
 * adapter and asks the plan provider for the voucher list. A successful result replaces the
 * adapter's data. Tapping a voucher broadcasts its id and value to the order-confirmation fragment
 * and closes this activity. Rows are maps read by key, so "id" and "v_money" come straight from
 * the server entries.
 */
package com.ixmevik.clip.activity.order;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.Util;
import com.netease.nim.uikit.session.OnPlanEventListener;
import com.netease.nim.uikit.session.PlanCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Ticket2Activity extends SwipeBackActivityBase {

    RecyclerView recyclerView;

    private Ticket2Adapter adapter;

    /**
     * These usage rules appear above the grid: only one voucher can be used per order payment, and
     * a voucher worth more than the order gives no change.
     */
    private String txt = "1.每笔订单支付，只能选择一张代金券使用；\n" +
            "2.代金券可抵消相应阿币；\n" +
            "3.如果代金券面值大于订单支付阿币（比如：物品100阿币，用户使用一张200阿币的代金券），则不退零。";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ticket2_pay);
        ButterKnife.bind(this);

        ((TextView)findViewById(R.id.tvTxt)).setText(txt);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new Ticket2Adapter();

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);

        // The grid starts empty and fills only when this request succeeds.
        getVoucherList();
    }

    private void getVoucherList(){
        // 3072: voucher list event
        NimUIKit.getPlanProvider().onPlanEvent(this, PlanCode.PLAN_VOUCHER, new OnPlanEventListener(){

            @Override
            public void onStart() {

            }

            @Override
            public void onResult(boolean success, Object obj) {
                if(success) {
                    // The result is read as a map whose "info" key holds the list of voucher maps.
                    // On failure nothing changes, so the grid keeps whatever it showed.
                    List<Map<String, Object>> list = (List<Map<String, Object>>)((Map<Object, Object>)obj).get("info");
                    adapter.setData(list);
                }
            }
        });
    }

    private class Ticket2Adapter extends RecyclerView.Adapter<Ticket2Adapter.ViewHolder> {

        private List<Map<String, Object>> mListData = new ArrayList<Map<String, Object>>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ticket2_item, null));
        }

        /**
         * This replaces all rows. A null or empty list leaves the grid empty rather than keeping
         * the old entries.
         */
        public void setData(List<Map<String, Object>> data) {
            mListData.clear();
            if(data != null && data.size() > 0) {
                mListData.addAll(data);
            }
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * The row map is set by onBindViewHolder so the click handler can read the voucher
             * that row shows. It is null for a position out of range, and then clicks do nothing.
             */
            Map<String, Object> map;
            TextView tv;

            public ViewHolder(View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.tv);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(map != null) {
                            //select and close
                            OrderConfirmActivityFragment.sendBroadCaseTicketSel(v.getContext(),
                                    Util.getItemInt(map, "id"),
                                    Util.parseDouble(map.get("v_money")));

                            // This calls the enclosing activity's finish, because the adapter is a
                            // non-static inner class, so the picker closes right after the choice
                            // is sent.
                            finish();
                        }
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Map<String, Object> map = getValueAt(position);
            holder.map = map;

            if(map != null) {
                // Shows the face value with the yuan sign; for example, a v_money of 200 gives
                // "200元".
                holder.tv.setText(Util.getItemString(map, "v_money") + "元");
            }
        }

        private Map<String, Object> getValueAt(int position){
            return position >=0 && position < mListData.size() ? mListData.get(position) : null;
        }

        @Override
        public int getItemCount() {
            return mListData.size();
        }
    }
}
