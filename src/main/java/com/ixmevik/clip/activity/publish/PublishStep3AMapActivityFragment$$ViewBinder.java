/*
 * Binds the publish fragment's form widgets and five clickable views with ButterKnife. `bind`
 * finds each required view by id inside `source`, casts it into the matching field of `target`,
 * and gives each clickable view a debouncing listener that forwards to `target.onClick`. The
 * returned `InnerUnbinder` keeps the clickable views, because `target` has no fields for them.
 * That lets `unbind` null the ten fields and detach the five listeners. `unbind` may run once per
 * `bind`; a second call throws.
 */
package com.ixmevik.clip.activity.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.ScrollForeverTextView;

public class PublishStep3AMapActivityFragment$$ViewBinder<T extends com.ixmevik.clip.activity.publish.PublishStep3AMapActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // `findRequiredView` fails with this description string when the id is absent from `source`,
    // so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.priceET, "field 'mPriceET'");
    // `castView` converts to the field's declared type: `EditText` here, `ScrollForeverTextView`
    // for `locationTV`, `RadioButton` for the four delivery options.
    target.mPriceET = finder.castView(view, R.id.priceET, "field 'mPriceET'");
    view = finder.findRequiredView(source, R.id.originalPriceET, "field 'mOriginalPriceET'");
    target.mOriginalPriceET = finder.castView(view, R.id.originalPriceET, "field 'mOriginalPriceET'");
    view = finder.findRequiredView(source, R.id.originalNumET, "field 'mOriginalNumET'");
    target.mOriginalNumET = finder.castView(view, R.id.originalNumET, "field 'mOriginalNumET'");
    view = finder.findRequiredView(source, R.id.bargainTV, "field 'mBargainTV'");
    target.mBargainTV = finder.castView(view, R.id.bargainTV, "field 'mBargainTV'");
    view = finder.findRequiredView(source, R.id.locationTV, "field 'mLocationTV'");
    target.mLocationTV = finder.castView(view, R.id.locationTV, "field 'mLocationTV'");
    view = finder.findRequiredView(source, R.id.baoyou, "field 'mBaoyou'");
    target.mBaoyou = finder.castView(view, R.id.baoyou, "field 'mBaoyou'");
    view = finder.findRequiredView(source, R.id.daofu, "field 'mDaofu'");
    target.mDaofu = finder.castView(view, R.id.daofu, "field 'mDaofu'");
    view = finder.findRequiredView(source, R.id.ziti, "field 'mZiti'");
    target.mZiti = finder.castView(view, R.id.ziti, "field 'mZiti'");
    view = finder.findRequiredView(source, R.id.songhuoshangmen, "field 'mSonghuoshangmen'");
    target.mSonghuoshangmen = finder.castView(view, R.id.songhuoshangmen, "field 'mSonghuoshangmen'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'");
    target.radio_group = finder.castView(view, R.id.radio_group, "field 'radio_group'");
    // Click-only views are stored in the unbinder rather than on `target`, since `unbind` needs
    // them to remove listeners later.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    // `DebouncingOnClickListener` filters rapid repeated clicks before calling `doClick`, so a
    // quick double tap is not forwarded twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same `onClick`, which tells the views apart by `getId()`.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_cancel, "method 'onClick'");
    unbinder.actionbarCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.publishNow, "method 'onClick'");
    unbinder.publishNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gotoBargain, "method 'onClick'");
    unbinder.gotoBargainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chooseLocation, "method 'onClick'");
    unbinder.chooseLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Factory kept overridable so a subclass binder can return its own `InnerUnbinder` subclass that
   * clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Owns the link back to the fragment and the click views registered during `bind`, and undoes
   * both.
   */
  protected static class InnerUnbinder<T extends com.ixmevik.clip.activity.publish.PublishStep3AMapActivityFragment> implements Unbinder {
    /**
     * Set to null after the first unbind and then serves as the "already cleared" marker.
     */
    private T target;

    View actionbarBackView;

    View actionbarCancelView;

    View publishNowView;

    View gotoBargainView;

    View chooseLocationView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind is rejected rather than ignored, so a doubled teardown shows up as an
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing the fields stops the fragment from holding the old view hierarchy after its views
     * are gone.
     */
    protected void unbind(T target) {
      target.mPriceET = null;
      target.mOriginalPriceET = null;
      target.mOriginalNumET = null;
      target.mBargainTV = null;
      target.mLocationTV = null;
      target.mBaoyou = null;
      target.mDaofu = null;
      target.mZiti = null;
      target.mSonghuoshangmen = null;
      target.radio_group = null;

      // Listeners are removed because each anonymous listener captures `target` and would
      // otherwise keep the fragment reachable through the views.
      actionbarBackView.setOnClickListener(null);
      actionbarCancelView.setOnClickListener(null);
      publishNowView.setOnClickListener(null);
      gotoBargainView.setOnClickListener(null);
      chooseLocationView.setOnClickListener(null);
    }
  }
}
