/*
 * Connects AddressAddActivityFragment to its inflated layout. bind looks up six required views by
 * id, casts each into the matching field on the target, and gives three more views a debouncing
 * click listener that forwards every click to target.onClick. The returned InnerUnbinder keeps
 * those three clickable views so that unbind can later null the six fields and detach the
 * listeners. unbind is allowed only once per bind.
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

public class AddressAddActivityFragment$$ViewBinder<T extends AddressAddActivityFragment> implements ViewBinder<T> {
  
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent instead of returning null, and the description
    // string names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.receive_name_et, "field 'mReceiveNameEt'");
    target.mReceiveNameEt = (EditText) finder.castView(view, R.id.receive_name_et, "field 'mReceiveNameEt'");
    view = (View) finder.findRequiredView(source, R.id.receive_mobile_et, "field 'mReceiveMobileEt'");
    target.mReceiveMobileEt = (EditText) finder.castView(view, R.id.receive_mobile_et, "field 'mReceiveMobileEt'");
    view = (View) finder.findRequiredView(source, R.id.postcode_et, "field 'mPostcodeEt'");
    target.mPostcodeEt = (EditText) finder.castView(view, R.id.postcode_et, "field 'mPostcodeEt'");
    view = (View) finder.findRequiredView(source, R.id.locationInfoTV, "field 'mLocationInfoTV'");
    target.mLocationInfoTV = (TextView) finder.castView(view, R.id.locationInfoTV, "field 'mLocationInfoTV'");
    view = (View) finder.findRequiredView(source, R.id.addressMoreDetail, "field 'mAddressMoreDetail'");
    target.mAddressMoreDetail = (EditText) finder.castView(view, R.id.addressMoreDetail, "field 'mAddressMoreDetail'");
    view = (View) finder.findRequiredView(source, R.id.isDefaultSwitch, "field 'mIsDefaultSwitch'");
    target.mIsDefaultSwitch = (SwitchCompat) finder.castView(view, R.id.isDefaultSwitch, "field 'mIsDefaultSwitch'");
    // All three clickable views share one handler, and target.onClick tells them apart by view id;
    // the view is stored so unbind can remove its listener.
    view = (View) finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so one burst of taps reaches
    // doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.actionbar_save, "method 'onClick'");
    unbinder.actionbarSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.chooseLocationRoot, "method 'onClick'");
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
   * Protected factory, so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind; the view fields are package-visible so bind can fill them
   * directly.
   */
  protected static class InnerUnbinder<T extends AddressAddActivityFragment> implements Unbinder {
    private T target;

    View actionbarBackView;

    View actionbarSaveView;

    View chooseLocationRootView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field and detaches the three listeners; the view fields are non-null
     * because bind sets all three before returning the unbinder.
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
