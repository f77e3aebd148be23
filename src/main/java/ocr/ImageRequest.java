/*
 * Drives batch text recognition page by page through HomeActivity's shared state: pageIndex,
 * pageCount, extractedText, resultList and the extracting dialog. Each success calls next. next
 * appends the page, updates the progress bar, and then either runs runOcr on the next page or ends
 * with showError or openResults. ErrorListener calls next with an empty page, so failed pages
 * still advance the loop. next divides by pageCount, which DeferredJob checks is above zero before
 * the first page.
 */
package ocr;

import android.content.Intent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.dravevel.converter.HomeActivity;
import com.dravevel.converter.R;
import com.dravevel.converter.ResultActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognizer;

/**
 * Role 19: the batch loop over HomeActivity.resultList. Each recognised page is appended to
 * extractedText and the next page is read; after the last one the results screen opens.
 */
public final class ImageRequest implements OnSuccessListener<Text> {
    public final HomeActivity activity;
    public final TextRecognizer recognizer;
    public final int type;

    public ImageRequest(HomeActivity activity, TextRecognizer recognizer, int type) {
        this.activity = activity;
        this.recognizer = recognizer;
        this.type = type;
    }

    @Override
    public final void onSuccess(Text text) {
        next(text.getText());
    }

    /** Adds one page's text and moves on; a cancelled dialog stops the loop. */
    public final void next(String pageText) {
        HomeActivity home = this.activity;
        // A dismissed dialog ends the loop: an answer arriving after cancellation is dropped and
        // no further page is started.
        if (!home.extractingDialog.isShowing()) {
            return;
        }
        // Empty pages add nothing, so no stray blank lines appear. Pages are joined by one blank
        // line: A then B gives A, a blank line, then B.
        if (pageText.length() > 0) {
            home.extractedText = home.extractedText.length() > 0 ? home.extractedText + "\n\n" + pageText : pageText;
        }
        home.pageIndex++;
        // Integer percent: page 1 of 3 gives 33, page 3 of 3 gives 100.
        home.progressBar.setProgress(home.pageIndex * 100 / home.pageCount);
        home.extractTextView.setText("Extracted " + home.pageIndex + " of " + home.pageCount);
        // The same recognizer is reused for every page.
        if (home.pageIndex < home.pageCount) {
            home.runOcr(home.resultList.get(home.pageIndex), this.recognizer);
            return;
        }
        // The error shows only when every page came back empty; one page with text is enough to
        // open the results.
        if (home.extractedText.length() == 0) {
            showError(home, "No text found. Try a clearer image or another language.");
            return;
        }
        openResults(home, home.extractedText);
    }

    /** Turns the extracting dialog into its error state, with the message under it. */
    public static void showError(HomeActivity home, String message) {
        // The animations are swapped in place without dismissing, so the dialog stays open to show
        // the message.
        home.extractingDialog.findViewById(R.id.extractAnimation).setVisibility(View.INVISIBLE);
        LottieAnimationView errorAnimation = home.extractingDialog.findViewById(R.id.errorAnimate);
        errorAnimation.setVisibility(View.VISIBLE);
        errorAnimation.playAnimation();
        home.progressBar.setVisibility(View.INVISIBLE);
        home.extractTextView.setText(message);
    }

    /** Closes the extracting dialog and opens the results screen with the text. */
    public static void openResults(HomeActivity home, String text) {
        home.extractingDialog.dismiss();
        Intent intent = new Intent(home.getApplicationContext(), ResultActivity.class);
        // The whole joined text travels under the key results.
        intent.putExtra("results", text);
        home.startActivity(intent);
        home.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
