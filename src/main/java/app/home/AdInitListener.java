/*
 * Callback for the Mobile Ads SDK initialization. It keeps the context wrapper passed at
 * construction and takes no action when initialization completes, whatever status is reported.
 */
package app.home;

import android.content.ContextWrapper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    public final ContextWrapper context;

    public AdInitListener(ContextWrapper contextWrapper, int i) {
        this.context = contextWrapper;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
