/*
 * Per-key cache in front of the abstract create method.
 */
package app.support;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.HashMap;
import java.util.Map;

public abstract class MemoizedFactory {

  private final Map cache = new HashMap();

  @KeepForSdk
  public Object get(Object key) {
    // Check, create and put run under the cache lock, and a null result is cached too, since
    // containsKey decides.
    synchronized (cache) {
      if (!cache.containsKey(key)) {
        Object value = create(key);
        cache.put(key, value);
        return value;
      }
      return cache.get(key);
    }
  }

  public abstract Object create(Object key);

}
