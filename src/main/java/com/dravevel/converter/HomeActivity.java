/*
 * Drives the home screen of a text-recognition app. It takes an image from a share intent or a
 * crop result, runs ML Kit text recognition on it inside an extracting dialog, and also offers a
 * website-scan dialog, a language picker and a premium sheet. onCreate builds the dialogs, helpers
 * and views, decides from preferenceManager.l() whether to set up the promo banner and load ads,
 * and attaches click listeners whose numeric variant goes to shared listener classes. onResume
 * keeps an open-day date and open counter in SharedPreferences, which drive a remote-config
 * announcement and a periodic premium sheet. The static helpers act on the activity's public
 * fields, so showWebScanDialog must bind the web views before submitWebsite reads them.
 */
package com.dravevel.converter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.f_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.facebook.ads;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.internal.TextRecognizerImpl;
import com.ironsource.mediationsdk.IronSource;
import com.theartofdev.edmodo.cropper.CropImage;

import analytics.AnalyticsLogger;

import app.support.Holder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.appcompat.app.AppCompatActivity;
import app.support.HomeActivityHolder;
import app.support.MultiRoleAdapter;

import app.home.AdCallback;
import app.home.DialogDismissListener;
import app.home.HideViewsAnimatorListener;
import app.home.HomeClickListener;
import app.home.HomeInterstitialLoadCallback;
import app.home.PermissionDialogClickListener;
import app.home.PremiumSheetFragment;
import app.home.RewardAdListener;
import app.home.RewardedLoadCallback;
import app.home.ScanOptionClickListener;
import app.home.SearchEditorActionListener;
import app.home.TextRecognitionTask;

import converter.ui.LanguageAdapter;
import ui.LanguageSelectionListener;

import database.HistoryDatabase;

import ocr.ImageRequest;
import ocr.TextRecognizerProvider;

import listener.ErrorListener;

import vibration.VibrationHelper;

import billing.BillingState;

import model.LanguageItem;

import remoteconfig.RemoteConfig;

import config.ConfigHolder;

import util.LanguageList;

public class HomeActivity extends AppCompatActivity implements LanguageSelectionListener {
    /**
     * Home-screen buttons, each looked up in onCreate from activity_home and given a click
     * listener at the end of onCreate.
     */
    public ImageView cameraButton, galleryButton, topMenuButton, proCrownIcon, historyIcon, webIcon, batchIcon, scanIcon, pdfIcon;
    /**
     * Each dialog is created once in onCreate and reused; every show method calls setContentView
     * again, so view references taken from an earlier showing no longer point at what is on
     * screen.
     */
    public Dialog permissionDialog, languageDialog, settingsDialog, extractingDialog, loadingDialog, announcementDialog, webScanDialog, errorDialog;
    /**
     * descriptionText is bound by showLanguageDialog, webTitle and webHint by showWebScanDialog
     * (and rewritten by submitWebsite), and extractTextView by showExtractingDialog.
     */
    public TextView descriptionText, extractTextView, promoText, languageLabel, webTitle, webHint;
    /**
     * Holds what LanguageList.getLanguages() returns in onCreate; showLanguageDialog sets the
     * selected flag on the entry at selectedLanguageIndex.
     */
    public ArrayList<LanguageItem> languages;
    public ArrayList<Bitmap> resultList;
    public ProgressBar progressBar;
    /**
     * Static, so it is shared by every instance of this activity; openCamera and a successful crop
     * set it, while onCreate and onResume clear it.
     */
    public static boolean cameraInProgress;
    public RecyclerView languageList;
    public LanguageAdapter languageAdapter;
    /**
     * websiteUrl keeps the trimmed input exactly as typed. extractedText is reset to an empty
     * string in onCreate and again whenever showExtractingDialog opens.
     */
    public String webPageText, rewardedScan, extractedText, websiteUrl;
    /**
     * selectedLanguageIndex is read from preferenceManager.i() in onCreate and indexes languages.
     * pendingRequestCode uses -1 for none; a crop result deletes the camera file only when it is
     * 20, and then sets it back to -1.
     */
    public int selectedLanguageIndex, pageCount, pageIndex, pendingRequestCode = -1;
    /**
     * Set by openCamera to the MediaStore row the camera writes into, and carried across
     * recreation through the saved-state bundle.
     */
    public Uri imageUri;
    public FrameLayout homeAdContainer;
    public AdView bannerAd;
    /**
     * In onCreate, old entries are pruned through this store when preferenceManager.l() is false.
     */
    public HistoryDatabase historyStore;
    public TextRecognizerProvider textRecognizerProvider;
    public EditText urlInput;
    public Button submitButton;
    public ConstraintLayout promoBanner, webSection, languagePill;
    public LottieAnimationView promoAnimation, websiteAnimation;
    public f_2 sessionManager;
    /**
     * Its remoteConfig supplies every remote key read in this class, such as PROMO_BANNER, the
     * ANNOUNCEMENT_* keys and SHOW_UPGRADE_EVERY_X_TIMES.
     */
    public ConfigHolder configManager;
    public f_2 preferenceManager;
    /**
     * Null until the first showPremiumSheet call creates it. Later calls reuse the same fragment.
     */
    public PremiumSheetFragment premiumSheet;
    /**
     * showRewardedAd checks this for null and starts a new load instead of showing when it is
     * absent.
     */
    public RewardedAd rewardedAd;
    public ImageView closeWebButton;
    public AnalyticsLogger analyticsLogger;
    /**
     * showInterstitialAd shows this only when it is non-null; otherwise it starts a throttled
     * load.
     */
    public InterstitialAd interstitialAd;

    /**
     * The launchers are registered as field initializers, so registration happens during
     * construction, before the activity is started, which registerForActivityResult requires.
     * openCamera launches this one with an image-capture intent.
     */
    public final ActivityResultLauncher cameraLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new RewardAdListener(this));
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new HomeActivityHolder(this, 23));
    public final ActivityResultLauncher galleryLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new Holder(this, 28));
    public final ActivityResultLauncher pdfLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new MultiRoleAdapter(this, 20));

    /**
     * Shows a rationale dialog when the system reports that the user denied this permission
     * before. That dialog offers Settings and cancel, handled by PermissionDialogClickListener
     * variants 1 and 0. Otherwise it asks for the permission directly.
     */
    public static void requestPermissionWithRationale(final HomeActivity homeScreen, final String permission,
                                                      String rationaleTitle, String rationaleMessage, final int permissionRequestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(homeScreen, permission)) {
            new AlertDialog.Builder(homeScreen)
                    .setTitle(rationaleTitle)
                    .setMessage(rationaleMessage)
                    .setPositiveButton(
                            "Settings", new PermissionDialogClickListener(homeScreen, 1))
                    .setNegativeButton("cancel", new PermissionDialogClickListener(homeScreen, 0))
                    .create()
                    .show();
        } else {
            // The answer arrives in onRequestPermissionsResult under permissionRequestCode, where
            // only codes 100, 101, 102 and 1101 cause any action.
            ActivityCompat.requestPermissions(homeScreen, new String[]{permission}, permissionRequestCode);
        }
    }

    /**
     * The content callback is attached before show() so that the dismiss and failure events of
     * this showing reach AdCallback variant 5. When no ad is held, the user gets a toast and a
     * fresh load starts, so a later tap can succeed.
     */
    public static void showRewardedAd(HomeActivity homeScreen) {
        if (homeScreen.rewardedAd != null) {
            homeScreen.rewardedAd.setFullScreenContentCallback(
                    new AdCallback(homeScreen, 5));

            homeScreen.rewardedAd.show(
                    homeScreen, new RewardAdListener(homeScreen));
        } else {
            homeScreen.analyticsLogger.logEvent(
                    "REWARD_AD_NOT_READY",
                    "user attempt to watch rewarded ad but it was not ready");
            Toast.makeText(
                    homeScreen.getApplicationContext(),
                    "Reward Ad not ready. Try again later",
                    Toast.LENGTH_SHORT)
                    .show();
            homeScreen.loadRewardedAd();
        }
    }

    /**
     * Three outcomes share one dialog: an invalid URL, no network, and fetching. Both error
     * outcomes show the error border, a "Try Again" button and a closable, cancelable dialog.
     * Fetching hides the form behind the site_load animation and locks the dialog until the
     * background job finishes.
     */
    public static void submitWebsite(HomeActivity homeScreen) {
        homeScreen.websiteUrl = homeScreen.urlInput.getText().toString().trim();
        // The scheme is only added for validation; websiteUrl keeps the text as typed
        String url = homeScreen.websiteUrl;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }
        if (Patterns.WEB_URL.matcher(url).matches()) {
            ConnectivityManager cm = (ConnectivityManager) homeScreen.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetwork() returns null when there is no default network. This check runs
            // before the fetch is queued, so nothing runs in the background while offline.
            if (cm.getActiveNetwork() == null) {
                homeScreen.webTitle.setText("Enter Website URL");
                homeScreen.websiteAnimation.setVisibility(View.INVISIBLE);
                homeScreen.webSection.setVisibility(View.VISIBLE);
                homeScreen.webSection.setBackground(ContextCompat.getDrawable(homeScreen.getApplicationContext(), R.drawable.search_error_border));
                homeScreen.webHint.setText("No Internet Connection");
                homeScreen.submitButton.setBackground(ContextCompat.getDrawable(homeScreen.getApplicationContext(), R.drawable.cancel_button));
                homeScreen.submitButton.setText("Try Again");
                homeScreen.closeWebButton.setEnabled(true);
                homeScreen.webScanDialog.setCancelable(true);
                LanguageList.animateIn(homeScreen.getApplicationContext(), homeScreen.webSection, R.anim.fade_in, 0);
            } else {
                homeScreen.webSection.setBackground(ContextCompat.getDrawable(homeScreen.getApplicationContext(), R.drawable.search_border));
                homeScreen.webTitle.setText("Fetching Webpage...");
                homeScreen.webHint.setText("Please wait");
                homeScreen.submitButton.setBackground(ContextCompat.getDrawable(homeScreen.getApplicationContext(), R.drawable.blue_button));
                homeScreen.submitButton.setText("Submit");
                homeScreen.webSection.setVisibility(View.INVISIBLE);
                homeScreen.websiteAnimation.setVisibility(View.VISIBLE);
                homeScreen.websiteAnimation.setAnimation(R.raw.site_load);
                homeScreen.websiteAnimation.playAnimation();
                // The dialog cannot be cancelled and the close button is disabled while the fetch
                // is in flight, so the user cannot dismiss it midway.
                homeScreen.webScanDialog.setCancelable(false);
                homeScreen.closeWebButton.setEnabled(false);
                // The fetch runs on a new single-thread executor, so the main thread stays free
                // for the loading animation; its thread ends after the fetch.
                ExecutorService fetcher = Executors.newSingleThreadExecutor();
                fetcher.execute(new ScreenJob(homeScreen, 25));
                // shutdown() does not cancel the job already submitted; it only stops the executor
                // from taking new tasks.
                fetcher.shutdown();
            }
        } else {
            // Same error layout as the no-network branch; only the hint text differs.
            homeScreen.webTitle.setText("Enter Website URL");
            homeScreen.websiteAnimation.setVisibility(View.INVISIBLE);
            homeScreen.webSection.setVisibility(View.VISIBLE);
            homeScreen.webSection.setBackground(ContextCompat.getDrawable(homeScreen.getApplicationContext(), R.drawable.search_error_border));
            homeScreen.webHint.setText("Invalid Website Url");
            homeScreen.submitButton.setBackground(ContextCompat.getDrawable(homeScreen.getApplicationContext(), R.drawable.cancel_button));
            homeScreen.submitButton.setText("Try Again");
            homeScreen.closeWebButton.setEnabled(true);
            homeScreen.webScanDialog.setCancelable(true);
            LanguageList.animateIn(homeScreen.getApplicationContext(), homeScreen.webSection, R.anim.fade_in, 0);
        }
    }

    /**
     * Loading is asynchronous; the outcome goes to RewardedLoadCallback. onCreate calls this only
     * when preferenceManager.l() is true, and showRewardedAd calls it when no ad is ready.
     */
    public final void loadRewardedAd() {
        AdRequest ad = new AdRequest.Builder().build();
        RewardedAd.load(this, this.getApplicationContext().getResources().getString(R.string.rewardAd), ad, new RewardedLoadCallback(this));
    }

    /**
     * Called once from onCreate, on the path where ads are enabled.
     */
    public final void loadInterstitialAd() {
        AdRequest ad = new AdRequest.Builder().build();
        String testAd = this.getApplicationContext().getResources().getString(R.string.transitionAd);
        // isThrottled swaps in the throttle ad unit. Both paths use HomeInterstitialLoadCallback
        // variant 0, while loadThrottledInterstitialAd uses variant 1.
        if (this.configManager.isThrottled()) {
            testAd = this.getApplicationContext().getResources().getString(R.string.transitionAdThrottle);
        }
        InterstitialAd.load(this.getApplicationContext(), testAd, ad, new HomeInterstitialLoadCallback(this, 0));
    }

    /**
     * Always uses the throttle ad unit. onCreate calls it alongside loadInterstitialAd, so two
     * interstitial loads start there, and showInterstitialAd calls it whenever it cannot show an
     * ad.
     */
    public final void loadThrottledInterstitialAd() {
        AdRequest ad = new AdRequest.Builder().build();
        String testAd = this.getApplicationContext().getResources().getString(R.string.transitionAdThrottle);
        InterstitialAd.load(this.getApplicationContext(), testAd, ad, new HomeInterstitialLoadCallback(this, 1));
    }

    /**
     * When the remote flag is on, the interstitial attempt comes first. If no ad can be shown,
     * showInterstitialAd only starts a load and the history screen still opens.
     */
    public final void openHistory() {
        if (this.configManager.remoteConfig.getBoolean("SHOW_AD_AFTER_EXTRACT")) {
            showInterstitialAd();
        }
        analyticsLogger.logEvent("HISTORY", "history option selected");
        Intent send = new Intent(getApplicationContext(), HistoryActivity.class);
        this.startActivity(send);
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Rotation 0 treats the bitmap as upright. The cast requires the recognizer passed in to be a
     * TextRecognizerImpl, or a ClassCastException is thrown. Results arrive asynchronously in
     * ImageRequest variant 19, and failures in ErrorListener variant 24.
     */
    public final void runOcr(Bitmap img, TextRecognizer textRecognizerInterface) {
        InputImage image = InputImage.fromBitmap(img, 0);
        ((TextRecognizerImpl) textRecognizerInterface).process(image).addOnSuccessListener(new ImageRequest(this, textRecognizerInterface, 19))
                .addOnFailureListener(new ErrorListener(this, 24));
    }

    /**
     * Opens the extracting dialog with no image of its own. It shows a 0–100 progress bar, picks
     * the recognizer for the language index from preferenceManager.i(), and hands that recognizer
     * to DeferredJob variant 26. The dialog is not cancelable, so only the close, cancel and
     * change-language listeners (variants 20–22) or a dismiss call end it.
     */
    public final void showExtractingDialog() {
        extractingDialog.setContentView(R.layout.extracting_dialog);
        extractingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        extractingDialog.setCancelable(false);
        TextView cancelText = extractingDialog.findViewById(R.id.cancel_text);
        TextView changeLang = extractingDialog.findViewById(R.id.changeLang);
        extractTextView = extractingDialog.findViewById(R.id.extractText);
        ImageView close = extractingDialog.findViewById(R.id.close);
        LottieAnimationView lottieAnimationView = extractingDialog.findViewById(R.id.extractAnimation);
        LottieAnimationView errorAnimationView = extractingDialog.findViewById(R.id.errorAnimate);

        progressBar = extractingDialog.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        progressBar.setMax(100);


        lottieAnimationView.playAnimation();

        // LanguageList.getLanguages().get(...) throws IndexOutOfBoundsException if the stored
        // index is outside the list.
        TextRecognizer languageOCRRecognizer = this.textRecognizerProvider.getRecognizer(LanguageList.getLanguages().get(preferenceManager.i()).code);

        close.setOnClickListener(new HomeClickListener(this, 20));
        cancelText.setOnClickListener(new HomeClickListener(this, 21));
        changeLang.setOnClickListener(new HomeClickListener(this, 22));
        extractedText = "";

        Handler handler = new Handler();
        // new Handler() posts to the calling thread's looper. Because the job is delayed by 500
        // ms, it always runs after the show() call at the end of this method, so the dialog is
        // already on screen.
        handler.postDelayed(new DeferredJob(26, this, languageOCRRecognizer), 500);

        extractingDialog.setOnDismissListener(new DialogDismissListener(this, 2));
        extractingDialog.show();
    }


    /**
     * The crop-result counterpart of showExtractingDialog: it hides the progress bar, builds the
     * InputImage from the given bitmap, and passes the recognizer, the image and the dialog's
     * views to TextRecognitionTask so that the task can swap animations and update the buttons
     * when recognition ends. It uses listener variants 16, 17 and 19, and dismiss variant 1.
     */
    public final void showExtractingProgress(Bitmap img) {
        extractingDialog.setContentView(R.layout.extracting_dialog);
        extractingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        extractingDialog.setCancelable(false);

        TextView cancelText = extractingDialog.findViewById(R.id.cancel_text);
        TextView changeLang = extractingDialog.findViewById(R.id.changeLang);
        TextView extractText = extractingDialog.findViewById(R.id.extractText);
        ImageView close = extractingDialog.findViewById(R.id.close);
        LottieAnimationView lottieAnimationView = extractingDialog.findViewById(R.id.extractAnimation);
        LottieAnimationView errorAnimationView = extractingDialog.findViewById(R.id.errorAnimate);

        progressBar = extractingDialog.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);

        lottieAnimationView.playAnimation();

        TextRecognizer languageOCRRecognizer = this.textRecognizerProvider.getRecognizer(LanguageList.getLanguages().get(preferenceManager.i()).code);

        InputImage image = InputImage.fromBitmap(img, 0);

        close.setOnClickListener(new HomeClickListener(this, 16));
        cancelText.setOnClickListener(new HomeClickListener(this, 17));
        changeLang.setOnClickListener(new HomeClickListener(this, 19));

        Handler handler = new Handler();
        // The one-second delay lets the extracting animation start before recognition work is
        // queued on this thread's looper.
        handler.postDelayed(new TextRecognitionTask(this, languageOCRRecognizer, image,
                lottieAnimationView, errorAnimationView, close, changeLang, cancelText, extractText), 1000);

        extractingDialog.setOnDismissListener(new DialogDismissListener(this, 1));
        extractingDialog.show();
    }

    /**
     * Rebuilds the language dialog each time. The adapter reports picks back through this activity
     * as its LanguageSelectionListener, and the list scrolls to the saved choice. The done button
     * uses HomeDialogClickListener variant 3 with the success animation, whose
     * HideViewsAnimatorListener receives the done text.
     */
    public final void showLanguageDialog() {
        languageDialog.setContentView(R.layout.language_dialog);
        languageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView doneText = languageDialog.findViewById(R.id.done_text);
        TextView title = languageDialog.findViewById(R.id.title);
        languageList = languageDialog.findViewById(R.id.langList);
        ImageView close = languageDialog.findViewById(R.id.close);
        LottieAnimationView lottieAnimationView = languageDialog.findViewById(R.id.successAnimation);

        descriptionText = languageDialog.findViewById(R.id.descriptionDialog);
        descriptionText.setText(languages.get(selectedLanguageIndex).name);
        // The flag is set on the list entry before the adapter is built from that list, so the
        // first bind already shows the row as selected.
        languages.get(selectedLanguageIndex).selected = true;
        descriptionText.setText(LanguageList.getLanguages().get(preferenceManager.i()).name);

        languageAdapter = new LanguageAdapter(languages, getApplicationContext(), this);

        languageList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        languageList.setAdapter(languageAdapter);
        languageList.smoothScrollToPosition(selectedLanguageIndex);

        lottieAnimationView.setSpeed(1.2f);
        Animation rightAnim = AnimationUtils.loadAnimation(this, R.anim.float_right);
        rightAnim.setStartOffset(0);
        title.startAnimation(rightAnim);

        preferenceManager.i();
        close.setOnClickListener(new HomeClickListener(this, 5));

        HideViewsAnimatorListener animatorListener = new HideViewsAnimatorListener(this, doneText);
        lottieAnimationView.addAnimatorListener(animatorListener);
        doneText.setOnClickListener(new HomeDialogClickListener(3, this, lottieAnimationView));

        languageDialog.setOnDismissListener(new DialogDismissListener(this, 0));
        languageDialog.show();
    }

    /**
     * Nothing is shown unless preferenceManager.l() is true. The fragment is created once and
     * shown again only when it is not already visible, which avoids adding it twice under the
     * "Premium Sheet" tag.
     */
    public final void showPremiumSheet() {
        if (this.premiumSheet == null && this.preferenceManager.l()) {
            this.premiumSheet = new PremiumSheetFragment();

            this.premiumSheet.show(this.getSupportFragmentManager(), "Premium Sheet");
        } else if (!this.premiumSheet.isVisible() && this.preferenceManager.l()) {
            this.premiumSheet.show(this.getSupportFragmentManager(), "Premium Sheet");
        }
    }

    /**
     * Both conditions must hold to show the ad. In every other case a throttled load is started
     * instead, so that an ad is ready for a later call.
     */
    public final void showInterstitialAd() {
        if (this.interstitialAd != null && this.preferenceManager.l()) {
            this.interstitialAd.show(this);
        } else {
            this.loadThrottledInterstitialAd();
        }
    }

    /**
     * Binds the web dialog's views into the public fields that submitWebsite reads, so this must
     * run before any submission. The URL box's editor action and the submit button both receive
     * the InputMethodManager, through SearchEditorActionListener and HomeDialogClickListener
     * variant 4.
     */
    public final void showWebScanDialog() {
        analyticsLogger.logEvent("WEBSITE_SCAN", "user scan website option");
        webScanDialog.setContentView(R.layout.web_scan_reward_dialog);
        webScanDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);


        closeWebButton = webScanDialog.findViewById(R.id.close);
        webTitle = webScanDialog.findViewById(R.id.title);
        webHint = webScanDialog.findViewById(R.id.hint);
        urlInput = webScanDialog.findViewById(R.id.urlBox);
        submitButton = webScanDialog.findViewById(R.id.submitUrl);
        webSection = webScanDialog.findViewById(R.id.webSection);
        websiteAnimation = webScanDialog.findViewById(R.id.websiteAnimation);
        websiteAnimation.setVisibility(View.INVISIBLE);

        LanguageList.animateIn(getApplicationContext(), webTitle, R.anim.fade_in, 0);
        // The title and the submit button are animated in with different animations; the last
        // argument is 0 for the title and 600 for the button.
        LanguageList.animateIn(getApplicationContext(), submitButton, R.anim.float_right, 600);


        urlInput.setOnEditorActionListener(new SearchEditorActionListener(this, imm));
        submitButton.setOnClickListener(new HomeDialogClickListener(4, this, imm));
        closeWebButton.setOnClickListener(new HomeClickListener(this, 15));
        webScanDialog.show();
    }

    public final void showWebResult(String text) {
        // Stores the text on sessionManager, then calls r() when the BillingState held in
        // sessionManager.f reports ready, and m() otherwise.
        this.sessionManager.g = text;
        if (((BillingState) this.sessionManager.f).isReady()) {
            this.sessionManager.r();
        } else {
            this.sessionManager.m();
        }
    }

    public final void vibrateDevice(final Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // VibrationEffect needs API 26. Older devices use the deprecated vibrate(long), where 50
        // is a duration in milliseconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationHelper.createEffect());
        } else {
            v.vibrate(50);
        }
    }

    /**
     * Pairs with the read of the "imageUri" key at the start of onCreate; the two key strings must
     * match.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The photo's entry is kept for a result that arrives after a recreation.
        outState.putParcelable("imageUri", this.imageUri);
    }

    /**
     * Results from the ActivityResultLauncher fields go to their own callbacks and not here, so
     * this method handles only the crop screen's request code.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the image crop screen
        if (requestCode == 203) {
            // The file path comes from the MediaStore DATA column of imageUri. Every failure is
            // swallowed. For example, a null cursor leaves imagePath null, new File(null) throws
            // NullPointerException, and the catch skips the delete; the pending code is still
            // reset afterwards.
            if (this.pendingRequestCode == 20) {
                // Delete the file the camera wrote to imageUri
                Uri contentURI = this.imageUri;
                try {
                    String[] projection = {MediaStore.Images.Media.DATA};
                    String imagePath;
                    Cursor cursor = this.getContentResolver().query(contentURI, projection, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        int column_index = cursor.getColumnIndex(projection[0]);
                        imagePath = cursor.getString(column_index);
                        cursor.close();
                    } else {
                        imagePath = null;
                    }
                    File file;
                    file = new File(imagePath);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (final Exception e) {
                }
                this.pendingRequestCode = -1;
            }
            CropImage.ActivityResult result;
            // The crop result is read from the "CROP_IMAGE_EXTRA_RESULT" extra; with no intent
            // data it is null.
            result = data != null ? (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
            // On success the full cropped image is decoded and sent to showExtractingProgress. If
            // decoding throws IOException, only the stack trace is printed and no dialog opens.
            if (resultCode == RESULT_OK) {
                cameraInProgress = true;
                Uri resultUri;
                resultUri = result.getUri();


                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                    this.showExtractingProgress(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (resultCode == 204) {
                Toast.makeText(this, "Something went wrong. Make sure to use a clear image.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The order of steps matters here. preferenceManager must exist before selectedLanguageIndex
     * and the l()/n() checks read it, and configManager must exist before the remote keys are
     * read. textRecognizerProvider is created near the end, before the share-intent crop is
     * started, whose result later needs it.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_home);
        if (savedInstanceState != null) this.imageUri = savedInstanceState.getParcelable("imageUri");
        this.sessionManager = new f_2(this, this);
        this.analyticsLogger = new AnalyticsLogger(this);
        this.settingsDialog = new Dialog(this);
        this.languageDialog = new Dialog(this);
        this.extractingDialog = new Dialog(this);
        this.permissionDialog = new Dialog(this);
        this.announcementDialog = new Dialog(this);
        this.loadingDialog = new Dialog(this);
        this.webScanDialog = new Dialog(this);
        this.errorDialog = new Dialog(this);
        this.homeAdContainer = this.findViewById(R.id.homeAdFrame);
        this.languages = LanguageList.getLanguages();
        final Toolbar toolb = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolb);
        cameraInProgress = false;
        this.webPageText = "";
        this.historyStore = new HistoryDatabase(this);
        ConstraintLayout homeLayout = this.findViewById(R.id.homeLayout);
        this.topMenuButton = this.findViewById(R.id.topMenu);
        this.cameraButton = this.findViewById(R.id.camera_btn);
        this.galleryButton = this.findViewById(R.id.gallery_btn);
        this.historyIcon = this.findViewById(R.id.historyButton);
        this.batchIcon = this.findViewById(R.id.batchButton);
        this.scanIcon = this.findViewById(R.id.scanButton);
        this.pdfIcon = this.findViewById(R.id.pdfButton);
        this.webIcon = this.findViewById(R.id.webButton);
        this.languagePill = this.findViewById(R.id.languagePill);
        this.languageLabel = this.findViewById(R.id.languageText);
        this.promoBanner = this.findViewById(R.id.promoBanner);
        this.promoText = this.findViewById(R.id.promoText);
        this.promoAnimation = this.findViewById(R.id.promoAnimation);
        this.proCrownIcon = this.findViewById(R.id.proCrown);
        this.preferenceManager = new f_2(this, 14);
        this.configManager = new ConfigHolder(this);
        this.resultList = new ArrayList<>();
        this.extractedText = "";
        this.pageCount = 0;
        this.pageIndex = 0;
        this.selectedLanguageIndex = this.preferenceManager.i();

        // Branches on n() and l(): when n() is false the sheet opens if l() is true. Otherwise
        // "seen_welcome" is written as true through the editor held in preferenceManager.f, and
        // that edit is applied.
        if (!this.preferenceManager.n() && this.preferenceManager.l()) {
            this.showPremiumSheet();
        } else if (!this.preferenceManager.n() && !this.preferenceManager.l()) {
            ((SharedPreferences.Editor) this.preferenceManager.f).putBoolean("seen_welcome", true);
            ((SharedPreferences.Editor) this.preferenceManager.f).apply();
        }

        // Pruning runs only when l() is false and j() returns anything other than 999; j() is also
        // passed as removeOlderThan's argument.
        if (!this.preferenceManager.l() && this.preferenceManager.j() != 999) {
            this.historyStore.removeOlderThan(this.historyStore.getEntries(), this.preferenceManager.j());
        }

        // When l() is false, no banner or ads are set up and the crown is hidden. The promo and ad
        // work below runs only in the else branch.
        if (!this.preferenceManager.l()) {
            this.homeAdContainer.setVisibility(View.GONE);
            this.proCrownIcon.setVisibility(View.INVISIBLE);
        } else {
            // PROMO_BANNER must hold a decimal integer, because Integer.parseInt throws
            // NumberFormatException on anything else.
            int promoBannerNew = Integer.parseInt(this.configManager.remoteConfig.getString("PROMO_BANNER"));

            // Values of 0 or below hide the banner and show the crown. Values 1–6 use the offer
            // animation (frames 21–170, scale 1) with percent text, and 7 or above use the crown
            // animation (frames 0–81, scale 1.2) with PROMO_TEXT. For example, 3 gives the offer
            // text on green, and 9 gives the crown on the default dark blue.
            if (promoBannerNew > 0) {
                this.promoBanner.setVisibility(View.VISIBLE);
                this.proCrownIcon.setVisibility(View.INVISIBLE);
                String editPercent = this.configManager.remoteConfig.getString("SALE_OFFER_PERCENT");
                String saleText = this.configManager.remoteConfig.getString("SALE_DESCRIPTION");

                if (promoBannerNew < 7) {
                    this.promoAnimation.setAnimation(R.raw.offer_animate);
                    this.promoAnimation.setMinFrame(21);
                    this.promoAnimation.setMaxFrame(170);
                    this.promoAnimation.setScaleX(1f);
                    this.promoAnimation.setScaleY(1f);
                    this.promoAnimation.animate();
                    // Remote values "30" and "Today only" produce "30% OFF PREMIUM! Today only".
                    this.promoText.setText(editPercent + "% OFF PREMIUM! " + saleText);
                } else {
                    this.promoAnimation.setAnimation(R.raw.crown_shine);
                    this.promoAnimation.setMinFrame(0);
                    this.promoAnimation.setMaxFrame(81);
                    this.promoAnimation.setScaleX(1.2f);
                    this.promoAnimation.setScaleY(1.2f);
                    this.promoAnimation.animate();
                    this.promoText.setText(this.configManager.remoteConfig.getString("PROMO_TEXT"));
                }

                // Each of the values 1–6 has its own colour; every other positive value falls to
                // the dark blue default.
                switch (promoBannerNew) {
                    case 1:
                        this.promoBanner.setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.dark_blue));
                        break;
                    case 2:

                        this.promoBanner.setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.red_fade));
                        break;
                    case 3:
                        this.promoBanner.setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.green));
                        break;
                    case 4:
                        this.promoBanner.setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.orange));
                        break;
                    case 5:
                        this.promoBanner.setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.gold));
                        break;
                    case 6:
                        this.promoBanner.setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.black));
                        break;
                    default:
                        this.promoBanner.setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.dark_blue));
                        break;
                }

                Animation downAnimBanner = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.float_down);
                downAnimBanner.setStartOffset(0);
                this.promoBanner.startAnimation(downAnimBanner);
                this.promoAnimation.playAnimation();
                Animation rightAnimText = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.float_right);
                rightAnimText.setStartOffset(0);
                this.promoText.startAnimation(rightAnimText);
            } else {
                this.promoBanner.setVisibility(View.GONE);
                this.proCrownIcon.setVisibility(View.VISIBLE);
            }

            this.homeAdContainer.setVisibility(View.VISIBLE);
            // The AdView is built in code and added to the container before its size is set and
            // the load starts.
            this.bannerAd = new AdView(this.getApplicationContext());
            this.bannerAd.setAdUnitId(this.getString(R.string.homeBanner));
            this.homeAdContainer.addView(this.bannerAd);
            AdRequest adRequest = new AdRequest.Builder().build();
            Display display = this.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = (float) outMetrics.widthPixels;
            float density = (float) outMetrics.density;
            // The adaptive banner API takes its width in dp, so pixels are divided by density. For
            // example, 1080 px at density 2.75 gives 392.7, which the int cast truncates to 392.
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            this.bannerAd.setAdSize(adSize);
            this.bannerAd.loadAd(adRequest);
            this.loadRewardedAd();
            this.loadInterstitialAd();
            this.loadThrottledInterstitialAd();
            // Opens the premium sheet when n() is also true; the earlier check in onCreate covers
            // the case where n() is false.
            if (this.preferenceManager.n() && this.preferenceManager.l()) {
                this.showPremiumSheet();
            }
        }

        // The label shows the language at the stored index, the same one the extracting dialogs
        // use to pick a recognizer.
        this.languageLabel.setText(LanguageList.getLanguages().get(this.preferenceManager.i()).name);
        this.textRecognizerProvider = new TextRecognizerProvider(this);

        Intent targetIntent = this.getIntent();
        String targetAction = targetIntent.getAction();
        String targetType = targetIntent.getType();

        if (Intent.ACTION_SEND.equals(targetAction) && targetType != null && targetType.startsWith("image/")) {
            Uri targetIntentUri = targetIntent.getParcelableExtra(android.content.Intent.EXTRA_STREAM);

            if (targetIntentUri != null) {
                CropImage.ActivityBuilder request = CropImage.activity(targetIntentUri);
                request.configure();
                request.start(this);
            }
        }

        this.languagePill.setOnClickListener(new HomeClickListener(this, 4));
        this.promoBanner.setOnClickListener(new HomeClickListener(this, 10));
        this.proCrownIcon.setOnClickListener(new HomeClickListener(this, 18));
        this.historyIcon.setOnClickListener(new HomeClickListener(this, 23));
        this.scanIcon.setOnClickListener(new HomeClickListener(this, 26));
        this.pdfIcon.setOnClickListener(new HomeClickListener(this, 27));
        this.batchIcon.setOnClickListener(new HomeClickListener(this, 28));
        // The web and gallery buttons use ScanOptionClickListener variants 1 and 0; the other
        // buttons use HomeClickListener variants.
        this.webIcon.setOnClickListener(new ScanOptionClickListener(this, 1));
        this.galleryButton.setOnClickListener(new ScanOptionClickListener(this, 0));
        this.cameraButton.setOnClickListener(new HomeClickListener(this, 0));
        this.topMenuButton.setOnClickListener(new HomeClickListener(this, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Forwards the pause to IronSource; onResume forwards the matching resume.
        IronSource.onPause(this);
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode,
                                                 final String[] permissions,
                                                 final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 101 and 1101 act only on API 29 and above, and 102 acts on any version. Code 100
        // opens the camera only when both of its two permissions were granted.
        // An interrupted request delivers empty arrays: a cancellation.
        if (grantResults.length == 0) {
            return;
        }
        // Each of these single-permission codes checks only grantResults[0].
        if (requestCode == 101 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.openCamera();
            }
        }
        if (requestCode == 1101 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {


                // CodeScan opens with the same fade transition used for the history screen.
                Intent codeScan = new Intent(getApplicationContext(), CodeScan.class);
                startActivity(codeScan);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }
        if (requestCode == 102 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.openCamera();
        }
        if (requestCode == 100 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            this.openCamera();
        }
    }

    @Override
    public final void onResume() {
        ads.get(this);
        super.onResume();
        IronSource.onResume(this);
        // Cleared on every resume, so a camera or crop flow that set it counts as ended once the
        // user is back on this screen.
        cameraInProgress = false;

        long now = System.currentTimeMillis();
        String today = "";
        try {
            // Formats today as a three-letter English month, a two-digit day and a four-digit
            // year, the same pattern used when the date is stored, so the two strings can be
            // compared directly.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
            today = simpleDateFormat.format(new Date(now));
        } catch (Exception e) {

        }

        String lastOpenDay = ((SharedPreferences) this.preferenceManager.d).getString("last_open_day", "Jan 01, 2023");

        // When n() is false, p(true) is called. Otherwise p(false) is called only on the first
        // resume of a new day.
        if (!this.preferenceManager.n()) {
            this.preferenceManager.p(true);
        } else if (!today.equals(lastOpenDay)) {
            this.preferenceManager.p(false);
        }

        // The announcement dialog is rebuilt and filled from remote config on every resume, even
        // when the checks below keep it hidden. Its buttons use HomeClickListener variants 24 and
        // 25.
        this.announcementDialog.setContentView(R.layout.dialog_announment);
        this.announcementDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final ImageView closeButton = this.announcementDialog.findViewById(R.id.close);

        final Button selectButton = this.announcementDialog.findViewById(R.id.selectImages);
        final TextView mainText = this.announcementDialog.findViewById(R.id.mainText);
        final TextView subText = this.announcementDialog.findViewById(R.id.subText);

        mainText.setText(this.configManager.remoteConfig.getString("ANNOUNCEMENT_TITLE"));
        subText.setText(this.configManager.remoteConfig.getString("ANNOUNCEMENT_DESCRIPTION"));
        selectButton.setText(this.configManager.remoteConfig.getString("ANNOUNCEMENT_BUTTON_TEXT"));

        selectButton.setOnClickListener(new HomeClickListener(this, 24));
        closeButton.setOnClickListener(new HomeClickListener(this, 25));
        this.announcementDialog.setOnDismissListener(new DialogDismissListener(this, 3));

        try {
            // Today, not the previous open day, is compared with ANNOUNCEMENT_DATE.
            // Any exception in this block is swallowed and only skips the announcement.
            if (today.equals(this.configManager.remoteConfig.getString("ANNOUNCEMENT_DATE"))) {
                // Once "seen_announcement" is true, nothing is shown. Action "pro" shows the
                // dialog and "paywall" opens the premium sheet, both only when l() is true. Action
                // "web" shows the dialog regardless of l(), and any other action does nothing.
                if (!((SharedPreferences) this.preferenceManager.d).getBoolean("seen_announcement", false)) {
                    if (((RemoteConfig) this.configManager.remoteConfig).getString("ANNOUNCEMENT_BUTTON_ACTION").equals("pro") && this.preferenceManager.l()) {
                        this.analyticsLogger.logEvent("ANNOUNCEMENT_UPGRADE_SHOWN", "user shown upgrade alert");
                        this.announcementDialog.show();
                    } else if (((RemoteConfig) this.configManager.remoteConfig).getString("ANNOUNCEMENT_BUTTON_ACTION").equals("paywall") && this.preferenceManager.l()) {
                        this.analyticsLogger.logEvent("ANNOUNCEMENT_PRO_UPGRADE_SHOWN", "user shown upgrade paywall");
                        this.showPremiumSheet();
                    } else if (this.configManager.remoteConfig.getString("ANNOUNCEMENT_BUTTON_ACTION").equals("web")) {
                        this.analyticsLogger.logEvent("ANNOUNCEMENT_EXTERNAL_SHOWN", "user shown external alert");
                        this.announcementDialog.show();
                    }
                }
            } else {
                // When today is not the announcement date, p(false) is called.
                this.preferenceManager.p(false);
            }
        } catch (Exception e) {
        }

        if (!today.equals(lastOpenDay)) {
            // First open on a new day: store the date and restart the open counter
            String openDay = "";
            try {
                long nowMillis = System.currentTimeMillis();
                try {
                    openDay = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(new Date(nowMillis));
                } catch (Exception e) {
                }
            } catch (Exception e) {
                openDay = ((SharedPreferences) this.preferenceManager.d).getString("last_open_day", "Jan 01, 2023");
            }
            ((SharedPreferences.Editor) this.preferenceManager.f).putString("last_open_day", openDay);
            ((SharedPreferences.Editor) this.preferenceManager.f).apply();
            ((SharedPreferences.Editor) this.preferenceManager.f).putInt("app_open_count", 1);
            ((SharedPreferences.Editor) this.preferenceManager.f).apply();
        } else {
            // Same-day opens increment the stored counter, which wraps from 10000 back to 1; for
            // example 9999 becomes 10000 and is stored as 1. The first open of a new day resets
            // the counter and skips the paywall check.
            int currentCount = ((SharedPreferences) this.preferenceManager.d).getInt("app_open_count", 1);
            currentCount++;

            if (currentCount >= 10000) {
                currentCount = 1;
            }
            ((SharedPreferences.Editor) this.preferenceManager.f).putInt("app_open_count", currentCount);
            ((SharedPreferences.Editor) this.preferenceManager.f).apply();

            // apply() updates SharedPreferences in memory at once, so this read sees the new
            // count. The cast makes this a double remainder: a count of 10 with a setting of "5"
            // gives 0 and can show the sheet. A setting of "0" gives NaN, which never equals 0,
            // and a non-numeric setting makes parseInt throw.
            double remainder = (double) ((SharedPreferences) this.preferenceManager.d).getInt("app_open_count", 1) % Integer.parseInt(this.configManager.remoteConfig.getString("SHOW_UPGRADE_EVERY_X_TIMES"));

            // The recurring sheet is skipped while the announcement dialog is on screen, so the
            // two never open on the same resume.
            if (remainder == 0 && this.preferenceManager.l() && !this.announcementDialog.isShowing()) {
                this.analyticsLogger.logEvent("REOCCURRING_UPGRADE_PAYWALL_SHOWN", "user show upgrade prompt after some time");
                this.showPremiumSheet();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Runs after the superclass stop on every stop of this activity.
        this.sessionManager.g();
    }

    /**
     * Inserts an empty MediaStore image row and passes its URI as EXTRA_OUTPUT, so the camera app
     * writes the full photo there. The URI is kept in imageUri, which survives recreation, and the
     * result goes to cameraLauncher.
     */
    public final void openCamera() {
        cameraInProgress = true;
        ContentResolver resolver = this.getContentResolver();
        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.TITLE, "Snap Text Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "text snap picture");

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The two branches differ only in RELATIVE_PATH, a column that exists from API 29; with
        // it, the photo goes to a TextSnap folder under Pictures.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "TextSnap");
            this.imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, this.imageUri);
            this.cameraLauncher.launch(cameraIntent);
        } else {
            this.imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, this.imageUri);
            this.cameraLauncher.launch(cameraIntent);

        }
    }
}
