package textrecognition;

import androidx.appcompat.widget.h4_2;

import components.ComponentCreator;

import app.support.ConfigHolder;

/**
 * The  Detector registrar.
 *
 */
public final class DetectorRegistrar implements ComponentCreator {
    /**
     * The constant INSTANCE.
     */
    public static final DetectorRegistrar INSTANCE = new DetectorRegistrar();

    @Override
    public final Object createComponent(h4_2 components) {
        Object obj;
        // Both dependencies come from the same lookup. The casts require DetectorFactory and
        // ConfigHolder instances to be returned.
        obj = new DetectorHolder((DetectorFactory) components.a(DetectorFactory.class), (ConfigHolder) components.a(ConfigHolder.class));

        return obj;
    }
}
