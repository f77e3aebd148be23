/*
 * Component factory that builds a DetectorHolder from the container's DetectorFactory and
 * ConfigHolder. It keeps no state, so the single INSTANCE can serve every request.
 */
package textrecognition;

import com.google.firebase.components.ComponentContainer;

import com.google.firebase.components.ComponentFactory;

import app.support.ConfigHolder;

/**
 * The  Detector registrar.
 *
 */
public final class DetectorRegistrar implements ComponentFactory {
    /**
     * The constant INSTANCE.
     */
    public static final DetectorRegistrar INSTANCE = new DetectorRegistrar();

    @Override
    public final Object create(ComponentContainer components) {
        Object obj;
        obj = new DetectorHolder((DetectorFactory) components.get(DetectorFactory.class), (ConfigHolder) components.get(ConfigHolder.class));

        return obj;
    }
}
