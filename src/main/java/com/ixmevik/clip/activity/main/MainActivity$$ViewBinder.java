/*
 * Connects MainActivity's fields to views in its layout through ButterKnife. bind looks up each
 * required view by resource ID, casts it to its field's type and stores it. The publish view is
 * both a field and a click target, and its debounced click calls onPublishClick. The returned
 * InnerUnbinder keeps the activity and the publish view, so unbind can null every bound field and
 * remove that listener. A second unbind throws IllegalStateException.
 */
package com.ixmevik.clip.activity.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.HackyViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // mRootView takes the found View as is, with no castView step.
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'mMainViewpager'");
    target.mMainViewpager = finder.castView(view, R.id.main_viewpager, "field 'mMainViewpager'");
    view = finder.findRequiredView(source, R.id.radio_1_text, "field 'mRadio1Text'");
    target.mRadio1Text = finder.castView(view, R.id.radio_1_text, "field 'mRadio1Text'");
    view = finder.findRequiredView(source, R.id.radio_2_text, "field 'mRadio2Text'");
    target.mRadio2Text = finder.castView(view, R.id.radio_2_text, "field 'mRadio2Text'");
    // The description names both the field and the method, because this one lookup serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'onPublishClick'");
    target.mPublish = finder.castView(view, R.id.publish, "field 'mPublish'");
    // The unbinder keeps its own reference because the activity's mPublish field is nulled before
    // the listener is removed.
    unbinder.publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick();
      }
    });
    // mRadio3Text is read from radio_4_text and mRadio4Text from radio_5_text; there is no
    // radio_3_text lookup.
    view = finder.findRequiredView(source, R.id.radio_4_text, "field 'mRadio3Text'");
    target.mRadio3Text = finder.castView(view, R.id.radio_4_text, "field 'mRadio3Text'");
    view = finder.findRequiredView(source, R.id.radio_5_text, "field 'mRadio4Text'");
    target.mRadio4Text = finder.castView(view, R.id.radio_5_text, "field 'mRadio4Text'");
    view = finder.findRequiredView(source, R.id.tab_radioGroup_text_root, "field 'mTabRadioGroupTextRoot'");
    target.mTabRadioGroupTextRoot = finder.castView(view, R.id.tab_radioGroup_text_root, "field 'mTabRadioGroupTextRoot'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View publishView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so repeat calls fail fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRootView = null;
      target.mMainViewpager = null;
      target.mRadio1Text = null;
      target.mRadio2Text = null;
      target.mPublish = null;
      target.mRadio3Text = null;
      target.mRadio4Text = null;
      target.mTabRadioGroupTextRoot = null;

      // Runs after the fields are nulled, using the unbinder's own publishView reference, so
      // clearing mPublish does not affect this step.
      publishView.setOnClickListener(null);
    }
  }
}
