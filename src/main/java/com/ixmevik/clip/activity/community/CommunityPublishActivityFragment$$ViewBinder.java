/*
 * Wires CommunityPublishActivityFragment to its layout: it looks up each required view by id,
 * casts it into the fragment's field and attaches debouncing click listeners that forward to the
 * fragment's onClick. The returned unbinder keeps the clickable views so it can later detach their
 * listeners and null the fields.
 */
package com.ixmevik.clip.activity.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class CommunityPublishActivityFragment$$ViewBinder<T extends CommunityPublishActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be stored on it as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContentTV'");
    target.mContentTV = finder.castView(view, R.id.content, "field 'mContentTV'");
    view = finder.findRequiredView(source, R.id.picRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.picRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmitTV' and method 'onClick'");
    target.mSubmitTV = finder.castView(view, R.id.submit, "field 'mSubmitTV'");
    // Kept because the view is still needed in unbind to remove its listener.
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field on the fragment; it is bound only for its click listener.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.backView = view;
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

  /**
   * Holds the target and the two clickable views until unbind; a second unbind finds target null
   * and throws.
   */
  protected static class InnerUnbinder<T extends CommunityPublishActivityFragment> implements Unbinder {
    private T target;

    View submitView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field and removes both listeners.
     */
    protected void unbind(T target) {
      target.mContentTV = null;
      target.mRecyclerView = null;
      submitView.setOnClickListener(null);
      target.mSubmitTV = null;
      backView.setOnClickListener(null);
    }
  }
}
