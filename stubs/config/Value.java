// Declaration of CameraX's Config.OptionPriority (not served); a type only.
package config;

public interface Value {
}
