/*
 * Does for lines what TextBlockTransform does for blocks. Mode 0 turns a zzr line into a
 * TextResult with its corner points and their bounding box. The language defaults to empty, the
 * recognized language to "und", and the child list is empty. Any other mode wraps a zzse in a
 * TextBlockResult with the matrix.
 */
package textrecognition;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzr;
import com.google.android.gms.internal.mlkit_vision_text_common.zzse;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;

import java.util.List;

import geometry.BlockUtils;
import textmodel.TextBlockResult;
import textmodel.TextResult;

/**
 * Text Line Transform.
 *
 */
public final  class TextLineTransform implements zzu {
    public final int mode;

    public final Matrix matrix;

    /**
     * Mode 0 expects a zzr and any other value a zzse; a mismatched input fails on the cast.
     */
    public TextLineTransform(int mode, Matrix matrix) {
        this.mode = mode;
        this.matrix = matrix;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_common.zzu
    public final Object zza(Object obj) {
        switch (mode) {
            case 0:
            Object transform;
            Matrix matrix;
            zzr parcel;

            matrix = this.matrix;
            parcel = (zzr) obj;
            List points = BlockUtils.toCornerPoints(parcel.zzb);
            String language = Strings.isNullOrEmpty(parcel.zzd) ? "" : parcel.zzd;
            Rect pointsToBoundingBox = BlockUtils.toBoundingBox(points);
            String recognizedLanguage = Strings.isNullOrEmpty(parcel.zzf) ? "und" : parcel.zzf;
            float confidence = parcel.zzb.zze;
            // Lines built here carry no children; ImmutableList.of() gives an empty list that
            // cannot be modified.
            ImmutableList children = ImmutableList.of();
            transform = new TextResult(matrix, pointsToBoundingBox, language, recognizedLanguage, points, children);
            return transform;
            default:
            Object transform2;
            Matrix matrix2;
            zzse source;

            source = (zzse) obj;

            source.zzb();
            source.zza();

            matrix2 = this.matrix;
            transform2 = new TextBlockResult(source, matrix2);
            return transform2;


        }
    }
}
