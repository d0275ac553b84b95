package fr.zenvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppHarness {

  @Test
  public void launcherShowsLogoAndBothTabs() throws Exception {
    ComicListActivity activity = launch();

    Toolbar bar = (Toolbar) activity.findViewById(R.id.action_bar);
    assertEquals(R.drawable.logo, shadowOf(bar.getLogo()).getCreatedFromResId());

    ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.pager_title_strip)).getChildAt(0);
    assertEquals(2, strip.getChildCount());
    assertEquals("Nouveautés", ((TextView) strip.getChildAt(0)).getText().toString());
    assertEquals("Top du jour", ((TextView) strip.getChildAt(1)).getText().toString());

    ViewPager pager = (ViewPager) activity.findViewById(R.id.list_pager);
    strip.getChildAt(1).performClick();
    assertEquals(1, pager.getCurrentItem());
    assertTrue(tab(activity, 1) instanceof TrendingComicsFragment);
    assertTrue(tab(activity, 0) instanceof LastComicsFragment);
    assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.endsWith(" list")));
  }
}
