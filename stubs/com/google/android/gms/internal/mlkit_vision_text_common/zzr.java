// Stand-in for ML Kit's line parcel (mlkit_vision_text_common.zzr, not served): box (zzb),
// text (zzd) and recognised language (zzf) of one line, filled by the detector.
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class zzr {
    public final zzf zzb;
    public final String zzd;
    public final String zzf;

    public zzr(zzf box, String text, String language) {
        this.zzb = box;
        this.zzd = text;
        this.zzf = language;
    }
}
