/*
 * Lets the user choose between donating goods and donating money, then opens the matching donation
 * screen. onCreateView keeps the two option tiles and their caption views, and sends clicks on the
 * tiles, the next-step button and the action-bar donate button to onClick. Tapping a tile swaps
 * the pink and light-gray backgrounds and the white and gray caption colors, and records the
 * choice in checkTypePos. gotoTypeActvitiy reads that choice when next step is tapped. The
 * action-bar donate button opens the donation list only after a stored login check passes.
 */
package com.ixmevik.clip.activity.donate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.login.LoginActivity;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.constant.LocalPreferences;

public class DonateActionActivityFragment extends FragmentBase implements View.OnClickListener {

    ImageView mBackground;
    LinearLayout mMoneyType;
    LinearLayout mThingType;
    TextView mTip1Desc;
    TextView mTip2Desc;
    /**
     * Selected donation type: -1 means nothing chosen yet, 0 the goods tile (thingType), 1 the
     * money tile (moneyType).
     */
    public int checkTypePos = -1;


    public DonateActionActivityFragment() {
    }

    public static DonateActionActivityFragment newInstance() {
        DonateActionActivityFragment fragment = new DonateActionActivityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_donate_action, container, false);
        mThingType = (LinearLayout) view.findViewById(R.id.thingType);
        mMoneyType = (LinearLayout) view.findViewById(R.id.moneyType);

        mBackground = (ImageView) view.findViewById(R.id.background);
        mTip1Desc = (TextView) view.findViewById(R.id.tip1_desc);
        mTip2Desc = (TextView) view.findViewById(R.id.tip2_desc);

        // All four views share this fragment as their listener, and onClick tells them apart by
        // view id.
        view.findViewById(R.id.thingType).setOnClickListener(this);
        view.findViewById(R.id.moneyType).setOnClickListener(this);
        view.findViewById(R.id.nextStep).setOnClickListener(this);
        view.findViewById(R.id.actionbar_donate).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_donate:
				// 是否已登录
                boolean isLogin = LocalPreferences.checkIsLogin(getActivity());
                // A logged-out user is sent to LoginActivity with a slide-up transition instead of
                // the list, so the list never opens without a login.
                if (!isLogin) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                } else {
                    startActivity(DonateRecyclerActivity.class);
                }
                break;
            // Selecting goods highlights its tile and tip1 caption and greys out the money tile
            // and tip2 caption, so only one option looks selected at a time.
            case R.id.thingType:
                mThingType.setBackgroundResource(R.drawable.shape_pink_round_small_bg);
                checkTypePos = 0;
                mMoneyType.setBackgroundResource(R.drawable.shape_lightdray_round_small_bg);

                // 更换文字颜色
                mTip1Desc.setTextColor(getResources().getColor(R.color.white));
                mTip2Desc.setTextColor(getResources().getColor(R.color.text_gray_light));
                break;
            // Mirror of the goods case: the money tile and tip2 caption are highlighted and
            // checkTypePos becomes 1.
            case R.id.moneyType:
                mThingType.setBackgroundResource(R.drawable.shape_lightdray_round_small_bg);
                checkTypePos = 1;
                mMoneyType.setBackgroundResource(R.drawable.shape_pink_round_small_bg);

                // 更换文字颜色
                mTip1Desc.setTextColor(getResources().getColor(R.color.text_gray_light));
                mTip2Desc.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.nextStep:
                gotoTypeActvitiy();
                break;
            default:
                break;
        }
    }

    /*
    * 跳转到具体的捐赠Activity
    * */
    public void gotoTypeActvitiy() {
        // Example: if no tile has been tapped, checkTypePos is still -1, so a toast asks for a
        // type and no screen opens. Any value other than -1 or 0 goes to the money screen.
        if (checkTypePos == -1) {
            showShortToast("您还未选择类型");
        } else if (checkTypePos == 0) {
            startActivity(DonateByThingActivity.class);
        } else {
            startActivity(DonateByMoneyActivity.class);
        }
    }
}
