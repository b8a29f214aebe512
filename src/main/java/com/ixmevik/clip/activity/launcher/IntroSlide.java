/*
 * Builds one intro page from a layout id and an is-last flag. Both values are kept in the
 * fragment's arguments, so the page can be rebuilt after recreation. Only the last page wires its
 * intro_start view to finish the hosting activity.
 */
package com.ixmevik.clip.activity.launcher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmevik.clip.R;

/**
 * One page of the intro: shows its layout; the last page's button closes the intro.
 */
public class IntroSlide extends Fragment {
    private static final String ARG_LAYOUT = "layoutId";
    private static final String ARG_IS_LAST = "isLast";

    /**
     * The arguments bundle survives fragment recreation, unlike constructor fields, so the page
     * keeps its layout and flag.
     */
    public static IntroSlide newInstance(int layoutId, boolean isLast) {
        IntroSlide slide = new IntroSlide();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT, layoutId);
        args.putBoolean(ARG_IS_LAST, isLast);
        slide.setArguments(args);
        return slide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getArguments().getInt(ARG_LAYOUT), container, false);
        // Other pages never look up intro_start, so their layouts need not contain it; the last
        // page's layout must, or the lookup returns null.
        if (getArguments().getBoolean(ARG_IS_LAST)) {
            view.findViewById(R.id.intro_start).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing the host activity ends the whole intro, not just this page.
                    getActivity().finish();
                }
            });
        }
        return view;
    }
}
