/*
 * Handles clicks for two unrelated screens, chosen by the kind value set at construction. Kind 0
 * first hands the click to the owner's callback object, if one is set, and then opens the action's
 * URI. Every other kind either exports the result text as a PDF or, when premium is required,
 * shows the premium sheet. owner, payload and target are held untyped and cast inside onClick, so
 * the caller must pass matching types: a d_2, a y8.a_2 and an Activity for kind 0, or a
 * ResultActivity, an EditText and a LottieAnimationView otherwise.
 */
package app.result.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.home.PremiumSheetFragment;

import cd.d0_2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.dravevel.converter.R;
import com.dravevel.converter.ResultActivity;

import com.itextpdf.text.pdf.PdfWriter;

import androidx.core.content.ContextCompat;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import k8.u_2;
import k8.w_2;


import o3.l_2;

import w7.c1_2;

import app.remoteconfig.m_2;

import w.i0_2;

public final class ResultActionListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 takes the link path, and any other value (1, -1, ...) takes
     * the PDF export path.
     */
    public final int kind;
    public final KeyEvent.Callback target;
    public final Object owner;
    public final Object payload;

    /**
     * Only stores references and casts nothing, so a type mismatch shows up as a
     * ClassCastException on the first click rather than here.
     */
    public ResultActionListener(Object owner, Object payload, KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                d_2 display;
                List<ResolveInfo> resolveInfoList;
                boolean canReceiveCustomTabIntents;
                Intent launchIntent;
                Uri uri;
                String actionUrl;
                l_2 customTabsIntent;
                display = (d_2) owner;
                // Read before anything else because both exits of this branch set display.m to
                // null; a second click on the same display therefore skips the callback block and
                // only opens the link again.
                final w_2 callbacks = display.m;
                final Activity activity = (Activity) target;
                final y8.a_2 action = (y8.a_2) payload;
                if (callbacks != null) {
                    c1_2.m("Calling callback for click action");
                    final m_2 callbacksImpl = (m_2) callbacks;
                    // When g.a() is false the click takes the else branch, which calls b with the
                    // label text, and the branch still goes on to open the link.
                    if (callbacksImpl.g.a()) {
                        actionUrl = action.a;
                        // A null URL only passes u_2.CLICK to e(); a non-null URL wraps an i0_2 in
                        // a vd.b_2 and hands its e() result to m_2.d, calling a() first only while
                        // j is false.
                        if (actionUrl == null) {
                            callbacksImpl.e(u_2.CLICK);
                        } else {
                            d0_2.m("Attempting to record: message click to metrics logger");
                            final i0_2 recordClick = new i0_2(22, callbacksImpl, action);
                            final md.b_2 completable = new vd.b_2(recordClick, 1);
                            if (!callbacksImpl.j) {
                                callbacksImpl.a();
                            }
                            m_2.d(completable.e(), callbacksImpl.c.a);
                        }
                    } else {
                        callbacksImpl.b("message click to metrics logger");
                        new TaskCompletionSource().getTask();
                    }
                }
                uri = Uri.parse(action.a);
                if (uri != null) {
                    final String scheme = uri.getScheme();
                    if (scheme != null) {
                        boolean canBeOpenedInCustomTab;
                        // Only the scheme is compared, ignoring case: a URI with scheme "HTTPS"
                        // qualifies, while a "mailto" URI or one with no scheme falls through to
                        // the generic VIEW intent below.
                        if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
                            canBeOpenedInCustomTab = true;
                        } else {
                            canBeOpenedInCustomTab = false;
                        }
                        // http(s) links open in a Chrome custom tab when Chrome offers the service
                        if (canBeOpenedInCustomTab) {
                            launchIntent = new Intent("android.support.customtabs.action.CustomTabsService");
                            launchIntent.setPackage("com.android.chrome");
                            // Asks for services in that browser package that answer the custom
                            // tabs action; a null or empty list means the service is unavailable,
                            // so the generic intent is used instead.
                            resolveInfoList = activity.getPackageManager().queryIntentServices(launchIntent, 0);
                            if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
                                canReceiveCustomTabIntents = true;
                            } else {
                                canReceiveCustomTabIntents = false;
                            }
                            if (canReceiveCustomTabIntents) {
                                // The flags are added to the Intent held in field d, so the opened
                                // page keeps no history entry and starts in a new task; j then
                                // launches it for the uri.
                                customTabsIntent = new t.d_2().a();
                                ((Intent) customTabsIntent.d).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                ((Intent) customTabsIntent.d).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.j(activity, uri);
                                // Both exits run the same cleanup: i(activity) is called, then l
                                // and m are cleared. Returning here skips the generic launch, so
                                // the link opens only once.
                                display.i(activity);
                                display.l = null;
                                display.m = null;
                                return;
                            }
                        }
                    }
                }
                launchIntent = new Intent("android.intent.action.VIEW", uri);
                // Resolving first keeps startActivity from throwing ActivityNotFoundException when
                // no app handles the URI; in that case only a log line is written and the cleanup
                // still runs.
                final ResolveInfo resolveActivity = activity.getPackageManager().resolveActivity(launchIntent, 0);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (resolveActivity != null) {
                    activity.startActivity(launchIntent);
                } else {
                    c1_2.l("Device cannot resolve intent for: android.intent.action.VIEW");
                }
                display.i(activity);
                display.l = null;
                display.m = null;
                return;
            default:
                final ResultActivity rs = (ResultActivity) owner;
                final EditText et = (EditText) payload;
                // Export proceeds only when requiresPremium() is false; otherwise the save dialog
                // is dismissed and the premium sheet is offered.
                if (!rs.helper.requiresPremium()) {
                    rs.analytics.logEvent("PDF_EXPORT_SUCCESS", "pdf exported");
                    // Only an empty string is rejected, so a name made of spaces passes. The error
                    // border stays until a later click with a non-empty name restores the normal
                    // border.
                    if (et.getText().toString().isEmpty()) {
                        et.setBackground(ContextCompat.getDrawable(rs, R.drawable.search_error_border));
                        Toast.makeText(rs, "Filename Required", Toast.LENGTH_SHORT).show();
                    } else {
                        et.setBackground(ContextCompat.getDrawable(rs, R.drawable.search_border));
                        final String txt = rs.resultText.getText().toString();
                        final String nm = et.getText().toString();
                        // For the name "notes" the target is <Documents>/TextSnap/notes.pdf;
                        // FileOutputStream truncates and overwrites an existing file of that name.
                        final File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS + "/TextSnap/");
                        if (!root.exists()) {
                            root.mkdirs();
                        }
                        final File pdfFile = new File(root, nm + ".pdf");
                        final Document document = new Document();
                        // iText needs the writer attached through PdfWriter.getInstance before
                        // open(), and content added between open() and close(); the try block
                        // closes the stream after the document is closed.
                        try (FileOutputStream out = new FileOutputStream(pdfFile.getAbsolutePath())) {
                            PdfWriter.getInstance(document, out);
                            document.open();
                            // document title metadata
                            document.addAuthor("Snap Text");
                            document.add(new Paragraph(txt));
                            document.close();
                            rs.analytics.logEvent("FILE_SAVE_SUCCESS", "text file saved occurred");
                            // Set only after a successful write, so a failed export leaves the
                            // previous value.
                            rs.fileName = pdfFile.getAbsolutePath();
                        } catch (IOException | DocumentException e) {
                            rs.analytics.logEvent("FILE_SAVE_ERROR", "text file error occurred");
                            Toast.makeText(rs, "Error Occurred", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Once the file is written, the name field is hidden and the animation
                        // plays in its place.
                        et.setVisibility(View.INVISIBLE);
                        // target is cast only in this branch, so for this kind it must be a
                        // LottieAnimationView.
                        final LottieAnimationView animationView = (LottieAnimationView) this.target;
                        animationView.setVisibility(View.VISIBLE);

                        animationView.playAnimation();
                    }
                } else {
                    rs.analytics.logEvent("PDF_EXPORT_BLOCKED", "Attempt to access premium");
                    rs.saveDialog.dismiss();
                    // The sheet is created once and reused; a later click shows it again only when
                    // it is not visible, so repeated taps do not show the same fragment twice at
                    // once.
                    if (rs.adSettings == null) {
                        rs.adSettings = new PremiumSheetFragment();
                        rs.adSettings.show(rs.getSupportFragmentManager(), "Premium Sheet");
                    } else {
                        if (!rs.adSettings.isVisible()) {
                            rs.adSettings.show(rs.getSupportFragmentManager(), "Premium Sheet");
                        }
                    }
                }
                return;
        }
    }
}
