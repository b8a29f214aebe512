/*
 * Binds a layout's views to a MineFragmentNew. bind looks up each required view by id, casts and
 * stores eight of them into fields of the target, and gives seventeen views a debouncing click
 * listener that forwards to target.onClick. Each clicked view is also recorded in the returned
 * InnerUnbinder, whose unbind later removes those listeners and nulls the target's fields. bind
 * must run after the layout exists, and unbind may run only once per bind.
 */
package com.ixmevik.clip.activity.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

/**
 * Implements the ButterKnife ViewBinder contract for MineFragmentNew or any subclass. The work is
 * split between bind, which sets up the bindings, and InnerUnbinder, which tears them down.
 */
public class MineFragmentNew$$ViewBinder<T extends MineFragmentNew> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be stored in it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The third argument describes the binding and is used in the error raised when the id is not
    // in the source hierarchy, so a missing view stops binding here instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    // castView converts the found View to the field's declared type, such as ImageView for
    // mAvatar, and reports the same description if the cast does not fit.
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.starLevel, "field 'mStarLevel'");
    target.mStarLevel = finder.castView(view, R.id.starLevel, "field 'mStarLevel'");
    view = finder.findRequiredView(source, R.id.addTime, "field 'mAddTime'");
    target.mAddTime = finder.castView(view, R.id.addTime, "field 'mAddTime'");
    view = finder.findRequiredView(source, R.id.friend_code, "field 'friend_code'");
    target.friend_code = finder.castView(view, R.id.friend_code, "field 'friend_code'");
    view = finder.findRequiredView(source, R.id.isauth, "field 'mIsauthIV'");
    target.mIsauthIV = finder.castView(view, R.id.isauth, "field 'mIsauthIV'");
    view = finder.findRequiredView(source, R.id.firend_code, "field 'mFirendCode'");
    target.mFirendCode = finder.castView(view, R.id.firend_code, "field 'mFirendCode'");
    // code_ok is both a field and a click target, so its description names both bindings.
    view = finder.findRequiredView(source, R.id.code_ok, "field 'code_ok' and method 'onClick'");
    target.code_ok = finder.castView(view, R.id.code_ok, "field 'code_ok'");
    // Kept in the unbinder because unbind must reach the view to clear its listener, even though
    // the target field is nulled.
    unbinder.codeOkView = view;
    // The debouncing listener ignores a repeat click delivered in quick succession, then calls the
    // target's single onClick with the clicked view so the fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // From here on, ids are only click targets with no field, so the unbinder's reference is the
    // only way to reach them later.
    view = finder.findRequiredView(source, R.id.actionbar_rightaction, "method 'onClick'");
    unbinder.actionbarRightActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_qrcode, "method 'onClick'");
    unbinder.actionbarQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_center, "method 'onClick'");
    unbinder.personalCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_published, "method 'onClick'");
    unbinder.minePublishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_changed, "method 'onClick'");
    unbinder.mineChangedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_got, "method 'onClick'");
    unbinder.mineGotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.shopcart, "method 'onClick'");
    unbinder.shopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_friends, "method 'onClick'");
    unbinder.mineFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_friends_all, "method 'onClick'");
    unbinder.mineFriendsAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_bill, "method 'onClick'");
    unbinder.mineBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.virtual_coin, "method 'onClick'");
    unbinder.virtualCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.help_center, "method 'onClick'");
    unbinder.helpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_shop, "method 'onClick'");
    unbinder.mineShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.joinin, "method 'onClick'");
    unbinder.joininView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ali, "method 'onClick'");
    unbinder.mineAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_his, "method 'onClick'");
    unbinder.mineHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The caller keeps this Unbinder to undo every field and listener set above.
    return unbinder;
  }

  /**
   * Subclass binders can override this to return their own InnerUnbinder subclass that clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every view that got a listener. A null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends MineFragmentNew> implements Unbinder {
    private T target;

    /**
     * One reference per clickable view, filled during bind and read only in unbind(T).
     */
    View codeOkView;

    View actionbarRightActionView;

    View actionbarQrcodeView;

    View personalCenterView;

    View minePublishedView;

    View mineChangedView;

    View mineGotView;

    View shopcartView;

    View mineFriendsView;

    View mineFriendsAllView;

    View mineBillView;

    View virtualCoinView;

    View helpCenterView;

    View mineShopView;

    View joininView;

    View mineAliView;

    View mineHisView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because target was set to null by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The protected overload runs before target is nulled, because it still needs the target to
      // clear its fields.
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field and detaches each click listener, so the views no longer hold the
     * target through the listener closures.
     */
    protected void unbind(T target) {
      target.mAvatar = null;
      target.mName = null;
      target.mStarLevel = null;
      target.mAddTime = null;
      target.friend_code = null;
      target.mIsauthIV = null;
      target.mFirendCode = null;
      // The listener is removed through the unbinder's own reference, because the target's field
      // is nulled just after.
      codeOkView.setOnClickListener(null);
      target.code_ok = null;
      actionbarRightActionView.setOnClickListener(null);
      actionbarQrcodeView.setOnClickListener(null);
      personalCenterView.setOnClickListener(null);
      minePublishedView.setOnClickListener(null);
      mineChangedView.setOnClickListener(null);
      mineGotView.setOnClickListener(null);
      shopcartView.setOnClickListener(null);
      mineFriendsView.setOnClickListener(null);
      mineFriendsAllView.setOnClickListener(null);
      mineBillView.setOnClickListener(null);
      virtualCoinView.setOnClickListener(null);
      helpCenterView.setOnClickListener(null);
      mineShopView.setOnClickListener(null);
      joininView.setOnClickListener(null);
      mineAliView.setOnClickListener(null);
      mineHisView.setOnClickListener(null);
    }
  }
}
