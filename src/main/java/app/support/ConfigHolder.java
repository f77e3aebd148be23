/*
 * Wraps one AppConfig in a final field set by the constructor.
 */
package app.support;

public final class ConfigHolder {
  public final model.AppConfig config;

  public ConfigHolder(model.AppConfig config) {
    this.config = config;
  }
}
