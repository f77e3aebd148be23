/*
 * Receives the ML Kit result for a single image and decides what the home screen shows next. Found
 * text goes to ImageRequest.openResults. Empty text switches the extracting dialog's animations
 * and labels to the no-text state.
 */
package tasks;

import android.view.View;

import com.dravevel.converter.HomeActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.text.Text;

import app.home.TextRecognitionTask;
import ocr.ImageRequest;

/**
 * Role 29: the single-image result. Found text opens the results screen; no text turns the
 * extracting dialog into its "no text" state, with change language and cancel still offered.
 */
public final class TaskSuccessListener implements OnSuccessListener<Text> {
    public final TextRecognitionTask task;
    public final int type;

    public TaskSuccessListener(TextRecognitionTask task, int type) {
        this.task = task;
        this.type = type;
    }

    @Override
    public final void onSuccess(Text text) {
        HomeActivity home = task.activity;
        // A result that arrives after the extracting dialog has closed is ignored.
        if (!home.extractingDialog.isShowing()) {
            return;
        }
        if (text.getText().length() == 0) {
            showNoText(task);
            return;
        }
        ImageRequest.openResults(home, text.getText());
    }

    /**
     * Static and given the task, so it runs without a listener instance. It swaps the scan
     * animation for the done animation and reveals the title and subtitle, which hold the
     * remaining choices.
     */
    public static void showNoText(TextRecognitionTask task) {
        task.scanAnimation.setVisibility(View.INVISIBLE);
        task.doneAnimation.setVisibility(View.VISIBLE);
        task.doneAnimation.playAnimation();
        task.footerText.setText("No text found. Try a clearer image or another language.");
        task.titleText.setVisibility(View.VISIBLE);
        task.subtitleText.setVisibility(View.VISIBLE);
    }
}
