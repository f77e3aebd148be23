// Stand-in for ML Kit's zzse parcel (mlkit_vision_text_common, not served); only the
// unreached mode of TextLineTransform reads it: zza() its text, zzb() its box.
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class zzse {
    private final String text;
    private final zzf box;

    public zzse(String text, zzf box) {
        this.text = text;
        this.box = box;
    }

    public String zza() {
        return text;
    }

    public zzf zzb() {
        return box;
    }
}
