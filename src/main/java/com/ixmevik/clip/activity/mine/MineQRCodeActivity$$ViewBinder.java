/*
 * Binds four views of the QR-code screen into the matching fields of a MineQRCodeActivity and
 * clears them later. bind looks up each view by id in the given source, casts it to the field's
 * type and stores it. The returned InnerUnbinder keeps the target and nulls the same four fields
 * on unbind.
 */
package com.ixmevik.clip.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class MineQRCodeActivity$$ViewBinder<T extends MineQRCodeActivity> implements ViewBinder<T> {
  /**
   * The lookups fail if any of the four ids is missing or has the wrong view type, and the
   * description text names the field in that error.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.user_rq_head, "field 'qr_head'");
    target.qr_head = finder.castView(view, R.id.user_rq_head, "field 'qr_head'");
    view = finder.findRequiredView(source, R.id.user_qr_code, "field 'qr_code'");
    target.qr_code = finder.castView(view, R.id.user_qr_code, "field 'qr_code'");
    view = finder.findRequiredView(source, R.id.qr_xingbie, "field 'qr_xb'");
    target.qr_xb = finder.castView(view, R.id.qr_xingbie, "field 'qr_xb'");
    view = finder.findRequiredView(source, R.id.user_rq_name, "field 'qr_name'");
    target.qr_name = finder.castView(view, R.id.user_rq_name, "field 'qr_name'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MineQRCodeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding is allowed only once: target is nulled after the first call, so a second call
     * throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.qr_head = null;
      target.qr_code = null;
      target.qr_xb = null;
      target.qr_name = null;
    }
  }
}
