/* Stand-in for EasyRecyclerView (not served): list adapter with header views and a footer that
 * shows the "more" view (and asks for the next page when it comes into view), the "no more"
 * view or the error view. */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemClick(int position);
    }

    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;
    private static final int STATE_MORE = 0;
    private static final int STATE_NO_MORE = 1;
    private static final int STATE_ERROR = 2;

    protected List<T> mObjects = new ArrayList<>();
    protected OnItemClickListener mItemClickListener;
    protected OnItemLongClickListener mItemLongClickListener;
    private final Context mContext;
    private final List<ItemView> headers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnLoadMoreListener loadMoreListener;
    private int moreRes;
    private int noMoreRes;
    private int errorRes;
    private View moreView;
    private View noMoreView;
    private View errorView;
    private int state = STATE_MORE;
    private boolean loading;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** The row type of the data item at this position (headers not counted). */
    public int getViewType(int position) {
        return 0;
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void setMore(int res, OnLoadMoreListener listener) {
        moreRes = res;
        moreView = null;
        loadMoreListener = listener;
        notifyDataSetChanged();
    }

    public void setNoMore(int res) {
        noMoreRes = res;
        noMoreView = null;
        notifyDataSetChanged();
    }

    /** Sets the footer shown when loading the next page failed; a tap on it tries again. */
    public View setError(int res) {
        errorRes = res;
        errorView = LayoutInflater.from(mContext).inflate(res, null, false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resumeMore();
            }
        });
        notifyDataSetChanged();
        return errorView;
    }

    /** No further pages: the footer shows the "no more" view. */
    public void stopMore() {
        loading = false;
        state = STATE_NO_MORE;
        notifyDataSetChanged();
    }

    /** Loading the next page failed: the footer shows the error view. */
    public void pauseMore() {
        loading = false;
        state = STATE_ERROR;
        notifyDataSetChanged();
    }

    /** The footer shows the "more" view again and asks for the next page when shown. */
    private void resumeMore() {
        // In this stub resumeMore is private, so only a tap on the error view brings back the
        // "more" footer; in the library resumeMore is public and the caller may invoke it.
        loading = false;
        state = STATE_MORE;
        notifyDataSetChanged();
    }

    /**
     * Every change in this stub, including add, addAll, clear, addHeader and the footer state
     * calls, redraws the whole list with notifyDataSetChanged, whereas the library's add and
     * addAll notify only the inserted range.
     */
    public void add(T object) {
        mObjects.add(object);
        loading = false;
        state = STATE_MORE;
        notifyDataSetChanged();
    }

    /** Appends a page; an empty page means there is nothing more to load. */
    public void addAll(Collection<? extends T> collection) {
        loading = false;
        if (collection == null || collection.isEmpty()) {
            state = STATE_NO_MORE;
        } else {
            mObjects.addAll(collection);
            state = STATE_MORE;
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        loading = false;
        state = STATE_MORE;
        notifyDataSetChanged();
    }

    /** The list the adapter shows (not a copy). */
    public List<T> getAllData() {
        return mObjects;
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    private int footerRes() {
        if (mObjects.isEmpty()) {
            return 0;
        }
        switch (state) {
            case STATE_NO_MORE:
                return noMoreRes;
            case STATE_ERROR:
                return errorRes;
            default:
                return moreRes;
        }
    }

    private View footerView() {
        if (state == STATE_NO_MORE) {
            if (noMoreView == null) {
                noMoreView = LayoutInflater.from(mContext).inflate(noMoreRes, null, false);
            }
            return noMoreView;
        } else if (state == STATE_ERROR) {
            return errorView;
        }
        if (moreView == null) {
            moreView = LayoutInflater.from(mContext).inflate(moreRes, null, false);
        }
        return moreView;
    }

    @Override
    public final int getItemCount() {
        return headers.size() + mObjects.size() + (footerRes() != 0 ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        int index = position - headers.size();
        if (index >= mObjects.size()) {
            return TYPE_FOOTER;
        }
        return getViewType(index);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(box);
        }
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            View view = headers.get(TYPE_HEADER - viewType).onCreateView(parent);
            detach(view);
            return new BaseViewHolder(view);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition() - headers.size();
                if (mItemClickListener != null && pos >= 0) {
                    mItemClickListener.onItemClick(pos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition() - headers.size();
                return mItemLongClickListener != null && pos >= 0 && mItemLongClickListener.onItemClick(pos);
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_FOOTER) {
            FrameLayout box = (FrameLayout) holder.itemView;
            View view = footerView();
            if (view.getParent() != box) {
                box.removeAllViews();
                detach(view);
                box.addView(view);
            }
            if (state == STATE_MORE && !loading && loadMoreListener != null) {
                loading = true;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreListener.onLoadMore();
                    }
                });
            }
        } else if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            headers.get(TYPE_HEADER - viewType).onBindView(holder.itemView);
        } else {
            holder.setData(getItem(position - headers.size()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int index = position - headers.size();
                    return index < 0 || index >= mObjects.size() ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
