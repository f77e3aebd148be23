// Declaration of CameraX's OptionsBundle (not served); only its empty instance is used: it holds
// no option, so lookups give the default or fail as CameraX's do.
package config;

import java.util.Collections;
import java.util.Set;

public final class OptionBundle implements Config {
    public static final OptionBundle EMPTY = new OptionBundle();

    public Set entries() {
        return Collections.emptySet();
    }

    public Set keys(Key key) {
        return Collections.emptySet();
    }

    public Value getSource(Key key) {
        throw new IllegalArgumentException("Option does not exist: " + key);
    }

    public Object setValue(Key key, Object valueIfMissing) {
        return valueIfMissing;
    }

    public boolean contains(Key key) {
        return false;
    }

    public Object getValue(Key key) {
        throw new IllegalArgumentException("Option does not exist: " + key);
    }

    public Object putValue(Key key, Value priority) {
        throw new IllegalArgumentException("Option does not exist: " + key);
    }
}
