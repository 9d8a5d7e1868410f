/*
 * Declares the app's HTTP endpoints as a Retrofit interface: Retrofit builds a request from each
 * annotated method, and the caller gets a PerkRequest typed with the response model. @Path fills a
 * URL segment, @Query appends a query parameter, @Field adds a form-encoded body entry under
 * @FormUrlEncoded, and @Body sends a whole object through the configured converter. The methods
 * share no state and need no call order; many carry the access token or device and product
 * identifiers.
 */
package com.jalsafen.livetv.aphone.interfaces;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.jalsafen.livetv.aphone.models.NielsenPostRequestModel.NielsenRequestModel;
import com.jalsafen.livetv.aphone.models.PPQDataModel.PPQDataModel;
import com.jalsafen.livetv.aphone.models.ProgramData.ProgramData;
import com.jalsafen.livetv.aphone.models.ViewsModel.DataModel;
import com.jalsafen.livetv.aphone.models.announcementModel.AnnouncementModel;
import com.jalsafen.livetv.aphone.models.appUpdateModel.AppUpdateInfo;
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
import com.jalsafen.request.PerkRequest;
import com.jalsafen.request.model.Data;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SampleAPI{


    /**
     * Paths that begin with a slash resolve against the host of the base URL and replace any path
     * the base URL carries.
     */
    @GET("/v1/ptvl/init.json")
    PerkRequest<InitModel> getInitData();

    @GET("/v1/geo.json")
    PerkRequest<GeoAPIModel> getGeoLocation();

    /**
     * The access token becomes a path segment, so a token of abc requests /v2/users/abc.json; the
     * PUT below uses the same URL.
     */
    @GET("/v2/users/{access_token}.json")
    PerkRequest<UserDataModel> getUserInfoAPI(@Path("access_token") String access_token);

    /**
     * Gender and birthday are sent as query parameters on a PUT with no request body, and a null
     * one is simply left out of the URL.
     */
    @PUT("/v2/users/{access_token}.json")
    PerkRequest<Data> putUserInfoDOBAndGender(@Path("access_token") String access_token, @Query("gender") String gender, @Query("birthday") String birthday);

    @GET("/v4/versions.json")
    PerkRequest<AppUpdateInfo> getAppUpdateInfo(@Query("device_id") @NonNull String device_id,
                                                @Query("device_type") @NonNull String device_type,
                                                @Query("version") @NonNull String version);

    /**
     * The access token goes in the query string, and the channel name is sent under the
     * filters[tms_id] key.
     */
    @GET("/v6/ppq/tags")
    PerkRequest<PPQDataModel> getPPQCategory(@Query("access_token") String access_token,
                                             @Query("filters[tms_id]") @NonNull String channel_name);

    //currenlty used for features shows api
    @GET("/ptv/v6/shows?filter=featured")
    PerkRequest<FeaturedShowDataModel> getFeaturedShows();

    //send device id with regId for notification process
    @FormUrlEncoded
    @POST("/v2/devices/tokens.json")
    PerkRequest<RegisterModel> postRegisterId(@Field("token") @NonNull String id,
                                              @Field("device_id") @NonNull String deviceId,
                                              @Field("product_identifier") @NonNull String productId,
                                              @Field("device_model") @NonNull String device_model,
                                              @Field("version") @NonNull String version);

    /**
     * Calls the same /v2/pnredir endpoint as getSendNotificationId below and differs only by the
     * extra uid query parameter.
     */
    @GET("/v2/pnredir")
    PerkRequest<RegisterModel> getSendNotificationUid(@Query("uid") String secondId,
                                                      @Query("notification_id") String notificationid,
                                                      @Query("device_id") String deviceId);

    @GET("/v2/pnredir")
    PerkRequest<RegisterModel> getSendNotificationId(@Query("notification_id") String notificationid,
                                                     @Query("device_id") String deviceId);

    @GET("/announcements")
    PerkRequest<AnnouncementModel> getAnnouncement(@Query("type") @NonNull String type);

    /**
     * The filter value is fixed inside the path string, so this call takes no arguments; the
     * featured-shows call above works the same way.
     */
    @GET("/ptv/v6/shows?filter=popular")
    PerkRequest<PopularTvSeriesModal> getPopularShowsAPI();

    @GET("/ptv/movies")
    PerkRequest<MovieData> getMoviesAPI(@Query("query") @NonNull String query);

    //TV shows viggle api
    @FormUrlEncoded
    @POST("/v2/viggle/program/search")
    PerkRequest<ViggleShowData> getTVShowsViggleAPI(@Field("device_id") @NonNull String d_id,
                                                    @Field("access_token") @NonNull String access_token,
                                                    @Field("product_identifier") @NonNull String p_id,
                                                    @Field("keyword") @NonNull String keyword,
                                                    @Field("limit") @NonNull String limit,
                                                    @Field("offset") @NonNull String offset,
                                                    @Field("device_model") @NonNull String device_model,
                                                    @Field("version") @NonNull String version);


    @GET("/v4/ptv/tweets.json")
    PerkRequest<TwitterData> getTwitterData(@Query("search") @NonNull String next);


    /**
     * This is a form-encoded POST to the same path as the GET above, and its four identifiers
     * travel as body fields rather than query parameters.
     */
    @FormUrlEncoded
    @POST("/v4/ptv/tweets.json")
    PerkRequest<PostAwardPointsModel> postTweet(@Field("access_token") @NonNull String a_Token,
                                                @Field("bundle_id") @NonNull String b_id,
                                                @Field("device_identifier") @NonNull String d_id,
                                                @Field("product_identifier") @NonNull String p_id);



    /**
     * tms_id fills the path while the token goes in the query, so tms_id X with token T requests
     * /v4/ptv/tv-series/X.json?access_token=T.
     */
    @GET("/v4/ptv/tv-series/{tms_id}.json")
    PerkRequest<ProgramData> getShowInformation(@Path("tms_id") String tms_id, @Query("access_token") String access_token);

    @GET("/v4/ptv/program-social-media-links/{show_id}.json")
    PerkRequest<SocialMedia> getSocialMediaLinks(@Path("show_id") String showId);


    @GET("/v3/waterfalls/com.jalsafen.livetv.aphone.json")
    PerkRequest<WaterfallData> getWaterfall(@Query("placement") @NonNull String placement);

    /**
     * ad_played_count is declared as a String, so callers convert the count to text before the
     * form is built.
     */
    @FormUrlEncoded
    @POST("/v4/ptv/commercial-watch.json")
    PerkRequest<PostAwardPointsModel> postView(@Field("access_token") @NonNull String a_Token,
                                               @Field("bundle_id") @NonNull String bundle_id,
                                               @Field("device_identifier") @NonNull String d_id,
                                               @Field("product_identifier") @NonNull String product_identifier,
                                               @Field("ad_played_count") @NonNull String ad_played_count);

    /**
     * page is an int written as decimal text, so page 2 becomes page=2 in the query.
     */
    @GET("/v1/ptv/leaderboard")
    PerkRequest<LeaderBoardModel> getLeaderBoardData(@Query("access_token") @NonNull String a_Token,
                                                     @NonNull @Query("day") String day,
                                                     @NonNull @Query("page") int page);



    /**
     * This path has no leading slash, so it resolves relative to the base URL's path: against a
     * base ending in /api/ it requests /api/tv/v1/videos/<uuid>.json.
     */
    @GET("tv/v1/videos/{uuid}.json")
    PerkRequest<NielsenVideoData> getUUIDForNielsenVideo(@Path("uuid") @NonNull String uuid);

    /**
     * This path is also relative, and the converter serializes the model into a body with a
     * top-level view object.
     */
    @POST("tv/v1/views.json")
    PerkRequest<DataModel> postAwardPointsForNielsen(@Body @NonNull NielsenRequestModel model);


    /**
     * The token is a path segment, and the caller-built JsonObject is sent as the body.
     */
    @POST("/v4/ptv/acr/{access_token}.json")
    PerkRequest<Data> saveACRDataApi(@Path("access_token") String accessToken, @Body @NonNull JsonObject requestBody);


}
