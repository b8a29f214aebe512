/*
 * Connects the seven views of an AddressSwipeDismissRecyclerAdapter.AddressViewHolder row to their
 * fields and clears them again. bind finds the text and icon views and then topView and bottomView
 * by id under source, casts each one and stores it on the holder. The InnerUnbinder it returns
 * keeps the holder until a single unbind nulls all seven fields.
 */
package com.ixmevik.clip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class AddressSwipeDismissRecyclerAdapter$AddressViewHolder$$ViewBinder<T extends AddressSwipeDismissRecyclerAdapter.AddressViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups and is returned after all seven assignments.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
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
    // These two fields have no m prefix, and the message strings use those exact names so that
    // errors point to the right field.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    // bottomView is the panel the adapter uses as the delete target, so it has to exist in the
    // swipe row layout.
    view = finder.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    target.bottomView = finder.castView(view, R.id.bottomView, "field 'bottomView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddressSwipeDismissRecyclerAdapter.AddressViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind clears target, so any later call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls all seven fields, including topView and bottomView, which bind also set.
     */
    protected void unbind(T target) {
      target.mAddressNameTv = null;
      target.mAddressTelTv = null;
      target.mAddressDetailTv = null;
      target.mModifyAddressIV = null;
      target.mIsDefault = null;
      target.topView = null;
      target.bottomView = null;
    }
  }
}
