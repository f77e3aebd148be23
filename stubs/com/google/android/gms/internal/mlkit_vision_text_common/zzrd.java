// Stand-in for ML Kit's event logger (mlkit_vision_text_common.zzrd, not served): logs nothing.
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class zzrd {
    final String name;

    zzrd(String name) {
        this.name = name;
    }
}
