/*
 * Wires the settings fragment's views to its fields and click handler. bind stores the
 * SwitchCompat and the version TextView in the fragment's fields. It gives eight views a
 * debouncing click listener that calls the fragment's single onClick(View), and that method tells
 * the views apart by id. The InnerUnbinder keeps each clicked view so unbind can later remove
 * those listeners and null the two fields. Every lookup is a required one, so the layout must
 * contain all nine ids.
 */
package com.ixmevik.clip.activity.mine;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class SettingActivityFragment$$ViewBinder<T extends SettingActivityFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The switch is both a field and a click source, so its lookup names both uses in the error
    // text.
    view = finder.findRequiredView(source, R.id.switchCompat, "field 'mSwitchCompat' and method 'onClick'");
    target.mSwitchCompat = finder.castView(view, R.id.switchCompat, "field 'mSwitchCompat'");
    unbinder.switchCompatView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, so a double
    // tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The version label is only stored; it gets no click listener.
    view = finder.findRequiredView(source, R.id.curVersion, "field 'mCurVersion'");
    target.mCurVersion = finder.castView(view, R.id.curVersion, "field 'mCurVersion'");
    // The remaining six views are bound for clicks only; each is kept in the unbinder so its
    // listener can be removed later.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.logout, "method 'onClick'");
    unbinder.logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_info, "method 'onClick'");
    unbinder.personalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_alert_switch, "method 'onClick'");
    unbinder.msgAlertSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_cache, "method 'onClick'");
    unbinder.clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.aboutus, "method 'onClick'");
    unbinder.aboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.checkUpgrade, "method 'onClick'");
    unbinder.checkUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the clicked views in package-visible fields that bind fills in; unbind(T) relies on all
   * eight being set.
   */
  protected static class InnerUnbinder<T extends SettingActivityFragment> implements Unbinder {
    private T target;

    View switchCompatView;

    View actionbarBackView;

    View logoutView;

    View personalInfoView;

    View msgAlertSwitchView;

    View clearCacheView;

    View aboutusView;

    View checkUpgradeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Runs the cleanup once and then nulls target, so a second unbind throws instead of repeating
     * it.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the click listener from all eight views and nulls the two bound fields, leaving the
     * fragment without references into its old view tree.
     */
    protected void unbind(T target) {
      switchCompatView.setOnClickListener(null);
      target.mSwitchCompat = null;
      target.mCurVersion = null;
      actionbarBackView.setOnClickListener(null);
      logoutView.setOnClickListener(null);
      personalInfoView.setOnClickListener(null);
      msgAlertSwitchView.setOnClickListener(null);
      clearCacheView.setOnClickListener(null);
      aboutusView.setOnClickListener(null);
      checkUpgradeView.setOnClickListener(null);
    }
  }
}
