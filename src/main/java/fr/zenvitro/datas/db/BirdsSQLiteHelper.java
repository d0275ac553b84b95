/*
 * Creates and versions the SQLite database that holds a single comics table, and defines the
 * column names other code uses to build queries and read cursors. The open helper runs onCreate
 * when the database has no tables yet. It runs onUpgrade when the stored version is lower than
 * DATABASE_VERSION; that drops and recreates the table, losing every cached row.
 */
package fr.zenvitro.datas.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BirdsSQLiteHelper extends SQLiteOpenHelper {

	public static final String TABLE_COMICS = "comics";

	/**
	 * The column is named _id because CursorAdapter subclasses such as the list adapter need a
	 * column of that name.
	 */
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_TITLE = "title";
	public static final String COLUMN_URL = "url";
	public static final String COLUMN_DATE = "date";
	public static final String COLUMN_AUTHOR = "author";
	public static final String COLUMN_IMAGE = "image";
	public static final String COLUMN_RATING = "rating";
	public static final String COLUMN_IS_READ = "is_read";
	public static final String COLUMN_IS_LIKED = "is_liked";
	public static final String COLUMN_IS_HIDDEN = "is_hidden";
	public static final String COLUMN_IS_CERTIFIED = "is_certified";

	private static final String DATABASE_NAME = "comics.db";
	/**
	 * Raising this number makes existing installs run onUpgrade, which wipes the comics table.
	 */
	private static final int DATABASE_VERSION = 3;

	// Database creation SQL statement
	private static final String DATABASE_CREATE = "create table "
			+ TABLE_COMICS + "(" 
			+ COLUMN_ID + " INTEGER primary key autoincrement, "
			+ COLUMN_TITLE + " TEXT not null, "
			+ COLUMN_URL + " TEXT not null, "
			+ COLUMN_DATE + " TEXT not null, "
			+ COLUMN_AUTHOR + " TEXT not null, "
			+ COLUMN_IMAGE + " TEXT not null, "
			+ COLUMN_RATING + " INTEGER, "
			+ COLUMN_IS_LIKED + " INTEGER, "
			+ COLUMN_IS_READ + " INTEGER, "
			+ COLUMN_IS_HIDDEN + " INTEGER, "
			+ COLUMN_IS_CERTIFIED + " INTEGER);";

	/**
	 * Lists every column in creation order and serves as the projection for page queries, so a new
	 * column must be added both here and in DATABASE_CREATE.
	 */
	public static String[] allColumns = { COLUMN_ID, COLUMN_TITLE, COLUMN_URL,
		COLUMN_DATE, COLUMN_AUTHOR, COLUMN_IMAGE, COLUMN_RATING, COLUMN_IS_LIKED, COLUMN_IS_READ, COLUMN_IS_HIDDEN, COLUMN_IS_CERTIFIED };

	public BirdsSQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(BirdsSQLiteHelper.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		// IF EXISTS stops the drop from failing when the table is absent, so onCreate can always
		// run next.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMICS);
		onCreate(db);
	}

}
