// Declaration of RxJava's FlowableEmitter (not served); a type only.
package emitter;

public interface Emitter {
}
