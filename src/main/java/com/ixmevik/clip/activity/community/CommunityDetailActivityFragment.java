/*
 * Shows one community post with its author, text, a one-row image strip, like and comment counts
 * and a comment list, plus an input box with an emoji panel for posting comments or replies. The
 * post arrives as a serialized bean in the arguments; bindInitInfo copies it into the views and
 * the comment adapter, and getCommunityDetail fetches a fresh copy by the post's sf_id, replaces
 * bean and binds again. Sending a comment and liking send that same sf_id; a successful comment
 * triggers a refetch, while a like updates bean in place and broadcasts it. onCreateView must bind
 * the views and read bean before anything else uses them.
 */
package com.ixmevik.clip.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.main.MainActivity;
import com.ixmevik.clip.adapter.BaseHeaderRecyclerAdapter;
import com.ixmevik.clip.adapter.CommentRecyclerAdapter;
import com.ixmevik.clip.adapter.GoodsImageGridAdapter;
import com.ixmevik.clip.api.SNSApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.CommentListResponse;
import com.ixmevik.clip.bean.CommonResponse;
import com.ixmevik.clip.bean.CommunityDetailResponse;
import com.ixmevik.clip.bean.CommunityListResponse;
import com.ixmevik.clip.bean.ZanResponse;
import com.ixmevik.clip.constant.WebUrlUtils;
import com.ixmevik.clip.utils.DensityUtils;
import com.ixmevik.clip.widget.CircleImageView;
import com.ixmevik.clip.widget.MyGridView;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import cz.msebera.android.httpclient.Header;

/**
 * Receives emoji picks and backspace presses from the picker that setEmojiconFragment places
 * inside emojiIconContainer.
 */
public class CommunityDetailActivityFragment extends FragmentBase implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Screen width in pixels used to size the image strip; shared by all instances and overwritten
     * from MainActivity.WIDTH on each bindInitInfo, so 480 holds only until the first bind.
     */
    static float WIDTH = 480.0F;
    /**
     * The post being shown: read from the arguments in onCreateView, replaced by the server copy
     * after each successful getCommunityDetail, and edited in place by setFavAction; its sf_id
     * identifies the post in every request.
     */
    CommunityListResponse.CommunityBean bean;
    @BindView(R.id.loading_message_empty)
    TextView mEmptyTextView;
    @BindView(R.id.emptyView)
    View mEmptyView;
    @BindView(R.id.msgCountTV)
    TextView mMsgCountTV;
    @BindView(R.id.commentRecyclerView)
    RecyclerView mCommentRecyclerView;
    @BindView(R.id.editEmoji)
    EmojiconEditText mEditEmoji;
    @BindView(R.id.fl_face_container)
    FrameLayout emojiIconContainer;
    /**
     * Created in onCreateView rather than bound from the layout; its size decides whether
     * mEmptyView or the comment list is visible.
     */
    CommentRecyclerAdapter mCommentAdapter;
    @BindView(R.id.material_ptr)
    MaterialRefreshLayout mRefreshLayout;
    @BindView(R.id.avatar)
    CircleImageView mAvatar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.picGridView)
    MyGridView mPicGridView;
    @BindView(R.id.fav_count)
    TextView mFavCount;
    @BindView(R.id.comment_count)
    TextView mCommentCount;
    @BindView(R.id.pinlun_count)
    TextView mPinlunCount;
    @BindView(R.id.jubao)
    TextView mJubao;

    /**
     * The bean is stored under its class's simple name; onCreateView reads it back with the same
     * key, and the like broadcast uses that key for its extra too.
     */
    public static CommunityDetailActivityFragment newInstance(CommunityListResponse.CommunityBean bean) {
        CommunityDetailActivityFragment fragment = new CommunityDetailActivityFragment();
        Bundle b = new Bundle();
        b.putSerializable(CommunityListResponse.CommunityBean.class.getSimpleName(), bean);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * replace rather than add keeps a single picker in the container, and the child fragment
     * manager ties the picker to this fragment's lifecycle.
     */
    private void setEmojiconFragment(boolean useSystemDefault) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_face_container, EmojiconsFragment.newInstance(useSystemDefault))
                .commit();
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Emoji picks are written into mEditEmoji through the picker's static helpers, so emoji
        // and typed text end up in the same text that sendComment reads.
        EmojiconsFragment.input(mEditEmoji, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(mEditEmoji);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_detail, container, false);
        // Binding must come first: the lines below read fields that are only set once bind has
        // run.
        ButterKnife.bind(this, view);
        mEmptyTextView.setText("没有留言");
        // bean has to be read before bindInitInfo and getCommunityDetail, both of which
        // dereference it.
        bean = (CommunityListResponse.CommunityBean) getArguments().getSerializable(CommunityListResponse.CommunityBean.class.getSimpleName());
        //初始化刷新控件
        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getCommunityDetail();
            }
        });
        setEmojiconFragment(true);
        mEditEmoji.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEditEmoji.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the input hides the emoji panel, and returning false leaves the touch
                // unconsumed so the EditText still gets focus and the keyboard as usual.
                emojiIconContainer.setVisibility(View.GONE);
                return false;
            }
        });
        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before bindInitInfo, which clears it and fills it with the bean's
        // comments.
        mCommentAdapter = new CommentRecyclerAdapter(getActivity());
        mCommentRecyclerView.setAdapter(mCommentAdapter);
        bindInitInfo();
        mCommentAdapter.setOnItemClickListener(new BaseHeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Tapping a comment makes its author the reply target: the casts assume each list
                // item is a CommentListResponse.CommentBean, and the id and name go out with the
                // next comment.
                toUserid = ((CommentListResponse.CommentBean) data).user_id;
                toUserName = ((CommentListResponse.CommentBean) data).user_name;
                // The hint shows whom the next comment replies to; focus and a delayed keyboard
                // let the user type right away.
                mEditEmoji.setHint("@" + toUserName);
                mEditEmoji.requestFocus();
                mEditEmoji.requestFocusFromTouch();
                showKeyboardDelayed(mEditEmoji);
            }
        });
        // A tap on the empty placeholder retries the detail request, so it also serves as a reload
        // after a failed load.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("触发错误view的点击");
                getCommunityDetail();
            }
        });
        if (mCommentAdapter.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mCommentRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mCommentRecyclerView.setVisibility(View.VISIBLE);
        }
        // The first fetch runs right away; until it answers, the views show the copy passed in the
        // arguments.
        getCommunityDetail();
        return view;
    }

    /**
     * Back closes the emoji panel first if it is showing and only leaves the screen when it is
     * already hidden; isShown is true only when the panel and all its ancestors are visible.
     */
    public void onBack() {
        if (emojiIconContainer.isShown()) {
            emojiIconContainer.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * Reply target for sendComment; both start empty for a plain comment, are set when a comment
     * is tapped and keep their value after a send until another comment is tapped.
     */
    String toUserid = "";
    String toUserName = "";

    /**
     * One handler for all five click ids wired by the view binder, told apart by View.getId().
     */
    @OnClick({R.id.actionbar_back, R.id.comment_send, R.id.comment_emoji, R.id.leaveMsgTV, R.id.fav_count})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.leaveMsgTV:
                // Unlike tapping a comment, this leaves toUserid and toUserName as they are;
                // SHOW_FORCED asks the input method to open and stay open until it is closed
                // explicitly.
                mEditEmoji.requestFocus();
                mEditEmoji.requestFocusFromTouch();
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditEmoji, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.comment_send:
                sendComment(toUserid, toUserName);
                break;
            case R.id.comment_emoji:
                // Toggles the emoji panel; the keyboard is hidden before the panel opens so the
                // two do not show at once.
                if (emojiIconContainer.isShown()) {
                    emojiIconContainer.setVisibility(View.GONE);
                } else {
                    hideKeyboard();
                    emojiIconContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.fav_count:
                // The current isgood goes along so the callbacks can tell a like from an unlike in
                // their messages; the new state comes from the server.
                setFavAction(bean.isgood);
                break;
        }
    }

    /**
     * Copies bean into the header views and replaces the comment list, so it can run again after
     * each refresh without leftovers; it needs bean, the bound views and mCommentAdapter to be
     * set.
     */
    public void bindInitInfo() {
        Glide.with(getActivity()).load("" + bean.user_headimg).placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar).centerCrop().crossFade().into(mAvatar);
        mName.setText("" + bean.user_name);
        WIDTH = MainActivity.WIDTH;
        // itemWidth splits the screen width, less DensityUtils.dip2px(20f) and 20 px, into three;
        // for example a 1080 px width with dip2px returning 60 gives (1080 - 60 - 20) / 3 = 333 px
        // per image. With no images size is 0 and the strip gets width 0.
        int size = bean.getImagesList().size(); //获取数据的数量
        //根据屏幕宽度计算每张图片的实际宽度,再根据图片数量计算控件总宽度
        int itemWidth = (int) ((WIDTH - DensityUtils.dip2px(getContext(), 20f) - 20) / 3d);
        // The grid is as wide as all images plus 10 px per gap. For example, 3 images of 333 px
        // give 3*333 + 2*10 = 1019.
        int gridviewWidth = size * itemWidth + Math.max(size - 1, 0) * 10;
        // Width is fixed to the total of the images and gaps, so the strip does not grow to fill
        // its parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        mPicGridView.setLayoutParams(params);//重点
        mPicGridView.setColumnWidth(itemWidth);//重点
        mPicGridView.setHorizontalSpacing(10);
        // NO_STRETCH keeps each column at exactly itemWidth, and numColumns equal to the image
        // count puts all images in one row, matching the width computed above.
        mPicGridView.setStretchMode(GridView.NO_STRETCH);
        mPicGridView.setNumColumns(size);
        mPicGridView.setHorizontalScrollBarEnabled(false);
        mPicGridView.setVerticalScrollBarEnabled(false);
        GoodsImageGridAdapter mImageAdapter = new GoodsImageGridAdapter(getContext(), bean.getImagesList());
        mPicGridView.setAdapter(mImageAdapter);
        mTime.setText("" + bean.add_time);
        mContent.setText("" + bean.content_text);
        mFavCount.setText("赞(" + bean.total_good + ")");
        // Only the string "1" counts as liked; any other value, including null, gets the grey
        // colour.
        if ("1".equals(bean.isgood)) {
            mFavCount.setTextColor(getResources().getColor(R.color.pink_main));
        } else {
            mFavCount.setTextColor(getResources().getColor(R.color.mid_grey));
        }
        // This count comes from the server's total_comment, while mMsgCountTV below counts the
        // comments actually loaded into the adapter.
        mCommentCount.setText("留言(" + bean.total_comment + ")");
        // The report listener is re-created on each bind and reads the bean field when tapped, so
        // it uses the latest post's sf_id.
        mJubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebUrlUtils.gotoJubao_SNS(getContext(), bean.sf_id);
            }
        });
        // Clearing before adding keeps a refresh from appending the same comments twice.
        mCommentAdapter.clear();
        mCommentAdapter.addDatas(bean.getCommentList());
        mMsgCountTV.setText("留言(" + mCommentAdapter.size() + ")");
        if (mCommentAdapter.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mCommentRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mCommentRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取社区详情
     */
    public void getCommunityDetail() {
        // Each call builds a new SNSApi with its own handler, and the request starts only at
        // getForumInfo below; it runs from onCreateView, pull-to-refresh, the empty view and after
        // a comment is sent.
        SNSApi snsApi = new SNSApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    // Stopping the refresh spinner first means it stops even if decoding or
                    // parsing below throws.
                    mRefreshLayout.finishRefresh();
                    String res = new String(bytes, "UTF-8");
                    LogUtils.i("getCommunityDetail--->" + res);
                    Gson gson = new Gson();
                    // Gson returns null for an empty body, which the null check below turns into
                    // the generic error toast.
                    CommunityDetailResponse response = gson.fromJson(res, CommunityDetailResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            // Only code 0 replaces bean; any other code keeps the old copy on
                            // screen and shows the server's msg, or a generic error when msg is
                            // empty.
                            bean = response.getInfo();
                            bindInitInfo();
                        } else {
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取社区详情发生错误");
                            } else {
                                showShortToast(msg + "");
                            }
                        }
                    } else {
                        showShortToast("获取社区详情发生错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取社区详情发生错误");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // On a network failure the old content stays, and the empty view is re-checked
                // against what the adapter already holds.
                mRefreshLayout.finishRefresh();
                showShortToast("获取社区详情超时");
                if (mCommentAdapter.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mCommentRecyclerView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    mCommentRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        snsApi.getForumInfo(bean.sf_id);
    }

    /**
     * 评论
     *
     * @param toUserName 被评论用户昵称
     * @param toUserid   被评论用户id
     */
    public void sendComment(String toUserid, String toUserName) {
        String commentText = mEditEmoji.getText().toString();
        // An empty input is rejected here with a toast, and no request is sent.
        if (TextUtils.isEmpty(commentText)) {
            showShortToast("请先填写评论内容");
        } else {
            SNSApi snsApi = new SNSApi(getActivity(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    try {
                        String res = new String(bytes, "UTF-8");
                        Gson gson = new Gson();
                        CommonResponse response = gson.fromJson(res, CommonResponse.class);
                        if (response != null) {
                            String msg = response.msg;
                            // Only code 0 counts as sent: the keyboard is hidden, the input
                            // cleared and the detail fetched again so the new comment shows in the
                            // list; on any other outcome the text stays for another try.
                            if (response.code == 0) {
                                hideKeyboard();
                                mEditEmoji.setText("");
                                if (TextUtils.isEmpty(msg)) {
                                    showShortToast("发送评论成功");
                                } else {
                                    showShortToast(msg + "");
                                }
                                getCommunityDetail();
                            } else {
                                if (TextUtils.isEmpty(msg)) {
                                    showShortToast("发送评论失败");
                                } else {
                                    showShortToast(msg + "");
                                }
                            }
                        } else {
                            showShortToast("发送评论失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("发送评论失败");
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    try {
                        showShortToast("发送评论超时");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The reply target goes along; with both fields still empty the request carries no
            // reply target.
            snsApi.sendSnsCommment(bean.sf_id, commentText, toUserid, toUserName);
        }
    }

    //设置点赞
    public void setFavAction(final String curGoodStatus) {
        // Toggles the like on the server; curGoodStatus is the state before the tap, "1" meaning
        // liked, and only chooses which message each outcome shows.
        SNSApi snsApi = new SNSApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] responseBody) {
                try {
                    String res = new String(responseBody, "UTF-8");
                    Gson gson = new Gson();
                    ZanResponse response = gson.fromJson(res, ZanResponse.class);
                    if (response != null) {
                        String msg = response.msg;
                        if (response.code == 0) {
                            if ("1".equals(curGoodStatus)) {
                                showShortToast("取消点赞");
                            } else {
                                showShortToast("点赞成功");
                            }
                            // The new like state is taken from the response rather than flipped
                            // locally, so the colour follows what the server reports.
                            String isGood = response.isgood;
                            bean.isgood = isGood;
                            if ("1".equals(bean.isgood)) {
                                mFavCount.setTextColor(getResources().getColor(R.color.pink_main));
                            } else {
                                mFavCount.setTextColor(getResources().getColor(R.color.mid_grey));
                            }
                            String totalGood = response.total_good;
                            // The count is replaced only when the response carries one, so the old
                            // number stays otherwise.
                            if (!TextUtils.isEmpty(totalGood)) {
                                bean.total_good = totalGood;
                                mFavCount.setText("赞(" + bean.total_good + ")");
                            }
                            // The updated bean is broadcast under this action with the same extra
                            // key as the arguments, so receivers registered for it get the new
                            // like state and count.
                            Intent mIntent = new Intent("com.ixmevik.clip.SYNC_COMMUNITY_BEAN");
                            mIntent.putExtra(CommunityListResponse.CommunityBean.class.getSimpleName(), bean);
                            getActivity().sendBroadcast(mIntent);
                        } else {
                            if ("1".equals(curGoodStatus)) {
                                showShortToast("取消点赞失败");
                            } else {
                                showShortToast("点赞失败");
                            }
                        }
                    } else {
                        if ("1".equals(curGoodStatus)) {
                            showShortToast("取消点赞失败");
                        } else {
                            showShortToast("点赞失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if ("1".equals(curGoodStatus)) {
                        showShortToast("取消点赞失败");
                    } else {
                        showShortToast("点赞失败");
                    }
                }
            }

            // A network failure changes nothing on screen; only a timeout toast is shown.
            @Override
            public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable throwable) {
                try {
                    if ("1".equals(curGoodStatus)) {
                        showShortToast("取消点赞超时");
                    } else {
                        showShortToast("点赞超时");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        snsApi.setFav(bean.sf_id);
    }
}
