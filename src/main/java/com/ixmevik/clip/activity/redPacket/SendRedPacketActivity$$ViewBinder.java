/*
 * Connects SendRedPacketActivity's view fields to the views in its layout and routes the clicks of
 * five of those views to its onClick. bind looks up each view by resource id in the given source,
 * casts it to the field's type and assigns it to the field. It also records each clickable view on
 * an InnerUnbinder. That unbinder is returned to the caller. Calling its unbind once nulls every
 * field and detaches the five listeners, so bind must run before unbind, and each bind result can
 * be unbound only once.
 */
package com.ixmevik.clip.activity.redPacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

/**
 * The type bound lets bind and unbind assign the activity's package-visible fields directly, for
 * SendRedPacketActivity or any subclass.
 */
public class SendRedPacketActivity$$ViewBinder<T extends com.ixmevik.clip.activity.redPacket.SendRedPacketActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as
    // that view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is not found in source, so the
    // layout must contain every id bound here. castView then casts the view to the declared field
    // type, for example EditText for this count field.
    view = finder.findRequiredView(source, R.id.et_red_packet_count, "field 'mEtRedPacketCount'");
    target.mEtRedPacketCount = finder.castView(view, R.id.et_red_packet_count, "field 'mEtRedPacketCount'");
    view = finder.findRequiredView(source, R.id.tv_send_red_packet_group_count, "field 'mTvSendRedPacketGroupCount'");
    target.mTvSendRedPacketGroupCount = finder.castView(view, R.id.tv_send_red_packet_group_count, "field 'mTvSendRedPacketGroupCount'");
    view = finder.findRequiredView(source, R.id.et_red_packet_total_money, "field 'mEtRedPacketTotalMoney'");
    target.mEtRedPacketTotalMoney = finder.castView(view, R.id.et_red_packet_total_money, "field 'mEtRedPacketTotalMoney'");
    view = finder.findRequiredView(source, R.id.linear_send_red_packet_try, "field 'mLinearSendRedPacketTry'");
    target.mLinearSendRedPacketTry = finder.castView(view, R.id.linear_send_red_packet_try, "field 'mLinearSendRedPacketTry'");
    view = finder.findRequiredView(source, R.id.et_red_packet_single_money, "field 'mEtRedPacketSingleMoney'");
    target.mEtRedPacketSingleMoney = finder.castView(view, R.id.et_red_packet_single_money, "field 'mEtRedPacketSingleMoney'");
    view = finder.findRequiredView(source, R.id.linear_send_red_packet_single, "field 'mLinearSendRedPacketSingle'");
    target.mLinearSendRedPacketSingle = finder.castView(view, R.id.linear_send_red_packet_single, "field 'mLinearSendRedPacketSingle'");
    view = finder.findRequiredView(source, R.id.tv_send_red_packet_single_tv1, "field 'mTvSendRedPacketSingleTv1'");
    target.mTvSendRedPacketSingleTv1 = finder.castView(view, R.id.tv_send_red_packet_single_tv1, "field 'mTvSendRedPacketSingleTv1'");
    view = finder.findRequiredView(source, R.id.et_red_packet_leave_message, "field 'mEtRedPacketLeaveMessage'");
    target.mEtRedPacketLeaveMessage = finder.castView(view, R.id.et_red_packet_leave_message, "field 'mEtRedPacketLeaveMessage'");
    // The description names both the field and onClick, so if this view is missing, the error
    // message shows that both bindings depend on it.
    view = finder.findRequiredView(source, R.id.bt_goto_appoint, "field 'mBtGotoAppoint' and method 'onClick'");
    target.mBtGotoAppoint = finder.castView(view, R.id.bt_goto_appoint, "field 'mBtGotoAppoint'");
    // The view is kept on the unbinder because unbind needs it to remove the click listener,
    // independently of the target field that it nulls.
    unbinder.btGotoAppointView = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick. All five
    // listeners forward to the single onClick method, which chooses its action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_send_red_packet, "field 'mBtSendRedPacket' and method 'onClick'");
    target.mBtSendRedPacket = finder.castView(view, R.id.bt_send_red_packet, "field 'mBtSendRedPacket'");
    unbinder.btSendRedPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_red_packet_single_tv2, "field 'mTvSendRedPacketSingleTv2'");
    target.mTvSendRedPacketSingleTv2 = finder.castView(view, R.id.tv_send_red_packet_single_tv2, "field 'mTvSendRedPacketSingleTv2'");
    view = finder.findRequiredView(source, R.id.linear_send_red_packet_single_tv2, "field 'mLinearSendRedPacketSingleTv2' and method 'onClick'");
    target.mLinearSendRedPacketSingleTv2 = finder.castView(view, R.id.linear_send_red_packet_single_tv2, "field 'mLinearSendRedPacketSingleTv2'");
    unbinder.linearSendRedPacketSingleTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_send_red_packet_appoint, "field 'mLinearSendRedPacketAppoint'");
    target.mLinearSendRedPacketAppoint = finder.castView(view, R.id.linear_send_red_packet_appoint, "field 'mLinearSendRedPacketAppoint'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "field 'mActionbarBack' and method 'onClick'");
    target.mActionbarBack = finder.castView(view, R.id.actionbar_back, "field 'mActionbarBack'");
    unbinder.actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_red_packet_total_money, "field 'mTvSendRedPacketTotalMoney'");
    target.mTvSendRedPacketTotalMoney = finder.castView(view, R.id.tv_send_red_packet_total_money, "field 'mTvSendRedPacketTotalMoney'");
    // The root layout is bound with a click listener too, so a tap on the root layout itself,
    // outside any child that consumes it, also reaches onClick.
    view = finder.findRequiredView(source, R.id.send_root, "field 'send_root' and method 'onClick'");
    target.send_root = finder.castView(view, R.id.send_root, "field 'send_root'");
    unbinder.sendRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The caller keeps this unbinder and must call unbind exactly once when the bindings should be
    // released.
    return unbinder;
  }

  /**
   * This is an overridable hook: a subclass binder can return its own InnerUnbinder subtype that
   * also clears its extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the five clickable views from a single bind call until unbind releases
   * them.
   */
  protected static class InnerUnbinder<T extends com.ixmevik.clip.activity.redPacket.SendRedPacketActivity> implements Unbinder {
    /**
     * This is non-null until unbind runs, and the null check in unbind uses it as the marker that
     * the bindings were cleared.
     */
    private T target;

    View btGotoAppointView;

    View btSendRedPacketView;

    View linearSendRedPacketSingleTv2View;

    View actionbarBackView;

    View sendRootView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so a repeated unbind fails loudly instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Drops this unbinder's reference to the activity and arms the guard above.
      target = null;
    }

    /**
     * Sets each bound field to null. For each clickable view, it first clears the listener through
     * the view saved during bind, then nulls the field. The method is protected so that a subclass
     * unbinder can extend the cleanup.
     */
    protected void unbind(T target) {
      target.mEtRedPacketCount = null;
      target.mTvSendRedPacketGroupCount = null;
      target.mEtRedPacketTotalMoney = null;
      target.mLinearSendRedPacketTry = null;
      target.mEtRedPacketSingleMoney = null;
      target.mLinearSendRedPacketSingle = null;
      target.mTvSendRedPacketSingleTv1 = null;
      target.mEtRedPacketLeaveMessage = null;
      btGotoAppointView.setOnClickListener(null);
      target.mBtGotoAppoint = null;
      btSendRedPacketView.setOnClickListener(null);
      target.mBtSendRedPacket = null;
      target.mTvSendRedPacketSingleTv2 = null;
      linearSendRedPacketSingleTv2View.setOnClickListener(null);
      target.mLinearSendRedPacketSingleTv2 = null;
      target.mLinearSendRedPacketAppoint = null;
      actionbarBackView.setOnClickListener(null);
      target.mActionbarBack = null;
      target.mTvSendRedPacketTotalMoney = null;
      sendRootView.setOnClickListener(null);
      target.send_root = null;
    }
  }
}
