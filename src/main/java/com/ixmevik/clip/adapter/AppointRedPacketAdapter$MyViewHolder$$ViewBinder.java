/*
 * Connects an AppointRedPacketAdapter.MyViewHolder to its row. bind looks up the avatar, name,
 * amount and check-box views by resource id, casts each one and stores it in the holder's matching
 * field. It then returns an unbinder that later sets those same four fields back to null. The
 * holder's fields can be used only after bind has run.
 */
package com.ixmevik.clip.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class AppointRedPacketAdapter$MyViewHolder$$ViewBinder<T extends AppointRedPacketAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required. findRequiredView and castView both get the quoted field
    // description, so a missing view or one of the wrong type can be reported by field name.
    view = finder.findRequiredView(source, R.id.appoint_red_packet_item_pic, "field 'mAppointRedPacketItemPic'");
    target.mAppointRedPacketItemPic = finder.castView(view, R.id.appoint_red_packet_item_pic, "field 'mAppointRedPacketItemPic'");
    view = finder.findRequiredView(source, R.id.appoint_red_packet_item_name, "field 'mAppointRedPacketItemName'");
    target.mAppointRedPacketItemName = finder.castView(view, R.id.appoint_red_packet_item_name, "field 'mAppointRedPacketItemName'");
    view = finder.findRequiredView(source, R.id.appoint_red_packet_item_money, "field 'mAppointRedPacketItemMoney'");
    target.mAppointRedPacketItemMoney = finder.castView(view, R.id.appoint_red_packet_item_money, "field 'mAppointRedPacketItemMoney'");
    view = finder.findRequiredView(source, R.id.appoint_red_packet_item_choose, "field 'mAppointRedPacketItemChoose'");
    target.mAppointRedPacketItemChoose = finder.castView(view, R.id.appoint_red_packet_item_choose, "field 'mAppointRedPacketItemChoose'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AppointRedPacketAdapter.MyViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call sets target to null just below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields that bind assigned, so the holder no longer holds its views.
     */
    protected void unbind(T target) {
      target.mAppointRedPacketItemPic = null;
      target.mAppointRedPacketItemName = null;
      target.mAppointRedPacketItemMoney = null;
      target.mAppointRedPacketItemChoose = null;
    }
  }
}
