/*
 * Binds three views of DonateRecyclerActivity's layout to its fields and returns an unbinder that
 * clears them again. bind looks up each required view by id through the Finder, casts it to the
 * field's type and stores it on the target. InnerUnbinder keeps the target until unbind, which
 * nulls the same three fields and then drops its own reference.
 */
package com.ixmevik.clip.activity.donate;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cjj.MaterialRefreshLayout;
import com.ixmevik.clip.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class DonateRecyclerActivity$$ViewBinder<T extends com.ixmevik.clip.activity.donate.DonateRecyclerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first through the overridable createUnbinder, so a subclass can
    // supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.donate_tip_list, "field 'mDonateDyncRecyclerView'");
    target.mDonateDyncRecyclerView = (RecyclerView) finder.castView(view, R.id.donate_tip_list, "field 'mDonateDyncRecyclerView'");
    view = finder.findRequiredView(source, R.id.tip_refreshLayout, "field 'mTipRefreshLayout'");
    target.mTipRefreshLayout = (MaterialRefreshLayout) finder.castView(view, R.id.tip_refreshLayout, "field 'mTipRefreshLayout'");
    view = finder.findRequiredView(source, R.id.donateRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (EasyRecyclerView) finder.castView(view, R.id.donateRecyclerView, "field 'mRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.ixmevik.clip.activity.donate.DonateRecyclerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This guard makes the unbinder single-use: a second call throws instead of touching the
      // target again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This clears exactly the fields that bind assigned, in the same order, so the activity no
     * longer holds the views.
     */
    protected void unbind(T target) {
      target.mDonateDyncRecyclerView = null;
      target.mTipRefreshLayout = null;
      target.mRecyclerView = null;
    }
  }
}
