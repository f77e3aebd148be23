// Stand-in for ML Kit's TextRecognizerImpl (text-recognition, not served): process runs the
// detector task off the main thread through the app's MlTaskRunner and returns its Task.
package com.google.mlkit.vision.text.internal;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognizer;

import app.support.MlTaskRunner;
import textrecognition.DetectorTask;

public class TextRecognizerImpl implements TextRecognizer {
    private final DetectorTask task;

    public TextRecognizerImpl(DetectorTask task) {
        this.task = task;
    }

    @Override
    public Task<Text> process(InputImage image) {
        return MlTaskRunner.runAsync(() -> task.run(image));
    }
}
