// Stand-in for ML Kit's downloaded-module text detector (com.google.mlkit:text-recognition-*,
// not served): the same tesseract run as LegacyDetector, with the options' tesseract language.
package textrecognition;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_text_common.zzrd;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;

import errors.DetectorException;
import textmodel.RecognizerOptions;

public class ModuleDetector implements TextDetector {
    private final Context context;
    private final String language;

    public ModuleDetector(Context context, RecognizerOptions options, zzrd logger) {
        this.context = context;
        this.language = options.getLanguage();
    }

    @Override
    public void load() throws DetectorException {
        LegacyDetector.checkLanguage(language);
    }

    @Override
    public Text detect(InputImage image) throws DetectorException {
        return LegacyDetector.recognize(context, image, language);
    }

    @Override
    public void release() {
    }
}
