/*
 * Shows trending comics whose ids arrive through a bus event rather than from a local query.
 * onResume posts a load request while the list is empty. onComicsLoaded stores the returned ids in
 * mTopList and restarts loader 1, which builds a BirdsCursorLoader over those ids and swaps the
 * resulting cursor into the adapter. mTopList is kept in the saved instance state, so a recreated
 * fragment queries the same ids.
 */
package fr.zenvitro;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.ListView;

import com.squareup.otto.Subscribe;

import fr.zenvitro.datas.BirdsCursorLoader;
import fr.zenvitro.events.LoadTrendingComicsEvent;
import fr.zenvitro.events.OnTrendingComicsLoadedEvent;

public class TrendingComicsFragment extends AbstractComicListFragment implements LoaderManager.LoaderCallbacks<Cursor> {
	private static final String STATE_LIST = "state_list";

	private ComicListAdapter mAdapter;

	private long[] mTopList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new ComicListAdapter(getActivity(), null, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		setListAdapter(mAdapter);

		if (savedInstanceState != null && savedInstanceState.containsKey(STATE_LIST)) {
			mTopList = savedInstanceState.getLongArray(STATE_LIST);
		}

		// On a fresh start mTopList is still null. With page 0 the loader then queries nothing and
		// yields a null cursor, so the list stays empty until onComicsLoaded restarts it.
		getLoaderManager().initLoader(1, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int loaderID, Bundle bundle) {
		BirdsCursorLoader loader = null;

		switch (loaderID) {
		case 1:
			// Page 0 means the loader selects by the id list only, never by page.
			loader = new BirdsCursorLoader(getActivity(), mTopList, (short) 0);
			break;
		}
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		mAdapter.swapCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the adapter's reference to the cursor, so it never reads a cursor the loader has
		// released.
		mAdapter.swapCursor(null);
	}

	@SuppressWarnings("unused")
	@Subscribe
	@Override
	public void onComicsLoaded(OnTrendingComicsLoadedEvent event) {
		mTopList = event.topList;
		// restartLoader discards the current loader, so a new one is built with the updated
		// mTopList; initLoader would reuse the old one.
		getLoaderManager().restartLoader(1, null, this);

		isListLoading = false;
		setRefreshing(false);
	}

	@Override
	public void initiateRefresh() {
		super.initiateRefresh();
		mBus.post(new LoadTrendingComicsEvent());
	}

	@Override
	public void onResume() {
		super.onResume();

		// An empty list covers both a first launch and a loader that returned no cursor.
		if (getListAdapter().getCount() == 0) {
			mBus.post(new LoadTrendingComicsEvent());

			isListLoading = true;
			setRefreshing(true);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// A null or empty list is not saved, so after a restore mTopList stays null.
		if (mTopList != null && mTopList.length > 0) {
			outState.putLongArray(STATE_LIST, mTopList);
		}
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		super.onListItemClick(listView, view, position, id);
		mCallbacks.onItemSelected(position, mCurrentPage, id, mTopList);
	}
}
