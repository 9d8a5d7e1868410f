/*
 * Represents one leaderboard row. The id, image, name and score fields come from annotated JSON
 * keys. rank starts at 0 and is changed through setRank. getRankTextColor, isTopThree and
 * getBadgeID each derive their result from rank alone, so rank must be set before they are read to
 * give anything other than the defaults. getScore replaces a null score with "0".
 */
package com.jalsafen.livetv.aphone.models.leaderBoardModel;

import com.google.gson.annotations.SerializedName;
import com.jalsafen.livetv.aphone.R;

public class Leaderboardlist {

    @SerializedName("id")
    private long mID;
    @SerializedName("image")
    private String mImage;
    @SerializedName("name")
    private String mName;
    @SerializedName("score")
    private String mScore;
    /**
     * These defaults apply when Gson creates the object through the implicit no-arg constructor.
     */
    private int rank = 0;
    private int badgeID = R.drawable.third_badge;
    private String rankTextColor = "#FFFFFF";
    private boolean topThree = false;

    /**
     * Ranks 1, 2 and 3 each get their own colour. Any other rank, including the default 0 and
     * ranks above 3, gets "#FFFFFF". The result is written back into rankTextColor on every call.
     */
    public String getRankTextColor() {
        if (rank == 1) {
            rankTextColor = "#FFA727";
        } else if (rank == 2) {
            rankTextColor = "#CACACA";
        } else if (rank == 3) {
            rankTextColor = "#C79645";
        } else {
            rankTextColor = "#FFFFFF";
        }
        return rankTextColor;
    }

    /**
     * Returns true only for ranks 1 to 3, so rank 0, negative ranks and 4 or above all give false.
     */
    public boolean isTopThree() {
        if (rank >= 1 && rank <= 3)
            return true;
        else
            return false;
    }

    /**
     * Ranks 1 and 2 get their own badges. Every other rank, including 0 and anything above 3,
     * falls through to the third badge.
     */
    public int getBadgeID() {
        if (rank == 1) {
            return R.drawable.first_badge;
        }
        if (rank == 2) {
            return R.drawable.second_badge;
        }
        return R.drawable.third_badge;
    }

    public String getName() {
        return mName;
    }

    public String getImage() {
        return mImage;
    }

    /**
     * A null score is replaced by "0" and stored, so later calls return that same string.
     */
    public String getScore() {
        if (mScore == null)
            mScore = "0";
        return mScore;
    }

    public long getID() {
        return mID;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
