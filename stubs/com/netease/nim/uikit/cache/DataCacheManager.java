/* Stand-in for the NetEase NIM UIKit's DataCacheManager (not served): after an IM log-in, loads
 * the teams of the logged-in account into memory. */
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

public class DataCacheManager {
    private static final List<Team> teams = new ArrayList<>();

    public static void buildDataCacheAsync() {
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallbackWrapper<List<Team>>() {
            @Override
            public void onResult(int code, List<Team> result, Throwable exception) {
                synchronized (teams) {
                    teams.clear();
                    if (result != null) teams.addAll(result);
                }
            }
        });
    }

    public static void clearDataCache() {
        synchronized (teams) {
            teams.clear();
        }
    }
}
