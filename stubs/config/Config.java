// Declaration of CameraX's Config (not served); a type only.
package config;

public interface Config {
}
