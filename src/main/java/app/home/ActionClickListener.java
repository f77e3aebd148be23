/*
 * Handles taps on the result actions of a CodeScan screen. actionType is fixed once and picks the
 * action, and each action works on whatever text outputView shows at tap time. Search actions (0,
 * 2, 3, 6) build an encoded search URL and open it, and do nothing when the text is empty. Copy
 * actions (1, 5, 7, 12) put the text on the clipboard. Share actions (4, 8 and every other value)
 * open a plain-text share chooser, and link actions (9 to 11) open the text itself as a URI.
 * CodeScan serves as the Context for activities, toasts, vibration and the clipboard service.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dravevel.converter.CodeScan;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 12 have their own cases and any other value, negative
     * ones included, runs the default share branch.
     */
    public final int actionType;
    public final CodeScan scan;
    public final TextView outputView;

    /**
     * The host screen and view come first and the action type last.
     */
    public ActionClickListener(CodeScan scan, TextView outputView, int i) {
        this.actionType = i;
        this.scan = scan;
        this.outputView = outputView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionType;
        CodeScan scan = this.scan;
        TextView outputView = this.outputView;
        switch (i) {
            case 0:
                // An empty result skips the search silently, with no toast, unlike the copy and
                // share branches.
                if (outputView.getText().toString().length() > 0) {
                    // Uri.encode percent-escapes the text so it stays one query value; for example
                    // "red shoes" becomes "red%20shoes", and an ampersand in the text cannot start
                    // a new parameter.
                    Uri uri = Uri.parse("https://www.google.com/search?tbm=shop&q=" + Uri.encode(outputView.getText().toString()));
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    scan.startActivity(intent);
                    return;
                }
                return;
            case 1:
                if (outputView.getText().toString().length() == 0) {
                    // Duration 0 is Toast.LENGTH_SHORT; this case and case 12 use the application
                    // context, the other branches use the activity.
                    Toast.makeText(scan.getApplicationContext(), "No Text Found", 0).show();
                    return;
                }
                // Vibration runs only after the empty check, so an empty result gives a toast but
                // no vibration.
                scan.vibrate(scan);
                ((ClipboardManager) scan.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Snap Text", outputView.getText().toString()));
                Toast.makeText(scan, "Copied to Clipboard", 0).show();
                return;
            case 2:
                // Same shopping search as case 0.
                if (outputView.getText().toString().length() > 0) {
                    Uri uri2 = Uri.parse("https://www.google.com/search?tbm=shop&q=" + Uri.encode(outputView.getText().toString()));
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(uri2);
                    scan.startActivity(intent2);
                    return;
                }
                return;
            case 3:
                if (outputView.getText().toString().length() > 0) {
                    // Same guard and encoding as case 0, pointed at another store's search URL.
                    Uri uri3 = Uri.parse("https://www.amazon.com/s?k=" + Uri.encode(outputView.getText().toString()));
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.setData(uri3);
                    scan.startActivity(intent3);
                    return;
                }
                return;
            case 4:
                // Sharing empty text is refused with a toast before any vibration or intent.
                if (outputView.getText().toString().length() == 0) {
                    Toast.makeText(scan, "No Text Found", 0).show();
                    return;
                }
                scan.vibrate(scan);
                Intent intent4 = new Intent();
                intent4.setAction("android.intent.action.SEND");
                intent4.putExtra("android.intent.extra.TEXT", outputView.getText().toString());
                intent4.setType("text/plain");
                // createChooser shows the app picker on every share instead of going straight to a
                // default app.
                scan.startActivity(Intent.createChooser(intent4, "Share"));
                return;
            case 5:
                // No empty check here: an empty result is still copied as an empty clip, with
                // vibration and the "Copied" toast.
                scan.vibrate(scan);
                ((ClipboardManager) scan.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Snap Text", outputView.getText().toString()));
                Toast.makeText(scan, "Copied to Clipboard", 0).show();
                return;
            case 6:
                if (outputView.getText().toString().length() > 0) {
                    // Plain web search; it differs from case 0 only by lacking the shopping tab
                    // parameter.
                    Uri uri4 = Uri.parse("https://www.google.com/search?q=" + Uri.encode(outputView.getText().toString()));
                    Intent intent5 = new Intent("android.intent.action.VIEW");
                    intent5.setData(uri4);
                    scan.startActivity(intent5);
                    return;
                }
                return;
            // Same as case 5, including copying empty text.
            case 7:
                scan.vibrate(scan);
                ((ClipboardManager) scan.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Snap Text", outputView.getText().toString()));
                Toast.makeText(scan, "Copied to Clipboard", 0).show();
                return;
            case 8:
                if (outputView.getText().toString().length() == 0) {
                    Toast.makeText(scan, "No Text Found", 0).show();
                    return;
                }
                scan.vibrate(scan);
                Intent intent6 = new Intent();
                intent6.setAction("android.intent.action.SEND");
                intent6.putExtra("android.intent.extra.TEXT", outputView.getText().toString());
                intent6.setType("text/plain");
                scan.startActivity(Intent.createChooser(intent6, "Share"));
                return;
            case 9:
                // The link test is a case-sensitive substring check. Text that merely mentions
                // "www" passes, and the whole text, surrounding words included, is parsed as the
                // URI. Uppercase "WWW" with no "http" fails, and the tap does nothing.
                if (outputView.getText().toString().contains("www") || outputView.getText().toString().contains("http")) {
                    Intent intent7 = new Intent("android.intent.action.VIEW");
                    intent7.setData(Uri.parse(outputView.getText().toString()));
                    // A URI that no app accepts, for instance one lacking a scheme, raises
                    // ActivityNotFoundException, which becomes a toast here instead of ending the
                    // activity.
                    try {
                        scan.startActivity(intent7);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(scan, "No app found to open this link", 0).show();
                    }
                    return;
                }
                return;
            case 10:
                // Cases 10 and 11 repeat case 9 exactly.
                if (outputView.getText().toString().contains("www") || outputView.getText().toString().contains("http")) {
                    Intent intent8 = new Intent("android.intent.action.VIEW");
                    intent8.setData(Uri.parse(outputView.getText().toString()));
                    try {
                        scan.startActivity(intent8);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(scan, "No app found to open this link", 0).show();
                    }
                    return;
                }
                return;
            case 11:
                if (outputView.getText().toString().contains("www") || outputView.getText().toString().contains("http")) {
                    Intent intent9 = new Intent("android.intent.action.VIEW");
                    intent9.setData(Uri.parse(outputView.getText().toString()));
                    try {
                        scan.startActivity(intent9);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(scan, "No app found to open this link", 0).show();
                    }
                    return;
                }
                return;
            case 12:
                // Same as case 1.
                if (outputView.getText().toString().length() == 0) {
                    Toast.makeText(scan.getApplicationContext(), "No Text Found", 0).show();
                    return;
                }
                scan.vibrate(scan);
                ((ClipboardManager) scan.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Snap Text", outputView.getText().toString()));
                Toast.makeText(scan, "Copied to Clipboard", 0).show();
                return;
            default:
                // Reached for 13 and above and for negative types; behaves like cases 4 and 8.
                if (outputView.getText().toString().length() == 0) {
                    Toast.makeText(scan, "No Text Found", 0).show();
                    return;
                }
                scan.vibrate(scan);
                Intent intent10 = new Intent();
                intent10.setAction("android.intent.action.SEND");
                intent10.putExtra("android.intent.extra.TEXT", outputView.getText().toString());
                intent10.setType("text/plain");
                scan.startActivity(Intent.createChooser(intent10, "Share"));
                return;
        }
    }
}
