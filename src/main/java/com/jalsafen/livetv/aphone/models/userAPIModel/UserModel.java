/*
 * Gson model of a user account: identifiers, email and names, profile strings, one boolean flag,
 * and integer counters for perks and tokens. Primitive fields fall back to 0 or false when their
 * key is missing or null, while string fields fall back to null, so a caller cannot tell a zero
 * balance from an absent one.
 */
package com.jalsafen.livetv.aphone.models.userAPIModel;

import com.google.gson.annotations.SerializedName;

public class UserModel {
    @SerializedName("uid")
    private long uid;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("email")
    private String email;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("gender")
    private String gender;
    /**
     * A primitive boolean: a missing or null "m21_and_over" key reads as false through
     * getM21_and_over.
     */
    @SerializedName("m21_and_over")
    private boolean m21AndOver;
    @SerializedName("available_perks")
    private int availablePerks;
    @SerializedName("pending_perks")
    private int pendingPerks;
    @SerializedName("redeemed_perks")
    private int redeemedPerks;
    @SerializedName("available_tokens")
    private int availableTokens;
    @SerializedName("referral_id")
    private String referralId;
    @SerializedName("profile_image")
    private String profileImage;

    public long getUId() {
        return uid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public boolean getM21_and_over() {
        return m21AndOver;
    }

    public int getAvailablePerks() {
        return availablePerks;
    }

    public int getPendingPerks() {
        return pendingPerks;
    }

    public int getRedeemedPerks() {
        return redeemedPerks;
    }

    /**
     * availableTokens is counted apart from the three perk counters, and the class keeps no total
     * of them.
     */
    public int getAvailableTokens() {
        return availableTokens;
    }

    public String getReferralId() {
        return referralId;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
