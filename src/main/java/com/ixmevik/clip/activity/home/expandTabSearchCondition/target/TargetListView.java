/*
 * Shows a refreshable list of target categories inside an ExpandPopTabView dropdown. init builds
 * the list and adapter once. setCallBackAndData later resolves the stored default selection
 * against the given beans, fills the adapter and keeps the callbacks. A tapped entry calls
 * onExpandPopView on the tab view, sets the toggle button text to its category_name, and is passed
 * to the select listener. A pull gesture triggers the reload callback.
 */
package com.ixmevik.clip.activity.home.expandTabSearchCondition.target;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.home.expandTabSearchCondition.sort.SortPopViewAdapter;
import com.ixmevik.clip.bean.searchCondition.target.TargetResponse;
import com.ixmevik.clip.widget.expandPopTabView.ExpandPopTabView;

import java.util.List;

public class TargetListView extends RelativeLayout {

    private ListView mListView;
    private TargetPopViewAdapter mAdapter;
    /**
     * Defaults are only stored here; they take effect in setCallBackAndData, so they must be set
     * before that call.
     */
    private String mDefaultParentText = null;
    private String mDefaultParentkey = null;
    private ExpandPopTabView mExpandPopTabView;
    private OnSelectTargetListener mOnSelectListener;
    private OnReloadTargetListCallBack mOnReloadTargetListCallBack;
    private SwipeRefreshLayout mRefreshLayout;

    public interface OnReloadTargetListCallBack {
        public void reloadTargetList();
    }

    public interface OnSelectTargetListener {
        public void getSelectedTargetBean(TargetResponse.TargetBean targetBean);
    }

    public void setOnSelectListener(
            ExpandPopTabView expandPopTabView,
            OnSelectTargetListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
        this.mExpandPopTabView = expandPopTabView;
    }

    public TargetListView(Context context) {
        super(context);
        init(context);
    }

    public TargetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TargetListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shared by all three constructors; inflating into this view with attach set to true lets the
     * findViewById lookups below reach the inflated list and refresh layout.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_expand_tab_popview1_layout,
                this, true);

        setBackgroundResource(R.drawable.bg_expand_tab_popview1);

        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        mListView = (ListView) findViewById(R.id.expand_tab_popview1_listView);
        mAdapter = new TargetPopViewAdapter(context);
        mAdapter.setTextSize(16);
        mAdapter.setSelectorResId(R.drawable.bg_expand_tab_popview1_selected, R.drawable.selector_expand_tab_popview2_chilred_item);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new TargetPopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SortPopViewAdapter adapter, int postion) {
                // No listener means no reaction to clicks; otherwise the dropdown text is changed
                // first and the bean is delivered afterwards.
                if (mOnSelectListener != null) {
                    // The clicked item is cast to TargetBean, so an adapter holding any other type
                    // would throw ClassCastException here.
                    TargetResponse.TargetBean targetBean = (TargetResponse.TargetBean) adapter.getItem(postion);
                    String showValue = targetBean.category_name;
                    onSelectItemExandPopView(showValue);
                    mOnSelectListener.getSelectedTargetBean(targetBean);
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mOnReloadTargetListCallBack != null)
                    mOnReloadTargetListCallBack.reloadTargetList();
                // Refreshing is switched off immediately after the callback returns, whether or
                // not a reload callback exists or any data has arrived.
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Throws NullPointerException unless setOnSelectListener or setCallBackAndData has supplied
     * the tab view.
     */
    public void onSelectItemExandPopView(String showValue) {
        mExpandPopTabView.onExpandPopView();
        mExpandPopTabView.setToggleButtonText(showValue);
    }

    public void setDefaultSelectByValue(final String text) {
        mDefaultParentText = text;
    }

    public void setDefaultSelectByKey(final String key) {
        mDefaultParentkey = key;
    }

    /**
     * Replaces the list only; the default selection and callbacks stay as they are.
     */
    public void setAdapterData(List<TargetResponse.TargetBean> itemValues) {
        mAdapter.setList(itemValues);
    }

    public void setCallBackAndData(List<TargetResponse.TargetBean> itemValues, ExpandPopTabView expandPopTabView,
                                   OnSelectTargetListener selectListener, OnReloadTargetListCallBack reloadCallback) {
        // A non-empty text is used as given. Otherwise a non-empty key is compared with each
        // category_id in order. Example: key "7" matching the second bean makes that bean's
        // category_name the selector text. When nothing matches, the earlier selector text
        // remains.
        if (mDefaultParentText != null && !mDefaultParentText.equals("")) {
            mAdapter.setSelectorText(mDefaultParentText);
        } else if (mDefaultParentkey != null && !mDefaultParentkey.equals("")) {
            for (TargetResponse.TargetBean keyValueBean : itemValues) {
                if (keyValueBean.category_id.equals(mDefaultParentkey)) {
                    mAdapter.setSelectorText(keyValueBean.category_name);
                    break;
                }
            }
        }
        mAdapter.setList(itemValues);
        // Overwrites the values from setOnSelectListener, so a null argument here removes an
        // earlier listener or tab view.
        mOnSelectListener = selectListener;
        mExpandPopTabView = expandPopTabView;
        mOnReloadTargetListCallBack = reloadCallback;
    }
}
