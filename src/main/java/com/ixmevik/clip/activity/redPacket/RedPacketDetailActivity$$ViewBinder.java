/*
 * Attaches the red-packet detail screen's views to its activity's fields and wires the back button
 * to the activity's onClick. bind sets six fields: the avatar, the four text views and the list.
 * The back button gets no field, only a debounced listener, and the returned InnerUnbinder keeps
 * that view. Calling unbind() nulls the six fields and removes the listener, and it throws if
 * called a second time.
 */
package com.ixmevik.clip.activity.redPacket;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

// Generated code from Butter Knife. Do not modify!
public class RedPacketDetailActivity$$ViewBinder<T extends RedPacketDetailActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails at bind time if the layout lacks that id, so the activity
   * never sees a null bound field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_red_packet_detail_pic, "field 'mIvRedPacketDetailPic'");
    target.mIvRedPacketDetailPic = finder.castView(view, R.id.iv_red_packet_detail_pic, "field 'mIvRedPacketDetailPic'");
    view = finder.findRequiredView(source, R.id.tv_red_packet_detail_username, "field 'mTvRedPacketDetailUsername'");
    target.mTvRedPacketDetailUsername = finder.castView(view, R.id.tv_red_packet_detail_username, "field 'mTvRedPacketDetailUsername'");
    view = finder.findRequiredView(source, R.id.tv_red_packet_detail_tip, "field 'mTvRedPacketDetailTip'");
    target.mTvRedPacketDetailTip = finder.castView(view, R.id.tv_red_packet_detail_tip, "field 'mTvRedPacketDetailTip'");
    view = finder.findRequiredView(source, R.id.tv_red_packet_detail_money, "field 'mTvRedPacketDetailMoney'");
    target.mTvRedPacketDetailMoney = finder.castView(view, R.id.tv_red_packet_detail_money, "field 'mTvRedPacketDetailMoney'");
    view = finder.findRequiredView(source, R.id.tv_red_packet_detail_time_out, "field 'mTvRedPacketDetailTimeOut'");
    target.mTvRedPacketDetailTimeOut = finder.castView(view, R.id.tv_red_packet_detail_time_out, "field 'mTvRedPacketDetailTimeOut'");
    view = finder.findRequiredView(source, R.id.recycler_view_red_packet_detail, "field 'mRecyclerViewRedPacketDetail'");
    target.mRecyclerViewRedPacketDetail = finder.castView(view, R.id.recycler_view_red_packet_detail, "field 'mRecyclerViewRedPacketDetail'");
    // Only the method is bound to this id, so no activity field is set and the view is kept just
    // so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The activity's onClick takes no arguments, so the tapped view is not passed along.
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind and the back-button view whose listener must be detached.
   */
  protected static class InnerUnbinder<T extends RedPacketDetailActivity> implements Unbinder {
    private T target;

    View actionbarBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means the bindings were already cleared, so a repeat call fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target after unbinding is what makes the next call throw.
      target = null;
    }

    /**
     * Nulls the six view fields and then detaches the back-button listener, which has no field to
     * clear.
     */
    protected void unbind(T target) {
      target.mIvRedPacketDetailPic = null;
      target.mTvRedPacketDetailUsername = null;
      target.mTvRedPacketDetailTip = null;
      target.mTvRedPacketDetailMoney = null;
      target.mTvRedPacketDetailTimeOut = null;
      target.mRecyclerViewRedPacketDetail = null;
      actionbarBackView.setOnClickListener(null);
    }
  }
}
