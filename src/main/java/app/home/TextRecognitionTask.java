/*
 * Starts on-device text recognition on one image for the home screen's extraction dialog. It makes
 * extractingDialog cancellable, then passes the image to the recognizer and attaches one success
 * and one failure listener. Each listener receives this task, whose public fields hold the
 * activity, both animations, the image view and three text views. run returns at once, and results
 * arrive asynchronously through those listeners.
 */
package app.home;

import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.internal.TextRecognizerImpl;
import com.dravevel.converter.HomeActivity;

import callbacks.TaskFailureListener;
import tasks.TaskSuccessListener;

public final class TextRecognitionTask implements Runnable {
    public final HomeActivity activity;
    public final TextRecognizer recognizer;
    public final InputImage image;
    public final LottieAnimationView scanAnimation;
    public final LottieAnimationView doneAnimation;
    public final ImageView imageView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    public TextRecognitionTask(HomeActivity activity, TextRecognizer recognizer, InputImage image, LottieAnimationView scanAnimation, LottieAnimationView doneAnimation, ImageView imageView, TextView titleText, TextView subtitleText, TextView footerText) {
        this.activity = activity;
        this.recognizer = recognizer;
        this.image = image;
        this.scanAnimation = scanAnimation;
        this.doneAnimation = doneAnimation;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    public final void run() {
        // The dialog becomes cancellable before processing starts, so the user can leave it while
        // recognition is still running.
        activity.extractingDialog.setCancelable(true);
        ((TextRecognizerImpl) recognizer).process(image).addOnSuccessListener(new TaskSuccessListener(this, 29)).addOnFailureListener(new TaskFailureListener(this, 20));
    }
}
