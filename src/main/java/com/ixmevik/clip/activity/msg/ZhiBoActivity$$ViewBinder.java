/*
 * Connects ZhiBoActivity's annotated fields to views in its layout and routes clicks on three of
 * those views to the activity's onClick. bind looks up each required view by id, casts it into the
 * matching field and, for the clickable ones, keeps the view in the returned InnerUnbinder. unbind
 * later detaches those listeners and clears every bound field. The returned Unbinder may be used
 * only once.
 */
package com.ixmevik.clip.activity.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class ZhiBoActivity$$ViewBinder<T extends ZhiBoActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView throws when the id is not found in source, using the description string
   * in its message, so every listed id must exist in the layout.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ZhiBoActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.user_head_small, "field 'userHeadSmall'");
    target.userHeadSmall = finder.castView(view, R.id.user_head_small, "field 'userHeadSmall'");
    view = finder.findRequiredView(source, R.id.user_head_big, "field 'userHeadBig'");
    target.userHeadBig = finder.castView(view, R.id.user_head_big, "field 'userHeadBig'");
    view = finder.findRequiredView(source, R.id.zhiboshijian, "field 'zhiboshijian'");
    target.zhiboshijian = finder.castView(view, R.id.zhiboshijian, "field 'zhiboshijian'");
    view = finder.findRequiredView(source, R.id.zhiboshichang, "field 'zhiboshichang'");
    target.zhiboshichang = finder.castView(view, R.id.zhiboshichang, "field 'zhiboshichang'");
    view = finder.findRequiredView(source, R.id.zhi_bo_name, "field 'zhi_bo_name'");
    target.zhi_bo_name = finder.castView(view, R.id.zhi_bo_name, "field 'zhi_bo_name'");
    view = finder.findRequiredView(source, R.id.bofang, "field 'bofang' and method 'onClick'");
    target.bofang = finder.castView(view, R.id.bofang, "field 'bofang'");
    // Kept so unbind can detach the listener even after the field is cleared.
    unbinder.bofangView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, then forwards the tapped view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tingzhi, "field 'tingzhi' and method 'onClick'");
    target.tingzhi = finder.castView(view, R.id.tingzhi, "field 'tingzhi'");
    unbinder.tingzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhibo_close, "field 'zhiboClose' and method 'onClick'");
    target.zhiboClose = finder.castView(view, R.id.zhibo_close, "field 'zhiboClose'");
    unbinder.zhiboCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a binder for a subclass can supply its own unbinder.
   */
  protected ZhiBoActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ZhiBoActivity$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ZhiBoActivity> implements Unbinder {
    private T target;

    View bofangView;

    View tingzhiView;

    View zhiboCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call makes a second unbind throw instead of clearing the
     * views twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed alongside the fields so the views stop calling into the activity.
     */
    protected void unbind(T target) {
      target.userHeadSmall = null;
      target.userHeadBig = null;
      target.zhiboshijian = null;
      target.zhiboshichang = null;
      target.zhi_bo_name = null;
      bofangView.setOnClickListener(null);
      target.bofang = null;
      tingzhiView.setOnClickListener(null);
      target.tingzhi = null;
      zhiboCloseView.setOnClickListener(null);
      target.zhiboClose = null;
    }
  }
}
