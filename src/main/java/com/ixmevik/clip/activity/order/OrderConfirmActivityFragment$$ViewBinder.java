/*
 * Binds the order confirmation fragment's view fields to views found by id in the inflated layout,
 * and routes clicks on five views to the fragment's single onClick. bind looks up each view
 * through the Finder and casts it into the matching field on the target. For each clickable view
 * it also keeps the view in an InnerUnbinder, which bind returns. Calling unbind on that object
 * later nulls every field and removes the listeners. unbind works once per bind; a second call
 * throws because the target reference has already been dropped.
 */
package com.ixmevik.clip.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

/**
 * T is bounded by the fragment type, so the binder can write the fragment's package-private fields
 * directly. It also works for subclasses of that fragment.
 */
public class OrderConfirmActivityFragment$$ViewBinder<T extends OrderConfirmActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and its message uses the
    // description string. That is why each description names the field and, where one exists, the
    // bound method.
    view = finder.findRequiredView(source, R.id.orderMoney, "field 'mOrderMoney'");
    target.mOrderMoney = finder.castView(view, R.id.orderMoney, "field 'mOrderMoney'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'");
    target.mUserAvatar = finder.castView(view, R.id.user_avatar, "field 'mUserAvatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'mItemImg'");
    target.mItemImg = finder.castView(view, R.id.item_img, "field 'mItemImg'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'mItemTitle'");
    target.mItemTitle = finder.castView(view, R.id.item_title, "field 'mItemTitle'");
    view = finder.findRequiredView(source, R.id.item_desc, "field 'mItemDesc'");
    target.mItemDesc = finder.castView(view, R.id.item_desc, "field 'mItemDesc'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.o_money, "field 'mOMoney'");
    target.mOMoney = finder.castView(view, R.id.o_money, "field 'mOMoney'");
    view = finder.findRequiredView(source, R.id.transport_typename, "field 'mTransportTypename'");
    target.mTransportTypename = finder.castView(view, R.id.transport_typename, "field 'mTransportTypename'");
    view = finder.findRequiredView(source, R.id.user_account, "field 'mUserAccount'");
    target.mUserAccount = finder.castView(view, R.id.user_account, "field 'mUserAccount'");
    // This view is both a field and a click target, so its description mentions both bindings.
    view = finder.findRequiredView(source, R.id.addAddressRoot, "field 'mAddAddressRoot' and method 'onClick'");
    target.mAddAddressRoot = finder.castView(view, R.id.addAddressRoot, "field 'mAddAddressRoot'");
    // The unbinder keeps its own reference because unbind nulls target.mAddAddressRoot but still
    // has to clear this view's listener.
    unbinder.addAddressRootView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run onClick
    // twice. Every click target forwards the tapped view, so the fragment tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_name_tv, "field 'mAddressNameTv'");
    target.mAddressNameTv = finder.castView(view, R.id.address_name_tv, "field 'mAddressNameTv'");
    view = finder.findRequiredView(source, R.id.address_tel_tv, "field 'mAddressTelTv'");
    target.mAddressTelTv = finder.castView(view, R.id.address_tel_tv, "field 'mAddressTelTv'");
    view = finder.findRequiredView(source, R.id.address_detail_tv, "field 'mAddressDetailTv'");
    target.mAddressDetailTv = finder.castView(view, R.id.address_detail_tv, "field 'mAddressDetailTv'");
    view = finder.findRequiredView(source, R.id.modifyAddressIV, "field 'mModifyAddressIV'");
    target.mModifyAddressIV = finder.castView(view, R.id.modifyAddressIV, "field 'mModifyAddressIV'");
    view = finder.findRequiredView(source, R.id.isDefault, "field 'mIsDefault'");
    target.mIsDefault = finder.castView(view, R.id.isDefault, "field 'mIsDefault'");
    view = finder.findRequiredView(source, R.id.existAddressRoot, "field 'mExistAddressRoot' and method 'onClick'");
    target.mExistAddressRoot = finder.castView(view, R.id.existAddressRoot, "field 'mExistAddressRoot'");
    unbinder.existAddressRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vTicket2, "field 'vTicket2'");
    // vTicket2 is declared as a plain View, so no cast is needed.
    target.vTicket2 = view;
    view = finder.findRequiredView(source, R.id.tvTicket2tip, "field 'tvTicket2tip'");
    target.tvTicket2tip = finder.castView(view, R.id.tvTicket2tip, "field 'tvTicket2tip'");
    view = finder.findRequiredView(source, R.id.tvTicketUse, "field 'tvTicketUse'");
    target.tvTicketUse = finder.castView(view, R.id.tvTicketUse, "field 'tvTicketUse'");
    // The back button, charge button and pay button have no field on the target. The unbinder
    // reference is the only handle kept for removing their listeners.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chargeNow, "method 'onClick'");
    unbinder.chargeNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payOrderBtn, "method 'onClick'");
    unbinder.payOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This hook lets a subclass binder supply its own InnerUnbinder, for example one that also
   * clears fields the subclass adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * This holds the target until unbind, plus the five views whose click listeners must be removed
   * then.
   */
  protected static class InnerUnbinder<T extends OrderConfirmActivityFragment> implements Unbinder {
    private T target;

    View addAddressRootView;

    View existAddressRootView;

    View actionbarBackView;

    View chargeNowView;

    View payOrderBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran. This guard turns a repeated call into an explicit
      // error instead of a NullPointerException on the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after the fields are reset, so a failure inside unbind(T)
      // leaves the unbinder still usable for a retry.
      target = null;
    }

    /**
     * Fields are nulled in the same order bind set them. Clickable views are detached through the
     * unbinder's own references, because the target fields for them are already null or do not
     * exist.
     */
    protected void unbind(T target) {
      target.mOrderMoney = null;
      target.mUserAvatar = null;
      target.mUserName = null;
      target.mItemImg = null;
      target.mItemTitle = null;
      target.mItemDesc = null;
      target.mMoney = null;
      target.mOMoney = null;
      target.mTransportTypename = null;
      target.mUserAccount = null;
      addAddressRootView.setOnClickListener(null);
      target.mAddAddressRoot = null;
      target.mAddressNameTv = null;
      target.mAddressTelTv = null;
      target.mAddressDetailTv = null;
      target.mModifyAddressIV = null;
      target.mIsDefault = null;
      existAddressRootView.setOnClickListener(null);
      target.mExistAddressRoot = null;
      target.vTicket2 = null;
      target.tvTicket2tip = null;
      target.tvTicketUse = null;
      actionbarBackView.setOnClickListener(null);
      chargeNowView.setOnClickListener(null);
      payOrderBtnView.setOnClickListener(null);
    }
  }
}
