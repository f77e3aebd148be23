// Stand-in for ML Kit's shaded Guava Function (mlkit_vision_text_common.zzu, not served): zza is
// apply, so the app's transforms also serve as real Guava Functions.
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.common.base.Function;

public interface zzu extends Function<Object, Object> {
    Object zza(Object o);

    @Override
    default Object apply(Object o) {
        return zza(o);
    }
}
