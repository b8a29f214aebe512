/*
 * Wires views from the charge fragment's layout into that fragment's fields and routes their
 * clicks to its single onClick method. bind looks up each required view in source, casts the view
 * into a field where one exists, and attaches a debounced listener that forwards to
 * target.onClick. Views that carry listeners are also kept in an InnerUnbinder, which bind
 * returns. Calling unbind on it later clears the fields and detaches those listeners, and it can
 * be called only once.
 */
package com.ixmevik.clip.activity.charge;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class ChargeActivityFragment$$ViewBinder<T extends ChargeActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The first eight lookups only fill display fields and get no listener, so the unbinder does
    // not need to keep their views.
    view = finder.findRequiredView(source, R.id.myAbiCount, "field 'mMyAbiCount'");
    target.mMyAbiCount = finder.castView(view, R.id.myAbiCount, "field 'mMyAbiCount'");
    view = finder.findRequiredView(source, R.id.tvTicket1, "field 'tvTicket1'");
    target.tvTicket1 = finder.castView(view, R.id.tvTicket1, "field 'tvTicket1'");
    view = finder.findRequiredView(source, R.id.tvTicket2, "field 'tvTicket2'");
    target.tvTicket2 = finder.castView(view, R.id.tvTicket2, "field 'tvTicket2'");
    view = finder.findRequiredView(source, R.id.tvDjab, "field 'tvDjab'");
    target.tvDjab = finder.castView(view, R.id.tvDjab, "field 'tvDjab'");
    view = finder.findRequiredView(source, R.id.wechat_check, "field 'mWechatCheck'");
    target.mWechatCheck = finder.castView(view, R.id.wechat_check, "field 'mWechatCheck'");
    view = finder.findRequiredView(source, R.id.alipay_check, "field 'mAlipayCheck'");
    target.mAlipayCheck = finder.castView(view, R.id.alipay_check, "field 'mAlipayCheck'");
    view = finder.findRequiredView(source, R.id.leftDays, "field 'mLeftDays'");
    target.mLeftDays = finder.castView(view, R.id.leftDays, "field 'mLeftDays'");
    view = finder.findRequiredView(source, R.id.needRepayAbiCount, "field 'mNeedRepayAbiCount'");
    target.mNeedRepayAbiCount = finder.castView(view, R.id.needRepayAbiCount, "field 'mNeedRepayAbiCount'");
    // The description mentions both the field and the method so that a failed lookup reports every
    // binding that depends on this id.
    view = finder.findRequiredView(source, R.id.chonzhi, "field 'chongzhi' and method 'onClick'");
    target.chongzhi = finder.castView(view, R.id.chonzhi, "field 'chongzhi'");
    // The unbinder keeps this view because unbind(T) later needs it to remove the listener, even
    // after target.chongzhi has been nulled.
    unbinder.chonzhiView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tixian, "field 'tixian' and method 'onClick'");
    target.tixian = finder.castView(view, R.id.tixian, "field 'tixian'");
    unbinder.tixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jieabi, "field 'jieabi' and method 'onClick'");
    target.jieabi = finder.castView(view, R.id.jieabi, "field 'jieabi'");
    unbinder.jieabiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.huanabi, "field 'huanabi' and method 'onClick'");
    target.huanabi = finder.castView(view, R.id.huanabi, "field 'huanabi'");
    unbinder.huanabiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button, the payment rows and the action buttons from here on have no field in the
    // fragment. They are looked up only to attach the listener, and only the unbinder holds them.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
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
    view = finder.findRequiredView(source, R.id.chargeNow, "method 'onClick'");
    unbinder.chargeNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.borrowAbi, "method 'onClick'");
    unbinder.borrowAbiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.repayAbi, "method 'onClick'");
    unbinder.repayAbiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.djab, "method 'onClick'");
    unbinder.djabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The returned unbinder is the only holder of the listener views, so the caller must keep it
    // in order to release the bindings.
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass can supply its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChargeActivityFragment> implements Unbinder {
    /**
     * This is non-null while the bindings are live and set to null by unbind(), which makes a
     * second unbind detectable.
     */
    private T target;

    View chonzhiView;

    View tixianView;

    View jieabiView;

    View huanabiView;

    View actionbarBackView;

    View wechatRootView;

    View alipayRootView;

    View chargeNowView;

    View borrowAbiView;

    View repayAbiView;

    View djabView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Calling this twice throws IllegalStateException on the second call, because target was
     * nulled by the first call.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every view field the fragment received and sets each stored view's click listener to
     * null. This releases the views and stops further clicks from reaching the fragment.
     */
    protected void unbind(T target) {
      target.mMyAbiCount = null;
      target.tvTicket1 = null;
      target.tvTicket2 = null;
      target.tvDjab = null;
      target.mWechatCheck = null;
      target.mAlipayCheck = null;
      target.mLeftDays = null;
      target.mNeedRepayAbiCount = null;
      // Each listener is removed through the stored view rather than through the fragment field,
      // so the order of these two kinds of statements does not matter.
      chonzhiView.setOnClickListener(null);
      target.chongzhi = null;
      tixianView.setOnClickListener(null);
      target.tixian = null;
      jieabiView.setOnClickListener(null);
      target.jieabi = null;
      huanabiView.setOnClickListener(null);
      target.huanabi = null;
      actionbarBackView.setOnClickListener(null);
      wechatRootView.setOnClickListener(null);
      alipayRootView.setOnClickListener(null);
      chargeNowView.setOnClickListener(null);
      borrowAbiView.setOnClickListener(null);
      repayAbiView.setOnClickListener(null);
      djabView.setOnClickListener(null);
    }
  }
}
