/*
 * Shows one comic at a time in a swipeable pager backed by a cursor, opening on the comic picked
 * in the list. onCreate reads the page, position, id list and selected id from the launching
 * intent, then starts loader 2, which is built from mList and mPage. onLoadFinished hands the
 * cursor to the adapter, finds the selected comic and jumps to it. Each page change moves the
 * adapter's cursor, logs an analytics screen view, refreshes the share intent and records the new
 * id and position. The bus is registered only between onResume and onPause.
 */
package fr.zenvitro;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import fr.zenvitro.datas.BirdsCursorLoader;
import fr.zenvitro.events.OnComicsLoadedEvent;

import javax.inject.Inject;

public class ComicDetailActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Key under which isLoading survives recreation; onCreate restores it and onSaveInstanceState
     * writes it.
     */
    private static final String STATE_IS_LOADING = "isLoading";
    ComicPagerAdapter mAdapter;

    @Inject
    Bus mBus;

    ViewPager mViewPager;

    short mPage;
    int mPosition;
    long[] mList;
    long mId;

    boolean isLoading = false;

    ShareActionProvider mShareActionProvider;
    Intent mShareIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((BirdsApp)getApplication()).inject(this);

        // The tracker must be assigned here, before any page can be selected, because
        // onPageSelected uses it.
        tracker = ((BirdsApp)getApplication()).getTracker();
        setContentView(R.layout.activity_comic_detail);

        // The page is read as a short, so the caller must put a short extra under this key. Any
        // other type, or a missing extra, gives the default 1.
        mPage = getIntent().getShortExtra(ComicDetailFragment.ARG_PAGE, (short) 1);
        mPosition = getIntent().getIntExtra(ComicDetailFragment.ARG_POSITION, 0);
        mList = getIntent().getLongArrayExtra(ComicDetailFragment.ARG_LIST);
        mId = getIntent().getLongExtra(ComicDetailFragment.ARG_ID, 0);

        if (savedInstanceState != null) {
            // The containsKey check keeps the default false when the saved bundle lacks the key.
            if (savedInstanceState.containsKey(STATE_IS_LOADING))
                isLoading = savedInstanceState.getBoolean(STATE_IS_LOADING);
        }

        mAdapter = new ComicPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.comic_pager);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(this);

        // ID 2 is the only one onCreateLoader builds a loader for; any other ID gets null back.
        getSupportLoaderManager().initLoader(2, null, this);

    }

    @Override
    public void onResume () {
        super.onResume();
        // Registering in onResume and unregistering in onPause limits onComicsLoaded to the time
        // the activity is in the foreground.
        mBus.register(this);
    }

    @Override
    public void onPause () {
        super.onPause();
        mBus.unregister(this);
    }

    @Override
    public void onSaveInstanceState (Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean(STATE_IS_LOADING, isLoading);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderID, Bundle bundle) {
        BirdsCursorLoader ret = null;
        switch (loaderID) {
            case 2:
                ret = new BirdsCursorLoader(this, mList, mPage);
                break;
        }
        return ret;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        mAdapter.swapCursor(cursor);
        // mPosition is only a starting hint from the list, so the loop steps backward comparing
        // _id until it finds mId. Example: hint 5 with the comic now at row 3 checks rows 5, 4 and
        // 3, then stops at 3.
        cursor.moveToPosition(mPosition);
        // walk back from the saved position until the selected comic is found
        while (cursor.getLong(cursor.getColumnIndex("_id")) != mId)
            cursor.moveToPrevious();
        // The found row replaces the hint so the pager and later page changes agree.
        mPosition = cursor.getPosition();
        // Passing false jumps straight to the page without a smooth-scroll animation.
        mViewPager.setCurrentItem(mPosition, false);
        setShareURL(cursor.getString(cursor.getColumnIndex("url")));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public boolean onOptionsItemSelected (MenuItem menuItem) {
        boolean ret = false;
        switch (menuItem.getItemId()) {

            // Respond to the action bar's Up/Home button
            case android.R.id.home:
            {
                Intent returnIntent = new Intent();
                // Up returns RESULT_OK with an empty intent and finishes, rather than navigating
                // to a parent screen.
                setResult(RESULT_OK, returnIntent);
                finish();
                ret = true;
                break;
            }
            default:
                ret = super.onOptionsItemSelected(menuItem);
                break;
        }
        return ret;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate our menu from the resources by using the menu inflater.
        getMenuInflater().inflate(R.menu.comic_detail, menu);

        // Locate MenuItem with ShareActionProvider
        MenuItem item = menu.findItem(R.id.menu_item_share);

        // Fetch and store ShareActionProvider
        mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);

        // onLoadFinished may have called setShareURL before the provider existed. Reapplying the
        // stored URL here attaches it to the share action. Until the cursor loads, the URL is the
        // initial empty string.
        setShareURL(currentComicURL);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Holds the last URL given to setShareURL so onCreateOptionsMenu can apply it once the
     * provider exists.
     */
    String currentComicURL = "";
    private void setShareURL(String comicURL) {
        currentComicURL = comicURL;
        // Call "setShareIntent" every time the data changes so the provider
        // updates the share action with the new intent.
        Intent shareIntent = createShareIntent(currentComicURL);
        // The provider is null until onCreateOptionsMenu runs. The URL is still kept in
        // currentComicURL.
        if (mShareActionProvider != null) {
            mShareActionProvider.setShareIntent(shareIntent);
        }
    }

    private Intent createShareIntent(String comicURL) {
        String shareText = "Va jeter un œil à cette BD ! " + comicURL;
        // One Intent is created lazily and reused. Each call only replaces its text extra.
        if (mShareIntent == null) {
            mShareIntent = new Intent(Intent.ACTION_SEND);
            mShareIntent.setType("text/plain");
        }
        mShareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        return mShareIntent;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    Tracker tracker;
    @Override
    public void onPageSelected(int position) {
        // This moves the adapter's own cursor to the selected row before reading the title, url
        // and _id from it.
        Cursor c = mAdapter.mCursor;
        c.moveToPosition(position);
        // The screen is named "detail/" plus the comic title, and one screen view is sent per page
        // selection.
        tracker.setScreenName("detail/"+c.getString(c.getColumnIndex("title")));
        tracker.send(new HitBuilders.AppViewBuilder().build());
        setShareURL(c.getString(c.getColumnIndex("url")));
        // Updating the id and position keeps them matched to the visible page.
        mId = c.getLong(c.getColumnIndex("_id"));
        mPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe
    public void onComicsLoaded(OnComicsLoadedEvent event) {
        // Marks loading as finished; onSaveInstanceState persists this value.
        isLoading = false;
    }
}
