/*
 * Component factory that reads ModelSettings from the container and wraps it in a DetectorFactory,
 * through one stateless shared INSTANCE.
 */
package textrecognition;

import com.google.firebase.components.ComponentContainer;

import com.google.firebase.components.ComponentFactory;

import app.support.ModelSettings;

/**
 * The  Text recognizer registrar.
 *
 */
public final class TextRecognizerRegistrar implements ComponentFactory {
    /**
     * The constant INSTANCE.
     */
    public static final TextRecognizerRegistrar INSTANCE = new TextRecognizerRegistrar();

    @Override
    public final Object create(ComponentContainer components) {
        ModelSettings settings = (ModelSettings) components.get(ModelSettings.class);
        // Nothing is cached here, so each create call returns a separate DetectorFactory.
        DetectorFactory detectorFactory = new DetectorFactory(settings);     return detectorFactory;
    }
}
