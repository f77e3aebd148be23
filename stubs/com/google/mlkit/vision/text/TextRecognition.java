// Stand-in for ML Kit's com.google.mlkit.vision.text.TextRecognition (text-recognition, not
// served): one DetectorFactory (the app's) gives each options its detector task.
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.internal.TextRecognizerImpl;

import app.support.ModelSettings;
import textmodel.RecognizerOptions;
import textrecognition.DetectorFactory;
import textrecognition.DetectorTask;

public final class TextRecognition {
    private static DetectorFactory factory;

    private TextRecognition() {
    }

    public static TextRecognizer getClient(RecognizerOptions options) {
        synchronized (TextRecognition.class) {
            if (factory == null) {
                factory = new DetectorFactory(ModelSettings.getInstance());
            }
        }
        return new TextRecognizerImpl((DetectorTask) factory.get(options));
    }
}
