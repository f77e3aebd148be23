// Stand-in for ML Kit's MlKitContext (com.google.mlkit:common, not served): holds the
// application context the text detectors use.
package app.support;

import android.content.Context;

public class ModelSettings {
    private static ModelSettings instance;

    private final Context context;

    private ModelSettings(Context context) {
        this.context = context;
    }

    /**
     * Only keeps the application context, whereas MlKitContext also registers ML Kit components.
     */
    public static synchronized ModelSettings initializeIfNeeded(Context context) {
        if (instance == null) {
            instance = new ModelSettings(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized ModelSettings getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ModelSettings is not initialized");
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
