// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; a component factory.
package inject;

public interface InstanceFactory {
    Object get();
}
