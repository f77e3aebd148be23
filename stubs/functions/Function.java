// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; a function object.
package functions;

public interface Function {
    Object apply(Object input);
}
