// Declaration of an ML Kit common-components config (not served) that app.support.ConfigHolder
// wraps for textrecognition; a type only.
package model;

public class AppConfig {
}
