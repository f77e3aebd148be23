// Declaration of CameraX's Quirks (not served); only get(Class).
package config;

public interface QuirkSet {
    Object get(Class quirkClass);
}
