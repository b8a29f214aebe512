package com.ixmevik.clip.activity.publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.FragmentBase;

/**
 * The last page of the publish flow: the goods is published. From here back and "完成" both
 * close the flow, clearing the draft.
 */
public class PublishSuccessFragment extends FragmentBase {

    public static PublishSuccessFragment newInstance() {
        PublishSuccessFragment fragment = new PublishSuccessFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish_success, container, false);
        ((PublishActivity) getActivity()).isfabu = true;
        view.findViewById(R.id.publishDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PublishActivity) getActivity()).finishall();
            }
        });
        return view;
    }
}
