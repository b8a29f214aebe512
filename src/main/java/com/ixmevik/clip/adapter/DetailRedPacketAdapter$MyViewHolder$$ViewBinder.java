/*
 * Connects a DetailRedPacketAdapter.MyViewHolder to its five row views and later releases them.
 * bind looks each view up by its id in the source, casts it to the field's declared type and
 * stores it on the holder. It then returns an unbinder that holds the same holder. Calling unbind
 * on that unbinder nulls the five fields and drops the holder, so a second call throws.
 */
package com.ixmevik.clip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class DetailRedPacketAdapter$MyViewHolder$$ViewBinder<T extends DetailRedPacketAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first through the overridable createUnbinder, so a subclass can
    // supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source, and castView throws if the view
    // is not the field's type. The quoted field name goes into those error messages.
    view = finder.findRequiredView(source, R.id.iv_red_packet_detail_item_url, "field 'mIvRedPacketDetailItemUrl'");
    target.mIvRedPacketDetailItemUrl = finder.castView(view, R.id.iv_red_packet_detail_item_url, "field 'mIvRedPacketDetailItemUrl'");
    view = finder.findRequiredView(source, R.id.iv_red_packet_detail_item_username, "field 'mIvRedPacketDetailItemUsername'");
    target.mIvRedPacketDetailItemUsername = finder.castView(view, R.id.iv_red_packet_detail_item_username, "field 'mIvRedPacketDetailItemUsername'");
    view = finder.findRequiredView(source, R.id.iv_red_packet_detail_item_time, "field 'mIvRedPacketDetailItemTime'");
    target.mIvRedPacketDetailItemTime = finder.castView(view, R.id.iv_red_packet_detail_item_time, "field 'mIvRedPacketDetailItemTime'");
    view = finder.findRequiredView(source, R.id.tv_red_packet_detail_item_money, "field 'mTvRedPacketDetailItemMoney'");
    target.mTvRedPacketDetailItemMoney = finder.castView(view, R.id.tv_red_packet_detail_item_money, "field 'mTvRedPacketDetailItemMoney'");
    view = finder.findRequiredView(source, R.id.tv_red_packet_detail_item_money_icon, "field 'mTvRedPacketDetailItemMoneyIcon'");
    target.mTvRedPacketDetailItemMoneyIcon = finder.castView(view, R.id.tv_red_packet_detail_item_money_icon, "field 'mTvRedPacketDetailItemMoneyIcon'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DetailRedPacketAdapter.MyViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so unbinding twice is reported
      // instead of ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mIvRedPacketDetailItemUrl = null;
      target.mIvRedPacketDetailItemUsername = null;
      target.mIvRedPacketDetailItemTime = null;
      target.mTvRedPacketDetailItemMoney = null;
      target.mTvRedPacketDetailItemMoneyIcon = null;
    }
  }
}
