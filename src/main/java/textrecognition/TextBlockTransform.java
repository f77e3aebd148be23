/*
 * Converts recognizer output into result objects, with the mode chosen at construction deciding
 * the input type. Mode 0 maps a zzl block to a TextBlockResult. The result holds the block's
 * corner points and their bounding box, a language defaulting to empty, and a recognized language
 * defaulting to "und". Its zza lines are mapped through TextLineTransform mode 0 with the same
 * matrix. Any other mode wraps a zzsc in a TextResult.
 */
package textrecognition;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzl;
import com.google.android.gms.internal.mlkit_vision_text_common.zzsc;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

import geometry.BlockUtils;
import textmodel.TextBlockResult;
import textmodel.TextResult;

/**
 * Text Block Transform.
 *
 */
public final  class TextBlockTransform implements zzu {
    public final int mode;

    public final Matrix matrix;

    /**
     * Mode 0 expects a zzl and any other value a zzsc; passing the wrong type fails on the cast.
     */
    public TextBlockTransform(int mode, Matrix matrix) {
        this.mode = mode;
        this.matrix = matrix;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_common.zzu
    public final Object zza(Object obj) {
        switch (mode) {
            case 0:
            Object transform;
            Matrix matrix;
            zzl block;

            matrix = this.matrix;
            block = (zzl) obj;
            List points = BlockUtils.toCornerPoints(block.zzb);
            String language = Strings.isNullOrEmpty(block.zze) ? "" : block.zze;
            Rect pointsToBoundingBox = BlockUtils.toBoundingBox(points);
            String recognizedLanguage = Strings.isNullOrEmpty(block.zzg) ? "und" : block.zzg;
            // Lists.transform returns a lazy view, so each line is converted when accessed rather
            // than here.
            List children = Lists.transform(Arrays.asList(block.zza), new TextLineTransform(0, matrix));
            float confidence = block.zzb.zze;
            transform = new TextBlockResult(matrix, pointsToBoundingBox, language, recognizedLanguage, points, children);
            return  transform;
            default:
                Object transform2;
                Matrix matrix2;
                zzsc source;

                source = (zzsc) obj;
                matrix2 = this.matrix;
                transform2 = new TextResult(source, matrix2);
                return transform2;

        }
    }
}
