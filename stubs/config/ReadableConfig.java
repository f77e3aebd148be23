// Declaration of CameraX's ReadableConfig (not served); the members Holder overrides.
package config;

import java.util.Set;

public interface ReadableConfig {
    Set entries();

    Set keys(Key key);

    Value getSource(Key key);

    Object setValue(Key key, Object valueIfMissing);

    boolean contains(Key key);

    Object getValue(Key key);

    Object putValue(Key key, Value priority);

    Config getDefaultSource();
}
