/*
 * Connects a BargainTargetRecyclerAdapter.TargetViewHolder to its row. bind looks up the name
 * text, the check icon and the root layout by resource id, casts each one and stores it in its
 * field. It then returns an unbinder that sets the same three fields back to null.
 */
package com.ixmevik.clip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class BargainTargetRecyclerAdapter$TargetViewHolder$$ViewBinder<T extends BargainTargetRecyclerAdapter.TargetViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is required. findRequiredView and castView get the field description, so a missing
    // or wrongly typed view can be named.
    view = finder.findRequiredView(source, R.id.targetName, "field 'mTargetName'");
    target.mTargetName = finder.castView(view, R.id.targetName, "field 'mTargetName'");
    view = finder.findRequiredView(source, R.id.isCheckTarget, "field 'mIsCheckTarget'");
    target.mIsCheckTarget = finder.castView(view, R.id.isCheckTarget, "field 'mIsCheckTarget'");
    view = finder.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mRoot = finder.castView(view, R.id.root, "field 'mRoot'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BargainTargetRecyclerAdapter.TargetViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears only the three fields that bind assigned.
     */
    protected void unbind(T target) {
      target.mTargetName = null;
      target.mIsCheckTarget = null;
      target.mRoot = null;
    }
  }
}
