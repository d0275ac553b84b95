// Stand-in for the device: starts the comics server stand-in, then starts the app under Robolectric
// from its launcher intent, lets both tabs load from the server, prints what the list screen shows
// and stops. It is the README's start command, not a test.
package fr.zenvitro.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.example.android.common.view.SlidingTabLayout;

import fr.zenvitro.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Start {

  public static void main(String[] args) throws Exception {
    ComicsServer server = new ComicsServer(Integer.getInteger("birds.port", 0));
    System.setProperty("birds.server", server.url());
    System.out.println("Comics server stand-in at " + server.url());
    Result result = JUnitCore.runClasses(Start.class);
    server.stop();
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void run() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("fr.zenvitro");
    Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(launcher, launch).setup().get();

    // the tab strip's row of titles, one a page
    ViewGroup tabs = (ViewGroup) ((SlidingTabLayout) activity.findViewById(R.id.pager_title_strip)).getChildAt(0);
    for (int i = 0; i < tabs.getChildCount(); i++) {
      ListFragment tab = (ListFragment) activity.getSupportFragmentManager()
          .findFragmentByTag("android:switcher:" + R.id.list_pager + ":" + i);
      long deadline = System.currentTimeMillis() + 20000;
      while (tab.getListAdapter().isEmpty() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
      }
      System.out.println();
      System.out.println("== " + ((TextView) tabs.getChildAt(i)).getText() + " ==");
      ListAdapter rows = tab.getListAdapter();
      for (int row = 0; row < rows.getCount(); row++) {
        View view = rows.getView(row, null, tab.getListView());
        System.out.printf("%2d. %-45s %-8s %4s likes  %s%n", row + 1,
            text(view, R.id.comic_list_item_title), text(view, R.id.comic_list_item_author),
            text(view, R.id.comic_list_item_like), text(view, R.id.comic_list_item_date));
      }
    }
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }
}
