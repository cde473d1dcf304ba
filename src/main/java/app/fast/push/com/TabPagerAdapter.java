package app.fast.push.com;

import android.support.v4.view.bg;
import android.view.View;

public final class TabPagerAdapter extends bg {
    final FacebookWVactivity activity;
    private int tabCount;
    private String twitterTitle = "Twitter", facebookTitle = "Facebook";

    /**
     * Unboxes tabOneOnly, so passing null throws; true gives a single Facebook tab.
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
    public Object a(int position) {
        // Pages are children already present in the pager, looked up by position rather than
        // created here.
        return activity.viewPager.getChildAt(position);
    }

    @Override
    public void b() {
    }

    @Override
    public int a() {
        return tabCount;
    }

    @Override
    public boolean a(View arg0, Object arg1) {
        // Page objects are the views themselves, so a plain identity check pairs them.
        return arg0 == arg1;
    }

    @Override
    public CharSequence b(int position) {
        // Position 0 is titled Facebook; every other position is titled Twitter.
        if (position == 0) {
            return facebookTitle;
        }
        return twitterTitle;
    }
}
