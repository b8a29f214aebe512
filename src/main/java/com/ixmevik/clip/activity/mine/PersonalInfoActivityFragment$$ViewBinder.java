/*
 * Wires the fragment's layout into its fields and its click handler. bind looks up each view by id
 * in the given source, casts it to the field's type and stores it on the target. It also hangs a
 * debounced listener on every clickable view, and each listener forwards to the target's single
 * onClick. Clickable views are also kept on the unbinder that bind returns, and its unbind clears
 * those listeners and nulls the target's fields. bind must run before the fragment touches any
 * field, and unbind may run only once after it.
 */
package com.ixmevik.clip.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.CircleImageView;

public class PersonalInfoActivityFragment$$ViewBinder<T extends PersonalInfoActivityFragment>
    implements ViewBinder<T> {
  /**
   * Every lookup is a required one, so a layout lacking any of these ids makes bind fail rather
   * than leave a null field. The quoted text names the field or method for that failure message.
   * Listener views are stored on the unbinder as they are found, so all of its fields are set
   * before bind returns.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be recorded on it while binding goes on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = (CircleImageView) finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.nickNameTV, "field 'mNickNameTV'");
    target.mNickNameTV = (TextView) finder.castView(view, R.id.nickNameTV, "field 'mNickNameTV'");
    view = finder.findRequiredView(source, R.id.sexTV, "field 'mSexTV'");
    target.mSexTV = (TextView) finder.castView(view, R.id.sexTV, "field 'mSexTV'");
    // This view is both stored in a field and clickable; as a plain View it needs no cast.
    view = finder.findRequiredView(source, R.id.areaRoot, "field 'mAreaRootView' and method 'onClick'");
    target.mAreaRootView = view;
    // Also kept on the unbinder, because unbind nulls target.mAreaRootView but must still reach
    // this view to drop its listener.
    unbinder.areaRootView = view;
    // All ten listeners forward to the same target.onClick, which tells them apart by view id. The
    // debouncing wrapper keeps a quick burst of taps from running the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.areaTV, "field 'mAreaTV'");
    target.mAreaTV = (TextView) finder.castView(view, R.id.areaTV, "field 'mAreaTV'");
    view = finder.findRequiredView(source, R.id.mobileTV, "field 'mMobileTV'");
    target.mMobileTV = (TextView) finder.castView(view, R.id.mobileTV, "field 'mMobileTV'");
    view = finder.findRequiredView(source, R.id.addressTV, "field 'mAddressTV'");
    target.mAddressTV = (TextView) finder.castView(view, R.id.addressTV, "field 'mAddressTV'");
    view = finder.findRequiredView(source, R.id.name_static, "field 'mNameStatic'");
    target.mNameStatic = (TextView) finder.castView(view, R.id.name_static, "field 'mNameStatic'");
    view = finder.findRequiredView(source, R.id.idcard_static, "field 'mIdcardStatic'");
    target.mIdcardStatic = (TextView) finder.castView(view, R.id.idcard_static, "field 'mIdcardStatic'");
    view = finder.findRequiredView(source, R.id.bankcard_static, "field 'mBankcardStatic'");
    target.mBankcardStatic = (TextView) finder.castView(view, R.id.bankcard_static, "field 'mBankcardStatic'");
    view = finder.findRequiredView(source, R.id.alipay_static, "field 'mAlipayStatic'");
    target.mAlipayStatic = (TextView) finder.castView(view, R.id.alipay_static, "field 'mAlipayStatic'");
    view = finder.findRequiredView(source, R.id.hasAuthRoot, "field 'mHasAuthRoot'");
    target.mHasAuthRoot = (LinearLayout) finder.castView(view, R.id.hasAuthRoot, "field 'mHasAuthRoot'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (EditText) finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.idcard, "field 'mIdcard'");
    target.mIdcard = (EditText) finder.castView(view, R.id.idcard, "field 'mIdcard'");
    view = finder.findRequiredView(source, R.id.bankcard_check, "field 'mBankcardCheck' and method 'onClick'");
    // Cast to ImageView for the field, while the unbinder keeps the uncast view for detaching the
    // listener.
    target.mBankcardCheck = (ImageView) finder.castView(view, R.id.bankcard_check, "field 'mBankcardCheck'");
    unbinder.bankcardCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay_check, "field 'mAlipayCheck' and method 'onClick'");
    target.mAlipayCheck = (ImageView) finder.castView(view, R.id.alipay_check, "field 'mAlipayCheck'");
    unbinder.alipayCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bankno_alipay_account, "field 'mBanknoAlipayAccount'");
    target.mBanknoAlipayAccount = (EditText) finder.castView(view, R.id.bankno_alipay_account, "field 'mBanknoAlipayAccount'");
    view = finder.findRequiredView(source, R.id.noAuthRoot, "field 'mNoAuthRoot'");
    target.mNoAuthRoot = (LinearLayout) finder.castView(view, R.id.noAuthRoot, "field 'mNoAuthRoot'");
    view = finder.findRequiredView(source, R.id.submitAuthInfo, "field 'mSubmitAuthInfo' and method 'onClick'");
    target.mSubmitAuthInfo = (Button) finder.castView(view, R.id.submitAuthInfo, "field 'mSubmitAuthInfo'");
    unbinder.submitAuthInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views from here on have only a click handler and no target field, so the unbinder holds the
    // only reference used to detach them.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatarRoot, "method 'onClick'");
    unbinder.avatarRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nickNameRoot, "method 'onClick'");
    unbinder.nickNameRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sexRoot, "method 'onClick'");
    unbinder.sexRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mobileRoot, "method 'onClick'");
    unbinder.mobileRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addressRoot, "method 'onClick'");
    unbinder.addressRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook, so a binder for a subclass can return its own unbinder carrying extra state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus one reference to every view that got a listener in bind.
   */
  protected static class InnerUnbinder<T extends PersonalInfoActivityFragment> implements Unbinder {
    private T target;

    View areaRootView;

    View bankcardCheckView;

    View alipayCheckView;

    View submitAuthInfoView;

    View actionbarBackView;

    View avatarRootView;

    View nickNameRootView;

    View sexRootView;

    View mobileRootView;

    View addressRootView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the guard can't be skipped. A second call finds target null and throws, and target
     * is cleared only after the field reset has run.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Reverses bind for each binding. Listeners are set back to null on the kept views and every
     * bound field on the target is nulled, so after unbind the fragment no longer refers to the
     * view tree. Subclasses may override this to clear more.
     */
    protected void unbind(final T target) {
      target.mSwipeRefreshLayout = null;
      target.mAvatar = null;
      target.mNickNameTV = null;
      target.mSexTV = null;
      areaRootView.setOnClickListener(null);
      target.mAreaRootView = null;
      target.mAreaTV = null;
      target.mMobileTV = null;
      target.mAddressTV = null;
      target.mNameStatic = null;
      target.mIdcardStatic = null;
      target.mBankcardStatic = null;
      target.mAlipayStatic = null;
      target.mHasAuthRoot = null;
      target.mName = null;
      target.mIdcard = null;
      bankcardCheckView.setOnClickListener(null);
      target.mBankcardCheck = null;
      alipayCheckView.setOnClickListener(null);
      target.mAlipayCheck = null;
      target.mBanknoAlipayAccount = null;
      target.mNoAuthRoot = null;
      submitAuthInfoView.setOnClickListener(null);
      target.mSubmitAuthInfo = null;
      actionbarBackView.setOnClickListener(null);
      avatarRootView.setOnClickListener(null);
      nickNameRootView.setOnClickListener(null);
      sexRootView.setOnClickListener(null);
      mobileRootView.setOnClickListener(null);
      addressRootView.setOnClickListener(null);
    }
  }
}
