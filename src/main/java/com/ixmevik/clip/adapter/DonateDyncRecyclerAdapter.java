/*
 * Renders a feed of donation events, each as one line of styled text built from a DonateDyncBean.
 * onCreate inflates a row using the parent's layout params without attaching it. onBind turns the
 * bean into HTML through genText and shows it in the description view.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.DonateDyncListResponse;
import com.ixmevik.clip.widget.ScrollForeverTextView;

public class DonateDyncRecyclerAdapter extends BaseRecyclerAdapter<DonateDyncListResponse.DonateDyncBean> {
    /**
     * The four %s slots are filled in order by sender name, time span, recipient name and amount.
     * The amount sits inside a font tag, so Html.fromHtml colours it.
     */
    String formatText = "%s人%s天前向%s人送了<font color=\"#ff4474\">%s阿币</font>";
    private Context context;

    public DonateDyncRecyclerAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_donate_tip, parent, false);
        return new DonateDyncViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, DonateDyncListResponse.DonateDyncBean data) {
        // Holders of any other type are left untouched.
        if (viewHolder instanceof DonateDyncViewHolder) {
            DonateDyncViewHolder holder = (DonateDyncViewHolder) viewHolder;
            if (holder != null) {
                holder.mDesc.setText(Html.fromHtml(genText(data)));
            }
        }
    }

    public String genText(DonateDyncListResponse.DonateDyncBean data) {
        // String.format prints a null field as the word null, so missing bean values appear
        // literally in the text.
        return String.format(formatText, data.sendname, data.timespan, data.toname, data.money);
    }

    static class DonateDyncViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.desc)
        ScrollForeverTextView mDesc;
        @BindView(R.id.rootView)
        LinearLayout mRootView;

        public DonateDyncViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
