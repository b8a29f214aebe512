/*
 * Shows goods tags as toggleable grid cells: onCreate inflates one cell layout per tag, and onBind
 * sets the tag's name and selected state and installs a click listener that flips the bean's
 * isSelect, redraws the cell and then reports the click to an optional listener. Selection lives
 * on the beans themselves, so it survives rebinding and is visible to whoever holds the list.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.GoodsTagListResponse;
import com.ixmevik.clip.widget.ScrollForeverTextView;

public class GoodsTagRecyclerAdapter extends BaseRecyclerAdapter<GoodsTagListResponse.GoodsTagBean> {
    private Context context;
    /**
     * Optional; while null, a click still toggles and redraws the tag but reports nothing.
     */
    private onGoodItemClickLitener onGoodItemClickLitener;

    public GoodsTagRecyclerAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        view = LayoutInflater.from(context).inflate(R.layout.griditem_home_goods_tag, parent, false);
        holder = new TagViewHolder(view);
        return holder;
    }


    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, GoodsTagListResponse.GoodsTagBean data) {
        if (viewHolder instanceof TagViewHolder) {
            final TagViewHolder holder = (TagViewHolder) viewHolder;
            if (null != holder) {
                holder.mTagName.setText(data.tag_name);
                // The view's selected state mirrors the bean, so the rebind after a toggle shows
                // the new state.
                holder.mTagName.setSelected(data.isSelect);
                // A final alias lets the anonymous listener refer to the bean this cell was bound
                // with.
                final GoodsTagListResponse.GoodsTagBean finalData = data;
                holder.mTagName
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The flag on the shared bean flips before the refresh so the
                                // rebind reads the new value; for example false becomes true and
                                // the tag redraws as selected.
                                finalData.isSelect = !finalData.isSelect;

                                // refresh only this item so its selection state is redrawn
                                notifyItemChanged(RealPosition);

                                // The listener field is read at click time, so the one set most
                                // recently is used; the position passed is the holder's layout
                                // position at that moment.
                                if (onGoodItemClickLitener != null) {
                                    onGoodItemClickLitener.onMyItemClick(viewHolder.itemView, finalData, holder.getLayoutPosition());
                                }
                            }
                        });
            }
        }
    }

    public interface onGoodItemClickLitener {
        void onMyItemClick(View view, GoodsTagListResponse.GoodsTagBean data, int position);
    }

    public void setOnGoodItemClickLitener(onGoodItemClickLitener onGoodItemClickLitener) {
        this.onGoodItemClickLitener = onGoodItemClickLitener;
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tagName)
        ScrollForeverTextView mTagName;
        @BindView(R.id.rootView)
        LinearLayout mRootView;

        public TagViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

}
