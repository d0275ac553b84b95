package fr.zenvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ComicDetailTest extends AppHarness {

  /** Taps the row and opens the detail screen on the intent that the list made. */
  private static ComicDetailActivity open(ComicListActivity list, ListView rows, int row) throws Exception {
    rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, rows.getAdapter().getItemId(row));
    Intent intent = shadowOf(list).getNextStartedActivity();
    ComicDetailActivity detail = Robolectric.buildActivity(ComicDetailActivity.class, intent).setup().get();
    waitFor(() -> detail.mAdapter.getCount() > 0);
    return detail;
  }

  private static View page(ComicDetailActivity detail) {
    return ((Fragment) detail.mAdapter.instantiateItem(detail.mViewPager, detail.mViewPager.getCurrentItem())).getView();
  }

  private static void assertShows(View row, View page) {
    assertEquals(text(row, R.id.comic_list_item_title), text(page, R.id.comic_detail_title));
    assertEquals(text(row, R.id.comic_list_item_author), text(page, R.id.comic_detail_author));
    assertEquals(text(row, R.id.comic_list_item_like), text(page, R.id.comic_detail_likes));
    assertEquals(text(row, R.id.comic_list_item_date), text(page, R.id.comic_detail_timeago));
    assertEquals(row.findViewById(R.id.comic_list_item_certified).getVisibility(),
        page.findViewById(R.id.comic_detail_certified).getVisibility());
  }

  private static JsonObject serverPost(long id) throws Exception {
    for (int page = 1; page <= 3; page++) {
      for (com.google.gson.JsonElement post : posts("get_recent_posts?page=" + page)) {
        if (post.getAsJsonObject().get("id").getAsLong() == id) {
          return post.getAsJsonObject();
        }
      }
    }
    throw new AssertionError("no post " + id);
  }

  @Test
  public void tappedNewestRowOpensThatComicAndSwipesToTheNext() throws Exception {
    ComicListActivity list = launch();
    ListView rows = loaded(tab(list, 0), 20);
    ComicDetailActivity detail = open(list, rows, 3);

    assertEquals(3, detail.mViewPager.getCurrentItem());
    assertEquals(20, detail.mAdapter.getCount());
    View page = page(detail);
    assertShows(rows.getAdapter().getView(3, null, rows), page);
    waitFor(() -> page.findViewById(R.id.comic_detail_loading).getVisibility() == View.INVISIBLE);

    detail.mViewPager.setCurrentItem(4);
    assertShows(rows.getAdapter().getView(4, null, rows), page(detail));
    String title = serverPost(rows.getAdapter().getItemId(4)).get("title").getAsString();
    assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.endsWith(" detail/" + title)));
  }

  @Test
  public void tappedTrendingRowOpensOverTheTrendingComics() throws Exception {
    ComicListActivity list = launch();
    ListView rows = loaded(tab(list, 1), 20);
    ComicDetailActivity detail = open(list, rows, 2);

    assertEquals(2, detail.mViewPager.getCurrentItem());
    assertShows(rows.getAdapter().getView(2, null, rows), page(detail));
    assertEquals(rows.getAdapter().getCount(), detail.mAdapter.getCount());
    for (int i = 0; i < rows.getAdapter().getCount(); i++) {
      detail.mAdapter.mCursor.moveToPosition(i);
      assertEquals(rows.getAdapter().getItemId(i), detail.mAdapter.mCursor.getLong(0));
    }
  }

  @Test
  public void shareCarriesTheUrlOfTheComicOnScreen() throws Exception {
    ComicListActivity list = launch();
    ListView rows = loaded(tab(list, 0), 20);
    ComicDetailActivity detail = open(list, rows, 0);

    assertTrue(detail.mShareActionProvider != null);
    assertEquals(Intent.ACTION_SEND, detail.mShareIntent.getAction());
    assertEquals("text/plain", detail.mShareIntent.getType());
    String url = serverPost(rows.getAdapter().getItemId(0)).get("url").getAsString();
    assertEquals("Va jeter un œil à cette BD ! " + url, detail.mShareIntent.getStringExtra(Intent.EXTRA_TEXT));

    detail.mViewPager.setCurrentItem(1);
    url = serverPost(rows.getAdapter().getItemId(1)).get("url").getAsString();
    assertEquals("Va jeter un œil à cette BD ! " + url, detail.mShareIntent.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void likeIsShownStoredAndSentOnce() throws Exception {
    ComicListActivity list = launch();
    ListView rows = loaded(tab(list, 0), 20);
    long id = rows.getAdapter().getItemId(5);
    int before = rating(serverPost(id));
    ComicDetailActivity detail = open(list, rows, 5);
    View page = page(detail);

    page.findViewById(R.id.comic_detail_heart_empty).performClick();
    page.findViewById(R.id.comic_detail_heart_empty).performClick();
    assertEquals(View.VISIBLE, page.findViewById(R.id.comic_detail_heart_full).getVisibility());
    assertEquals(String.valueOf(before + 1), text(page, R.id.comic_detail_likes));

    waitFor(() -> {
      View row = rows.getAdapter().getView(5, null, rows);
      ImageView heart = (ImageView) row.findViewById(R.id.comic_list_item_heart);
      return shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.icon_heart_red
          && text(row, R.id.comic_list_item_like).equals(String.valueOf(before + 1));
    });
    waitFor(() -> {
      try {
        return rating(serverPost(id)) == before + 1;
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    });
    assertEquals(null, ShadowToast.getLatestToast());

    View again = page(open(list, rows, 5));
    assertEquals(View.VISIBLE, again.findViewById(R.id.comic_detail_heart_full).getVisibility());
    assertEquals(View.INVISIBLE, again.findViewById(R.id.comic_detail_heart_empty).getVisibility());
    assertEquals(false, again.findViewById(R.id.comic_detail_heart_empty).performClick());
    assertEquals(before + 1, rating(serverPost(id)));
  }

  @Test
  public void likeRefusedByServerStaysLikedAndShowsError() throws Exception {
    ComicListActivity list = launch();
    ListView rows = loaded(tab(list, 0), 20);
    long id = rows.getAdapter().getItemId(7);
    rateOnServer(id);
    int rated = rating(serverPost(id));
    ComicDetailActivity detail = open(list, rows, 7);

    page(detail).findViewById(R.id.comic_detail_heart_empty).performClick();
    waitFor(() -> ShadowToast.getLatestToast() != null);
    assertEquals(detail.getString(R.string.app_network_error), ShadowToast.getTextOfLatestToast());
    ImageView heart = (ImageView) rows.getAdapter().getView(7, null, rows).findViewById(R.id.comic_list_item_heart);
    assertEquals(R.drawable.icon_heart_red, shadowOf(heart.getDrawable()).getCreatedFromResId());
    assertEquals(rated, rating(serverPost(id)));
  }

  @Test
  public void upClosesTheDetailScreenWithOk() throws Exception {
    ComicListActivity list = launch();
    ComicDetailActivity detail = open(list, loaded(tab(list, 0), 20), 0);

    assertNotEquals(0, detail.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    assertTrue(shadowOf(detail).clickMenuItem(android.R.id.home));
    assertTrue(detail.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
  }
}
