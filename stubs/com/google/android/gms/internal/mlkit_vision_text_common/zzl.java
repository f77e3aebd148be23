// Stand-in for ML Kit's block parcel (mlkit_vision_text_common.zzl, not served): lines (zza),
// box (zzb), text (zze) and recognised language (zzg) of one block, filled by the detector.
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class zzl {
    public final zzr[] zza;
    public final zzf zzb;
    public final String zze;
    public final String zzg;

    public zzl(zzr[] lines, zzf box, String text, String language) {
        this.zza = lines;
        this.zzb = box;
        this.zze = text;
        this.zzg = language;
    }
}
