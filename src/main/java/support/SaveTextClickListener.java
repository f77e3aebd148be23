/*
 * Handles the save button of the result screen's save dialog. It checks that a file name was
 * typed, then writes the result text as UTF-8 into a TextSnap folder under the public Documents
 * directory. Success and failure are both logged through the activity's analytics. On success it
 * stores the saved path in activity.fileName, hides the name field and starts the animation.
 */
package support;

import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.dravevel.converter.R;
import com.dravevel.converter.ResultActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the result text as a .txt file named by the dialog's name field, then plays the save
 * animation (SaveAnimationListener reports and closes the dialog).
 */
public final class SaveTextClickListener implements View.OnClickListener {

    public final ResultActivity activity;
    public final EditText nameField;
    public final InputMethodManager imm;
    public final LottieAnimationView animationView;

    public SaveTextClickListener(ResultActivity activity, EditText nameField, InputMethodManager imm, LottieAnimationView animationView) {
        this.activity = activity;
        this.nameField = nameField;
        this.imm = imm;
        this.animationView = animationView;
    }

    @Override
    public void onClick(View view) {
        // An empty name shows the error border and stops before storage is touched. A name made
        // only of spaces passes this check.
        if (nameField.getText().toString().isEmpty()) {
            nameField.setBackground(ContextCompat.getDrawable(activity, R.drawable.search_error_border));
            Toast.makeText(activity, "Filename Required", Toast.LENGTH_SHORT).show();
            return;
        }
        // Resets the border in case an earlier attempt left the error one.
        nameField.setBackground(ContextCompat.getDrawable(activity, R.drawable.search_border));
        String text = activity.resultText.getText().toString();
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS + "/TextSnap/");
        if (!root.exists()) {
            // mkdirs also creates missing parent folders. Its result is not checked, so a failure
            // surfaces as an IOException when the file is opened.
            root.mkdirs();
        }
        File textFile = new File(root, nameField.getText().toString() + ".txt");
        try (FileOutputStream out = new FileOutputStream(textFile)) {
            out.write(text.getBytes("UTF-8"));
            activity.analytics.logEvent("FILE_SAVE_SUCCESS", "text file saved occurred");
        } catch (IOException e) {
            activity.analytics.logEvent("FILE_SAVE_ERROR", "text file error occurred");
            Toast.makeText(activity, "Error Occurred", Toast.LENGTH_SHORT).show();
            // Returning here keeps the dialog open and skips the animation, so only a successful
            // write reaches the code below.
            return;
        }
        activity.fileName = textFile.getAbsolutePath();
        nameField.setVisibility(View.INVISIBLE);
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
    }
}
