// Declaration of CameraX's Config.Option (not served); a type only.
package config;

public interface Key {
}
