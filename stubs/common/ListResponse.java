// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; a list response. Declaration only.
package common;

import com.google.protobuf.j0_2;

public interface ListResponse {
    j0_2 getItems();
}
