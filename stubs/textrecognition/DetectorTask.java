// Stand-in for ML Kit's text-recognition task (com.google.mlkit:text-recognition, not served):
// loads its detector once and runs it on each image.
package textrecognition;

import com.google.android.gms.internal.mlkit_vision_text_common.zzrd;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;

import errors.DetectorException;
import textmodel.RecognizerOptions;

public class DetectorTask {
    public static boolean disableReliableModel;

    private final zzrd logger;
    private final TextDetector detector;
    private final RecognizerOptions options;
    private boolean loaded;

    public DetectorTask(zzrd logger, TextDetector detector, RecognizerOptions options) {
        this.logger = logger;
        this.detector = detector;
        this.options = options;
    }

    public synchronized Text run(InputImage image) throws DetectorException {
        if (!loaded) {
            detector.load();
            loaded = true;
        }
        return detector.detect(image);
    }
}
