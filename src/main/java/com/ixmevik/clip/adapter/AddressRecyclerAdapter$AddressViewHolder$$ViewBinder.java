/*
 * Connects six row views of AddressRecyclerAdapter.AddressViewHolder to their fields and releases
 * them again. bind finds each view by id under source, casts it, assigns it to the holder and
 * returns an InnerUnbinder that holds the holder. unbind nulls those six fields once and throws on
 * any later call.
 */
package com.ixmevik.clip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class AddressRecyclerAdapter$AddressViewHolder$$ViewBinder<T extends AddressRecyclerAdapter.AddressViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first and is returned at the end, holding the same target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field-name text is used only in error messages, because a required view that is missing
    // or has the wrong type stops binding.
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
    // mRoot is bound last here, even though it is declared fifth in the holder, so the order of
    // binding follows this code and not the declarations.
    view = finder.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mRoot = finder.castView(view, R.id.root, "field 'mRoot'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddressRecyclerAdapter.AddressViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each unbinder works once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the six fields that bind assigned.
     */
    protected void unbind(T target) {
      target.mAddressNameTv = null;
      target.mAddressTelTv = null;
      target.mAddressDetailTv = null;
      target.mModifyAddressIV = null;
      target.mIsDefault = null;
      target.mRoot = null;
    }
  }
}
