/*
 * Binds the search fragment's five view fields and two click handlers from a root view, and
 * returns an unbinder that later reverses them. bind looks up each required view by id and casts
 * it into the matching target field. It gives the back and ok buttons debounced listeners that
 * forward to target.onClick. The unbinder keeps those two button views so it can detach their
 * listeners, and it may be used only once.
 */
package com.ixmevik.clip.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.expandPopTabView.ExpandPopTabView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class SearchEasyRecyclerViewActivityFragment2$$ViewBinder<T extends SearchEasyRecyclerViewActivityFragment2> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent, and the quoted description names the
        // binding in that error.
        view = finder.findRequiredView(source, R.id.sousuo, "field 'sousuo'");
        target.sousuo = finder.castView(view, R.id.sousuo, "field 'sousuo'");
        view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbar_title'");
        target.actionbar_title = finder.castView(view, R.id.actionbar_title, "field 'actionbar_title'");
        view = finder.findRequiredView(source, R.id.searchET, "field 'mSearchET'");
        target.mSearchET = finder.castView(view, R.id.searchET, "field 'mSearchET'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.expandtab_view, "field 'mExpandPopTabView'");
        target.mExpandPopTabView = finder.castView(view, R.id.expandtab_view, "field 'mExpandPopTabView'");
        view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
        // The target has no field for this button, so the unbinder keeps the view to remove its
        // listener later.
        unbinder.actionbarBackView = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so target.onClick runs once per
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.actionbar_ok, "method 'onClick'");
        unbinder.actionbarOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Overridable hook, so a subclass binder can supply its own InnerUnbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SearchEasyRecyclerViewActivityFragment2> implements Unbinder {
        private T target;

        View actionbarBackView;

        View actionbarOkView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings as already cleared, so a second unbind throws instead
            // of running twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears all five bound fields and detaches both click listeners using the views stored
         * during bind.
         */
        protected void unbind(T target) {
            target.sousuo = null;
            target.actionbar_title = null;
            target.mSearchET = null;
            target.mRecyclerView = null;
            target.mExpandPopTabView = null;
            actionbarBackView.setOnClickListener(null);
            actionbarOkView.setOnClickListener(null);
        }
    }
}
