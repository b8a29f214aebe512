/*
 * Binds AddressListActivityFragment's recycler field. Clicks on the back and create-address views
 * go to target.onClick through debouncing listeners, and both views are kept in the unbinder.
 * unbind, allowed once, nulls mRecycler and removes both listeners.
 */
package com.ixmevik.clip.activity.address;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class AddressListActivityFragment$$ViewBinder<T extends AddressListActivityFragment> implements ViewBinder<T> {
  
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing list id makes binding fail here instead of leaving mRecycler null.
    view = (View) finder.findRequiredView(source, R.id.list, "field 'mRecycler'");
    target.mRecycler = (SuperRecyclerView) finder.castView(view, R.id.list, "field 'mRecycler'");
    view = (View) finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both clickable views call the same onClick, which tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.createAddress, "method 'onClick'");
    unbinder.createAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddressListActivityFragment> implements Unbinder {
    private T target;

    View actionbarBackView;

    View createAddressView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecycler = null;

      actionbarBackView.setOnClickListener(null);

      createAddressView.setOnClickListener(null);
    }
  }
}
