/*
 * Static helpers: one turns a stored post date into a short relative-time label, the other
 * rebuilds a Comic from a database cursor row.
 */
package fr.zenvitro.services;

import android.database.Cursor;
import android.text.format.DateUtils;

import fr.zenvitro.datas.db.Comic;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BirdUtils {
  public static String formatTimeAgo(String date) {
    Date postDate = null;
    // Parses in the device's default time zone, so stored dates are read as local times.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    try {
      postDate = format.parse(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    String res = DateUtils.getRelativeTimeSpanString(postDate.getTime()).toString();
    // Lowercases the relative span and strips the French prefix il y a, leaving only the amount of
    // time.
    return res.toLowerCase().replace("il y a ", "");
  }

  public static Comic cursorToComic(Cursor cursor) {
    // Reads columns by position, so the query's column order must be id, title, url, date, author,
    // image, rating, then the liked, read, hidden and certified flags.
    Comic comic = new Comic();
    comic.setId(cursor.getLong(0));
    comic.setTitle(cursor.getString(1));
    comic.setUrl(cursor.getString(2));
    comic.setDate(cursor.getString(3));
    comic.setAuthor(cursor.getString(4));
    comic.setImage(cursor.getString(5));
    comic.setRating(cursor.getShort(6));
    // Flags are stored as integers; any value above 0 counts as true.
    comic.setLiked(cursor.getInt(7) > 0);
    comic.setRead(cursor.getInt(8) > 0);
    comic.setHidden(cursor.getInt(9) > 0);
    comic.setCertified(cursor.getInt(10) > 0);
    return comic;
  }
}
