package textrecognition;

import androidx.appcompat.widget.h4_2;

import components.ComponentCreator;

import app.support.ModelSettings;

/**
 * The  Text recognizer registrar.
 *
 */
public final class TextRecognizerRegistrar implements ComponentCreator {
    /**
     * The constant INSTANCE.
     */
    public static final TextRecognizerRegistrar INSTANCE = new TextRecognizerRegistrar();

    @Override
    public final Object createComponent(h4_2 components) {
        // The cast requires the lookup to return a ModelSettings. The factory keeps it and reads
        // its Context on every create call.
        ModelSettings settings = (ModelSettings) components.a(ModelSettings.class);
        // A new DetectorFactory is built on every createComponent call.
        DetectorFactory detectorFactory = new DetectorFactory(settings);     return detectorFactory;
    }
}
