/*
 * Connects a PublishStep1ActivityFragment to its layout. bind finds the title field, the picture
 * list and the next-step button through the Finder and assigns them to the fragment. It then
 * attaches debounced click listeners to the next-step button and the two action-bar views, and
 * each listener forwards to the fragment's onClick. The returned InnerUnbinder keeps the three
 * clicked views so that unbind can detach their listeners and null the fragment's fields, and it
 * can do this only once.
 */
package com.ixmevik.clip.activity.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class PublishStep1ActivityFragment$$ViewBinder<T extends PublishStep1ActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mGoodTitle = finder.castView((view = finder.findRequiredView(source, R.id.goodTitle, "field 'mGoodTitle'")), R.id.goodTitle, "field 'mGoodTitle'");
    target.mRecyclerView = finder.castView((view = finder.findRequiredView(source, R.id.picRecyclerView, "field 'mRecyclerView'")), R.id.picRecyclerView, "field 'mRecyclerView'");
    // This view is both a field and a click target, so its lookup message names both, and the view
    // is kept in the unbinder so its listener can be removed later.
    target.mNextStep = finder.castView((view = finder.findRequiredView(source, R.id.nextStep, "field 'mNextStep' and method 'onClick'")), R.id.nextStep, "field 'mNextStep'");
    unbinder.nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and cancel views get a listener but no field, so the unbinder's copy is the only
    // reference used later to clear that listener.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_cancel, "method 'onClick'");
    unbinder.actionbarCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PublishStep1ActivityFragment> implements Unbinder {
    private T target;

    View nextStepView;

    View actionbarBackView;

    View actionbarCancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first call, so a second unbind throws instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mGoodTitle = null;
      target.mRecyclerView = null;
      nextStepView.setOnClickListener(null);
      target.mNextStep = null;
      actionbarBackView.setOnClickListener(null);
      actionbarCancelView.setOnClickListener(null);
    }
  }
}
