/*
 * Shows a list of AppointMember entries in a RecyclerView. Each row has a round avatar, a name, an
 * editable decimal amount and a check box. Every amount edit and every check change goes to one
 * OnItemClickEventListener, along with the row's current layout position. The adapter reads and
 * writes the caller's list directly: setData refills it in place and getAllSelected filters it.
 * Each bind swaps out the row's previous TextWatcher, which the holder keeps so it can be removed
 * when the row is reused. setItemClickEventListener must be called before the user edits or checks
 * a row, because the callbacks call the listener directly.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.AppointMember;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class AppointRedPacketAdapter extends RecyclerView.Adapter<AppointRedPacketAdapter.MyViewHolder> {

    private OnItemClickEventListener mItemClickEventListener;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The list passed to the constructor is held as is, not copied, and setData changes this same
     * list.
     */
    private List<AppointMember> data;

    public AppointRedPacketAdapter(Context mContext, List<AppointMember> data) {
        this.data = data;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.activity_appoint_red_packet_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Each field reads its bean again through getBean(position). Position here is fixed at
        // bind time, while the callbacks below look the position up again when they fire.
        holder.mAppointRedPacketItemName.setText(getBean(position).getName());
        holder.mAppointRedPacketItemChoose.setChecked(getBean(position).isSelected());
        // The old watcher is removed before setText. Otherwise writing the bound value would fire
        // afterTextChanged and report a programmatic change to the listener as if the user had
        // typed it.
        if (holder.mMoneyWatcher != null) {
            holder.mAppointRedPacketItemMoney.removeTextChangedListener(holder.mMoneyWatcher);
        }
        holder.mAppointRedPacketItemMoney.setText(""+getBean(position).getCount());

        Glide.with(mContext).load(getBean(position).getPicUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .centerCrop()
                .animate(R.anim.fade_in)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into(holder.mAppointRedPacketItemPic);

        holder.mMoneyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is read when the edit happens rather than taken from the bind call,
                // so it follows the row if items have moved since the bind.
                int position = holder.getLayoutPosition();
                mItemClickEventListener.onEditTextChangedListener(holder.mAppointRedPacketItemChoose, s.toString(), position);
                //将光标移至文字末尾
                holder.mAppointRedPacketItemMoney.setSelection(s.length());
            }
        };
        // Kept in mMoneyWatcher so the next bind of this holder can remove it before adding its
        // own watcher.
        holder.mAppointRedPacketItemMoney.addTextChangedListener(holder.mMoneyWatcher);

        // A CompoundButton holds one OnCheckedChangeListener, so this replaces the listener set by
        // any earlier bind of the same holder.
        holder.mAppointRedPacketItemChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int position = holder.getLayoutPosition();
                mItemClickEventListener.onCheckBoxClickListener(buttonView,  isChecked, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public AppointMember getBean(int position) {
        return data.get(position);
    }

    public List<AppointMember> getData() {
        return data;
    }

    /**
     * Clears the held list and copies the new items into it. A reference obtained earlier from
     * getData then sees the new contents, and notifyDataSetChanged rebinds every row.
     */
    public void setData(List<AppointMember> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns, in list order, the members that are selected and whose count is neither the empty
     * string nor a lone decimal point. The result is an empty list if none match.
     */
    public List<AppointMember> getAllSelected(){
        List<AppointMember> result = new ArrayList<>();
        for (AppointMember appointMember : data) {
            // Example: for A (selected, count "5"), B (selected, count ".") and C (not selected,
            // count "3"), only A is returned.
            if(appointMember.isSelected() && !"".equals(appointMember.getCount()) && !".".equals(appointMember.getCount()))
                result.add(appointMember);
        }
        return result;
    }

    /**
     * item点击接口
     */
    public void setItemClickEventListener(OnItemClickEventListener mItemClickEventListener) {
        this.mItemClickEventListener = mItemClickEventListener;
    }

    /**
     * item点击接口
     */
    public interface OnItemClickEventListener {

        /**
         * view is the row's check box, check is its new state, and position is the row's layout
         * position when the change fired.
         */
        void onCheckBoxClickListener(View view, boolean check, int position);

        /**
         * view is the row's check box, not the amount field that changed. s is the whole amount
         * text after the edit.
         */
        void onEditTextChangedListener(View view, String s, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.appoint_red_packet_item_pic)
        ImageView mAppointRedPacketItemPic;
        @BindView(R.id.appoint_red_packet_item_name)
        TextView mAppointRedPacketItemName;
        @BindView(R.id.appoint_red_packet_item_money)
        EditText mAppointRedPacketItemMoney;
        @BindView(R.id.appoint_red_packet_item_choose)
        CheckBox mAppointRedPacketItemChoose;
        /**
         * The watcher attached by this holder's latest bind. It is null until the first bind,
         * which is why onBindViewHolder checks it before removing it.
         */
        TextWatcher mMoneyWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Limits input to a number with an optional decimal point. The field can still hold
            // empty text or a lone ".", the two counts that getAllSelected skips.
            mAppointRedPacketItemMoney.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            // Puts the cursor after any initial text; afterTextChanged does the same after each
            // edit.
            mAppointRedPacketItemMoney.setSelection(mAppointRedPacketItemMoney.getText().toString().length());

        }

    }

}
