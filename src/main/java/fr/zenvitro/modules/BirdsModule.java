/*
 * Dagger module that builds the app-wide singletons: the Otto event bus, the comics data source,
 * one OkHttpClient, and the Picasso loader and Retrofit BirdService that both reuse that client.
 * The BirdsApp passed to the constructor is the context for the data source and for Picasso. The
 * injects list names the classes whose @Inject fields this module's graph may fill.
 */
package fr.zenvitro.modules;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import fr.zenvitro.AbstractComicListFragment;
import fr.zenvitro.BirdsApp;
import fr.zenvitro.ComicDetailActivity;
import fr.zenvitro.ComicDetailFragment;
import fr.zenvitro.ComicListActivity;
import fr.zenvitro.ComicListAdapter;
import fr.zenvitro.LastComicsFragment;
import fr.zenvitro.TrendingComicsFragment;
import fr.zenvitro.datas.BirdsCursorLoader;
import fr.zenvitro.datas.db.Comic;
import fr.zenvitro.datas.db.ComicsDataSource;
import fr.zenvitro.services.BirdAPI;
import fr.zenvitro.services.BirdService;
import fr.zenvitro.services.BirdServiceHelper;
import fr.zenvitro.services.ComicDeserializer;

import java.sql.SQLException;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

@dagger.Module(injects = {
    BirdAPI.class,
    BirdServiceHelper.class,
    ComicListActivity.class,
    ComicListAdapter.class,
    AbstractComicListFragment.class,
    LastComicsFragment.class,
    TrendingComicsFragment.class,
    BirdsCursorLoader.class,
    ComicDetailActivity.class,
    ComicDetailFragment.class
})
public class BirdsModule {

  // Base URL that every BirdService path is resolved against, unless the system property
  // birds.server names another one.
  private static final String SERVER_URL = "http://www.comicstrip.example/api/";

  @Singleton
  @Provides
  Bus provideBus() {
    return new Bus();
  }


  @Singleton
  @Provides
  ComicsDataSource provideDataSource() {
    // Stays null if the constructor throws SQLException, so injection sites receive null instead
    // of an exception.
    ComicsDataSource result = null;
    try {
      result = new ComicsDataSource(app);
    } catch (SQLException e) {
    }
    return result;
  }


  @Singleton @Provides
  OkHttpClient provideOkHttpClient() {
    return new OkHttpClient();
  }


  @Singleton @Provides
  Picasso providePicasso(OkHttpClient okHttpClient) {
    OkHttpDownloader downloader = new OkHttpDownloader(okHttpClient);
    // Images download through the shared OkHttpClient rather than through a separate client.
    return new Picasso.Builder(app).downloader(downloader).build();
  }


  @Singleton @Provides
  BirdService provideService(OkHttpClient okHttpClient) {
    Client okClient = new OkClient(okHttpClient);

    // Comic objects go through ComicDeserializer; other types map dashed JSON names to camel-case
    // fields, so a field named ratingsScore would read ratings-score, while Comics.posts needs no
    // mapping.
    Gson gson = new GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_DASHES)
        .registerTypeAdapter(Comic.class, new ComicDeserializer())
        .create();

    // When the birds.server system property is set it replaces SERVER_URL; FULL logging writes the
    // headers and bodies of every request and response.
    RestAdapter restAdapter = new RestAdapter.Builder()
        .setEndpoint(System.getProperty("birds.server", SERVER_URL))
        .setLogLevel(RestAdapter.LogLevel.FULL)
        .setConverter(new GsonConverter(gson))
        .setClient(okClient)
        .build();
    return restAdapter.create(BirdService.class);
  }

  // Set once in the constructor and read by the data source and Picasso providers.
  private BirdsApp app;

  public BirdsModule(BirdsApp app) {
    this.app = app;
  }
}
