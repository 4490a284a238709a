/*
 * Tests paging of the music list in ServerMusicListActivity, and tests MusicApiService through a
 * Retrofit client built here. The list loads 20 tracks a page. One test ends the seeded tracks on
 * a short page and the other exactly on a page boundary, so both ways paging can stop are covered.
 * In each, a track added later shows whether another request is made.
 */
package com.live.cc;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.home.entity.MusicBean;
import com.live.cc.home.views.activity.ServerMusicListActivity;
import com.live.cc.net.service.MusicApiService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The music list and MusicApiService.
 */
public class MusicTest extends ServerBase {
    private RecyclerView open() {
        RecyclerView list = Robolectric.setupActivity(ServerMusicListActivity.class).findViewById(R.id.recylist);
        await(() -> list.getAdapter().getItemCount() == 20);
        return list;
    }

    private void addManualTrack() {
        // Added after paging has stopped or paused, this track appears only if another request is
        // made.
        server.music.add(Map.of("name", "新歌", "type", "manual"));
    }

    @Test
    public void manualTracksLoadTwentyAPageUntilAShortPage() {
        RecyclerView list = open();
        loadMore(list, 40);
        // 45 is two full pages plus a short page of 5, after which a further pull fetches nothing
        // new.
        loadMore(list, 45);
        addManualTrack();
        row(list, 44);
        drag((android.view.View) list.getParent(), -200);
        settle(300);
        assertEquals(45, list.getAdapter().getItemCount());
    }

    @Test
    public void aFullLastPageCostsOneMoreRequest() {
        // Removing tracks 41 to 45 leaves exactly 40; after two full pages the list cannot tell
        // that it has ended, so the next pull still requests page three and finds the added track,
        // giving 41.
        server.music.removeIf(track -> track.get("name").toString().matches("歌曲 4[1-5]"));
        RecyclerView list = open();
        loadMore(list, 40);
        addManualTrack();
        loadMore(list, 41);
    }

    @Test
    public void musicListAnswersTheFirstPageOfTheType() {
        // The uid and token headers match what signIn stores for 1001, so the server answers as
        // for that user.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("uid", "1001").header("token", "t1001").build())).build();
        MusicApiService service = new Retrofit.Builder().baseUrl("http://localhost:8866/").client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(MusicApiService.class);
        // blockingFirst waits on this thread for the answer; only the first page of 20 comes back,
        // beginning with 歌曲 1.
        MusicBean music = service.musicList("manual").blockingFirst();
        assertEquals(20, music.getData().size());
        assertEquals("歌曲 1", music.getData().get(0).getName());
    }
}
