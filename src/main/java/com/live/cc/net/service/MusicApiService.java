/*
 * Retrofit interface declaring one GET call that emits the music list as an RxJava Observable.
 */
package com.live.cc.net.service;

import com.live.cc.home.entity.MusicBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface MusicApiService {

      /**
       * Retrofit leaves out the type query parameter when the argument is null.
       */
      @GET("api/live_music/get_list")
      Observable<MusicBean> musicList(@Query("type") String type);

}
