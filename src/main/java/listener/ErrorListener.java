/*
 * Keeps the batch loop going after a failed page. A new ImageRequest is built with the recognizer
 * for the language chosen in preferences and given an empty string, which next adds nothing for
 * but still counts as a page.
 */
package listener;

import android.util.Log;

import androidx.annotation.NonNull;

import com.dravevel.converter.HomeActivity;
import com.google.android.gms.tasks.OnFailureListener;

import ocr.ImageRequest;
import util.LanguageList;

/**
 * Role 24: a batch page that fails to be read counts as an empty page, and the loop goes on.
 */
public final class ErrorListener implements OnFailureListener {
    public final HomeActivity activity;
    public final int type;

    public ErrorListener(HomeActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        Log.e("OCR", "page not recognised", e);
        HomeActivity home = this.activity;
        // The recognizer is looked up by the preference index i() in LanguageList, then by that
        // language's code.
        new ImageRequest(home, home.textRecognizerProvider.getRecognizer(
                LanguageList.getLanguages().get(home.preferenceManager.i()).code), 19).next("");
    }
}
