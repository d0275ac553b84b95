// Stand-in for the SlidingTabLayout sample view: a scrolling row of one tab a page of a ViewPager,
// titled from the adapter's page titles; a tap selects that page, and the selected tab is
// underlined in the indicator colour.
package com.example.android.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {
  private final LinearLayout tabStrip;
  private final Paint indicatorPaint = new Paint();
  private final int indicatorHeight;
  private ViewPager viewPager;

  public SlidingTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setFillViewport(true);
    setWillNotDraw(false);
    indicatorHeight = Math.round(3 * getResources().getDisplayMetrics().density);
    indicatorPaint.setColor(Color.WHITE);
    tabStrip = new LinearLayout(context);
    addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
  }

  public void setSelectedIndicatorColors(int... colors) {
    // Only the first colour is used in this stub; the sample view colours each selected tab from
    // colors[position % colors.length].
    indicatorPaint.setColor(colors[0]);
    invalidate();
  }

  public void setViewPager(ViewPager pager) {
    viewPager = pager;
    tabStrip.removeAllViews();
    // A null pager throws here, unlike the sample view, which accepts null and leaves the strip
    // with no tabs.
    PagerAdapter adapter = pager.getAdapter();
    int padding = Math.round(12 * getResources().getDisplayMetrics().density);
    for (int i = 0; i < adapter.getCount(); i++) {
      final int position = i;
      TextView tab = new TextView(getContext());
      tab.setText(adapter.getPageTitle(i));
      tab.setTextColor(Color.WHITE);
      tab.setGravity(Gravity.CENTER);
      tab.setPadding(padding, padding, padding, padding);
      tab.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          viewPager.setCurrentItem(position);
        }
      });
      tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        scrollTo(tabStrip.getChildAt(position).getLeft(), 0);
        invalidate();
      }
    });
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    View selected = viewPager == null ? null : tabStrip.getChildAt(viewPager.getCurrentItem());
    if (selected != null) {
      canvas.drawRect(selected.getLeft(), getHeight() - indicatorHeight, selected.getRight(), getHeight(), indicatorPaint);
    }
  }
}
