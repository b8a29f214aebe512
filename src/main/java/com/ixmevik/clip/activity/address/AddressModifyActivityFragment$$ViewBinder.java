/*
 * Binds the views of AddressModifyActivityFragment from a view source. bind looks up six required
 * views by id and casts them into the fragment's fields. It also attaches debounced click
 * listeners to three more views, all of which forward to the fragment's onClick. Those three views
 * are recorded on the returned InnerUnbinder so that unbind can detach their listeners as well as
 * null the six fields. Only the first unbind call does any work; a later call throws, because the
 * first one clears target.
 */
package com.ixmevik.clip.activity.address;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class AddressModifyActivityFragment$$ViewBinder<T extends com.ixmevik.clip.activity.address.AddressModifyActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field in that failure, so a layout missing any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.receive_name_et, "field 'mReceiveNameEt'");
    target.mReceiveNameEt = finder.castView(view, R.id.receive_name_et, "field 'mReceiveNameEt'");
    view = finder.findRequiredView(source, R.id.receive_mobile_et, "field 'mReceiveMobileEt'");
    target.mReceiveMobileEt = finder.castView(view, R.id.receive_mobile_et, "field 'mReceiveMobileEt'");
    view = finder.findRequiredView(source, R.id.postcode_et, "field 'mPostcodeEt'");
    target.mPostcodeEt = finder.castView(view, R.id.postcode_et, "field 'mPostcodeEt'");
    view = finder.findRequiredView(source, R.id.locationInfoTV, "field 'mLocationInfoTV'");
    target.mLocationInfoTV = finder.castView(view, R.id.locationInfoTV, "field 'mLocationInfoTV'");
    view = finder.findRequiredView(source, R.id.addressMoreDetail, "field 'mAddressMoreDetail'");
    target.mAddressMoreDetail = finder.castView(view, R.id.addressMoreDetail, "field 'mAddressMoreDetail'");
    view = finder.findRequiredView(source, R.id.isDefaultSwitch, "field 'mIsDefaultSwitch'");
    target.mIsDefaultSwitch = finder.castView(view, R.id.isDefaultSwitch, "field 'mIsDefaultSwitch'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    // DebouncingOnClickListener drops a click that arrives in quick succession after another, so a
    // fast double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_save, "method 'onClick'");
    unbinder.actionbarSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chooseLocationRoot, "method 'onClick'");
    unbinder.chooseLocationRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass can return its own InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target plus the three views that got listeners, because unbind needs those
   * views after bind has returned.
   */
  protected static class InnerUnbinder<T extends com.ixmevik.clip.activity.address.AddressModifyActivityFragment> implements Unbinder {
    private T target;

    View actionbarBackView;

    View actionbarSaveView;

    View chooseLocationRootView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the field references so the fragment stops holding the views, and removes the
     * listeners, whose closures capture target.
     */
    protected void unbind(T target) {
      target.mReceiveNameEt = null;
      target.mReceiveMobileEt = null;
      target.mPostcodeEt = null;
      target.mLocationInfoTV = null;
      target.mAddressMoreDetail = null;
      target.mIsDefaultSwitch = null;
      actionbarBackView.setOnClickListener(null);
      actionbarSaveView.setOnClickListener(null);
      chooseLocationRootView.setOnClickListener(null);
    }
  }
}
