// Stand-in for ML Kit's Text.TextBlock (com.google.mlkit:text-recognition, not served): one
// recognised block with its box, corner points, language and lines.
package textmodel;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzse;

import java.util.Collections;
import java.util.List;

import geometry.BlockUtils;

public class TextBlockResult {
    private final Matrix matrix;
    private final Rect boundingBox;
    private final String text;
    private final String recognizedLanguage;
    private final List cornerPoints;
    private final List lines;

    public TextBlockResult(Matrix matrix, Rect boundingBox, String text, String recognizedLanguage, List cornerPoints, List lines) {
        this.matrix = matrix;
        this.boundingBox = boundingBox;
        this.text = text;
        this.recognizedLanguage = recognizedLanguage;
        this.cornerPoints = cornerPoints;
        this.lines = lines;
    }

    /**
     * Language is always "und" and the line list is empty here, while ML Kit builds the block's
     * lines from the parcel.
     */
    public TextBlockResult(zzse source, Matrix matrix) {
        this(matrix, BlockUtils.toBoundingBox(BlockUtils.toCornerPoints(source.zzb())), source.zza(), "und",
                BlockUtils.toCornerPoints(source.zzb()), Collections.emptyList());
    }

    public String getText() {
        return text;
    }
}
