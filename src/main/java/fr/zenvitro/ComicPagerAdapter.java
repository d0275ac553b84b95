package fr.zenvitro;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import fr.zenvitro.services.BirdUtils;

/**
 * A {@link android.support.v4.app.FragmentStatePagerAdapter} that takes in a cursor and creates
 * fragments using a cursor pointed at the correct position.
 */
public class ComicPagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * Pages are built from the row this cursor points at. getItem moves it, so its position is not
	 * stable.
	 */
	public Cursor mCursor;

	public ComicPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		if (mCursor == null) {
			// Unreachable in normal use, since getCount is 0 while the cursor is null.
			return null;
		} else {
			mCursor.moveToPosition(position);

			ComicDetailFragment fragment = new ComicDetailFragment();
			Bundle argument = new Bundle();
			// The row is copied into a Comic parcel, so the fragment does not depend on the cursor
			// later.
			argument.putParcelable(ComicDetailFragment.ARG_COMIC, BirdUtils.cursorToComic(mCursor));
			fragment.setArguments(argument);
			return fragment;
		}
	}

	@Override
	public int getItemPosition(Object object) {
		// Treats every page as changed, so all fragments are rebuilt after swapCursor. Without
		// this, stale pages would survive a cursor swap.
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return (mCursor == null) ? 0 : mCursor.getCount();
	}

	/**
	 * Swap in a new Cursor and refresh the pages if it differs from the
	 * current one. The old Cursor is <em>not</em> closed.
	 *
	 * @param cursor
	 *            The new cursor to be used.
	 */
	public void swapCursor(Cursor cursor) {
		// Passing the same cursor again does nothing, and the old cursor is left for its owner to
		// close.
		if (mCursor != cursor) {
			mCursor = cursor;
			notifyDataSetChanged();
		}
	}
}
