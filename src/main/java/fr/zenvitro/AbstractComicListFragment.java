package fr.zenvitro;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.squareup.otto.Bus;

import fr.zenvitro.events.OnTrendingComicsLoadedEvent;

import javax.inject.Inject;

/**
 * Base of both comic tabs: a list inside a pull-to-refresh layout, on the bus while resumed. The
 * hosting activity must implement {@link Callbacks}.
 */
public abstract class AbstractComicListFragment extends ListFragment {

	/**
	 * Implemented by the activity that hosts the tabs, to open the comic picked in a list.
	 */
	public interface Callbacks {
		void onItemSelected(int position, short page, long id, long[] list);
	}

	@Inject
	Bus mBus;

	protected Callbacks mCallbacks;

	/**
	 * The number of pages loaded so far; 0 for a list that is not paged.
	 */
	protected short mCurrentPage;

	protected boolean isListLoading;

	private SwipeRefreshLayout mSwipeRefreshLayout;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mCallbacks = (Callbacks) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((BirdsApp) getActivity().getApplication()).inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The list is the direct child of the refresh layout, so a pull only refreshes when the
		// list is scrolled to its top.
		ListView listView = new ListView(inflater.getContext());
		listView.setId(android.R.id.list);
		mSwipeRefreshLayout = new SwipeRefreshLayout(inflater.getContext());
		mSwipeRefreshLayout.addView(listView);
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				initiateRefresh();
			}
		});
		return mSwipeRefreshLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		mBus.register(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		mBus.unregister(this);
	}

	/**
	 * Called on a pull; subclasses post their load event after this.
	 */
	public void initiateRefresh() {
		isListLoading = true;
	}

	protected void setRefreshing(boolean refreshing) {
		mSwipeRefreshLayout.setRefreshing(refreshing);
	}

	/**
	 * Only the trending tab receives this; it overrides it with its own subscription.
	 */
	public void onComicsLoaded(OnTrendingComicsLoadedEvent event) {
	}
}
