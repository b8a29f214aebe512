/*
 * Lets the user type a name and hands it back as the host activity's result. onCreateView inflates
 * the layout and binds mName. onClick serves both action-bar buttons: back closes the screen, and
 * save trims the text, shows a toast if it is empty, and otherwise sets RESULT_OK with the name
 * before closing.
 */
package com.ixmevik.clip.activity.donate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.FragmentBase;

public class DonateTargetActivityFragment extends FragmentBase {

    @BindView(R.id.name)
    EditText mName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_donate_target, container, false);
        // Binding must happen here, because onClick reads mName.
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_save: {
                String name = mName.getText().toString().trim();
                // Input made only of spaces trims to empty and is rejected with a toast.
                if (TextUtils.isEmpty(name)) {
                    showShortToast("请先填写我要送的名称吧");
                } else {
                    Intent mIntent = new Intent();
                    // The receiving side must read the name under the key "text".
                    mIntent.putExtra("text", name);
                    // The result is set before finish, so it is in place when the host activity
                    // closes.
                    getActivity().setResult(Activity.RESULT_OK, mIntent);
                    finish();
                }
            }
            break;
            default:
                break;
        }
    }


}
