// Stand-in for ML Kit's zzsc parcel (mlkit_vision_text_common, not served); only the
// unreached mode of TextBlockTransform takes it.
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class zzsc {
}
