package fr.zenvitro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.zenvitro.host.ComicsServer;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the comics server stand-in for each test and the app from its launcher intent. */
public abstract class AppHarness {
  // One server a test class: the app reads the setting when it is created, before each test.
  protected static ComicsServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = new ComicsServer(0);
    System.setProperty("birds.server", server.url());
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  protected ComicListActivity launch() {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("fr.zenvitro");
    return Robolectric.buildActivity(ComicListActivity.class, launch).setup().get();
  }

  /** Lets the clock run, as on a device, until the condition holds. */
  protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 15000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > deadline) {
        throw new AssertionError("timed out");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      Thread.sleep(10);
    }
  }

  protected static ListFragment tab(ComicListActivity activity, int position) {
    return (ListFragment) activity.getSupportFragmentManager()
        .findFragmentByTag("android:switcher:" + R.id.list_pager + ":" + position);
  }

  /** The tab's list once it holds at least this many rows. */
  protected static ListView loaded(ListFragment tab, int rows) throws InterruptedException {
    waitFor(() -> tab.getListAdapter().getCount() >= rows);
    return tab.getListView();
  }

  protected static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  /** The posts of one of the server's answers, read over HTTP as the app reads them. */
  protected static JsonArray posts(String path) throws Exception {
    URL url = new URL(server.url() + path);
    try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
      return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("posts");
    }
  }

  protected static int rating(JsonObject post) {
    return post.getAsJsonObject("custom_fields").getAsJsonArray("ratings_score").get(0).getAsInt();
  }

  /** Rates a post on the server from this machine, as another reader would. */
  protected static void rateOnServer(long id) throws Exception {
    URL nonce = new URL(server.url() + "get_nonce?controller=birds&method=rate_post");
    String value;
    try (InputStreamReader in = new InputStreamReader(nonce.openStream(), StandardCharsets.UTF_8)) {
      value = JsonParser.parseReader(in).getAsJsonObject().get("nonce").getAsString();
    }
    posts("birds/rate_post?nonce=" + value + "&id=" + id);
  }
}
