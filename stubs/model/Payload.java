// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; declaration only (app.remoteconfig.ConstantFunction holds one).
package model;

public class Payload {
}
