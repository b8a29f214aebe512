/*
 * Binds the fragment's views and click handlers after its layout is inflated. bind looks up each
 * required view by id through the Finder and casts it into the matching field of the target. For
 * the four clickable ids it installs a DebouncingOnClickListener that forwards to target.onClick.
 * It returns an InnerUnbinder that holds the clickable views, so that unbind can later null the
 * fields and detach the listeners; unbind may be called only once.
 */
package com.ixmevik.clip.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class JoinInActivityFragment$$ViewBinder<T extends JoinInActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as it is wired; unbind needs those references to remove the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not in source, and the description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.packageGroup, "field 'mPackageGroup'");
    target.mPackageGroup = finder.castView(view, R.id.packageGroup, "field 'mPackageGroup'");
    view = finder.findRequiredView(source, R.id.package_1, "field 'mPackage1'");
    target.mPackage1 = finder.castView(view, R.id.package_1, "field 'mPackage1'");
    view = finder.findRequiredView(source, R.id.package_2, "field 'mPackage2'");
    target.mPackage2 = finder.castView(view, R.id.package_2, "field 'mPackage2'");
    view = finder.findRequiredView(source, R.id.package_3, "field 'mPackage3'");
    target.mPackage3 = finder.castView(view, R.id.package_3, "field 'mPackage3'");
    view = finder.findRequiredView(source, R.id.priceOneYearTip, "field 'mPriceOneYearTip'");
    target.mPriceOneYearTip = finder.castView(view, R.id.priceOneYearTip, "field 'mPriceOneYearTip'");
    view = finder.findRequiredView(source, R.id.priceOneYearTipRoot, "field 'mPriceOneYearTipRoot'");
    target.mPriceOneYearTipRoot = finder.castView(view, R.id.priceOneYearTipRoot, "field 'mPriceOneYearTipRoot'");
    view = finder.findRequiredView(source, R.id.wechat_check, "field 'mWechatCheck'");
    target.mWechatCheck = finder.castView(view, R.id.wechat_check, "field 'mWechatCheck'");
    view = finder.findRequiredView(source, R.id.alipay_check, "field 'mAlipayCheck'");
    target.mAlipayCheck = finder.castView(view, R.id.alipay_check, "field 'mAlipayCheck'");
    // The target has no field for this view, so the only reference to it is kept on the unbinder.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    // DebouncingOnClickListener ignores a second click that comes before the main thread resets
    // it, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechatRoot, "method 'onClick'");
    unbinder.wechatRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alipayRoot, "method 'onClick'");
    unbinder.alipayRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.joininNow, "method 'onClick'");
    unbinder.joininNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own InnerUnbinder that clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends JoinInActivityFragment> implements Unbinder {
    /**
     * Setting this to null after unbinding marks the bindings as already cleared.
     */
    private T target;

    View actionbarBackView;
    View wechatRootView;
    View alipayRootView;
    View joininNowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Without this check, a second call would pass a null target to unbind(T) and fail inside it
      // on the first field write.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The fields are nulled so the fragment no longer holds the views of a destroyed layout.
     */
    protected void unbind(T target) {
      target.mPackageGroup = null;
      target.mPackage1 = null;
      target.mPackage2 = null;
      target.mPackage3 = null;
      target.mPriceOneYearTip = null;
      target.mPriceOneYearTipRoot = null;
      target.mWechatCheck = null;
      target.mAlipayCheck = null;

      // Each listener captures the final target, so leaving it on the view would keep the fragment
      // reachable through that view.
      actionbarBackView.setOnClickListener(null);
      wechatRootView.setOnClickListener(null);
      alipayRootView.setOnClickListener(null);
      joininNowView.setOnClickListener(null);
    }
  }
}
