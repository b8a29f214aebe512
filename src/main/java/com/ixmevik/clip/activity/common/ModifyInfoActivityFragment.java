/*
 * Screen for editing one text value: newInstance packs title, hint and default text into
 * arguments, onCreateView binds the views and fills them from those arguments, and the save button
 * returns the trimmed input to the host activity as RESULT_OK under KEY_RESULT. Back closes
 * without setting a result.
 */
package com.ixmevik.clip.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.FragmentBase;

public class ModifyInfoActivityFragment extends FragmentBase {

    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;
    @BindView(R.id.actionbar_save)
    TextView mActionbarSave;
    @BindView(R.id.valueET)
    EditText mValueET;

    /**
     * Argument and result keys; callers read the edited text from the result intent with
     * KEY_RESULT.
     */
    public static final String KEY_TITLE = "key.title";
    public static final String KEY_DEFAULT_TEXT = "key.defaulttext";
    public static final String KEY_HINT = "key.hint";
    public static final String KEY_RESULT = "key.result";

    public static ModifyInfoActivityFragment newInstance(String title, String hint, String defure) {
        ModifyInfoActivityFragment fragment = new ModifyInfoActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_DEFAULT_TEXT, defure);
        bundle.putString(KEY_HINT, hint);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_info, container, false);

        // Binding must come before bindInitInfo, which writes into the bound views.
        ButterKnife.bind(this, view);

        bindInitInfo();
        return view;
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_save:
                saveAction();
                break;
        }
    }

    public void bindInitInfo() {
        // getString falls back to the default when the key is absent or stored as null, so
        // newInstance(null, hint, defure) still shows the default title.
        String title = getArguments().getString(KEY_TITLE, "修改");
        String hint = getArguments().getString(KEY_HINT, "");
        String defaultText = getArguments().getString(KEY_DEFAULT_TEXT, "");

        mActionbarTitle.setText(title);
        mValueET.setHint(hint);
        mValueET.setText(defaultText);
    }

    public void saveAction() {
        // Trimming turns input of only spaces, such as "   ", into an empty string, which is
        // rejected below with a toast and leaves the screen open.
        String info=mValueET.getText().toString().trim();
        if(TextUtils.isEmpty(info)){
            showShortToast("请先填写内容");
        }else{
            Intent mIntent=new Intent();
            mIntent.putExtra(KEY_RESULT,info);
            // The result has to be set before finish for the calling activity to receive it.
            getActivity().setResult(Activity.RESULT_OK,mIntent);
            hideKeyboard();
            finish();
        }
    }
}
