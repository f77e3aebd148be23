// Stand-in for ML Kit's zzsk parcel (mlkit_vision_text_common, not served); only the
// unreached element transform in app.support.Holder takes it.
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class zzsk {
}
