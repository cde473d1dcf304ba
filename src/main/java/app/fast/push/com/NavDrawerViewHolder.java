/*
 * Caches the child views of one drawer row: type 1 gets an item's title and icon, and any other
 * type gets the header's background and round image. The fields of the other kind stay null, and
 * rowType records the kind so binding reads only the fields that were set.
 */
package app.fast.push.com;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class NavDrawerViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    ImageView iconView;
    ImageView backgroundView;
    ImageView circleView;
    int rowType;

    public NavDrawerViewHolder(View v, int viewType) {
        super(v);

        if(viewType == 1) {
            titleView = (TextView) v.findViewById(R.id.rowText);
            iconView = (ImageView) v.findViewById(R.id.rowIcon);
            rowType = 1;
        } else {
            backgroundView = (ImageView) v.findViewById(R.id.background);
            circleView = (ImageView) v.findViewById(R.id.circleView);
            rowType = 0;
        }
    }
}
