/*
 * Binds the views of an AddGroupActivityFragment layout to the target's fields and sends four
 * views' clicks to the target's single onClick. bind finds each view by id in source, casts it and
 * stores it on the target. The four clickable views are also kept in an InnerUnbinder so their
 * listeners can be removed later. unbind clears the five fields and the four listeners, then drops
 * the target, so a second unbind call throws.
 */
package com.ixmevik.clip.activity.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.CircleImageView;

public class AddGroupActivityFragment$$ViewBinder<T extends AddGroupActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is found;
    // createUnbinder is a hook a subclass can override to supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the exception thrown when the id is absent from
    // source, so a layout missing any of these ids fails here, at bind time.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = (CircleImageView) finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.nickNameTV, "field 'mNickNameTV'");
    target.mNickNameTV = (TextView) finder.castView(view, R.id.nickNameTV, "field 'mNickNameTV'");
    view = finder.findRequiredView(source, R.id.ordinaryGroup, "field 'mOrdinaryGroup'");
    target.mOrdinaryGroup = (RadioButton) finder.castView(view, R.id.ordinaryGroup, "field 'mOrdinaryGroup'");
    view = finder.findRequiredView(source, R.id.highRankGroup, "field 'mHighRankGroup'");
    target.mHighRankGroup = (RadioButton) finder.castView(view, R.id.highRankGroup, "field 'mHighRankGroup'");
    view = finder.findRequiredView(source, R.id.team_type, "field 'team_type'");
    target.team_type = (LinearLayout) finder.castView(view, R.id.team_type, "field 'team_type'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    // The debouncing listener drops a click that arrives right after one it has just passed on, so
    // a quick double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_save, "method 'onClick'");
    unbinder.actionbarSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.avatarRoot, "method 'onClick'");
    unbinder.avatarRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.nickNameRoot, "method 'onClick'");
    unbinder.nickNameRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddGroupActivityFragment> implements Unbinder {
    private T target;

    View actionbarBackView;

    View actionbarSaveView;

    View avatarRootView;

    View nickNameRootView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared; target becomes null only after
      // unbind(target) has finished.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Expects bind to have completed, since all four stored views are dereferenced without checks.
     */
    protected void unbind(T target) {
      target.mAvatar = null;
      target.mNickNameTV = null;
      target.mOrdinaryGroup = null;
      target.mHighRankGroup = null;
      target.team_type = null;

      actionbarBackView.setOnClickListener(null);

      actionbarSaveView.setOnClickListener(null);

      avatarRootView.setOnClickListener(null);

      nickNameRootView.setOnClickListener(null);
    }
  }
}
