// Stand-in for ML Kit's Text.Element (com.google.mlkit:text-recognition, not served); only the
// unreached element transform in app.support.Holder builds it.
package recognition;

import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzsk;

public class RecognizedText {
    private final zzsk source;
    private final Matrix matrix;

    /**
     * Keeps only the parcel and matrix, while ML Kit's Element reads text and box from the parcel.
     */
    public RecognizedText(zzsk source, Matrix matrix) {
        this.source = source;
        this.matrix = matrix;
    }
}
