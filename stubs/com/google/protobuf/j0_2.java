// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; a protobuf list. Declaration only.
package com.google.protobuf;

public interface j0_2 extends Iterable<Object> {
}
