/*
 * Hosts the two comic-list tabs and opens the detail screen for a chosen comic. onCreate sets up
 * the action bar, wires CategoryPagerAdapter into the ViewPager and sliding tabs, and logs a
 * "list" screen view. List fragments call onItemSelected through
 * AbstractComicListFragment.Callbacks, and it packs the selection into an intent for
 * ComicDetailActivity.
 */
package fr.zenvitro;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;

import com.example.android.common.view.SlidingTabLayout;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class ComicListActivity extends ActionBarActivity implements AbstractComicListFragment.Callbacks {

    public static final int POSITION_REQUEST = 1;

    private ViewPager mViewPager;
    private SlidingTabLayout mSlidingTabLayout;

    @Inject Bus mBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((BirdsApp)getApplication()).inject(this);

        setContentView(R.layout.activity_comic_list);

        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager());

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setLogo(R.drawable.logo);

        mViewPager = (ViewPager) findViewById(R.id.list_pager);
        mViewPager.setAdapter(adapter);

        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.pager_title_strip);
        mSlidingTabLayout.setSelectedIndicatorColors(Color.WHITE);
        // The tabs are built from the pager's adapter, so the adapter must be set on the pager
        // first.
        mSlidingTabLayout.setViewPager(mViewPager);

        Tracker t = ((BirdsApp)getApplication()).getTracker();
        t.setScreenName("list");
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    public void onResume () {
        super.onResume();
        mBus.register(this);
    }

    @Override
    public void onPause () {
        super.onPause();
        mBus.unregister(this);
    }


    @Override
    public void onItemSelected(int position, short page, long id, long[] list) {
        // The extras use the ComicDetailFragment keys that ComicDetailActivity reads. The page
        // stays a short to match getShortExtra there. The position is only a hint, which the
        // detail screen corrects by walking back to the given id.
        Intent detailIntent = new Intent(this, ComicDetailActivity.class);
        detailIntent.putExtra(ComicDetailFragment.ARG_POSITION, position);
        detailIntent.putExtra(ComicDetailFragment.ARG_PAGE, page);
        detailIntent.putExtra(ComicDetailFragment.ARG_LIST, list);
        detailIntent.putExtra(ComicDetailFragment.ARG_ID, id);
        startActivity(detailIntent);
    }
}
