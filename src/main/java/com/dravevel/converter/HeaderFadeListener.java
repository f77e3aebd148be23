/*
 * Fades the history screen's smartStorage view in step with the app bar's collapse.
 */
package com.dravevel.converter;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar offset listener of the history screen (role 1): the header pill fades out as the bar
 * collapses and back in as it expands.
 */
public final class HeaderFadeListener implements AppBarLayout.OnOffsetChangedListener {

    public final Object host;
    public final int role;

    public HeaderFadeListener(Object host, int role) {
        this.host = host;
        this.role = role;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        HistoryActivity activity = (HistoryActivity) host;
        int range = appBarLayout.getTotalScrollRange();
        // Alpha is one minus the collapsed fraction: an offset of -150 in a range of 300 gives
        // 0.5, and full collapse gives 0. A zero range keeps the view opaque instead of dividing
        // by zero.
        activity.smartStorage.setAlpha(range == 0 ? 1f : 1f - Math.abs(verticalOffset) / (float) range);
    }
}
