package fr.zenvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ComicListTest extends AppHarness {

  private static void assertRowsAre(JsonArray posts, ListView list) {
    assertEquals(posts.size(), list.getAdapter().getCount());
    for (int i = 0; i < posts.size(); i++) {
      assertEquals(posts.get(i).getAsJsonObject().get("id").getAsLong(), list.getAdapter().getItemId(i));
    }
  }

  @Test
  public void newestTabListsFirstPageNewestFirst() throws Exception {
    ListView list = loaded(tab(launch(), 0), 20);
    JsonArray page = posts("get_recent_posts?page=1");
    assertRowsAre(page, list);

    for (int i = 0; i < page.size(); i++) {
      String title = page.get(i).getAsJsonObject().get("title").getAsString();
      View row = list.getAdapter().getView(i, null, list);
      String shown = text(row, R.id.comic_list_item_title);
      assertEquals(title.replace("&rsquo;", "’").replace("&amp;", "&"), shown);
      assertEquals(String.valueOf(rating(page.get(i).getAsJsonObject())), text(row, R.id.comic_list_item_like));
      boolean certified = page.get(i).getAsJsonObject().getAsJsonObject("custom_fields")
          .getAsJsonArray("certified").get(0).getAsInt() > 0;
      assertEquals(certified, row.findViewById(R.id.comic_list_item_certified).getVisibility() == View.VISIBLE);
    }
  }

  @Test
  public void scrollingToTheEndLoadsNextPage() throws Exception {
    ListView list = loaded(tab(launch(), 0), 20);
    list.setSelection(19);
    waitFor(() -> list.getAdapter().getCount() == 40);
    JsonArray pages = posts("get_recent_posts?page=1");
    pages.addAll(posts("get_recent_posts?page=2"));
    assertRowsAre(pages, list);
  }

  @Test
  public void pullToRefreshFetchesAgainAndStopsSpinner() throws Exception {
    ListFragment tab = tab(launch(), 0);
    ListView list = loaded(tab, 20);
    SwipeRefreshLayout refresh = (SwipeRefreshLayout) tab.getView();
    waitFor(() -> !refresh.isRefreshing());
    long id = list.getAdapter().getItemId(0);
    rateOnServer(id);
    String likes = String.valueOf(rating(posts("get_recent_posts?page=1").get(0).getAsJsonObject()));

    long now = SystemClock.uptimeMillis();
    refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
    for (int y = 20; y <= 600; y += 20) {
      refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 100, y, 0));
    }
    refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 700, MotionEvent.ACTION_UP, 100, 600, 0));
    assertTrue(refresh.isRefreshing());
    // Robolectric draws no frames, so the spinner's animation never ends and never calls the
    // fragment's listener: call it as the end of that animation does.
    ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();

    waitFor(() -> likes.equals(text(list.getAdapter().getView(0, null, list), R.id.comic_list_item_like)));
    waitFor(() -> !refresh.isRefreshing());
  }

  @Test
  public void trendingTabListsTopRatedComics() throws Exception {
    ComicListActivity activity = launch();
    ListView list = loaded(tab(activity, 1), 20);
    assertRowsAre(posts("birds/trending_posts"), list);
  }
}
