/*
 * Runs one of the result screen's button actions, picked by the action number fixed at
 * construction, on the text now in the fragment's result field. Each click reads the text afresh,
 * so edits made before the tap are what get saved, copied, shared, spoken or sent to translation.
 * Copy and translate both go through the private copy helper, which also shows the confirmation
 * toast.
 */
package resultactions;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import com.dravevel.converter.ui.result.ResultFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.home.TtsSpeakListener;

/**
 * ResultFragment's buttons: 0 = save the text file of the export dialog, 1 = copy, 2 = share,
 * 3 = speak (a second tap stops), 4 = open the export dialog, 5 = copy and open Google Translate.
 */
public final class ResultClickHandler implements View.OnClickListener {
    public final ResultFragment fragment;
    public final int action;

    public ResultClickHandler(ResultFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        Context context = fragment.getContext();
        // The text is read once before the switch, so each action works on a single snapshot.
        String text = fragment.resultText.getText().toString();
        switch (action) {
            case 0: {
                // The folder was made when the dialog opened.
                File file = new File(new File(Environment.getExternalStorageDirectory(), "TextSnap"),
                        fragment.fileName.getText().toString() + ".txt");
                // try-with-resources closes the stream on success and failure alike. An existing
                // file with the same name is overwritten.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(text.getBytes("UTF-8"));
                    Toast.makeText(context, "File Saved: " + file.getName(), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(context, "Error Occurred", Toast.LENGTH_SHORT).show();
                }
                // The dialog closes whether or not the write succeeded; only the toast differs.
                fragment.exportDialog.dismiss();
                break;
            }
            case 1:
                if (text.length() == 0) {
                    Toast.makeText(context, "No Text Found", Toast.LENGTH_SHORT).show();
                    break;
                }
                copy(context, text);
                break;
            // Unlike copy and translate, sharing goes ahead even when the text is empty.
            case 2: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.setType("text/plain");
                fragment.startActivity(Intent.createChooser(intent, "Share"));
                break;
            }
            case 3:
                // A tap during speech stops and releases the engine. Otherwise any earlier engine
                // is released before a new one is made.
                if (fragment.tts != null && fragment.tts.isSpeaking()) {
                    fragment.tts.stop();
                    fragment.tts.shutdown();
                    Toast.makeText(context, "Stopped Speaking", Toast.LENGTH_SHORT).show();
                } else {
                    if (fragment.tts != null) fragment.tts.shutdown();
                    // Speech begins only once the new engine reports its initialization to
                    // TtsSpeakListener. That listener is given role 1, the fragment and the text
                    // snapshot.
                    fragment.tts = new TextToSpeech(context, new TtsSpeakListener(1, fragment, text));
                }
                break;
            case 4:
                fragment.showExportDialog();
                break;
            // Action 5 and any other unlisted number end up here.
            default:
                if (text.length() == 0) {
                    Toast.makeText(context, "No Text Found", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The text is copied first, so it stays on the clipboard even when Translate
                // ignores the extras or is not installed.
                copy(context, text);
                Intent translation = new Intent();
                translation.putExtra(Intent.EXTRA_TEXT, text);
                translation.putExtra("key_text_input", text);
                // An explicit component targets the Translate activity directly. If the app is
                // missing, startActivity throws ActivityNotFoundException and the store page opens
                // instead.
                translation.setComponent(new ComponentName("com.google.android.apps.translate", "com.google.android.apps.translate.TranslateActivity"));
                try {
                    fragment.startActivity(translation);
                } catch (ActivityNotFoundException e) {
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.translate")));
                    Toast.makeText(context, "Download Google Translate", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Shared by copy and translate; the clip label is fixed and a toast confirms every copy.
     */
    private static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("Snap Text", text));
        Toast.makeText(context, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
    }
}
