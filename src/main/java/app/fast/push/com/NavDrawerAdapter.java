/*
 * Supplies the rows of the navigation drawer list: one header row at adapter position 0, followed
 * by menu items whose titles and icons come from one of two fixed tables. The facebookMode flag
 * picks the table, so the drawer shows ten items in Facebook mode and six in Twitter mode. Callers
 * change the mode through setFacebookMode, which rebinds the whole list. getItemCount,
 * onBindViewHolder and the header styling all read the same flag, so they agree on which table is
 * in use.
 */
package app.fast.push.com;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NavDrawerAdapter extends RecyclerView.Adapter<NavDrawerViewHolder> {

    private String userName, accessToken, userLocale, profilePictureUrl, twitterTitles[];
    final String coverUrl = "http://maker.example/app/coverdef.jpg";
    private int twitterIcons[];
    /**
     * When true, the Facebook tables and header style are used; when false, the Twitter ones are.
     * It starts as true.
     */
    private boolean facebookMode = true;
    private Context context;
    /**
     * Item tables are indexed by adapter position minus one, because position 0 is the header.
     */
    private String facebookTitles[] = new String[10];
    private int facebookIcons[] = new int[11];

    /**
     * Fills both title and icon tables from string and drawable resources, so the context must be
     * non-null. The other arguments are kept in fields, and userId only feeds the profile picture
     * address.
     */
    public NavDrawerAdapter(String userName, String accessToken, String userId,
                            String userLocale, Context context) {
        facebookTitles[0] = context.getString(R.string.home);
        facebookIcons[0] = R.drawable.ic_home_grey600_48dp;

        facebookTitles[1] = context.getString(R.string.fastnotifications);
        facebookIcons[1] = R.drawable.ic_fastnotifications;

        facebookTitles[2] = context.getString(R.string.mostrecent);
        facebookIcons[2] = R.drawable.ic_newspaper_grey600_48dp;

        facebookTitles[3] = context.getString(R.string.trending);
        facebookIcons[3] = R.drawable.ic_trending_up_grey600_48dp;

        facebookTitles[4] = context.getString(R.string.notif);
        facebookIcons[4] = R.drawable.ic_bell_grey600_48dp;

        facebookTitles[5] = context.getString(R.string.mess);
        facebookIcons[5] = R.drawable.ic_comment_processing_grey600_48dp;

        facebookTitles[6] = context.getString(R.string.friends);
        facebookIcons[6] = R.drawable.ic_account_multiple_grey600_48dp;

        facebookTitles[7] = context.getString(R.string.pages);
        facebookIcons[7] = R.drawable.ic_thumb_up_grey600_48dp;

        facebookTitles[8] = context.getString(R.string.groups);
        facebookIcons[8] = R.drawable.ic_folder_account_grey600_48dp;

        facebookTitles[9] = context.getString(R.string.search);
        facebookIcons[9] = R.drawable.ic_magnify_grey600_48dp;

        twitterTitles = new String[6];
        twitterIcons = new int[6];

        twitterTitles[0] = context.getString(R.string.home);
        twitterIcons[0] = R.drawable.ic_home_grey600_48dp;

        twitterTitles[1] = context.getString(R.string.trending);
        twitterIcons[1] = R.drawable.ic_trending_up_grey600_48dp;

        twitterTitles[2] = context.getString(R.string.compose);
        twitterIcons[2] = R.drawable.ic_pencil_grey600_48dp;

        twitterTitles[3] = context.getString(R.string.notif);
        twitterIcons[3] = R.drawable.ic_bell_grey600_48dp;

        twitterTitles[4] = context.getString(R.string.mess);
        twitterIcons[4] = R.drawable.ic_comment_processing_grey600_48dp;

        twitterTitles[5] = context.getString(R.string.search);
        twitterIcons[5] = R.drawable.ic_magnify_grey600_48dp;

        this.userName = userName;
        this.accessToken = accessToken;
        this.userLocale = userLocale;
        profilePictureUrl = "https://graph.facebook.com/" + userId + "/picture?width=150&height=150";
        this.context = context;
    }

    // position 0 is the drawer header (type 0), every other row is an item (type 1)
    @Override
    public int getItemViewType(int position) {
       return position == 0 ? 0 : 1;
    }

    @Override
    public NavDrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields 0 or 1, so one of the two branches always runs and vh is not
        // returned as null.
        NavDrawerViewHolder vh = null;

        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.draweritem_row, parent, false);
            vh = new NavDrawerViewHolder(v, viewType);
        } else if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawerheader, parent, false);
            vh = new NavDrawerViewHolder(v, viewType);
        }

        return vh;

    }

    @Override
    public void onBindViewHolder(NavDrawerViewHolder holder, int position) {

        // Item rows take their text and icon from the active table; for example, position 3 in
        // Facebook mode reads facebookTitles[2] and facebookIcons[2].
        if(holder.rowType == 1) {

            if (facebookMode) {
                holder.titleView.setText(facebookTitles[position - 1]);
                holder.iconView.setImageResource(facebookIcons[position - 1]);
            } else {
                holder.titleView.setText(twitterTitles[position - 1]);
                holder.iconView.setImageResource(twitterIcons[position - 1]);
            }
        } else {
            // The header only swaps its round icon and background colour to match the active mode.
            if(facebookMode) {
                holder.circleView.setImageResource(R.drawable.ic_facebook_white_48dp);
                holder.backgroundView.setImageResource(R.color.facebookcolor);

            } else {
                holder.circleView.setImageResource(R.drawable.ic_twitter_white_48dp);
                holder.backgroundView.setImageResource(R.color.twittercolor);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the header: 10 + 1 = 11 rows in Facebook mode and 6 + 1 = 7
        // in Twitter mode, so bound positions 1 to 10 or 1 to 6 stay inside the tables.
        return facebookMode
                ? facebookTitles.length + 1
                : twitterTitles.length + 1;
    }

    /**
     * notifyDataSetChanged is needed because the row count and every bound row change with the
     * mode. Without it the list would keep stale rows, and could bind positions past the end of
     * the shorter Twitter tables.
     */
    public void setFacebookMode(boolean facebookMode) {
        this.facebookMode = facebookMode;
        notifyDataSetChanged();
    }

    public boolean isFacebookMode() {
        return facebookMode;
    }
}
