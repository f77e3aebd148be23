// Stand-in for ML Kit's Text.Line (com.google.mlkit:text-recognition, not served): one
// recognised line with its box, corner points, language and elements.
package textmodel;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzsc;

import java.util.List;

public class TextResult {
    private final Matrix matrix;
    private final Rect boundingBox;
    private final String text;
    private final String recognizedLanguage;
    private final List cornerPoints;
    private final List elements;

    public TextResult(Matrix matrix, Rect boundingBox, String text, String recognizedLanguage, List cornerPoints, List elements) {
        this.matrix = matrix;
        this.boundingBox = boundingBox;
        this.text = text;
        this.recognizedLanguage = recognizedLanguage;
        this.cornerPoints = cornerPoints;
        this.elements = elements;
    }

    /**
     * The parcel is ignored, so box, corner points and elements are null and text is empty, while
     * ML Kit's Line reads them from it.
     */
    public TextResult(zzsc source, Matrix matrix) {
        this(matrix, null, "", "und", null, null);
    }
}
