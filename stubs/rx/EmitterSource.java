// Declaration of RxJava's FlowableOnSubscribe (not served).
package rx;

import emitter.Emitter;

public interface EmitterSource {
    void subscribe(Emitter emitter);
}
