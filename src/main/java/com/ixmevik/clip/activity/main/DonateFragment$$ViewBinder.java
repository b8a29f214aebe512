/*
 * Connects DonateFragment to its inflated layout through ButterKnife. bind looks up the two
 * SuperRecyclerView lists by resource ID and stores them in the fragment's fields, then puts a
 * debouncing click listener on the donate_now view that calls onDonateNowClick. The returned
 * InnerUnbinder keeps the fragment and that view, so unbind can later clear the fields and remove
 * the listener.
 */
package com.ixmevik.clip.activity.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class DonateFragment$$ViewBinder<T extends DonateFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this ID, and castView
    // converts the found View to the field's SuperRecyclerView type.
    view = finder.findRequiredView(source, R.id.donate_tip_list, "field 'mDonateDyncRecyclerView'");
    target.mDonateDyncRecyclerView = finder.castView(view, R.id.donate_tip_list, "field 'mDonateDyncRecyclerView'");
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.donate_now, "method 'onDonateNowClick'");
    // The fragment has no field for this view, so the unbinder keeps it in order to remove the
    // listener later.
    unbinder.donateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDonateNowClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DonateFragment> implements Unbinder {
    private T target;

    View donateNowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mDonateDyncRecyclerView = null;
      target.mRecyclerView = null;

      donateNowView.setOnClickListener(null);
    }
  }
}
