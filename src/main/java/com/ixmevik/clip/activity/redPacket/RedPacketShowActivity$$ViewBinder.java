/*
 * Wires RedPacketShowActivity's view fields to the views in its layout and sends clicks on four
 * views to its onClick. It returns an unbinder that undoes both. bind looks up each id with
 * findRequiredView and casts the view into the matching target field. For each clickable view it
 * also keeps the view in the InnerUnbinder, so the listener can be removed later. Each listener is
 * a DebouncingOnClickListener, so repeated rapid taps are filtered before onClick runs.
 */
package com.ixmevik.clip.activity.redPacket;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class RedPacketShowActivity$$ViewBinder<T extends RedPacketShowActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // bound; createUnbinder is protected so a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is not present in source, and the description string names
    // the field and method that needed it for that error.
    view = finder.findRequiredView(source, R.id.iv_red_packet_show_close, "field 'mIvRedPacketShowClose' and method 'onClick'");
    target.mIvRedPacketShowClose = finder.castView(view, R.id.iv_red_packet_show_close, "field 'mIvRedPacketShowClose'");
    // Keeping the view here lets unbind detach its listener; nulling the field alone would leave
    // the listener attached.
    unbinder.closeView = view;
    // All four listeners forward to the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_red_packet_show_user_pic, "field 'mIvRedPacketShowUserPic'");
    target.mIvRedPacketShowUserPic = finder.castView(view, R.id.iv_red_packet_show_user_pic, "field 'mIvRedPacketShowUserPic'");
    view = finder.findRequiredView(source, R.id.tv_red_packet_show_username, "field 'mTvRedPacketShowUsername'");
    target.mTvRedPacketShowUsername = finder.castView(view, R.id.tv_red_packet_show_username, "field 'mTvRedPacketShowUsername'");
    view = finder.findRequiredView(source, R.id.tv_red_packet_show_money, "field 'mTvRedPacketShowMoney'");
    target.mTvRedPacketShowMoney = finder.castView(view, R.id.tv_red_packet_show_money, "field 'mTvRedPacketShowMoney'");
    view = finder.findRequiredView(source, R.id.bt_red_packet_show_open, "field 'mBtRedPacketShowOpen' and method 'onClick'");
    target.mBtRedPacketShowOpen = finder.castView(view, R.id.bt_red_packet_show_open, "field 'mBtRedPacketShowOpen'");
    unbinder.openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.red_meile, "field 'red_meile'");
    target.red_meile = finder.castView(view, R.id.red_meile, "field 'red_meile'");
    view = finder.findRequiredView(source, R.id.red_qiang, "field 'red_qiang'");
    target.red_qiang = finder.castView(view, R.id.red_qiang, "field 'red_qiang'");
    // The view with id iv_red_packet_show_open is stored in mIvRedPacketShowCloseMeile; onClick
    // later shows it and starts its background animation.
    view = finder.findRequiredView(source, R.id.iv_red_packet_show_open, "field 'mIvRedPacketShowCloseMeile'");
    target.mIvRedPacketShowCloseMeile = finder.castView(view, R.id.iv_red_packet_show_open, "field 'mIvRedPacketShowCloseMeile'");
    // hongbao_meile and iv_red_packet_show_close_meile get no field; they are looked up only for
    // their click listeners, so the unbinder holds the only reference.
    view = finder.findRequiredView(source, R.id.hongbao_meile, "method 'onClick'");
    unbinder.hongbaoMeileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_red_packet_show_close_meile, "method 'onClick'");
    unbinder.closeMeileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus every view given a listener, so that unbind can release both fields and
   * listeners.
   */
  protected static class InnerUnbinder<T extends RedPacketShowActivity> implements Unbinder {
    private T target;

    View closeView;

    View openView;

    View closeMeileView;

    View hongbaoMeileView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call throws instead of working on
      // already-cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all four listeners and nulls every bound field; the two views without fields only
     * lose their listener.
     */
    protected void unbind(T target) {
      closeView.setOnClickListener(null);
      target.mIvRedPacketShowClose = null;
      target.mIvRedPacketShowUserPic = null;
      target.mTvRedPacketShowUsername = null;
      target.mTvRedPacketShowMoney = null;
      openView.setOnClickListener(null);
      target.mBtRedPacketShowOpen = null;
      target.red_meile = null;
      target.red_qiang = null;
      target.mIvRedPacketShowCloseMeile = null;
      hongbaoMeileView.setOnClickListener(null);
      closeMeileView.setOnClickListener(null);
    }
  }
}
