/*
 * Turns each server endpoint into one method. Each method gets a SampleAPI from
 * PerkAPIClient.create with the caller's context, calls the matching interface method, and
 * enqueues it with the caller's listener, so every result arrives through
 * OnRequestFinishedListener rather than as a return value. The class keeps no fields beyond its
 * constants, so its calls share no state and this class itself imposes no order on them. Only the
 * two search methods return the PerkRequest that enqueue gives back; the others discard it.
 */
package com.jalsafen.livetv.aphone.controller;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jalsafen.livetv.aphone.interfaces.SampleAPI;
import com.jalsafen.livetv.aphone.models.NielsenPostRequestModel.NielsenRequestModel;
import com.jalsafen.livetv.aphone.models.PPQDataModel.PPQDataModel;
import com.jalsafen.livetv.aphone.models.ProgramData.ProgramData;
import com.jalsafen.livetv.aphone.models.ViewsModel.DataModel;
import com.jalsafen.livetv.aphone.models.announcementModel.AnnouncementModel;
import com.jalsafen.livetv.aphone.models.featuredModel.FeaturedShowDataModel;
import com.jalsafen.livetv.aphone.models.geoApiModel.GeoAPIModel;
import com.jalsafen.livetv.aphone.models.initModel.InitModel;
import com.jalsafen.livetv.aphone.models.leaderBoardModel.LeaderBoardModel;
import com.jalsafen.livetv.aphone.models.neilsonVideomodel.NielsenVideoData;
import com.jalsafen.livetv.aphone.models.popularShowsModel.PopularTvSeriesModal;
import com.jalsafen.livetv.aphone.models.searchResultModel.MovieData;
import com.jalsafen.livetv.aphone.models.searchResultModel.ViggleShowData;
import com.jalsafen.livetv.aphone.models.sendRegisterModel.RegisterModel;
import com.jalsafen.livetv.aphone.models.socialMediaModel.SocialMedia;
import com.jalsafen.livetv.aphone.models.twitter.PostAwardPointsModel;
import com.jalsafen.livetv.aphone.models.twitter.TwitterData;
import com.jalsafen.livetv.aphone.models.userAPIModel.UserDataModel;
import com.jalsafen.livetv.aphone.models.waterfallmodel.WaterfallData;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkAPIClient;
import com.jalsafen.request.PerkRequest;
import com.jalsafen.request.model.Data;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * The app's API calls. Where an endpoint takes the access token, the request layer puts the
 * session's token in place of the placeholder. Search terms that callers have already URL-encoded
 * are decoded here, because Retrofit encodes them again.
 */
public class SampleAPIController {
    /**
     * A shared instance; since nothing is stored per call, one object can serve every caller.
     */
    public static final SampleAPIController INSTANCE = new SampleAPIController();

    /**
     * Passed in the token position of each endpoint that takes one, so no method here reads the
     * session itself.
     */
    private static final String TOKEN = PerkAPIClient.ACCESS_TOKEN_PLACEHOLDER;

    /**
     * Asks the request layer for an API bound to this context on every call; this class caches
     * nothing.
     */
    private static SampleAPI api(Context context) {
        return PerkAPIClient.create(context, SampleAPI.class);
    }

    /**
     * Undoes one level of percent-encoding so that Retrofit's own encoding does not double it:
     * "star%20trek" becomes "star trek", and a plus sign also becomes a space. A malformed escape
     * such as "50%" throws IllegalArgumentException, and in that case the text is sent unchanged.
     * Java always supports UTF-8, so the other catch branch only satisfies the checked-exception
     * rule.
     */
    private static String decoded(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    public void getInitData(@NonNull Context context, @NonNull OnRequestFinishedListener<InitModel> listener) {
        api(context).getInitData().enqueue(listener);
    }

    public void getGeoLocation(@NonNull Context context, @NonNull OnRequestFinishedListener<GeoAPIModel> listener) {
        api(context).getGeoLocation().enqueue(listener);
    }

    public void getWaterfall(@NonNull Context context, @NonNull OnRequestFinishedListener<WaterfallData> listener, @NonNull String placement) {
        api(context).getWaterfall(placement).enqueue(listener);
    }

    /**
     * TOKEN is the only argument, so which user comes back depends on the token the request layer
     * fills in.
     */
    public void getUserInfo(@NonNull Context context, @NonNull OnRequestFinishedListener<UserDataModel> listener) {
        api(context).getUserInfoAPI(TOKEN).enqueue(listener);
    }

    public void putUpdateUserInfo(@NonNull Context context, @NonNull String gender, @NonNull String birthday,
                                  @NonNull OnRequestFinishedListener<Data> listener) {
        // Gender and birthday are passed in that order to match the interface parameters; neither
        // is checked here.
        api(context).putUserInfoDOBAndGender(TOKEN, gender, birthday).enqueue(listener);
    }

    public void getSendNotificationUID(@NonNull Context context, String uid, String notificationId, String deviceId,
                                       @NonNull OnRequestFinishedListener<RegisterModel> listener) {
        api(context).getSendNotificationUid(uid, notificationId, deviceId).enqueue(listener);
    }

    public void getSendNotificationID(@NonNull Context context, String notificationId, String deviceId,
                                      @NonNull OnRequestFinishedListener<RegisterModel> listener) {
        api(context).getSendNotificationId(notificationId, deviceId).enqueue(listener);
    }

    public void getFeaturedShows(@NonNull Context context, @NonNull OnRequestFinishedListener<FeaturedShowDataModel> listener) {
        api(context).getFeaturedShows().enqueue(listener);
    }

    public void getPopularShows(@NonNull Context context, @NonNull OnRequestFinishedListener<PopularTvSeriesModal> listener) {
        api(context).getPopularShowsAPI().enqueue(listener);
    }

    public void getAnnouncement(@NonNull Context context, @NonNull String type, @NonNull OnRequestFinishedListener<AnnouncementModel> listener) {
        api(context).getAnnouncement(type).enqueue(listener);
    }

    /**
     * Returns the enqueued request so the caller can keep it; the query is decoded first.
     */
    @NonNull
    public PerkRequest<MovieData> getMoviesForQuery(@NonNull Context context, @NonNull OnRequestFinishedListener<MovieData> listener,
                                                    @NonNull String query) {
        return api(context).getMoviesAPI(decoded(query)).enqueue(listener);
    }

    @NonNull
    public PerkRequest<ViggleShowData> getTVShowsViggle(@NonNull Context context, @NonNull OnRequestFinishedListener<ViggleShowData> listener,
                                                        @NonNull String deviceId, @NonNull String productId, @NonNull String keyword,
                                                        @NonNull String limit, @NonNull String offset,
                                                        @NonNull String deviceModel, @NonNull String version) {
        // TOKEN goes second, between deviceId and productId, and only the keyword is decoded.
        // Limit and offset pass through as strings, unchanged.
        return api(context).getTVShowsViggleAPI(deviceId, TOKEN, productId, decoded(keyword), limit, offset, deviceModel, version)
                .enqueue(listener);
    }

    public void getShowInformation(@NonNull Context context, @NonNull String tmsId, @NonNull OnRequestFinishedListener<ProgramData> listener) {
        // Here the token follows the id, unlike in getPPQCategories; each call must match the
        // argument order of its SampleAPI method.
        api(context).getShowInformation(tmsId, TOKEN).enqueue(listener);
    }

    public void getSocialMediaLinks(@NonNull Context context, @NonNull String showId, @NonNull OnRequestFinishedListener<SocialMedia> listener) {
        api(context).getSocialMediaLinks(showId).enqueue(listener);
    }

    public void getTwitterData(@NonNull Context context, @NonNull String search, @NonNull OnRequestFinishedListener<TwitterData> listener) {
        // The search text is decoded in the same way as in the two search methods above.
        api(context).getTwitterData(decoded(search)).enqueue(listener);
    }

    public void getPPQCategories(@NonNull Context context, @NonNull String tmsId, @NonNull OnRequestFinishedListener<PPQDataModel> listener) {
        api(context).getPPQCategory(TOKEN, tmsId).enqueue(listener);
    }

    public void postTweet(@NonNull Context context, @NonNull String bundleId, @NonNull String deviceId, @NonNull String productId,
                          @NonNull OnRequestFinishedListener<PostAwardPointsModel> listener) {
        api(context).postTweet(TOKEN, bundleId, deviceId, productId).enqueue(listener);
    }

    public void postView(@NonNull Context context, @NonNull String bundleId, @NonNull String deviceId, @NonNull String productId,
                         @NonNull String adPlayedCount, @NonNull OnRequestFinishedListener<PostAwardPointsModel> listener) {
        // adPlayedCount is a string and is forwarded unchanged after the token and the three
        // identifiers.
        api(context).postView(TOKEN, bundleId, deviceId, productId, adPlayedCount).enqueue(listener);
    }

    public void getLeaderBoardData(@NonNull Context context, @NonNull String day, int page,
                                   @NonNull OnRequestFinishedListener<LeaderBoardModel> listener) {
        // page is an int and day is a string; both are forwarded after the token exactly as given.
        api(context).getLeaderBoardData(TOKEN, day, page).enqueue(listener);
    }

    public void getUUIDForNielsenVideo(@NonNull Context context, @NonNull String uuid, @NonNull OnRequestFinishedListener<NielsenVideoData> listener) {
        api(context).getUUIDForNielsenVideo(uuid).enqueue(listener);
    }

    public void postAwardPointsForNielsen(@NonNull Context context, @NonNull NielsenRequestModel model,
                                          @NonNull OnRequestFinishedListener<DataModel> listener) {
        // Sends the whole model as the request; unlike the other award calls, it passes no TOKEN.
        api(context).postAwardPointsForNielsen(model).enqueue(listener);
    }
}
