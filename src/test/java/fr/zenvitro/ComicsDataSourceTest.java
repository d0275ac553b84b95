package fr.zenvitro;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import fr.zenvitro.datas.db.BirdsSQLiteHelper;
import fr.zenvitro.datas.db.Comic;
import fr.zenvitro.datas.db.ComicsDataSource;
import fr.zenvitro.services.BirdUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComicsDataSourceTest {
  private ComicsDataSource dataSource;

  @Before
  public void open() throws Exception {
    dataSource = new ComicsDataSource(RuntimeEnvironment.getApplication());
  }

  private Comic comic(long id, int rating) {
    Comic comic = new Comic(id, "t" + id, "u" + id, "2026-10-01 08:00:00", "a", "i", (short) rating, false, false, false, false);
    dataSource.createComic(comic);
    return comic;
  }

  @Test
  public void storingAComicAgainKeepsItsLocalLike() {
    Comic comic = comic(7, 10);
    comic.setRating((short) 11);
    dataSource.likeComic(comic);
    comic(7, 30);

    Cursor cursor = dataSource.getComicsById(new long[] {7});
    cursor.moveToFirst();
    Comic stored = BirdUtils.cursorToComic(cursor);
    assertEquals(true, stored.isLiked());
    assertEquals(30, stored.getRating());
  }

  @Test
  public void pagesHoldTwentyComicsEach() {
    for (int id = 1; id <= 25; id++) {
      comic(id, id);
    }
    Cursor first = dataSource.getComicsByPage(1);
    assertEquals(20, first.getCount());
    first.moveToFirst();
    assertEquals(25, first.getLong(0));
    assertEquals(25, dataSource.getComicsByPage(2).getCount());
  }

  @Test
  public void pagesLoadTheReadFlag() {
    comic(3, 1);
    new BirdsSQLiteHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
        .execSQL("UPDATE comics SET is_read = 1");
    Cursor cursor = dataSource.getComicsByPage(1);
    cursor.moveToFirst();
    assertEquals(1, cursor.getInt(cursor.getColumnIndexOrThrow(BirdsSQLiteHelper.COLUMN_IS_READ)));
  }

  @Test
  public void comicsByIdComeHighestRatedFirst() {
    comic(1, 5);
    comic(2, 50);
    comic(3, 20);
    comic(4, 90);
    Cursor cursor = dataSource.getComicsById(new long[] {1, 2, 3});
    long[] order = new long[cursor.getCount()];
    while (cursor.moveToNext()) {
      order[cursor.getPosition()] = cursor.getLong(0);
    }
    assertEquals("[2, 3, 1]", java.util.Arrays.toString(order));
  }
}
