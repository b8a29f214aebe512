/*
 * Shows one system message, which newInstance stores in the fragment's arguments. onCreateView
 * reads the message back and fills the title, time and content views. The back button either pops
 * this fragment or finishes the activity, depending on which activity hosts it.
 */
package com.ixmevik.clip.activity.messageCenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.MsgSystemListResponse;

public class MessageContainerSystemMsgDetailActivityFragment extends FragmentBase {

  @BindView(R.id.title)
  TextView mTitle;
  @BindView(R.id.time)
  TextView mTime;
  @BindView(R.id.content)
  TextView mContent;

  MsgSystemListResponse.SystemMsgBean bean;


  public MessageContainerSystemMsgDetailActivityFragment() {
    // Required empty public constructor
  }

  /**
   * @return A new instance of fragment MessageContainerSystemMsgDetailActivityFragment.
   */
  public static MessageContainerSystemMsgDetailActivityFragment newInstance(MsgSystemListResponse.SystemMsgBean bean) {
    MessageContainerSystemMsgDetailActivityFragment fragment = new MessageContainerSystemMsgDetailActivityFragment();
    Bundle bundle = new Bundle();
    // The key is the bean class's simple name, the same key onCreateView reads back and the list
    // fragment uses for its intent extra.
    bundle.putSerializable(MsgSystemListResponse.SystemMsgBean.class.getSimpleName(), bean);
    fragment.setArguments(bundle);
    return fragment;
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_message_center_sytemmsg_detail, container, false);
    ButterKnife.bind(this, view);

    // Needs arguments set by newInstance; getArguments returns null otherwise, and this line then
    // throws.
    bean = (MsgSystemListResponse.SystemMsgBean) getArguments().getSerializable(MsgSystemListResponse.SystemMsgBean.class.getSimpleName());

    bindInfo();

    return view;
  }

  public void bindInfo() {
    // Joining with an empty string turns each field into text; a null field shows as the word
    // null.
    mTitle.setText("" + bean.title);
    mTime.setText("" + bean.add_time);
    mContent.setText("" + bean.message);
  }


  @OnClick(R.id.actionbar_back)
  public void onClick() {
    // The two checks are independent: inside the message container the fragment is popped, inside
    // the detail activity that activity finishes, and in any other host the click does nothing.
    if (getActivity() instanceof MessageContainerActivity) {
      ((MessageContainerActivity)getActivity()).popFragment();
    }
    if (getActivity() instanceof MessageSystemDetailActivity) {
      finish();
    }
  }

}
