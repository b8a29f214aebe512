/*
 * Binds the views and click handlers of AreaChooseActivityFragment from a view hierarchy and
 * returns an Unbinder that later releases them. bind looks up each required view by id, casts it
 * into the matching target field, and attaches debounced click listeners to the two action bar
 * buttons, which both forward to target.onClick. The returned InnerUnbinder keeps the target and
 * those two button views so that unbind can clear the fields and detach the listeners, and it can
 * do this only once.
 */
package com.ixmevik.clip.activity.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class AreaChooseActivityFragment$$ViewBinder<T extends com.ixmevik.clip.activity.common.AreaChooseActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Creating the unbinder goes through an overridable factory, so a subclass can supply its own
    // InnerUnbinder that clears extra bindings.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that error. The cast that follows checks the view's type in the same way,
    // so a layout without any of these nine views cannot bind.
    view = finder.findRequiredView(source, R.id.provinceChoosedName, "field 'oneText'");
    target.oneText = finder.<TextView>castView(view, R.id.provinceChoosedName, "field 'oneText'");
    view = finder.findRequiredView(source, R.id.cityChoosedName, "field 'twoText'");
    target.twoText = finder.<TextView>castView(view, R.id.cityChoosedName, "field 'twoText'");
    view = finder.findRequiredView(source, R.id.areaChoosedName, "field 'threeText'");
    target.threeText = finder.<TextView>castView(view, R.id.areaChoosedName, "field 'threeText'");
    view = finder.findRequiredView(source, R.id.one_listView, "field 'oneListView'");
    target.oneListView = finder.<ListView>castView(view, R.id.one_listView, "field 'oneListView'");
    view = finder.findRequiredView(source, R.id.one_refresh, "field 'oneRefreshLayout'");
    target.oneRefreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.one_refresh, "field 'oneRefreshLayout'");
    view = finder.findRequiredView(source, R.id.two_listView, "field 'twoListView'");
    target.twoListView = finder.<ListView>castView(view, R.id.two_listView, "field 'twoListView'");
    view = finder.findRequiredView(source, R.id.two_refresh, "field 'twoRefreshLayout'");
    target.twoRefreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.two_refresh, "field 'twoRefreshLayout'");
    view = finder.findRequiredView(source, R.id.three_listView, "field 'threeListView'");
    target.threeListView = finder.<ListView>castView(view, R.id.three_listView, "field 'threeListView'");
    view = finder.findRequiredView(source, R.id.three_refresh, "field 'threeRefreshLayout'");
    target.threeRefreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.three_refresh, "field 'threeRefreshLayout'");
    // The button view is stored on the unbinder because unbind must reach it later to remove the
    // listener; the target has no field holding it.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    // Both buttons share target.onClick, which tells them apart by view id. The debouncing
    // listener drops repeat clicks that arrive in quick succession, so a double tap on OK does not
    // deliver the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_ok, "method 'onClick'");
    unbinder.actionbarOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.ixmevik.clip.activity.common.AreaChooseActivityFragment> implements Unbinder {
    private T target;

    View actionbarBackView;

    View actionbarOkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null only after the first call has
      // cleared everything.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields lets the fragment drop its view references. Removing the click listeners
     * also drops the anonymous classes that capture target.
     */
    protected void unbind(T target) {
      target.oneText = null;
      target.twoText = null;
      target.threeText = null;
      target.oneListView = null;
      target.oneRefreshLayout = null;
      target.twoListView = null;
      target.twoRefreshLayout = null;
      target.threeListView = null;
      target.threeRefreshLayout = null;
      actionbarBackView.setOnClickListener(null);
      actionbarOkView.setOnClickListener(null);
    }
  }
}
