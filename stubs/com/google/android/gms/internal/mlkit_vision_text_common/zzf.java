// Stand-in for ML Kit's box parcel (mlkit_vision_text_common, not served): the left, top,
// width and height of a recognised block or line, and its confidence (zze).
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class zzf {
    public final int zza;
    public final int zzb;
    public final int zzc;
    public final int zzd;
    public final float zze;

    public zzf(int left, int top, int width, int height, float confidence) {
        this.zza = left;
        this.zzb = top;
        this.zzc = width;
        this.zzd = height;
        this.zze = confidence;
    }
}
