/*
 * Shows the bargain-target step of publishing inside PublishActivity, with an action bar whose
 * back and save buttons both just close this step.
 */
package com.ixmevik.clip.activity.publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.FragmentBase;

/**
 * 砍价目标
 */
public class BargainTargetActivityFragment extends FragmentBase {


    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;
    @BindView(R.id.actionbar_back)
    ImageView mActionbarBack;
    @BindView(R.id.actionbar_save)
    TextView mActionbarSave;

    /**
     * Sets an empty argument bundle, so the fragment carries no arguments.
     */
    public static BargainTargetActivityFragment newInstance() {
        BargainTargetActivityFragment fragment = new BargainTargetActivityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bargain_target, container, false);
        // Binding after inflation fills the three action-bar fields and attaches the click handler
        // below.
        ButterKnife.bind(this, view);


        return view;
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_save})
    public void onClick(View view) {
        // Both buttons pop this fragment from the host; save stores nothing here. Because of the
        // cast, the fragment must be hosted by PublishActivity, or a click throws
        // ClassCastException.
        switch (view.getId()) {
            case R.id.actionbar_back:
                ((PublishActivity) getActivity()).popFragment();
                break;
            case R.id.actionbar_save:
                ((PublishActivity) getActivity()).popFragment();
                break;
        }
    }
}
