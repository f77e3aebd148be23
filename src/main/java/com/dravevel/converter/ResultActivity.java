/*
 * Shows recognized text in an editable field and keeps it in the history database, with copy,
 * share, save, speak and translate actions plus banner and interstitial ads. onCreate reads the
 * text from the intent extras and adds a new history row unless the intent marks it as already
 * saved. It builds the ads only when helper.l() returns true. onPause writes any edits back to
 * that row under a new timestamp and records that timestamp in the intent. Leaving by back or up
 * shows the stored interstitial if there is one and otherwise requests a load. Two Dialog objects
 * are reused for the save and remove-ad popups.
 */
package com.dravevel.converter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.f_2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;

import keyboard.KeyboardShowRunnable;

import analytics.AnalyticsLogger;

import androidx.appcompat.app.AppCompatActivity;
import support.SaveTextClickListener;

import app.home.ResultActionClickListener;
import home.ResultActivityCallback;
import app.home.TtsInitListener;
import app.home.TtsSpeakListener;
import app.home.InterstitialLoadCallback;
import app.home.DismissActionListener;
import app.home.SaveAnimationListener;
import app.home.PremiumSheetFragment;

import app.result.ui.ResultActionListener;

import database.HistoryDatabase;

import model.HistoryData;

import vibration.VibrationHelper;

import config.ConfigHolder;

public class ResultActivity extends AppCompatActivity {

    // For Text Recognition
    public EditText resultText;
    /**
     * Text from the "results" extra, or a fixed fallback message when there are no extras; it is
     * what resultText starts with.
     */
    public String resultString;
    /**
     * Replaced by a new engine on each speak press that is not a stop; shut down on pause while
     * speaking and again on destroy.
     */
    public TextToSpeech textToSpeech;

    /**
     * Reset to an empty string each time the save dialog opens.
     */
    public String fileName;
    public FrameLayout bannerAdHolder;
    public AdView bannerAd;
    /**
     * Not assigned anywhere in this class; showInterstitialAd treats null as no ad available.
     */
    public InterstitialAd interstitialAd;
    public ResultActivityCallback resultCallback;

    public ImageView copyButton;
    public ImageView saveButton;
    public ImageView shareButton;

    public Dialog saveDialog;
    public Dialog removeAdDialog;

    public f_2 helper;
    /**
     * A separate instance from helper, built from this activity; onStop calls g() on it.
     */
    public f_2 appAdSettings;

    public HistoryDatabase historyDatabase;
    public Bundle extras;
    public AnalyticsLogger analytics;
    public ConfigHolder remoteConfig;

    /**
     * Mirror of this screen's history row: time is its key for update calls, and content is
     * compared with the edit field on pause.
     */
    public HistoryData historyData;
    public PremiumSheetFragment adSettings;

    @Override
    public final boolean onSupportNavigateUp() {
        // Up is routed through onBackPressed, so it gets the same interstitial step as the back
        // button.
        onBackPressed();
        return true;
    }

    public final void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitID = getApplicationContext().getResources().getString(R.string.transitionAd);
        // When the config reports throttling, the second ad unit id from resources replaces the
        // normal one.
        if (remoteConfig.isThrottled())
            adUnitID = getApplicationContext().getResources().getString(R.string.transitionAdThrottle);

        // Loading is asynchronous; nothing here waits for the result, and the callback is created
        // with kind 1.
        InterstitialAd.load(getApplicationContext(), adUnitID, adRequest, new InterstitialLoadCallback(this,1));
    }

    public final void showSaveDialog() {
        // The same Dialog is reused, so each call inflates a fresh layout and wires new listeners
        // rather than stacking them on old views.
        saveDialog.setContentView(R.layout.save_dialog);
        saveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        this.fileName = "";

        ImageView closeDialog = (ImageView) saveDialog.findViewById(R.id.close);
        TextView saveFileAsText = (TextView) saveDialog.findViewById(R.id.title);
        LottieAnimationView exportAnimation = (LottieAnimationView) saveDialog.findViewById(R.id.fileAnimation);
        EditText resultFileName = (EditText) saveDialog.findViewById(R.id.fileName);

        ConstraintLayout exportAsTextLayout = (ConstraintLayout) saveDialog.findViewById(R.id.textExport);
        ConstraintLayout exportAsPDFLayout = (ConstraintLayout) saveDialog.findViewById(R.id.pdfExport);

        Handler handler = new Handler();
        // The keyboard is raised 500 ms later, after saveDialog.show below has run, with the file
        // name field as its target.
        handler.postDelayed(new KeyboardShowRunnable(this,imm, resultFileName, 13 , 0), 500);

        SaveAnimationListener saveAnimationListener = new SaveAnimationListener(this,exportAsTextLayout,exportAsPDFLayout, saveFileAsText, imm, resultFileName);

        exportAnimation.addAnimatorListener(saveAnimationListener);
        exportAsTextLayout.setOnClickListener(new SaveTextClickListener(this,resultFileName,imm,exportAnimation));

        exportAsPDFLayout.setOnClickListener(new ResultActionListener(this,resultFileName,exportAnimation,1));
        closeDialog.setOnClickListener(new ResultActionClickListener(this,0));

        saveDialog.show();

    }

    public final void showRemoveAdDialog() {
        removeAdDialog.setContentView(R.layout.remove_ad_dialog);
        removeAdDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView closeDialog = (ImageView) removeAdDialog.findViewById(R.id.close);
        TextView mainText = (TextView) removeAdDialog.findViewById(R.id.mainText);
        TextView descriptionText = (TextView) removeAdDialog.findViewById(R.id.descriptionText);
        Button removeAds = (Button) removeAdDialog.findViewById(R.id.removeAds);

        // All three texts are read from remote config on every show.
        mainText.setText(remoteConfig.remoteConfig.getString("REMOVE_AD_DIALOG_TITLE"));
        descriptionText.setText(remoteConfig.remoteConfig.getString("REMOVE_AD_DIALOG_DESCRIPTION"));
        removeAds.setText(remoteConfig.remoteConfig.getString("REMOVE_AD_DIALOG_BUTTON"));

        removeAds.setOnClickListener(new ResultActionClickListener(this,4));
        closeDialog.setOnClickListener(new ResultActionClickListener(this,5));
        // Any way the dialog is dismissed, including the close button, reaches
        // DismissActionListener kind 3.
        removeAdDialog.setOnDismissListener(new DismissActionListener(this,3));

        removeAdDialog.show();

    }

    public final void showInterstitialAd() {
        // An ad is shown only when one is stored and l() is true; if either fails, a new load
        // starts instead, even when l() is false.
        if (interstitialAd == null || !helper.l()) {
            loadInterstitialAd();
            return;
        }
        interstitialAd.show(this);

    }

    public final void vibrateDevice(Context context) {
        // API 26 and later take a VibrationEffect from VibrationHelper; older versions use the
        // millisecond overload, here 50 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            android.os.Vibrator vibrator = (android.os.Vibrator) context.getSystemService(android.content.Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VibrationHelper.createEffect());

        } else {
            //deprecated in API 26
            android.os.Vibrator vibrator = (android.os.Vibrator) context.getSystemService(android.content.Context.VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        }
    }

    @Override
    public final void onBackPressed() {
        // The interstitial is shown with this activity as host before the default back handling
        // finishes the activity.
        showInterstitialAd();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);

        // Constructed with the int 14, unlike appAdSettings, which is built from this activity.
        this.helper = new f_2(this, 14);

        this.historyDatabase = new HistoryDatabase(this);
        this.appAdSettings = new f_2(this, this);

        // getSupportActionBar can return null; the catch swallows the resulting exception and the
        // up arrow is simply not shown.
        try {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        } catch (Exception e) {
            // check if action bar or not
        }

        this.remoteConfig = new ConfigHolder(this);
        this.analytics = new AnalyticsLogger(this);

        saveDialog = new Dialog(this);
        removeAdDialog = new Dialog(this);
        // The engine starts initializing here with listener kind 0; the speak menu item later
        // shuts it down and replaces it.
        textToSpeech = new TextToSpeech(this, new TtsInitListener(this, 0));

        resultText = findViewById(R.id.resultText);
        copyButton = findViewById(R.id.copyButton);
        saveButton = findViewById(R.id.saveButton);
        shareButton = findViewById(R.id.shareBtn);

        bannerAdHolder = findViewById(R.id.resultAdFrame);

        // The banner and the first interstitial load happen only when l() returns true; otherwise
        // the ad frame is hidden.
        if (helper.l()) {
            bannerAdHolder.setVisibility(View.VISIBLE);
            bannerAd = new AdView(getApplicationContext());
            bannerAd.setAdUnitId(getString(R.string.resultBanner));
            bannerAdHolder.addView(bannerAd);

            AdRequest adRequests = new AdRequest.Builder().build();
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts pixels to dp for the adaptive size. Example: a 1080-pixel-wide display at
            // density 2.75 gives 392.7, truncated to 392, and the banner height is then chosen for
            // that width in the current orientation.
            int adWidth = (int) (widthPixels / density);

            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            bannerAd.setAdSize(adSize);
            bannerAd.loadAd(adRequests);
            loadInterstitialAd();
        } else {
            bannerAdHolder.setVisibility(View.GONE);
        }

        extras = getIntent().getExtras();

        // Without extras no history row is written and historyData stays null.
        if (extras == null) {
            resultString = "No Text Found.\nClear image and correct language is recommended.";
        } else {
            resultString = extras.getString("results");

            // getBoolean returns false when the key is missing, so an intent without "history"
            // counts as new text.
            if (extras.getBoolean("history") == false) {
                // System.currentTimeMillis() as a decimal string is the row key that later update
                // calls look up.
                historyData = new HistoryData(System.currentTimeMillis() + "", "Document", resultString);
                historyDatabase.insert(historyData);
                // A recreation with this intent finds the entry instead of adding it again.
                getIntent().putExtra("history", true).putExtra("historyTime", historyData.time);
            } else {
                // A row opened from history keeps its stored time as the key; if "historyTime" is
                // missing, getString returns null and the key is null.
                historyData = new HistoryData(extras.getString("historyTime"), "Document", resultString);
            }

        }

        resultText.setText(resultString);

        copyButton.setOnClickListener(new ResultActionClickListener(this,1));
        shareButton.setOnClickListener(new ResultActionClickListener(this,2));
        saveButton.setOnClickListener(new ResultActionClickListener(this,3));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 102 is the storage request made by the save button (ResultActionClickListener case 3).
        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED)
            showSaveDialog();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflate menu resource file.
        inflater.inflate(R.menu.result_options, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        String toSpeak = "";
        switch (menuItem.getItemId()) {
            case R.id.speak:
                toSpeak = resultText.getText().toString();
                // Pressing speak while the engine is speaking stops and releases it; otherwise a
                // fresh engine is built with a TtsSpeakListener that holds the current text.
                if (textToSpeech != null && textToSpeech.isSpeaking()) {
                    textToSpeech.stop();
                    textToSpeech.shutdown();
                    Toast.makeText(getApplicationContext(), "Stopped Speaking", Toast.LENGTH_SHORT).show();

                } else {
                    // The old engine is released before the field is replaced, so it is not left
                    // running with no reference.
                    if (textToSpeech != null) textToSpeech.shutdown();
                    textToSpeech = new TextToSpeech(this, new TtsSpeakListener(0,this,toSpeak));
                }

                break;
            case R.id.translate:
                this.analytics.logEvent("TRANSLATE_OPTION", "text copied for translating");
                // An interstitial load is requested on every translate tap, even when the text
                // turns out to be empty.
                loadInterstitialAd();

                if (resultText.getText().toString().length() == 0)
                    Toast.makeText(getApplicationContext(), "No Text Found", Toast.LENGTH_SHORT).show();
                else {
                    vibrateDevice(this);
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Snap Text", resultText.getText().toString());
                    // The text goes both to the clipboard and into the intent extras below, under
                    // two different keys.
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, "Text Copied", Toast.LENGTH_SHORT).show();

                    try {
                        Intent translation = new Intent();
                        translation.putExtra(Intent.EXTRA_TEXT, resultText.getText().toString());
                        translation.putExtra("key_text_input", resultText.getText().toString());

                        // The explicit component targets the translation app directly; if it is
                        // not installed, startActivity throws ActivityNotFoundException and the
                        // store page opens instead.
                        ComponentName cn = new ComponentName("com.google.android.apps.translate", "com.google.android.apps.translate.TranslateActivity");
                        translation.setComponent(cn);
                        startActivity(translation);

                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.translate")));
                        Toast.makeText(getApplicationContext(), "Download Google Translate", Toast.LENGTH_SHORT).show();
                    } catch(Exception e){
                        // Any other exception from the launch also falls back to the store page,
                        // after an error toast.
                        Toast.makeText(getApplicationContext(), "Error Occurred", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.translate")));
                    }
                }

                break;
        }
        // Every item, handled or not, falls through to the superclass, so its return value is the
        // result.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();

        IronSource.onResume(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        appAdSettings.g();
    }

    @Override
    public final void onPause() {
        super.onPause();

        IronSource.onPause(this);

        // Speech stops when the screen leaves the foreground; the engine is shut down, and a later
        // speak press builds a new one.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            textToSpeech.shutdown();

        }
        try{
            // Edits are saved on pause: the row is rewritten from its old key to a new timestamp.
            // For example, a row at time T edited and paused at T2 is updated from T to T2, and
            // the intent's historyTime becomes T2 so a recreated screen finds the row. Unchanged
            // text writes nothing, and with no extras the null historyData throws here and the
            // empty catch skips the save.
            if(!historyData.content.equals(resultText.getText().toString())) {
                String oldTimestamp = historyData.time;
                historyData.content = resultText.getText().toString();
                historyData.time = System.currentTimeMillis() + "";
                historyDatabase.update(oldTimestamp , historyData.time, historyData.content);
                getIntent().putExtra("historyTime", historyData.time);
            }
        }catch (Exception e){

        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // An idle engine is released with the screen.
        if (textToSpeech != null) textToSpeech.shutdown();
    }
}
