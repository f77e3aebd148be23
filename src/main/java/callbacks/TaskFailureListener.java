/*
 * Logs a recognition failure under the OCR tag and hands the task to
 * TaskSuccessListener.showNoText, the path an empty result takes, so the user sees one outcome for
 * both.
 */
package callbacks;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import app.home.TextRecognitionTask;
import tasks.TaskSuccessListener;

/**
 * Role 20: a failed recognition shows the same "no text" state as an empty result.
 */
public final class TaskFailureListener implements OnFailureListener {
    public final TextRecognitionTask task;
    public final int type;

    public TaskFailureListener(TextRecognitionTask task, int type) {
        this.task = task;
        this.type = type;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        Log.e("OCR", "text recognition failed", e);
        // type is not read; every failure ends here.
        TaskSuccessListener.showNoText(task);
    }
}
