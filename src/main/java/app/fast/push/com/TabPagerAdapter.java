/*
 * Pager adapter that creates no pages: it hands back views already placed inside the ViewPager and
 * never removes them. It shows one or two tabs, with position 0 titled Facebook and any other
 * position titled Twitter.
 */
package app.fast.push.com;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class TabPagerAdapter extends PagerAdapter {
    final FacebookWVactivity activity;
    private int tabCount;
    private String twitterTitle = "Twitter", facebookTitle = "Facebook";

    /**
     * tabOneOnly is unboxed, so passing null throws a NullPointerException; true limits the pager
     * to the first tab.
     */
    public TabPagerAdapter(FacebookWVactivity activity, Boolean tabOneOnly) {
        super();
        this.activity = activity;
        if(tabOneOnly)
            tabCount = 1;
        else
            tabCount = 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the existing child at the same index, so the pager's children must already be in
        // tab order. destroyItem does nothing, which keeps them attached.
        return activity.viewPager.getChildAt(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return facebookTitle;
        }
        return twitterTitle;
    }
}
