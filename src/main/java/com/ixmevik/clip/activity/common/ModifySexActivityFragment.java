/*
 * Lets the user pick one of two options by tapping the male or female row, tracking the choice in
 * curType and showing the matching check image, then returns it as an int extra under KEY_RESULT
 * with RESULT_OK when save is tapped. Back finishes without a result.
 */
package com.ixmevik.clip.activity.common;

import android.app.Activity;
import android.content.Intent;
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

public class ModifySexActivityFragment extends FragmentBase {

    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;
    @BindView(R.id.actionbar_save)
    TextView mActionbarSave;
    @BindView(R.id.maleCheck)
    ImageView mMaleCheck;
    @BindView(R.id.femaleCheck)
    ImageView mFemaleCheck;

    /**
     * Starts at 1, so saving without any tap returns 1, the same value a male-row tap sets.
     */
    int curType=1;

    public static final String KEY_RESULT="key.result";

    public static ModifySexActivityFragment newInstance() {
        ModifySexActivityFragment fragment = new ModifySexActivityFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_modify_sex,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @OnClick({R.id.actionbar_back,R.id.actionbar_save,R.id.maleRoot,R.id.femaleRoot})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_save:
                saveAction();
                break;
            case R.id.maleRoot:
                // Each row tap sets curType and makes only its own check image visible, keeping
                // the display and the saved value in step.
                curType=1;
                mMaleCheck.setVisibility(View.VISIBLE);
                mFemaleCheck.setVisibility(View.INVISIBLE);
                break;
            case R.id.femaleRoot:
                curType=2;
                mMaleCheck.setVisibility(View.INVISIBLE);
                mFemaleCheck.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void saveAction(){
        Intent mIntent=new Intent();
        // Sent as an int, so the caller must read it with getIntExtra.
        mIntent.putExtra(KEY_RESULT,curType);
        getActivity().setResult(Activity.RESULT_OK,mIntent);
        finish();
    }

}
