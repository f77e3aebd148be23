package textrecognition;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.internal.mlkit_vision_text_common.zzrd;
import com.google.android.gms.internal.mlkit_vision_text_common.zzro;

import app.support.MemoizedFactory;
import app.support.ModelSettings;
import textmodel.RecognizerOptions;

/**
 * The  Detector factory.
 *
 */
public  final class DetectorFactory extends MemoizedFactory {
    /**
     * Supplies the Context used to choose and build a detector on each create call.
     */
    public final ModelSettings modelSettings;

    /**
     * Instantiates a new Detector factory.
     *
     * @param settings the settings
     */
    public DetectorFactory(ModelSettings settings) {
        this.modelSettings = settings;
    }

    @Override
    public final Object create(Object op) {
        RecognizerOptions options = (RecognizerOptions) op;
        // One logger is shared by the chosen detector and by the DetectorTask that wraps it.
        zzrd logger = zzro.zzb(options.getLoggingName());
        boolean disableReliableModel = DetectorTask.disableReliableModel;
        Context context = this.modelSettings.getContext();
        // Older Play services fall back to the legacy detector unless a module is required.
        TextDetector detector = GoogleApiAvailabilityLight.getInstance().getApkVersion(context) < 204700000 && !options.isModuleForced()
                ? new LegacyDetector(context) : new ModuleDetector(context, options, logger);
        // Callers always get a DetectorTask, whichever detector sits inside it.
        return new DetectorTask(logger, detector, options);
    }
}
