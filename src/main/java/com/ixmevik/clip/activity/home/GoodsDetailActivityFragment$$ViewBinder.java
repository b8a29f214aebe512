/*
 * Connects the fragment's layout views and click handlers to its fields, and later releases them.
 * bind looks up each required id in the source and casts it to the field's type. It stores the
 * result on the target. For every clickable id it installs a DebouncingOnClickListener that
 * forwards to the target's single onClick. Views that carry a listener are also recorded on an
 * InnerUnbinder. That lets unbind detach the listeners even for ids that have no field, then null
 * every field. The returned Unbinder may be unbound only once.
 */
package com.ixmevik.clip.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.lujun.androidtagview.TagContainerLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cjj.MaterialRefreshLayout;
import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.ScrollForeverTextView;
import com.ixmevik.clip.widget.SquareLayout;

public class GoodsDetailActivityFragment$$ViewBinder<T extends com.ixmevik.clip.activity.home.GoodsDetailActivityFragment> implements ViewBinder<T> {
    /**
     * Runs the lookups in a fixed order and fills the unbinder as it goes. If any id is missing
     * from the source, findRequiredView fails, so a layout without one of these ids cannot be
     * bound at all. The quoted description only names the field or method in that failure message.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first through an overridable hook, so that each listener view
        // can be stored on it right after its listener is set.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // castView checks the view against the field's declared type, so a layout whose id points
        // at a different widget class fails here rather than at first use.
        view = finder.findRequiredView(source, R.id.material_ptr, "field 'mRefreshLayout'");
        target.mRefreshLayout = (MaterialRefreshLayout) finder.castView(view, R.id.material_ptr, "field 'mRefreshLayout'");
        // The back button is both a field and a click target. It is stored as a plain View, so no
        // cast is needed. The same view is kept on the unbinder so its listener can be removed
        // later.
        view = finder.findRequiredView(source, R.id.actionbar_back, "field 'mBack' and method 'onClick'");
        target.mBack = view;
        unbinder.actionbarBackView = view;
        // The debouncing listener drops rapid repeat clicks and hands the surviving click to
        // doClick. Every bound click in this method ends in the same target.onClick, which then
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.convenientBannerRoot, "field 'mConvenientBannerRoot'");
        target.mConvenientBannerRoot = (SquareLayout) finder.castView(view, R.id.convenientBannerRoot, "field 'mConvenientBannerRoot'");
        view = finder.findRequiredView(source, R.id.convenientBanner, "field 'mConvenientBanner'");
        target.mConvenientBanner = (ConvenientBanner) finder.castView(view, R.id.convenientBanner, "field 'mConvenientBanner'");
        view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
        target.mMoney = (TextView) finder.castView(view, R.id.money, "field 'mMoney'");
        view = finder.findRequiredView(source, R.id.money_tip, "field 'mMoneyTip'");
        target.mMoneyTip = (TextView) finder.castView(view, R.id.money_tip, "field 'mMoneyTip'");
        view = finder.findRequiredView(source, R.id.o_money, "field 'mOMoney'");
        target.mOMoney = (TextView) finder.castView(view, R.id.o_money, "field 'mOMoney'");
        view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
        target.mAvatar = (ImageView) finder.castView(view, R.id.avatar, "field 'mAvatar'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = (ScrollForeverTextView) finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mContent = (TextView) finder.castView(view, R.id.content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.location, "field 'mLocation'");
        target.mLocation = (TextView) finder.castView(view, R.id.location, "field 'mLocation'");
        view = finder.findRequiredView(source, R.id.zan_count, "field 'mZanCount'");
        target.mZanCount = (TextView) finder.castView(view, R.id.zan_count, "field 'mZanCount'");
        view = finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'");
        target.mCommentCount = (TextView) finder.castView(view, R.id.comment_count, "field 'mCommentCount'");
        view = finder.findRequiredView(source, R.id.pinlun_count, "field 'mPinlunCount'");
        target.mPinlunCount = (TextView) finder.castView(view, R.id.pinlun_count, "field 'mPinlunCount'");
        view = finder.findRequiredView(source, R.id.jubao, "field 'mJubao'");
        target.mJubao = (TextView) finder.castView(view, R.id.jubao, "field 'mJubao'");
        view = finder.findRequiredView(source, R.id.msgCountTV, "field 'mMsgCountTV'");
        target.mMsgCountTV = (TextView) finder.castView(view, R.id.msgCountTV, "field 'mMsgCountTV'");
        view = finder.findRequiredView(source, R.id.titleshengyu, "field 'titleshengyu'");
        target.titleshengyu = (TextView) finder.castView(view, R.id.titleshengyu, "field 'titleshengyu'");
        view = finder.findRequiredView(source, R.id.tagContainerLayout, "field 'mTagContainerLayout'");
        target.mTagContainerLayout = (TagContainerLayout) finder.castView(view, R.id.tagContainerLayout, "field 'mTagContainerLayout'");
        view = finder.findRequiredView(source, R.id.editEmoji, "field 'mEditEmoji'");
        target.mEditEmoji = (EditText) finder.castView(view, R.id.editEmoji, "field 'mEditEmoji'");
        // The send button is cast for its TextView field, but the unbinder keeps the raw View,
        // because clearing a listener needs nothing more specific.
        view = finder.findRequiredView(source, R.id.comment_send, "field 'mCommentSend' and method 'onClick'");
        target.mCommentSend = (TextView) finder.castView(view, R.id.comment_send, "field 'mCommentSend'");
        unbinder.commentSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.comment_root, "field 'mCommentRoot'");
        target.mCommentRoot = (LinearLayout) finder.castView(view, R.id.comment_root, "field 'mCommentRoot'");
        view = finder.findRequiredView(source, R.id.bottonControlRoot, "field 'mBottonControlRoot'");
        target.mBottonControlRoot = (LinearLayout) finder.castView(view, R.id.bottonControlRoot, "field 'mBottonControlRoot'");
        view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
        target.mEmptyView = (LinearLayout) finder.castView(view, R.id.emptyView, "field 'mEmptyView'");
        view = finder.findRequiredView(source, R.id.loading_message_empty, "field 'mEmptyTextView'");
        target.mEmptyTextView = (TextView) finder.castView(view, R.id.loading_message_empty, "field 'mEmptyTextView'");
        view = finder.findRequiredView(source, R.id.commentRecyclerView, "field 'mCommentRecyclerView'");
        target.mCommentRecyclerView = (RecyclerView) finder.castView(view, R.id.commentRecyclerView, "field 'mCommentRecyclerView'");
        // From here on the ids are bound only for clicks: no field on the target receives them.
        // The unbinder's reference is therefore the only handle that can later clear their
        // listeners.
        view = finder.findRequiredView(source, R.id.add2Shopcart, "method 'onClick'");
        unbinder.add2ShopcartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.contactSeller, "method 'onClick'");
        unbinder.contactSellerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.changeNow, "method 'onClick'");
        unbinder.changeNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.callLeaveMsg, "method 'onClick'");
        unbinder.callLeaveMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.actionbar_myshopcart, "method 'onClick'");
        unbinder.actionbarMyshopcartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.actionbar_share, "method 'onClick'");
        unbinder.actionbarShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The caller owns this unbinder and must call unbind once when the views go away.
        return unbinder;
    }

    /**
     * A subclass can override this to return its own InnerUnbinder subclass, which can then
     * release extra bindings in unbind(T).
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound target plus the eight views that had click listeners attached. Those view
     * fields are set package-locally by bind.
     */
    protected static class InnerUnbinder<T extends com.ixmevik.clip.activity.home.GoodsDetailActivityFragment> implements Unbinder {
        /**
         * Doubles as the "still bound" flag: it becomes null after the first unbind.
         */
        private T target;

        View actionbarBackView;
        View commentSendView;
        View add2ShopcartView;
        View contactSellerView;
        View changeNowView;
        View callLeaveMsgView;
        View actionbarMyshopcartView;
        View actionbarShareView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target null and throws instead of touching fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // The release runs before target is nulled, because unbind(T) works on that instance.
            unbind(target);
            target = null;
        }

        /**
         * Overridable release step. Each click listener is removed before or alongside nulling the
         * matching field, so a released view no longer calls back into the fragment.
         */
        protected void unbind(T target) {
            target.mRefreshLayout = null;
            // The listener is cleared through the stored view, not target.mBack, so it still works
            // the same way for the click-only views below.
            actionbarBackView.setOnClickListener(null);
            target.mBack = null;
            target.mConvenientBannerRoot = null;
            target.mConvenientBanner = null;
            target.mMoney = null;
            target.mMoneyTip = null;
            target.mOMoney = null;
            target.mAvatar = null;
            target.mName = null;
            target.mTitle = null;
            target.mContent = null;
            target.mLocation = null;
            target.mZanCount = null;
            target.mCommentCount = null;
            target.mPinlunCount = null;
            target.mJubao = null;
            target.mMsgCountTV = null;
            target.titleshengyu = null;
            target.mTagContainerLayout = null;
            target.mEditEmoji = null;
            commentSendView.setOnClickListener(null);
            target.mCommentSend = null;
            target.mCommentRoot = null;
            target.mBottonControlRoot = null;
            target.mEmptyView = null;
            target.mEmptyTextView = null;
            target.mCommentRecyclerView = null;
            // These six views have no field on the target, so clearing their listeners is all the
            // release they need.
            add2ShopcartView.setOnClickListener(null);
            contactSellerView.setOnClickListener(null);
            changeNowView.setOnClickListener(null);
            callLeaveMsgView.setOnClickListener(null);
            actionbarMyshopcartView.setOnClickListener(null);
            actionbarShareView.setOnClickListener(null);
        }
    }
}
