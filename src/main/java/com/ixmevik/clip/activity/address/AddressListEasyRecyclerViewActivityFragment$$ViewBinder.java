/*
 * Binds the address list fragment's views. bind looks up the recycler view and the two clickable
 * views in the source and stores the recycler view on the target. It routes both clicks through
 * debouncing listeners to the target's onClick. The returned unbinder keeps the clickable views so
 * that unbind can later detach their listeners and clear the target's field, and it may run only
 * once.
 */
package com.ixmevik.clip.activity.address;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class AddressListEasyRecyclerViewActivityFragment$$ViewBinder<T extends AddressListEasyRecyclerViewActivityFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so each clickable view can be recorded on it
        // as soon as it is found, ready for unbind.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = (View) finder.findRequiredView(source, R.id.addressEasyRecyclerView, "field 'mAddressEasyRecyclerView'");
        target.mAddressEasyRecyclerView = (EasyRecyclerView) finder.castView(view, R.id.addressEasyRecyclerView, "field 'mAddressEasyRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
        unbinder.actionbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both views share the target's single onClick, which tells them apart by view id.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.createAddress, "method 'onClick'");
        unbinder.createAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends AddressListEasyRecyclerViewActivityFragment> implements Unbinder {
        private T target;

        View actionbarBackView;

        View createAddressView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Setting target to null after the first unbind makes a second call throw instead of
            // touching views that were already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mAddressEasyRecyclerView = null;

            // Listeners are cleared through the views held here, since the target has no fields
            // for these two views.
            actionbarBackView.setOnClickListener(null);
            createAddressView.setOnClickListener(null);
        }
    }
}
