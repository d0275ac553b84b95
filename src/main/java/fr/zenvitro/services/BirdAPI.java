/*
 * Bridges bus events and the network: each request event becomes an asynchronous call through
 * BirdServiceHelper, fetched comics are stored through the data source, and completion or
 * ErrorEvent is posted back on the bus. Every ErrorEvent, including the ones it posts itself, ends
 * in a long toast. After injection, callers must assign service and call registerBus, since the
 * handlers read both mBus and service.
 */
package fr.zenvitro.services;

import android.widget.Toast;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import fr.zenvitro.BirdsApp;
import fr.zenvitro.R;
import fr.zenvitro.datas.db.Comic;
import fr.zenvitro.datas.db.Comics;
import fr.zenvitro.datas.db.ComicsDataSource;
import fr.zenvitro.events.ErrorEvent;
import fr.zenvitro.events.LikeComicEvent;
import fr.zenvitro.events.LoadComicsEvent;
import fr.zenvitro.events.LoadTrendingComicsEvent;
import fr.zenvitro.events.OnComicsLoadedEvent;
import fr.zenvitro.events.OnTrendingComicsLoadedEvent;

import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BirdAPI {

  public void registerBus() {
    mBus.register(this);
  }


  @Inject
  Bus mBus;

  @Inject
  ComicsDataSource dataSource;

  /**
   * Not injected; it must be set from outside before any load or like event arrives.
   */
  public BirdServiceHelper service;

  private static final String SHARED_LIKES = "shared_likes";

  private BirdsApp app;

  public BirdAPI(BirdsApp app) {
    this.app = app;
  }

  /**
   * A null list posts ErrorEvent and stores nothing; otherwise each comic is passed to createComic
   * in list order.
   */
  private void insertRows(List<Comic> comics) {
    if (comics == null) {
      mBus.post(new ErrorEvent());
    } else {
      for (int i = 0; i < comics.size(); i++) {
        Comic comic = comics.get(i);
        dataSource.createComic(comic);
      }
    }
  }

  @Subscribe
  public void loadComics(LoadComicsEvent event) {
    service.getPosts(event.page, new Callback<Comics>() {
      @Override
      public void success(Comics comics, Response response) {
        // When posts is null, insertRows posts ErrorEvent here and OnComicsLoadedEvent is still
        // posted after it.
        insertRows(comics.posts);
        mBus.post(new OnComicsLoadedEvent());
      }

      @Override
      public void failure(RetrofitError retrofitError) {
        mBus.post(new ErrorEvent());
      }
    });
  }

  @Subscribe
  public void loadTrendingComics(LoadTrendingComicsEvent event) {
    service.getTrendingPosts(new Callback<Comics>() {
      @Override
      public void success(Comics comics, Response response) {
        // Fixed at 20 slots: with 5 posts, ids fill indexes 0 to 4 and the rest stay 0; posts past
        // the twentieth are stored but not listed.
        long[] postsIds = new long[20];
        insertRows(comics.posts);
        // insertRows has already reported the missing list
        if (comics.posts == null) {
          return;
        }
        int count = Math.min(comics.posts.size(), postsIds.length);
        for (int i = 0; i < count; i++) {
          postsIds[i] = comics.posts.get(i).getId();
        }
        mBus.post(new OnTrendingComicsLoadedEvent(postsIds));
      }

      @Override
      public void failure(RetrofitError retrofitError) {
        mBus.post(new ErrorEvent());
      }
    });
  }

  @Subscribe
  public void likeComic(LikeComicEvent event) {

    // The like is saved locally before the request and stays saved even if the request fails.
    dataSource.likeComic(event.comic);

    service.likePost(event.comic.getId(), new Callback<Comics>() {
      // Needs no action because the local row already reflects the like.
      @Override
      public void success(Comics posts, Response response) {
      }

      @Override
      public void failure(RetrofitError retrofitError) {
        mBus.post(new ErrorEvent());
      }
    });
  }

  @Subscribe
  public void onError(ErrorEvent event) {
    // Uses the application context, so the toast does not depend on any activity.
    Toast.makeText(app, R.string.app_network_error, Toast.LENGTH_LONG).show();
  }
}
