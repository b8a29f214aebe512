/*
 * Adapter for the category grid at the top of the home page: each CategoryBean becomes one item
 * showing its name and a Glide-loaded icon. onCreate inflates the grid item and builds a
 * TopCategoryViewHolder bound by ButterKnife, and onBind writes the bean's category_name and icon
 * into that holder.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.searchCondition.category.CategoryResponse;

/**
 * 首页顶部分类的RecyclerViewAdapter
 */
public class HomeTopCategoryRecyclerAdapter extends BaseRecyclerAdapter<CategoryResponse.CategoryBean> {
    /**
     * Used for the layout inflater and as Glide's context.
     */
    private Context context;

    public HomeTopCategoryRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.griditem_top_category, parent, false);
        RecyclerView.ViewHolder mHolder = new TopCategoryViewHolder(view);
        return mHolder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, CategoryResponse.CategoryBean data) {
        if (viewHolder instanceof TopCategoryViewHolder) {
            TopCategoryViewHolder mHolder = (TopCategoryViewHolder) viewHolder;
            if (mHolder != null) {
                // String concatenation turns a null category_name into the text "null" instead of
                // throwing.
                mHolder.categoryName.setText("" + data.category_name);
                // DiskCacheStrategy.ALL caches both the source and the resized image, and
                // thumbnail(0.8f) first shows a copy at 80% of the target size. The same drawable
                // serves as placeholder and error, so a failed load looks like one still loading.
                // fade_in plays when the image arrives.
                Glide.with(context)
                        .load("" + data.icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_top_category_more)
                        .error(R.drawable.ic_top_category_more)
                        .thumbnail(0.8f)
                        .animate(R.anim.fade_in)
                        .into(mHolder.categoryIcon);
            }
        }
    }

    static class TopCategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.category_name)
        TextView categoryName;
        @BindView(R.id.category_icon)
        ImageView categoryIcon;


        public TopCategoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
