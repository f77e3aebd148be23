/*
 * Runs a live barcode scanner on the back camera and shows each decoded result in one of three
 * reusable dialogs (product, text, URL). onCreate builds the history store, dialogs and ad
 * objects, then requests the CameraX process camera provider; a DeferredJob listener runs on the
 * main thread when it resolves, and bindCamera, given that provider, binds a preview, an
 * ImageAnalysis feeding BarcodeAnalyzer, and an ImageCapture to this activity's lifecycle. Camera
 * binding and menu creation can finish in either order, so both bindCamera and onCreateOptionsMenu
 * check for the other's field before setting the flash icon. Banner and interstitial ads are
 * requested in onCreate only when adGate.l() returns true.
 */
package com.dravevel.converter;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.f_2;

import androidx.activity.result.ActivityResultLauncher;

import androidx.camera.core.Preview;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import com.google.common.util.concurrent.ListenableFuture;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.mlkit.vision.barcode.BarcodeScanner;

import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LiveData;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.Executor;

import androidx.appcompat.app.AppCompatActivity;
import app.support.BarcodeResultListener;

import app.home.ActionClickListener;
import app.home.CodeScanAdLoadCallback;
import home.CodeScanClickListener;
import app.home.DismissActionListener;

import database.HistoryDatabase;

import model.HistoryData;

import config.ConfigHolder;

import vibration.VibrationHelper;

public class CodeScan extends AppCompatActivity {

    /**
     * Created only in onCreate's adGate.l() branch, so it stays null when that check fails.
     */
    public AdView bannerAd;
    public PreviewView cameraView;
    public View aimView;
    /**
     * Assigned in onCreateOptionsMenu and null before then. Item 0 of it is the flash entry that
     * bindCamera and onOptionsItemSelected update.
     */
    public Menu menu;

    public FrameLayout adFrame;
    public f_2 adGate;
    /**
     * Both interstitials are only read here. When one is null at the moment it is needed, a fresh
     * load is requested instead of showing it.
     */
    public InterstitialAd scanInterstitial;
    public InterstitialAd backInterstitial;
    public ConfigHolder adThrottle;

    /**
     * Null until bindCamera runs, which is why onCreateOptionsMenu checks it before reading flash
     * support.
     */
    public Camera camera;
    public Preview preview;
    public CameraSelector cameraSelector;
    public ImageAnalysis imageAnalysis;
    public ImageCapture imageCapture;

    public BarcodeScanner barcodeScanner;

    /**
     * Each dialog is created once in onCreate and refilled on every show call, which replaces its
     * content view.
     */
    public Dialog urlDialog, productDialog, textDialog;

    public HistoryDatabase historyStore;

    public HistoryData scanData;

    /**
     * Registered as a field initialiser so registration happens before the activity is started,
     * which the Activity Result API requires.
     */
    public final ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new GalleryScanCallback(
                    this, 23));


    /**
     * Shows the back interstitial when it is loaded and adGate.l() is true; otherwise requests a
     * new transition ad. In both cases super.onBackPressed() then runs, so the ad never blocks
     * leaving the screen.
     */
    @Override
    public final void onBackPressed() {

        if (backInterstitial != null && adGate.l())
            backInterstitial.show(CodeScan.this);
        else
            loadTransitionAd();

        super.onBackPressed();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar's up arrow is routed through onBackPressed so it gets the same ad handling
        // as the system back key.
        onBackPressed();
        return true;
    }

    /**
     * Static and takes the activity as an argument. It applies the onBackPressed pattern to the
     * scan interstitial: show it when it is loaded and the gate allows, otherwise load a new one.
     */
    public static void showScanAd(CodeScan scan) {

        if (scan.scanInterstitial != null && scan.adGate.l())
            scan.scanInterstitial.show(scan);
        else
            scan.loadScanAd();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_scan);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Any failure here, including a null from getSupportActionBar(), is swallowed, so the screen still opens
        // without this toolbar setup.
        try {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        } catch (Exception ignored) {
        }

        // History store and ad gate are created before any camera or ad callback can fire, since
        // those callbacks receive this activity.
        historyStore = new HistoryDatabase(this);

        adGate = new f_2(
                this, 14);


        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        adThrottle = new ConfigHolder(this);
        long time = System.currentTimeMillis();

        cameraView = findViewById(R.id.cameraView);
        aimView = findViewById(R.id.aim);
        adFrame = findViewById(R.id.scanAdFrame);

        urlDialog = new Dialog(this);
        productDialog = new Dialog(this);
        textDialog = new Dialog(this);

        // Reuse the shared camera provider initialisation, starting it only once
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // The completion listener below is posted with
        // getMainExecutor, so binding and menu updates happen on the main thread.

        cameraProviderFuture.addListener(new DeferredJob(25, this, cameraProviderFuture),
                ContextCompat.getMainExecutor(this));

        barcodeScanner = BarcodeScanning.getClient();

        // The banner, its sizing and both interstitial preloads happen only inside this branch.
        if (adGate.l()) {

            adFrame.setVisibility(View.VISIBLE);

            bannerAd = new AdView(getApplicationContext());
            bannerAd.setAdUnitId(getString(R.string.codeScannerBanner));
            adFrame.addView(bannerAd);

            AdRequest adRequest = new AdRequest.Builder().build();

            Display display = getWindowManager().getDefaultDisplay();

            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Adaptive banners need the width in dp. For example, 1080 px at density 2.75 gives
            // 392.7, which the int cast truncates to 392.
            int adWidth = (int) (widthPixels / density);

            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

            bannerAd.setAdSize(adSize);

            AdView bannerView = bannerAd;
            bannerView.loadAd(adRequest);

            // Preloading both interstitials here means a later back press or scan can show one
            // without waiting for a load.
            loadTransitionAd();
            loadScanAd();

        } else {

            // GONE, unlike INVISIBLE, frees the frame's space for the camera layout.
            adFrame.setVisibility(View.GONE);
        }

    }

    /**
     * Builds all three use cases and binds them in a single bindToLifecycle call, so they share
     * one camera and start and stop with this activity.
     */
    public final void bindCamera(ProcessCameraProvider cameraProvider) {

        preview = new Preview.Builder().build();

        cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;


        // With KEEP_ONLY_LATEST, frames that arrive while the analyzer is still busy are dropped
        // and only the newest waits, so slow barcode decoding does not build a backlog.
        ImageAnalysis imageAnalysis =
                new ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();

        this.imageAnalysis = imageAnalysis;

        // Analysis runs on the main-thread executor, the same thread as UI and menu updates.
        Executor analysisExecutor = ContextCompat.getMainExecutor(this);

        BarcodeAnalyzer analysisRunner = new BarcodeAnalyzer(this, new BarcodeResultListener(this, 19));

        imageAnalysis.setAnalyzer(analysisExecutor, analysisRunner);


        // Rotation is read once at bind time and becomes the capture target rotation. Later
        // rotation changes are not applied here.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();

        imageCapture = new ImageCapture.Builder().setTargetRotation(rotation).build();


        // The surface provider must be attached before binding so preview frames reach cameraView.
        preview.setSurfaceProvider(cameraView.getSurfaceProvider());
        camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis, imageCapture);

        // Item 0 is the flash entry. Binding can finish before onCreateOptionsMenu sets menu, which
        // then sets the icon itself.
        if (menu != null && !camera.getCameraInfo().hasFlashUnit() /* Flash unavailability check */)
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_flash_off));

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.flash:

                // On a device with no flash unit, the torch is left alone and only a toast is
                // shown.
                if (camera.getCameraInfo().hasFlashUnit()) {

                    LiveData<Integer> torchState;

                    // Torch state comes from the attached camera
                    torchState = camera.getCameraInfo().getTorchState();

                    // 0 is CameraX's TorchState.OFF, so a press while the torch is off turns it on
                    // and switches the icon to the lit variant. Any other value turns it off.
                    if (((Integer) torchState.getValue()).intValue() == 0) {

                        camera.getCameraControl().enableTorch(true);

                        Toast.makeText(getApplicationContext(), "Flash On", Toast.LENGTH_SHORT).show();

                        menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_flash));

                    } else {

                        camera.getCameraControl().enableTorch(false);

                        Toast.makeText(getApplicationContext(), "Flash Off", Toast.LENGTH_SHORT).show();

                        menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_flash_off));

                    }
                } else
                    Toast.makeText(getApplicationContext(), "Flash Unavailable", Toast.LENGTH_SHORT).show();


                // Vibration runs after every flash press, including the unavailable case.
                vibrate(this);
                break;

            // Picks an image through ACTION_GET_CONTENT wrapped in a chooser.
            // HomeActivity.cameraInProgress is set before launch and cleared again in this
            // activity's onResume.
            case R.id.gallery:

                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);

                HomeActivity.cameraInProgress = true;
                galleryLauncher.launch(Intent.createChooser(intent, "Select Picture"));
        }

        // Both handled items still fall through to the superclass result rather than returning
        // true.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Requests the scan interstitial. CodeScanAdLoadCallback gets code 1 here and 0 in
     * loadTransitionAd, so the two loads are told apart by that argument.
     */
    public final void loadScanAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        Resources res = getApplicationContext().getResources();
        String codeScannerAd = res.getString(R.string.codeScannerAd);
        InterstitialAd.load(getApplicationContext(), codeScannerAd, adRequest, new CodeScanAdLoadCallback(
        this, 1));

    }

    public final void loadTransitionAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        Resources res = getApplicationContext().getResources();
        String transitionAd = res.getString(R.string.transitionAd);
        // When adThrottle reports throttling, the request uses the transitionAdThrottle unit
        // instead of transitionAd.
        if(adThrottle.isThrottled())
            transitionAd = res.getString(R.string.transitionAdThrottle);

        InterstitialAd.load(getApplicationContext(), transitionAd, adRequest, new CodeScanAdLoadCallback(
        this, 0));

    }

    /**
     * IronSource is told about resume and pause so its lifecycle tracks this activity.
     */
    @Override
    public final void onResume() {
        super.onResume();
        com.ironsource.mediationsdk.IronSource.onResume(this);

        HomeActivity.cameraInProgress = false;

        // If camera permission has been revoked, HomeActivity is started on top. This activity is
        // not finished.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED)
            startActivity(new Intent(getApplicationContext(), HomeActivity.class));
    }

    @Override
    public final void onPause() {
        super.onPause();
        com.ironsource.mediationsdk.IronSource.onPause(this);
    }

    /**
     * Shared pattern for all three result dialogs: reset the layout, make the window background
     * transparent so the layout's own shape shows, fill mainText, then attach listeners.
     * ActionClickListener gets codes 0 to 4 for this dialog.
     */
    public final void showProductDialog(Barcode result) {

        productDialog.setContentView(R.layout.code_product_dialog);

        productDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView cancelBtn = productDialog.findViewById(R.id.close),
                icon = productDialog.findViewById(R.id.headerIcon),
                actionAdd = productDialog.findViewById(R.id.action1),
                actionCopy = productDialog.findViewById(R.id.action2),
                actionShare = productDialog.findViewById(R.id.action3);

        TextView text = productDialog.findViewById(R.id.mainText);

        // A failure while reading the raw value leaves the text as the layout set it, and the
        // dialog still opens.
        try { text.setText(result.getRawValue()); } catch (Exception ignored) {}

        // Line count is only known after layout, so the check is posted. Multi-line values are
        // switched to start gravity.
        text.post(() -> {
            if (text.getLineCount() > 1)
                text.setGravity(Gravity.START);
        });

        icon.setOnClickListener(new ActionClickListener(this, text, 0));
        text.setOnClickListener(new ActionClickListener(this, text, 1));
        actionAdd.setOnClickListener(new ActionClickListener(this, text, 2));
        actionCopy.setOnClickListener(new ActionClickListener(this, text, 3));
        actionShare.setOnClickListener(new ActionClickListener(this, text, 4));
        cancelBtn.setOnClickListener(new CodeScanClickListener(this, 1));
        // Dismissal goes through DismissActionListener code 0. The text dialog uses 1 and the URL
        // dialog uses 2.
        productDialog.setOnDismissListener(new DismissActionListener(this, 0));


        productDialog.show();

    }

    /**
     * Same structure as showProductDialog, but the header icon uses CodeScanClickListener (code 2)
     * instead of an ActionClickListener, and the text actions use codes 5 to 8.
     */
    public final void showTextDialog(Barcode result) {

        textDialog.setContentView(R.layout.code_text_dialog);

        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView cancelBtn = textDialog.findViewById(R.id.close),
                icon = textDialog.findViewById(R.id.headerIcon),
                actionAdd = textDialog.findViewById(R.id.action1),
                actionCopy = textDialog.findViewById(R.id.action2),
                actionShare = textDialog.findViewById(R.id.action3);

        TextView text = textDialog.findViewById(R.id.mainText);

        try { text.setText(result.getRawValue()); } catch (Exception ignored) {}

        text.post(() -> {
            if (text.getLineCount() > 1)
                text.setGravity(Gravity.START);
        });

        icon.setOnClickListener(new CodeScanClickListener(this, 2));
        text.setOnClickListener(new ActionClickListener(this, text, 5));
        actionAdd.setOnClickListener(new ActionClickListener(this, text, 6));
        actionCopy.setOnClickListener(new ActionClickListener(this, text, 7));
        actionShare.setOnClickListener(new ActionClickListener(this, text, 8));
        cancelBtn.setOnClickListener(new CodeScanClickListener(this, 3));
        textDialog.setOnDismissListener(new DismissActionListener(this, 1));


        textDialog.show();

    }

    /**
     * Differs from the other two dialogs by having a mainAction button and only two action icons.
     * Its ActionClickListener codes run from 9 to 13.
     */
    public final void showUrlDialog(Barcode result) {

        urlDialog.setContentView(R.layout.code_url_dialog);

        urlDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView cancelBtn = urlDialog.findViewById(R.id.close),
                icon = urlDialog.findViewById(R.id.headerIcon),
                actionCopy = urlDialog.findViewById(R.id.action1),
                actionShare = urlDialog.findViewById(R.id.action2);

        TextView text = urlDialog.findViewById(R.id.mainText);
        Button action = urlDialog.findViewById(R.id.mainAction);

        // The URL dialog shows result.getUrl().getUrl() rather than result.getRawValue(), unlike the other two dialogs.
        try { text.setText(result.getUrl().getUrl()); } catch (Exception ignored) {}

        text.post(() -> {
            if (text.getLineCount() > 1)
                text.setGravity(Gravity.START);
        });

        action.setOnClickListener(new ActionClickListener(this, text, 9));
        icon.setOnClickListener(new ActionClickListener(this, text, 10));
        text.setOnClickListener(new ActionClickListener(this, text, 11));
        actionCopy.setOnClickListener(new ActionClickListener(this, text, 12));
        actionShare.setOnClickListener(new ActionClickListener(this, text, 13));
        cancelBtn.setOnClickListener(new CodeScanClickListener(this, 0));
        urlDialog.setOnDismissListener(new DismissActionListener(this, 2));


        urlDialog.show();

    }

    /**
     * Stores the menu before inflating it. If the camera is already bound, the flash icon is
     * corrected here, because bindCamera skipped it while menu was null.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu m) {

        menu = m;
        getMenuInflater().inflate(R.menu.camera_menu, menu);
        if (camera != null && !camera.getCameraInfo().hasFlashUnit())
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_flash_off));
        return true;
    }

    /**
     * The Vibrator is looked up from the context argument, not from this activity.
     */
    public final void vibrate(Context context) {

        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // API 26 and later use the overload fed by VibrationHelper.createEffect(). Older versions vibrate for 50 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            v.vibrate(VibrationHelper.createEffect());
        else
            v.vibrate(50);
    }

}
