package fr.zenvitro;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CursorAdapter;
import android.widget.ListView;

import com.squareup.otto.Subscribe;

import fr.zenvitro.datas.BirdsCursorLoader;
import fr.zenvitro.events.LoadComicsEvent;
import fr.zenvitro.events.OnComicsLoadedEvent;

/**
 * Shows the newest comics, page after page: the loader reads the first mCurrentPage pages from the
 * local database, and the end of the list asks the server for the next one.
 */
public class LastComicsFragment extends AbstractComicListFragment implements LoaderManager.LoaderCallbacks<Cursor>, AbsListView.OnScrollListener {
	private static final int COMICS_PER_PAGE = 20;

	private ComicListAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new ComicListAdapter(getActivity(), null, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		setListAdapter(mAdapter);

		mCurrentPage = 1;
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getListView().setOnScrollListener(this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int loaderID, Bundle bundle) {
		return new BirdsCursorLoader(getActivity(), null, mCurrentPage);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		mAdapter.swapCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		mAdapter.swapCursor(null);
	}

	@SuppressWarnings("unused")
	@Subscribe
	public void onComicsLoaded(OnComicsLoadedEvent event) {
		// Restart, because the loader was built for the previous page count.
		getLoaderManager().restartLoader(0, null, this);

		isListLoading = false;
		setRefreshing(false);
	}

	@Override
	public void initiateRefresh() {
		super.initiateRefresh();
		mCurrentPage = 1;
		mBus.post(new LoadComicsEvent(mCurrentPage));
	}

	@Override
	public void onResume() {
		super.onResume();

		if (getListAdapter().getCount() == 0) {
			mBus.post(new LoadComicsEvent(mCurrentPage));

			isListLoading = true;
			setRefreshing(true);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only a full last page can have a next one, so the end of the list does not ask again
		// once the server has no more.
		boolean atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
		if (atEnd && !isListLoading && totalItemCount >= COMICS_PER_PAGE * mCurrentPage) {
			mCurrentPage++;
			mBus.post(new LoadComicsEvent(mCurrentPage));
			isListLoading = true;
			setRefreshing(true);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		super.onListItemClick(listView, view, position, id);
		// No id list: the detail view pages through the same pages of newest comics.
		mCallbacks.onItemSelected(position, mCurrentPage, id, null);
	}
}
