/*
 * Connects the address row views of AddressEasyRecyclerAdapter.AddressViewHolder to their fields
 * and clears them again. bind looks up each of the eight views by id inside source, casts it to
 * the field's type and stores it on the holder, then returns an InnerUnbinder that keeps the
 * holder. Calling unbind on that object sets the same eight fields back to null, and it can be
 * called only once.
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

public class AddressEasyRecyclerAdapter$AddressViewHolder$$ViewBinder<T extends AddressEasyRecyclerAdapter.AddressViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so it already holds the target when bind returns
    // it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The string names the field only so that a failed lookup or cast can report which binding
    // broke. With findRequiredView, a missing id is an error rather than a null field.
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
    view = finder.findRequiredView(source, R.id.bottomView, "field 'mBottomView'");
    target.mBottomView = finder.castView(view, R.id.bottomView, "field 'mBottomView'");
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
    view = finder.findRequiredView(source, R.id.topView, "field 'mTopView'");
    target.mTopView = finder.castView(view, R.id.topView, "field 'mTopView'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound holder until unbind runs, and keeps no other state.
   */
  protected static class InnerUnbinder<T extends AddressEasyRecyclerAdapter.AddressViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails here instead of quietly
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the holder and marks this unbinder as used.
      target = null;
    }

    /**
     * Clears the same eight fields that bind set, so the holder keeps no views after unbinding.
     */
    protected void unbind(T target) {
      target.mDelete = null;
      target.mBottomView = null;
      target.mAddressNameTv = null;
      target.mAddressTelTv = null;
      target.mAddressDetailTv = null;
      target.mModifyAddressIV = null;
      target.mIsDefault = null;
      target.mTopView = null;
    }
  }
}
