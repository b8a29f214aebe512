/*
 * Supplies rows for a list of category entries. The entry whose name equals the stored selector
 * text gets the selected background and text color, and every other entry gets the normal ones. A
 * row click first updates the selector text and redraws all rows, then reports the position, so
 * the listener sees the new selection already drawn. Selection is kept by name, not by position.
 */
package com.ixmevik.clip.activity.home.expandTabSearchCondition.category;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.searchCondition.category.CategoryResponse;

import java.util.ArrayList;
import java.util.List;

public class GoodCategoryThreePopViewAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Name of the selected entry; if it is null or matches no name, every row is drawn in the
     * normal style.
     */
    private String selectorText;
    private OnItemClickListener mOnItemClickListener;
    private int selectorResId;
    /**
     * Both backgrounds default to 0, and setBackgroundResource(0) removes the background until
     * setSelectorResId is called.
     */
    private int normalResId;
    /**
     * -1 means no size has been set, so getView keeps the layout's own text size.
     */
    private float textSize = -1;
    /**
     * These are color ints passed straight to setTextColor, so setSelectorTextResId must be given
     * colors.
     */
    private int selectorTextResId = Color.parseColor("#ff4474");
    private int normalTextResId = Color.parseColor("#333333");
    private Context context;


    public GoodCategoryThreePopViewAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(GoodCategoryThreePopViewAdapter adapter, int postion);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    private List<CategoryResponse.CategoryBean> list = new ArrayList<>();

    public void setList(List<CategoryResponse.CategoryBean> list) {
        // Keeps the given list itself and redraws; a null list makes getCount throw.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setTextSize(float tSize) {
        this.textSize = tSize;
    }

    public void setSelectorText(String text) {
        this.selectorText = text;
    }

    public void setSelectorTextResId(int resId, int nresId) {
        this.selectorTextResId = resId;
        this.normalTextResId = nresId;
    }

    public void setSelectorResId(int resId, int nresId) {
        this.selectorResId = resId;
        this.normalResId = nresId;
    }

    public void setSelectedPositionNotify(int position) {
        if (list != null && list.size() > 0) {
            // An index outside 0..size-1 throws here, while a null or empty list makes the call do
            // nothing.
            this.selectorText = list.get(position).category_name;
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CategoryResponse.CategoryBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Rows are recycled: a row is inflated and its holder stored as the tag only when no old
        // view is passed in.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.view_expand_tab_popview_item1_layout, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final CategoryResponse.CategoryBean keyValueBean = getItem(position);
        // Matching is by name, so two entries with the same name are both drawn as selected.
        if (keyValueBean.category_name.equals(selectorText)) {
            viewHolder.mRoot.setBackgroundResource(selectorResId);
            viewHolder.mText.setTextColor(selectorTextResId);
        } else {
            viewHolder.mRoot.setBackgroundResource(normalResId);
            viewHolder.mText.setTextColor(normalTextResId);
        }
        context.getResources().getDimensionPixelSize(R.dimen.expand_tab_popview_padingtop);
        viewHolder.mText.setText(keyValueBean.category_name);
        if (textSize != -1) {
            viewHolder.mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        viewHolder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection changes only when a listener is set; setSelectedPositionNotify stores
                // the same name again and triggers the redraw.
                if (mOnItemClickListener != null) {
                    GoodCategoryThreePopViewAdapter.this.setSelectorText(keyValueBean.category_name);
                    GoodCategoryThreePopViewAdapter.this.setSelectedPositionNotify(position);
                    mOnItemClickListener.onItemClick(GoodCategoryThreePopViewAdapter.this, position);
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.text)
        TextView mText;
        @BindView(R.id.root)
        LinearLayout mRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
