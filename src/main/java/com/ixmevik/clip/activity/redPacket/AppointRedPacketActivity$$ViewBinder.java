/*
 * Attaches the views of the red-packet member picker to its activity's fields and makes three of
 * them forward clicks to the activity's onClick. bind fills the fields and returns an
 * InnerUnbinder that keeps the three clickable views. That unbinder's unbind() clears the fields
 * and listeners, and it can run only once. bind has to run before the activity reads any bound
 * field.
 */
package com.ixmevik.clip.activity.redPacket;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

// Generated code from Butter Knife. Do not modify!
public class AppointRedPacketActivity$$ViewBinder<T extends AppointRedPacketActivity> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails here at bind time rather than as a
   * null field later on.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_back, "field 'mActionbarBack' and method 'onClick'");
    target.mActionbarBack = finder.castView(view, R.id.actionbar_back, "field 'mActionbarBack'");
    // The view is kept on the unbinder so that unbind can detach this listener, since the field
    // itself is nulled.
    unbinder.actionbarBackView = view;
    // DebouncingOnClickListener passes the click to doClick, which hands the tapped view to the
    // activity's shared onClick so it can switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_save, "field 'mActionbarSave' and method 'onClick'");
    target.mActionbarSave = finder.castView(view, R.id.actionbar_save, "field 'mActionbarSave'");
    unbinder.actionbarSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search box and list have no click handler, so only their fields are set and the unbinder
    // does not keep them.
    view = finder.findRequiredView(source, R.id.et_red_packet_research, "field 'mEtRedPacketResearch'");
    target.mEtRedPacketResearch = finder.castView(view, R.id.et_red_packet_research, "field 'mEtRedPacketResearch'");
    view = finder.findRequiredView(source, R.id.recycler_view_appoint_red_packet, "field 'mRecyclerViewAppointRedPacket'");
    target.mRecyclerViewAppointRedPacket = finder.castView(view, R.id.recycler_view_appoint_red_packet, "field 'mRecyclerViewAppointRedPacket'");
    view = finder.findRequiredView(source, R.id.change_root, "field 'change_root' and method 'onClick'");
    target.change_root = finder.castView(view, R.id.change_root, "field 'change_root'");
    unbinder.changeRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and the views that got listeners, so that unbinding releases both the
   * activity's fields and the listener references.
   */
  protected static class InnerUnbinder<T extends AppointRedPacketActivity> implements Unbinder {
    private T target;

    View actionbarBackView;

    View actionbarSaveView;

    View changeRootView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of touching
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target after clearing is what marks this unbinder as used.
      target = null;
    }

    /**
     * Each stored view loses its listener before the matching field is nulled, and the fields
     * without listeners are simply nulled.
     */
    protected void unbind(T target) {
      actionbarBackView.setOnClickListener(null);
      target.mActionbarBack = null;
      actionbarSaveView.setOnClickListener(null);
      target.mActionbarSave = null;
      target.mEtRedPacketResearch = null;
      target.mRecyclerViewAppointRedPacket = null;
      changeRootView.setOnClickListener(null);
      target.change_root = null;
    }
  }
}
