// Stand-in for ML Kit's com.google.mlkit.vision.text.Text (text-recognition, not served): the
// blocks a detector found, built with the app's TextBlockTransform, and their text joined by
// TextConstants.NEWLINE.
package com.google.mlkit.vision.text;

import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzl;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import textmodel.TextBlockResult;
import textrecognition.TextBlockTransform;
import textrecognition.TextConstants;

public class Text {
    /**
     * Only the joined text is kept; ML Kit's Text also exposes its blocks through getTextBlocks.
     */
    private final String text;

    public Text(zzl[] blocks, Matrix matrix) {
        List<String> texts = new ArrayList<>();
        for (Object block : Lists.transform(Arrays.asList(blocks), new TextBlockTransform(0, matrix))) {
            texts.add(((TextBlockResult) block).getText());
        }
        this.text = TextConstants.NEWLINE.join(texts);
    }

    public String getText() {
        return text;
    }
}
