// Stand-in for Google Mobile Ads SDK (not served): a banner is an empty view that takes its size
// once an ad is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Loads succeed at once. */
    public void loadAd(AdRequest adRequest) {
        // No network request and no AdListener callbacks, unlike the SDK's AdView.
        loaded = true;
        requestLayout();
    }

    /** Takes the banner's size, as a loaded banner does (nothing before a load or a size). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        boolean shown = loaded && adSize != null;
        setMeasuredDimension(shown ? Math.round(adSize.getWidth() * density) : 0,
                shown ? Math.round(adSize.getHeight() * density) : 0);
    }
}
