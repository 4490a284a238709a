/*
 * A lazily built singleton over a Retrofit service. Each public method picks one Api endpoint and
 * passes it to call. call subscribes the given observer, so the request runs on an IO thread and
 * its result arrives on the main thread. An OkHttp interceptor stamps every request with uid and
 * token headers read from UserManager at send time. Gson parses each reply into a BaseResponse
 * envelope. App.context must be ready before the first getInstance, because the base URL is read
 * from resources at that point.
 */
package com.live.cc.net;

import com.live.cc.App;
import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseLablebserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.entity.ClearSystemUnreadBean;
import com.live.cc.home.entity.HomeAnchorBean;
import com.live.cc.home.entity.LiveRoomMsgLogBean;
import com.live.cc.home.entity.PlatFormUserBean;
import com.live.cc.home.entity.RoomUserLabelBean;
import com.live.cc.home.entity.ServerMusicBean;
import com.live.cc.manager.user.UserManager;
import com.live.cc.net.response.BaseResponse;
import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.net.response.CreateRoomResponse;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.HomeRoomResponse;
import com.live.cc.net.response.RoomBackgroundResponse;
import com.live.cc.net.response.UserInfoResponse;
import com.live.cc.room.entity.LableBgBean;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's API, against the base_url setting; every request carries the signed-in user.
 */
public class ApiFactory {
    /**
     * It is created on first use inside the synchronized getInstance, so concurrent first callers
     * still share one instance.
     */
    private static ApiFactory instance;
    /**
     * Retrofit's generated implementation of Api; every request goes through it.
     */
    private final Api api;

    private ApiFactory() {
        // The lambda reads UserManager on each request, so a sign-in after construction takes
        // effect without rebuilding the client. Before sign-in both headers go out empty, since
        // UserManager falls back to empty strings. header replaces any same-named header already
        // on the request.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("uid", UserManager.getInstance().getUserId())
                .header("token", UserManager.getInstance().getToken()).build())).build();
        // The endpoint paths below have no leading slash, so they resolve under the base URL's
        // path. Retrofit also requires that base URL to end with a slash, or build throws.
        api = new Retrofit.Builder().baseUrl(App.context.getString(R.string.base_url)).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(Api.class);
    }

    public static synchronized ApiFactory getInstance() {
        if (instance == null) instance = new ApiFactory();
        return instance;
    }

    /**
     * subscribeOn puts the network work on the IO scheduler, and observeOn moves every callback to
     * the main thread, so observers may touch views. The observer's type argument is the
     * envelope's data type, so for list endpoints T is the whole List.
     */
    private <T> void call(Observable<BaseResponse<T>> request, BaseEntityObserver<T> observer) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void getHomeRoomList(BaseLablebserver<HomeRoomResponse> observer) {
        call(api.homeRoomList(), observer);
    }

    /**
     * page and limit go out as query parameters of the GET.
     */
    public void getHomeNewAnchorList(int page, int limit, BaseEntityListObserver<HomeAnchorBean> observer) {
        call(api.newAnchorList(page, limit), observer);
    }

    public void getOnlineAnchorList(int page, int limit, BaseEntityListObserver<PlatFormUserBean> observer) {
        call(api.onlineList(page, limit), observer);
    }

    public void enterRoom(String roomId, BaseEntityObserver<EnterRoomResponse> observer) {
        // Retrofit leaves out form fields whose value is null, so this sends only room_id. The
        // overloads below add password or suid in the same way.
        call(api.enterRoom(roomId, null, null), observer);
    }

    public void enterRoom(String roomId, String password, BaseEntityObserver<EnterRoomResponse> observer) {
        call(api.enterRoom(roomId, password, null), observer);
    }

    public void enterRoomIm(String roomId, String suid, BaseEntityObserver<EnterRoomResponse> observer) {
        call(api.enterRoom(roomId, null, suid), observer);
    }

    public void reconnect(String roomId, BaseEntityObserver<EnterRoomResponse> observer) {
        call(api.reconnect(roomId), observer);
    }

    public void leaveRoom(String roomId, BaseObserver observer) {
        call(api.leaveRoom(roomId), observer);
    }

    /**
     * uid and token travel here as form fields, in addition to the headers the interceptor adds.
     */
    public void setCollectionRoom(String roomId, String uid, String token, BaseObserver observer) {
        call(api.collect(roomId, uid, token), observer);
    }

    public void getUserInfo(BaseEntityObserver<UserInfoResponse> observer) {
        call(api.userInfo(), observer);
    }

    public void getRoomUserLabel(String roomId, BaseLablebserver<RoomUserLabelBean> observer) {
        call(api.userLabel(roomId), observer);
    }

    public void getLiveRoomMsgLog(String roomId, BaseEntityObserver<LiveRoomMsgLogBean> observer) {
        call(api.msgLog(roomId), observer);
    }

    public void getClearUnread(String roomId, BaseEntityObserver<ClearSystemUnreadBean> observer) {
        call(api.clearUnread(roomId), observer);
    }

    public void getClearSystemUnread(BaseEntityObserver<ClearSystemUnreadBean> observer) {
        call(api.clearSystemUnread(), observer);
    }

    public void checkCreateRoom(BaseEntityObserver<CheckCreateResponse> observer) {
        call(api.checkCreate(), observer);
    }

    /**
     * Each argument maps to one form field in the same order, and any argument passed as null is
     * left out of the body.
     */
    public void createRoom(String roomName, String roomPassword, String roomCover, String liveType, String roomDesc,
                           String roomCategory, String roomBackground, String roomBackgroundColor,
                           BaseEntityObserver<CreateRoomResponse> observer) {
        call(api.createRoom(roomName, roomPassword, roomCover, liveType, roomDesc, roomCategory, roomBackground,
                roomBackgroundColor), observer);
    }

    public void getRoomBackground(BaseEntityObserver<RoomBackgroundResponse> observer) {
        call(api.roomBackground(), observer);
    }

    public void lableBackground(int type, BaseEntityObserver<LableBgBean> observer) {
        call(api.labelBackground(type), observer);
    }

    public void getMusicList(String type, int page, int limit, BaseLablebserver<ServerMusicBean> observer) {
        call(api.musicList(type, page, limit), observer);
    }

    /** Stores the file; the answer is its address. */
    public void upload(File file, BaseEntityObserver<String> observer) {
        // The request body is the file's raw bytes with no media type, and only the file's name
        // travels as a query parameter. For example, a file at /x/a.jpg is sent with name=a.jpg.
        call(api.upload(file.getName(), RequestBody.create(null, file)), observer);
    }

    /**
     * Retrofit reads these annotations to build each request. The paths are relative to the base
     * URL, and each return type is the Gson-parsed envelope.
     */
    interface Api {
        @GET("api/room/home_list")
        Observable<BaseResponse<List<HomeRoomResponse>>> homeRoomList();

        @GET("api/anchor/new_list")
        Observable<BaseResponse<List<HomeAnchorBean>>> newAnchorList(@Query("page") int page, @Query("limit") int limit);

        @GET("api/user/online_list")
        Observable<BaseResponse<List<PlatFormUserBean>>> onlineList(@Query("page") int page, @Query("limit") int limit);

        /**
         * FormUrlEncoded turns each Field into a form pair in the POST body, and Retrofit requires
         * at least one Field on such a method.
         */
        @FormUrlEncoded
        @POST("api/room/enter")
        Observable<BaseResponse<EnterRoomResponse>> enterRoom(@Field("room_id") String roomId, @Field("password") String password, @Field("suid") String suid);

        @FormUrlEncoded
        @POST("api/room/reconnect")
        Observable<BaseResponse<EnterRoomResponse>> reconnect(@Field("room_id") String roomId);

        @FormUrlEncoded
        @POST("api/room/leave")
        Observable<BaseResponse<Object>> leaveRoom(@Field("room_id") String roomId);

        @FormUrlEncoded
        @POST("api/room/collect")
        Observable<BaseResponse<Object>> collect(@Field("room_id") String roomId, @Field("uid") String uid, @Field("token") String token);

        @GET("api/user/info")
        Observable<BaseResponse<UserInfoResponse>> userInfo();

        @GET("api/room/user_label")
        Observable<BaseResponse<List<RoomUserLabelBean>>> userLabel(@Query("room_id") String roomId);

        @GET("api/room/msg_log")
        Observable<BaseResponse<LiveRoomMsgLogBean>> msgLog(@Query("room_id") String roomId);

        @FormUrlEncoded
        @POST("api/room/clear_unread")
        Observable<BaseResponse<ClearSystemUnreadBean>> clearUnread(@Field("room_id") String roomId);

        /**
         * It declares no fields, so it stays a plain POST, because Retrofit rejects a form-encoded
         * method with none.
         */
        @POST("api/user/clear_system_unread")
        Observable<BaseResponse<ClearSystemUnreadBean>> clearSystemUnread();

        @GET("api/room/check_create")
        Observable<BaseResponse<CheckCreateResponse>> checkCreate();

        @FormUrlEncoded
        @POST("api/room/create")
        Observable<BaseResponse<CreateRoomResponse>> createRoom(@Field("room_name") String roomName, @Field("room_password") String roomPassword,
                                                                @Field("room_cover") String roomCover, @Field("live_type") String liveType,
                                                                @Field("room_desc") String roomDesc, @Field("room_category") String roomCategory,
                                                                @Field("room_background") String roomBackground,
                                                                @Field("room_background_color") String roomBackgroundColor);

        @GET("api/room/background")
        Observable<BaseResponse<RoomBackgroundResponse>> roomBackground();

        @GET("api/room/label_background")
        Observable<BaseResponse<LableBgBean>> labelBackground(@Query("type") int type);

        @GET("api/live_music/get_list")
        Observable<BaseResponse<List<ServerMusicBean>>> musicList(@Query("type") String type, @Query("page") int page, @Query("limit") int limit);

        /**
         * A Body method cannot also be form-encoded, so the name goes in the query string.
         */
        @POST("api/upload")
        Observable<BaseResponse<String>> upload(@Query("name") String name, @Body RequestBody file);
    }
}
