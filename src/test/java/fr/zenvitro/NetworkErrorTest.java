package fr.zenvitro;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetworkErrorTest extends AppHarness {

  @BeforeClass
  public static void serverDown() {
    server.stop();
  }

  @Test
  public void unreachableServerShowsNetworkError() throws Exception {
    ComicListActivity activity = launch();
    waitFor(() -> ShadowToast.getLatestToast() != null);
    assertEquals(activity.getString(R.string.app_network_error), ShadowToast.getTextOfLatestToast());
    assertEquals(0, tab(activity, 0).getListAdapter().getCount());
  }
}
