package fr.zenvitro.datas.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import fr.zenvitro.BirdsApp;

import java.sql.SQLException;

/**
 * Contains all the comics methods available on SQLite db
 */
public class ComicsDataSource {
	// Order is descending ( ID compared to descending ) to have the latest
	// comics first.
	private static final String ORDER_BY_ID = BirdsSQLiteHelper.COLUMN_ID + " DESC";

	private SQLiteDatabase database;
	private BirdsSQLiteHelper dbHelper;
	private BirdsApp context;

	/**
	 * The context is cast to BirdsApp, so it must be the application context. The database is
	 * opened as writable here, once per instance.
	 */
	public ComicsDataSource(Context context) throws SQLException {
		this.context = (BirdsApp) context;
		dbHelper = new BirdsSQLiteHelper(context);
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Initializes a comic's row in database
	 *
	 * @param comic
	 *            new {@link Comic}
	 */
	public void createComic(Comic comic) {
		// New rows always start unliked and unread. For existing rows, only the server-side fields
		// are refreshed.
		insertValues(comic.getId(), comic.getTitle(), comic.getUrl(), comic.getDate(), comic.getAuthor(),
				comic.getImage(), comic.getRating(), comic.isHidden(), comic.isCertified());
	}

	/**
	 * Inserts a comic's row in database, or updates its rating and flags if
	 * it already exists
	 *
	 * @param id
	 *            new {@link Comic}'s id
	 * @param title
	 *            new {@link Comic}'s title
	 * @param url
	 *            new {@link Comic}'s url
	 * @param date
	 *            new {@link Comic}'s date
	 * @param author
	 *            new {@link Comic}'s author
	 * @param image
	 *            new {@link Comic}'s image
	 * @param rating
	 *            new number of likes
	 * @param isHidden
	 *            is the {@link Comic} hidden
	 * @param isCertified
	 *            is the {@link Comic} certified
	 */
	private void insertValues(long id, String title, String url, String date, String author, String image, short rating,
			boolean isHidden, boolean isCertified) {
		ContentValues values = new ContentValues();
		values.put(BirdsSQLiteHelper.COLUMN_ID, id);
		values.put(BirdsSQLiteHelper.COLUMN_TITLE, title);
		values.put(BirdsSQLiteHelper.COLUMN_URL, url);
		values.put(BirdsSQLiteHelper.COLUMN_DATE, date);
		values.put(BirdsSQLiteHelper.COLUMN_AUTHOR, author);
		values.put(BirdsSQLiteHelper.COLUMN_IMAGE, image);
		values.put(BirdsSQLiteHelper.COLUMN_RATING, rating);
		values.put(BirdsSQLiteHelper.COLUMN_IS_LIKED, 0);
		values.put(BirdsSQLiteHelper.COLUMN_IS_READ, 0);
		values.put(BirdsSQLiteHelper.COLUMN_IS_HIDDEN, (isHidden) ? 1 : 0);
		values.put(BirdsSQLiteHelper.COLUMN_IS_CERTIFIED, (isCertified) ? 1 : 0);

		// Row id of the inserted comic, or -1 if the insert was ignored
		long rowId = database.insertWithOnConflict(BirdsSQLiteHelper.TABLE_COMICS, null, values,
				SQLiteDatabase.CONFLICT_IGNORE);

		// Update can happen if for instance, new count of likes
		if (rowId == -1) {
			// Only rating, hidden and certified are updated, so the local is_liked and is_read
			// values of an existing row are kept.
			values = new ContentValues();
			String[] args = new String[] { Long.toString(id) };
			values.put(BirdsSQLiteHelper.COLUMN_RATING, rating);
			values.put(BirdsSQLiteHelper.COLUMN_IS_HIDDEN, (isHidden) ? 1 : 0);
			values.put(BirdsSQLiteHelper.COLUMN_IS_CERTIFIED, (isCertified) ? 1 : 0);
			database.updateWithOnConflict(BirdsSQLiteHelper.TABLE_COMICS, values,
					BirdsSQLiteHelper.COLUMN_ID + "=?", args, SQLiteDatabase.CONFLICT_IGNORE);
		}
	}

	/**
	 * Get a {@link Cursor} of {@link Comic} matching a specific page number
	 *
	 * @param page
	 *            Page number asked
	 * @return A Cursor on all matching {@link Comic}
	 */
	public Cursor getComicsByPage(int page) {
		// 20 comics per page
		int numberOfComics = 20 * page;

		// Order is descending ( ID compared to descending ) to have the latest
		// comics first.
		return database.query(BirdsSQLiteHelper.TABLE_COMICS, BirdsSQLiteHelper.allColumns, null, null, null, null, ORDER_BY_ID,
				String.valueOf(numberOfComics));
	}

	/**
	 * Get a {@link Cursor} of {@link Comic} matching a list of ids
	 *
	 * @param ids
	 *            Id array
	 * @return A Cursor on all matching {@link Comic}
	 */
	public Cursor getComicsById(long[] ids) {
		// Reads ids[0] without a check, so the array must not be empty. For {5, 9} this builds "(
		// 5, 9 )".
		String idsForSQL = "( " + String.valueOf(ids[0]);
		for (int i = 1; i < ids.length; i++) {
			idsForSQL = idsForSQL + ", " + String.valueOf(ids[i]);
		}
		idsForSQL = idsForSQL + " )";
		// Results are ordered by rating, highest first, not by the order of the ids array.
		return database.rawQuery("SELECT * FROM " + BirdsSQLiteHelper.TABLE_COMICS + " WHERE " + BirdsSQLiteHelper.COLUMN_ID + " IN "
				+ idsForSQL + " ORDER BY " + BirdsSQLiteHelper.COLUMN_RATING + " DESC", null);
	}

	/**
	 * Mark a {@link Comic} as liked locally in the database and notify the
	 * observers of the comics content.
	 *
	 * @param comic
	 *            {@link Comic} to like
	 */
	public void likeComic(Comic comic) {
		ContentValues values = new ContentValues();
		// Stores the rating carried by the comic, so the caller must pass the already updated like
		// count.
		values.put(BirdsSQLiteHelper.COLUMN_RATING, comic.getRating());
		values.put(BirdsSQLiteHelper.COLUMN_IS_LIKED, 1);
		String[] args = new String[] { Long.toString(comic.getId()) };
		database.updateWithOnConflict(BirdsSQLiteHelper.TABLE_COMICS, values,
				BirdsSQLiteHelper.COLUMN_ID + "=?", args, SQLiteDatabase.CONFLICT_IGNORE);
		// Wakes the cursors that BirdsCursorLoader registered on this URI, and that makes the
		// lists reload.
		context.getContentResolver().notifyChange(Uri.parse("content://birds/comics"), null);
	}

	/**
	 * Clean the SQLite Database
	 *
	 * @throws Throwable
	 *             see {@link Object#finalize()}
	 */
	@Override
	public void finalize() throws Throwable {
		if (dbHelper != null) {
			dbHelper.close();
		}
		if (database != null) {
			database.close();
		}
		super.finalize();
	}
}
