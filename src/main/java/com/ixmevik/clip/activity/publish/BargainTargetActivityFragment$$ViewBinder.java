/*
 * Wires the bargain-target fragment's action-bar title, back and save views to its fields. Back
 * and save clicks go to its onClick through debouncing listeners that drop rapid repeat taps. bind
 * returns an unbinder that holds the two clickable views, so it can later remove their listeners
 * and null the fields. That unbinder can be used only once.
 */
package com.ixmevik.clip.activity.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class BargainTargetActivityFragment$$ViewBinder<T extends com.ixmevik.clip.activity.publish.BargainTargetActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from the layout, and it uses the quoted
    // description in the error.
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'mActionbarTitle'");
    target.mActionbarTitle = finder.castView(view, R.id.actionbar_title, "field 'mActionbarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "field 'mActionbarBack' and method 'onClick'");
    target.mActionbarBack = finder.castView(view, R.id.actionbar_back, "field 'mActionbarBack'");
    unbinder.viewActionbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_save, "field 'mActionbarSave' and method 'onClick'");
    target.mActionbarSave = finder.castView(view, R.id.actionbar_save, "field 'mActionbarSave'");
    unbinder.viewActionbarSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.ixmevik.clip.activity.publish.BargainTargetActivityFragment> implements Unbinder {
    private T target;

    View viewActionbarBack;

    View viewActionbarSave;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here because the target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mActionbarTitle = null;
      // Listeners are cleared along with the fields, so the views no longer call into the fragment
      // once it is unbound.
      viewActionbarBack.setOnClickListener(null);
      target.mActionbarBack = null;
      viewActionbarSave.setOnClickListener(null);
      target.mActionbarSave = null;
    }
  }
}
