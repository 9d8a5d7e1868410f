/*
 * Holds a leaderboard response: the "list" array as Leaderboardlist entries and a single "user"
 * object. Both are exposed read-only.
 */
package com.jalsafen.livetv.aphone.models.leaderBoardModel;

import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

import java.util.List;

public class LeaderBoardModel extends Data {

    /**
     * This class sets no ranks; each entry keeps its own rank field, which starts at 0 and can be
     * changed through setRank.
     */
    @SerializedName("list")
    private List<Leaderboardlist> mLeaderboardlist;
    @SerializedName("user")
    private User mUser;

    public List<Leaderboardlist> getLeaderboardlist() {
        return mLeaderboardlist;
    }

    public User getUser() {
        return mUser;
    }
}
