/*
 * Handles a tap on one of HistoryActivity's dialog buttons by acting on whatever text textView
 * holds at that moment: open it as a link, copy it, share it through a chooser, or open a search
 * page for it. The text is read on each click, not at construction, so later edits to the view are
 * picked up. Link and search cases dismiss the activity's optionsDialog, confirmDialog or
 * infoDialog only after startActivity returns. Copy and share cases close no dialog.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dravevel.converter.HistoryActivity;

/**
 * Actions on a history item's text, keyed by action code. 0, 1 and 2 open the text as a link; 3,
 * 6, 10 and 12 copy it; 4, 9 and unlisted codes share it. 5 and 7 search Google Shopping, 8
 * searches Amazon and 11 runs a Google web search.
 */
public final class HistoryItemActionListener implements View.OnClickListener {
    /**
     * Set at construction, so one listener instance always performs the same action.
     */
    public final int action;
    public final HistoryActivity activity;
    public final TextView textView;

    public HistoryItemActionListener(HistoryActivity activity, TextView textView, int action) {
        this.action = action;
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // Each case ends in break, so no case falls through into the next, even though the codes
        // are not in numeric order.
        switch (action) {
            case 0: {
                HistoryActivity a = activity;
                // This is a substring test, not URL validation. Text containing neither "www" nor
                // "http" does nothing and leaves the dialog open.
                if (textView.getText().toString().contains("www") || textView.getText().toString()
                        .contains("http")) {
                    // Example: "see http page" passes the test above and is then parsed whole,
                    // spaces included, as the URI. Bare "www" text parses without a scheme, and if
                    // no app takes it the catch below reports it.
                    Intent search = new Intent(Intent.ACTION_VIEW);
                    search.setData(Uri.parse(textView.getText().toString()));
                    // The dialog is dismissed only after the viewer has been launched; text that
                    // no app can open leaves it open with a toast.
                    try {
                        a.startActivity(search);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(a, "No app found to open this link", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    a.optionsDialog.dismiss();
                }
                break;
            }
            case 11: {
                HistoryActivity a = activity;
                if (textView.getText().toString().length() > 0) {
                    // Uri.encode escapes the text, so "a b&c" becomes "a%20b%26c" and stays inside
                    // the q parameter. Empty text does nothing and leaves the dialog open.
                    Uri uri = Uri.parse("https://www.google.com/search?q="
                            + Uri.encode(textView.getText().toString()));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    a.startActivity(intent);
                    // Only confirmDialog is closed for the web search, and only once startActivity
                    // has returned.
                    a.confirmDialog.dismiss();
                }
                break;
            }
            case 7: {
                HistoryActivity a = activity;
                if (textView.getText().toString().length() > 0) {
                    // tbm=shop asks for the Shopping results tab; the query is encoded the same
                    // way as the web search.
                    Uri uri = Uri.parse("https://www.google.com/search?tbm=shop&q="
                            + Uri.encode(textView.getText().toString()));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    a.startActivity(intent);
                    // Both Shopping searches (7 and 5) and the store search (8) close infoDialog,
                    // not the options or confirm dialog.
                    a.infoDialog.dismiss();
                }
                break;
            }
            case 8: {
                HistoryActivity a = activity;
                if (textView.getText().toString().length() > 0) {
                    // The text is encoded into the k parameter, the same way as the Google
                    // searches.
                    Uri uri = Uri.parse("https://www.amazon.com/s?k="
                            + Uri.encode(textView.getText().toString()));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    a.startActivity(intent);
                    a.infoDialog.dismiss();
                }
                break;
            }
            // The same link handling as case 0, reading the text through a local alias of
            // textView.
            case 1: {
                HistoryActivity a = activity;
                final TextView url = textView;
                if (url.getText().toString().contains("www") || url.getText().toString().contains(
                        "http")) {
                    Intent search = new Intent(Intent.ACTION_VIEW);
                    search.setData(Uri.parse(url.getText().toString()));
                    try {
                        a.startActivity(search);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(a, "No app found to open this link", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    a.optionsDialog.dismiss();
                }
                break;
            }
            // Identical to cases 0 and 1.
            case 2: {
                HistoryActivity a = activity;
                if (textView.getText().toString().contains("www") || textView.getText().toString()
                        .contains("http")) {
                    Intent search = new Intent(Intent.ACTION_VIEW);
                    search.setData(Uri.parse(textView.getText().toString()));
                    try {
                        a.startActivity(search);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(a, "No app found to open this link", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    a.optionsDialog.dismiss();
                }
                break;
            }
            // Unlike 3 and 6, this copies even empty text and shows no "No Text Found" toast.
            case 10: {
                HistoryActivity a = activity;
                // vibrate receives the activity as its own context argument. Haptic feedback comes
                // before the clipboard write.
                a.vibrate(a);
                ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
                // "Snap Text" is the clip's label, not its content; the content is the view's
                // current text.
                ClipData cl = ClipData.newPlainText("Snap Text", textView.getText().toString());
                // setPrimaryClip replaces whatever the clipboard held before.
                cb.setPrimaryClip(cl);
                Toast toast = Toast.makeText(a, "Copied to Clipboard", Toast.LENGTH_SHORT);
                toast.show();
                break;
            }
            case 4: {
                HistoryActivity a = activity;
                // Empty text only shows a toast; nothing vibrates and no chooser opens.
                if (textView.getText().toString().length() == 0) {
                    Toast noText = Toast.makeText(a, "No Text Found", Toast.LENGTH_SHORT);
                    noText.show();
                } else {
                    a.vibrate(a);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // The text goes out as EXTRA_TEXT with type text/plain, which is the form
                    // receiving apps read for plain-text shares.
                    intent.putExtra(Intent.EXTRA_TEXT, textView.getText().toString());
                    intent.setType("text/plain");
                    // createChooser shows the app picker on every share rather than reusing a
                    // remembered default.
                    a.startActivity(Intent.createChooser(intent, "Share"));
                }
                break;
            }
            // The same share flow as case 4.
            case 9: {
                HistoryActivity a = activity;
                if (textView.getText().toString().length() == 0) {
                    Toast noText = Toast.makeText(a, "No Text Found", Toast.LENGTH_SHORT);
                    noText.show();
                } else {
                    a.vibrate(a);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, textView.getText().toString());
                    intent.setType("text/plain");
                    a.startActivity(Intent.createChooser(intent, "Share"));
                }
                break;
            }
            // A copy that refuses empty text. The empty-text toast uses the application context,
            // while the success toast uses the activity.
            case 3: {
                HistoryActivity a = activity;
                if (textView.getText().toString().length() == 0) {
                    Toast noText = Toast.makeText(a.getApplicationContext(), "No Text Found",
                            Toast.LENGTH_SHORT);
                    noText.show();
                } else {
                    a.vibrate(a);
                    ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData cl = ClipData.newPlainText("Snap Text", textView.getText().toString());
                    cb.setPrimaryClip(cl);
                    Toast copy = Toast.makeText(a, "Copied to Clipboard", Toast.LENGTH_SHORT);
                    copy.show();
                }
                break;
            }
            // The same Shopping search as case 7, also closing infoDialog.
            case 5: {
                HistoryActivity a = activity;
                if (textView.getText().toString().length() > 0) {
                    Uri uri = Uri.parse("https://www.google.com/search?tbm=shop&q="
                            + Uri.encode(textView.getText().toString()));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    a.startActivity(intent);
                    a.infoDialog.dismiss();
                }
                break;
            }
            // Identical to case 3.
            case 6: {
                HistoryActivity a = activity;
                if (textView.getText().toString().length() == 0) {
                    Toast noText = Toast.makeText(a.getApplicationContext(), "No Text Found",
                            Toast.LENGTH_SHORT);
                    noText.show();
                } else {
                    a.vibrate(a);
                    ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData cl = ClipData.newPlainText("Snap Text", textView.getText().toString());
                    cb.setPrimaryClip(cl);
                    Toast copy = Toast.makeText(a, "Copied to Clipboard", Toast.LENGTH_SHORT);
                    copy.show();
                }
                break;
            }
            // The same as case 10: copies without checking for empty text and shows no "No Text
            // Found" toast.
            case 12: {
                HistoryActivity a = activity;
                final TextView textValue = textView;
                a.vibrate(a);
                ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData cl = ClipData.newPlainText("Snap Text", textValue.getText().toString());
                cb.setPrimaryClip(cl);
                Toast toast = Toast.makeText(a, "Copied to Clipboard", Toast.LENGTH_SHORT);
                toast.show();
                break;
            }
            // Any action code not listed above shares the text, the same as 4 and 9.
            default: {
                HistoryActivity a = activity;
                if (textView.getText().toString().length() == 0) {
                    Toast noText = Toast.makeText(a, "No Text Found", Toast.LENGTH_SHORT);
                    noText.show();
                } else {
                    a.vibrate(a);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, textView.getText().toString());
                    intent.setType("text/plain");
                    a.startActivity(Intent.createChooser(intent, "Share"));
                }
                break;
            }
        }
    }
}
