/*
 * Lists users who can be added to a group, lets the user tick up to addMax of them, and sends the
 * ticked ids to the server. getAddUserList loads pages, using the last loaded user_id as the
 * cursor. Text in the search box switches the list to findData's results, grouped by first letter,
 * and clearing the box reloads page one. The ticked state lives on the adapter items, so
 * checkAddLimit and both id getters scan the adapter. onCreateView must run first, because it
 * binds the views and reads groupid and isFromDetail from the arguments written by newInstance.
 */
package com.ixmevik.clip.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.adapter.YunxinGroupAddUserEasyRecyclerAdapter;
import com.ixmevik.clip.api.GroupApi;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.CommonResponse;
import com.ixmevik.clip.bean.FriendItem;
import com.ixmevik.clip.bean.GroupAddUserResponse;
import com.ixmevik.clip.utils.DensityUtils;
import com.ixmevik.clip.utils.HanziToPinyin;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.netease.nim.demo.session.SessionHelper;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class GetAddUserActivityFragment extends FragmentBase {


    /**
     * Intent extra key under which a successful add returns the ArrayList of added user ids to the
     * calling activity.
     */
    public final static String RESULT_DATA = "RESULT_DATA";

    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;

    YunxinGroupAddUserEasyRecyclerAdapter mAdapter;

    String groupid;

    @BindView(R.id.friend_find)
    EditText friendFind;

    /**
     * When false, a successful add also shows a toast and opens the team session for groupid.
     */
    boolean isFromDetail;


    /**
     * The argument keys written here must match the ones onCreateView reads back.
     */
    public static GetAddUserActivityFragment newInstance(String groupid, boolean isFromDetail) {
        GetAddUserActivityFragment fragment = new GetAddUserActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupid", groupid);
        bundle.putBoolean("isFromDetail", isFromDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_get_add_user, container, false);
        // Binding must come before any use of mRecyclerView or friendFind, which stay null until
        // then.
        ButterKnife.bind(this, view);
        groupid = getArguments().getString("groupid");
        isFromDetail = getArguments().getBoolean("isFromDetail");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dip2px(getActivity(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(true);
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new YunxinGroupAddUserEasyRecyclerAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        // Sets the same adapter again through the variant that starts with the progress view shown
        // until data arrives.
        mRecyclerView.setAdapterWithProgress(mAdapter);

        // Reaching the end of the list loads the next page after the current last user_id and
        // appends it.
        mAdapter.setMore(R.layout.list_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getAddUserList(false);
            }
        });

        mAdapter.setNoMore(R.layout.list_nomore);
        mAdapter.setError(R.layout.empty_error);
        // Tapping the error view retries from the first page.
        mRecyclerView.getErrorView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtils.i("触发错误view的点击");
                getAddUserList(true);
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.i("触发行点击--->" + position + "  " + mAdapter.getItem(position));
                printAll(position);
                // Checked rows are counted across every loaded page. With addMax 10, an unchecked
                // row can be ticked while fewer than 10 are checked; a checked one can always be unticked.
                if (!mAdapter.getItem(position).isCheck && !checkAddLimit()){
                    showShortToast("达到单次选择上限");
                }else {
                    // The flag is toggled on the item itself, so the count in checkAddLimit and
                    // the id getters see the change at once.
                    mAdapter.getItem(position).isCheck=!mAdapter.getItem(position).isCheck;
                    mAdapter.notifyDataSetChanged();
                    mAdapter.notifyItemChanged(position);
                    printAll(position);
                }

            }
        });


        // Pull-to-refresh reloads the first page; the old rows are cleared only when the reply
        // succeeds.
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAddUserList(true);
            }
        });
        friendFind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box reloads the first page; any other text is trimmed and searched, so
                // a box holding only spaces searches for an empty string.
                if (friendFind.getText().toString().isEmpty()) {
                    getAddUserList(true);
                } else {
                    findData(friendFind.getText().toString().trim());

                }
            }
        });


        getAddUserList(true);
        return view;
    }

    /**
     * Upper bound that checkAddLimit compares the checked count against.
     */
    int addMax=10;

    /**
     * Single handler for both buttons bound in the view binder: back closes the screen, save sends
     * the ticked users.
     */
    @OnClick({R.id.actionbar_back, R.id.actionbar_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_save:
                addUserAction();
                break;
        }
    }

    /**
     * With isRefresh true the request has an empty cursor and success replaces the list; with
     * false it uses getLastID and success appends. On failure the refresh spinner stops and the
     * error view is shown.
     */
    public void getAddUserList(final boolean isRefresh) {

        GroupApi api = new GroupApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try {
                    mRecyclerView.setRefreshing(false);
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("用户列表-->" + ret);
                    GroupAddUserResponse response = new Gson().fromJson(ret, GroupAddUserResponse.class);
                    // Code 0 means success; any other code shows the server's msg, or a generic
                    // error when msg is empty.
                    if (response != null) {

                        if (response.code == 0) {
                            if (isRefresh) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(response.getInfo());
                            // An empty page means there is no more data, so the load-more footer
                            // switches to its no-more state.
                            if (response.getInfo().size() == 0) {
                                mAdapter.stopMore();
                            }
                        } else {
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取用户列表发生错误");

                            } else {
                                showShortToast("" + msg);
                            }
                        }

                    } else {
                        showShortToast("获取用户列表发生错误");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取用户列表发生错误");


                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
              try {
                  showShortToast("获取用户列表发生超时");
                  mRecyclerView.setRefreshing(false);
                  mRecyclerView.showError();
              }catch (Exception e){e.printStackTrace();}
            }
        });
        // An empty cursor asks for the first page.
        String lastid = "";

        if (!isRefresh) {
            lastid = getLastID();

        }
        api.getGroupAddUser(groupid, lastid);

    }

    /**
     * Returns the user_id of the last row, or an empty string when the list is empty, so a
     * load-more on an empty list sends the same cursor as a refresh.
     */
    public String getLastID() {
        String lastID = "";

        if (mAdapter.getCount() > 0)
            lastID = mAdapter.getItem(mAdapter.getCount() - 1).user_id;

        return lastID;
    }

    /**
     * Returns true while the number of checked rows is below addMax.
     */
    public boolean checkAddLimit() {
        // Counts every ticked row in the adapter. With addMax 10, nine ticked gives true and ten
        // gives false.
        int temp = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i).isCheck)
                temp++;
        }
        if (temp < addMax) {
            return true;
        }
        return false;
    }

    public void printAll(int pos) {
        LogUtils.i(pos + " ################### " + mAdapter.getItem(pos).toString());
    }

    /**
     * Collects ticked user ids in adapter order; this list is what gets returned to the caller as
     * RESULT_DATA.
     */
    public ArrayList<String> getCheckedAddUserIDList() {
        ArrayList<String> temp = new ArrayList<>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i).isCheck)

                temp.add(mAdapter.getItem(i).user_id);        }
        return temp;
    }

    /**
     * Joins ticked ids with commas, for example ids 12 and 34 give "12,34"; the trailing comma is
     * removed, and the result is empty when nothing is ticked.
     */
    public String getCheckedAddUserID() {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i).isCheck)
                sb.append(mAdapter.getItem(i).user_id).append(",");
        }
        if (sb.length() > 0)
            sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Rejects the action with a toast when nothing is ticked; otherwise posts the comma-joined ids
     * for groupid and, on code 0, returns the id list to the caller.
     */
    public void addUserAction() {

        final String allUserid = getCheckedAddUserID();
        if (TextUtils.isEmpty(allUserid)) {
            showShortToast("请先选择一位然后添加吧");
        } else {
            LogUtils.i("所有id-->" + allUserid);
            // Built here and captured by the handler, so the result reflects the ticks at the
            // moment the request was sent.
            final ArrayList<String> temp = getCheckedAddUserIDList();
            GroupApi api = new GroupApi(getActivity(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        String ret = new String(responseBody, "UTF-8");
                        LogUtils.i("添加用户动作-->" + ret);
                        CommonResponse response = new Gson().fromJson(ret, CommonResponse.class);
                        if (response != null) {
                            if (response.code == 0) {
                                if (!isFromDetail) {
                                    showShortToast("添加成功，快去说两句话吧");
                                    SessionHelper.startTeamSession(getActivity(), groupid);}

                                // A broadcast is sent with this action on every success, whether
                                // or not the screen was opened from the detail page.
                                Intent openItem = new Intent("ahuan_team_menber_send");
                                getActivity().sendBroadcast(openItem);
                                Intent mIntent = new Intent();
                                mIntent.putExtra(RESULT_DATA, temp);
                                // The result is set before finish so the calling activity receives
                                // the id list.
                                getActivity().setResult(Activity.RESULT_OK, mIntent);
                                finish();


                            } else {
                                showShortToast("添加失败");

                            }

                        } else {
                            showShortToast("添加失败");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("添加失败");


                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    showShortToast("添加超时");

                }
            });
            api.addMember(allUserid, groupid);
        }


    }


    /**
     * Searches friends by keyword with a progress dialog shown from onStart. The "info" field of
     * the reply is parsed into FriendItem objects, each is copied into a GroupAddUserBean, and the
     * list is rebuilt with them in letter order.
     */
    private void findData(String keyword) {

        UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                initProgressDialog();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    initCloseProgressDialog();
                    String responseStr = new String(responseBody, "UTF-8");

                    List<FriendItem> friendItems = FriendItem.arrayFriendItemFromData(new JSONObject(responseStr).optString("info", ""));
                    List<GroupAddUserResponse.GroupAddUserBean> friendItemsNew = new ArrayList<>();

                    // The outer loop runs over letters and the inner one over friends, so results
                    // come out grouped a to z and then "#", keeping the server order within a
                    // letter. getAlpha yields one uppercase letter or "#", so after lowercasing
                    // each friend matches exactly one entry and appears once.
                    String[] letters = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z", "#"};

                    // A null parse result empties the list.
                    if (friendItems == null) {
                        mAdapter.clear();
                    } else {
                        for (String letter : letters) {
                            for (FriendItem f : friendItems) {
                                String kai = getAlpha(f.getNickname());
                                if (letter.equals(kai.toLowerCase())) {

                                    GroupAddUserResponse.GroupAddUserBean gb = new GroupAddUserResponse.GroupAddUserBean();
                                    gb.head_image = f.getHead_image();
                                    gb.nickname = f.getNickname();
                                    gb.truename = f.getTruename();
                                    gb.user_id = f.getUser_id();
                                    friendItemsNew.add(gb);

                                }
                            }
                        }

                        // Search results replace the paged list entirely and have no next page.
                        // Clearing the box reloads the first page.
                        mAdapter.clear();
                        mAdapter.addAll(friendItemsNew);
                        mAdapter.stopMore();

                        initCloseProgressDialog();

                    }
                } catch (Exception e) {
                    // Any parse error empties the list and shows a search error.
                    e.printStackTrace();
                    mAdapter.clear();
                    showShortToast("搜索好友发生错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed search only closes the dialog and leaves the current list as it was.
                initCloseProgressDialog();
            }
        });
        api.searchFriends(keyword);

    }

    /**
     * Returns the uppercase first letter of the pinyin of the name's first character, or "#" for a
     * null or blank name, an empty pinyin, or a non-letter. A pinyin starting with "l" gives "L";
     * one starting with a digit gives "#". 'Ē' is mapped to 'E'.
     */
    private String getAlpha(String name) {

        if (name == null) {
            return "#";
        } else if (name.trim().length() == 0) {
            return "#";
        } else {
            String one = HanziToPinyin.toPinYin(name.charAt(0));
            if (one.length() == 0) {
                return "#";
            } else {
                char firstC = one.charAt(0);
                if (one.charAt(0) == 'Ē') {
                    firstC = 'E';
                } else {
                    firstC = one.charAt(0);
                }

                // The pattern is applied to a single character, so it only tests whether that
                // character is an ASCII letter.
                Pattern pattern = Pattern.compile("^[A-Za-z]+$");

                if (pattern.matcher(firstC + "").matches()) {
                    return (firstC + "").toUpperCase();
                } else {
                    return "#";
                }
            }

        }


    }


}
