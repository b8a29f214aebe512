package com.ixmevik.clip.activity.home.expandTabSearchCondition.sort;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.searchCondition.aborder.AborderResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort orders of the goods filter. The row whose name equals the selector text is drawn as selected; a
 * tap selects the row and tells the listener. TargetPopViewAdapter lists the targets and
 * AreaThreePopViewAdapter the areas with this code, naming each row by its own bean (name).
 */
public class SortPopViewAdapter extends BaseAdapter {
    private final LayoutInflater layoutInflater;
    private List<?> list = new ArrayList<>();
    private String selectorText;
    private OnItemClickListener mOnItemClickListener;
    private int selectorResId;
    private int normalResId;
    private float textSize = -1;
    private int selectorTextColor = Color.parseColor("#ff4474");
    private int normalTextColor = Color.parseColor("#333333");

    public interface OnItemClickListener {
        void onItemClick(SortPopViewAdapter adapter, int position);
    }

    public SortPopViewAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public void setList(List<?> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setSelectorText(String text) {
        selectorText = text;
        notifyDataSetChanged();
    }

    /** Backgrounds of the selected and the other rows. */
    public void setSelectorResId(int resId, int normalResId) {
        this.selectorResId = resId;
        this.normalResId = normalResId;
    }

    /** Text colours (colour values) of the selected and the other rows. */
    public void setSelectorTextResId(int color, int normalColor) {
        selectorTextColor = color;
        normalTextColor = normalColor;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        textSize = size;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /** The text of a row's bean. */
    protected String name(Object item) {
        return ((AborderResponse.AborderBean) item).keyname;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.view_expand_tab_popview_item1_layout, parent, false);
        }
        TextView text = (TextView) view.findViewById(R.id.text);
        final String name = name(getItem(position));
        boolean selected = name != null && name.equals(selectorText);
        view.findViewById(R.id.root).setBackgroundResource(selected ? selectorResId : normalResId);
        text.setTextColor(selected ? selectorTextColor : normalTextColor);
        text.setText(name);
        if (textSize != -1) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        view.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    setSelectorText(name);
                    mOnItemClickListener.onItemClick(SortPopViewAdapter.this, position);
                }
            }
        });
        return view;
    }
}
