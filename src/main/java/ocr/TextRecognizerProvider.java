/*
 * Caches one ML Kit text recognizer per language code, building it on first request and reusing it
 * afterwards. The constructor initializes the shared model settings once. getRecognizer looks the
 * code up in LanguageList and passes that item's script and tesseract language to
 * TextRecognition.getClient through RecognizerOptions.
 */
package ocr;

import android.content.Context;

import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;

import java.util.HashMap;
import java.util.Map;

import app.support.ModelSettings;
import model.LanguageItem;
import textmodel.RecognizerOptions;
import util.LanguageList;

/**
 * Gives the text recognizer for a language code, one per code, built for the language's script
 * and tesseract language.
 */
public final class TextRecognizerProvider {
    /**
     * Keyed by the exact code asked for, so an unknown code is cached too, with the default
     * options.
     */
    public final Map<String, TextRecognizer> recognizers = new HashMap<>();

    public TextRecognizerProvider(Context context) {
        ModelSettings.initializeIfNeeded(context.getApplicationContext());
    }

    public TextRecognizer getRecognizer(String code) {
        TextRecognizer recognizer = recognizers.get(code);
        if (recognizer == null) {
            // These defaults apply when no LanguageItem has this code.
            int script = RecognizerOptions.LATIN;
            String language = "eng";
            // The loop does not stop at a match, so a repeated code would take the last item's
            // values. For example, "ja" gives script 2 and "jpn".
            for (LanguageItem item : LanguageList.getLanguages()) {
                if (item.code.equals(code)) {
                    script = item.scriptType;
                    language = item.tesseractLanguage;
                }
            }
            recognizer = TextRecognition.getClient(new RecognizerOptions(script, language));
            recognizers.put(code, recognizer);
        }
        return recognizer;
    }
}
