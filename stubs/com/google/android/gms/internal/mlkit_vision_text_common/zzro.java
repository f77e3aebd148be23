// Stand-in for ML Kit's logger registry (mlkit_vision_text_common.zzro, not served).
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class zzro {
    public static zzrd zzb(String name) {
        return new zzrd(name);
    }
}
