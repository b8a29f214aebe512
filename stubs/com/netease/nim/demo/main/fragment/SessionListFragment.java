/* Stand-in for the NetEase NIM demo (not served): the list of recent chats of one MainTab, from
 * the IM SDK's recent contacts; a row opens its chat. */
package com.netease.nim.demo.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.demo.main.model.MainTab;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class SessionListFragment extends MainTabFragment {
    /** One row: a session, with its last message when there is one. */
    static class Row {
        String contactId;
        SessionTypeEnum type;
        RecentContact recent;
    }

    public static class RowViewHolder extends TViewHolder {
        private TextView name;
        private TextView content;
        private TextView unread;

        @Override
        protected int getResId() {
            return R.layout.nim_recent_item;
        }

        @Override
        protected void inflate() {
            name = (TextView) findViewById(R.id.recent_name);
            content = (TextView) findViewById(R.id.recent_content);
            unread = (TextView) findViewById(R.id.recent_unread);
        }

        @Override
        protected void refresh(Object item) {
            Row row = (Row) item;
            name.setText(nameOf(row));
            content.setText(row.recent == null || row.recent.getContent() == null ? "" : row.recent.getContent());
            int count = row.recent == null ? 0 : row.recent.getUnreadCount();
            unread.setText(String.valueOf(count));
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }

        private static String nameOf(Row row) {
            if (row.type == SessionTypeEnum.Team) {
                Team team = TeamDataCache.getInstance().getTeamById(row.contactId);
                return team == null || team.getName() == null ? row.contactId : team.getName();
            }
            NimUserInfo user = NimUserInfoCache.getInstance().getUserInfo(row.contactId);
            return user == null || user.getName() == null || user.getName().length() == 0 ? row.contactId : user.getName();
        }
    }

    private final List<Row> rows = new ArrayList<>();
    private TAdapter<Row> adapter;
    private TextView emptyView;

    private final Observer<List<RecentContact>> recentChanged = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recents) {
            load();
        }
    };

    private final Observer<RecentContact> recentDeleted = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact recent) {
            load();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.nim_recent_list, container, false);
        ListView list = (ListView) root.findViewById(R.id.recent_list);
        emptyView = (TextView) root.findViewById(R.id.recent_empty);
        adapter = new TAdapter<>(getActivity(), rows, new TAdapterDelegate() {
            @Override
            public int getViewTypeCount() {
                return 1;
            }

            @Override
            public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
                return RowViewHolder.class;
            }

            @Override
            public boolean enabled(int position) {
                return true;
            }
        });
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Row row = rows.get(position);
                if (row.type == SessionTypeEnum.Team) {
                    SessionHelper.startTeamSession(getActivity(), row.contactId);
                } else {
                    SessionHelper.startP2PSession(getActivity(), row.contactId);
                }
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeRecentContact(recentChanged, true);
        observe.observeRecentContactDeleted(recentDeleted, true);
        load();
    }

    @Override
    public void onPause() {
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeRecentContact(recentChanged, false);
        observe.observeRecentContactDeleted(recentDeleted, false);
        super.onPause();
    }

    private void load() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                if (adapter == null) {
                    return;
                }
                show(recents == null ? new ArrayList<RecentContact>() : recents);
            }
        });
    }

    private void show(List<RecentContact> recents) {
        MainTab tab = getTabData();
        SessionTypeEnum type = tab == MainTab.RECENT_CONTACTS_P2P ? SessionTypeEnum.P2P : SessionTypeEnum.Team;
        rows.clear();
        List<String> listed = new ArrayList<>();
        for (RecentContact recent : recents) {
            if (recent.getSessionType() != type) {
                continue;
            }
            Row row = new Row();
            row.contactId = recent.getContactId();
            row.type = type;
            row.recent = recent;
            rows.add(row);
            listed.add(row.contactId);
        }
        if (tab == MainTab.ECENT_CONTACTS_TEAM_FIXED) {
            for (Team team : NIMClient.getService(TeamService.class).queryTeamListBlock()) {
                if (!listed.contains(team.getId())) {
                    Row row = new Row();
                    row.contactId = team.getId();
                    row.type = SessionTypeEnum.Team;
                    rows.add(row);
                }
            }
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
