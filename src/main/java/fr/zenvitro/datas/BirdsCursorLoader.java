package fr.zenvitro.datas;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

import fr.zenvitro.BirdsApp;
import fr.zenvitro.datas.db.ComicsDataSource;

import javax.inject.Inject;

/**
 * A {@link CursorLoader} that takes a short (page) or an list of long (comics ids) as requests,
 * then hits up the repository for the {@link fr.zenvitro.datas.db.Comic}s.
 */
public class BirdsCursorLoader extends CursorLoader {
	/**
	 * A CursorLoader that queries ComicsDataSource directly instead of a ContentResolver. It
	 * returns null when there are neither ids nor a page above 0.
	 */
	@Inject
	ComicsDataSource dataSource;

	private Cursor mCursor;
	private long[] mComicsIds;
	private short mPage;

	final ForceLoadContentObserver mObserver;

	public BirdsCursorLoader(Context context, long[] ids, short page) {
		super(context);
		((BirdsApp) context.getApplicationContext()).inject(this);
		mComicsIds = ids;
		mPage = page;
		mObserver = new ForceLoadContentObserver();
	}

	@Override
	public Cursor loadInBackground() {
		// Get comics by ids, or for this page
		if (mComicsIds != null) {
			// When ids are given they take priority over the page. The ids array must not be
			// empty.
			mCursor = dataSource.getComicsById(mComicsIds);
		} else if (mPage > 0) {
			mCursor = dataSource.getComicsByPage(mPage);
		}

		if (mCursor != null) {
			// Ensure the cursor window is filled
			mCursor.getCount();
			// Registering the observer makes content changes on this cursor force a reload.
			mCursor.registerContentObserver(mObserver);

			// This URI must match the one passed to notifyChange in likeComic, so that a like
			// refreshes open lists.
			mCursor.setNotificationUri(getContext().getContentResolver(), Uri.parse("content://birds/comics"));
		}
		return mCursor;
	}
}
