/*
 * Shows the text passed in the Text argument in an editable field with copy, share, speak, export
 * and translate buttons, plus a banner ad when the stored ad flag allows. As on the home screen,
 * it opens a billing connection in onViewCreated and queries in-app purchases on each onResume,
 * and handlePurchase switches ads and acknowledges purchases. A TextToSpeech engine is made with
 * the view and freed on pause while speaking, or when the view is destroyed. showExportDialog
 * builds the file-name dialog on demand.
 */
package com.dravevel.converter.ui.result;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.dravevel.converter.ui.ConfigFetchLogger;

import billinglisteners.BillingListener;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dravevel.converter.R;


import settings.ConfigSettings;

import billing.BillingState;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.support.MultiRoleAdapter;
import callbacks.PurchaseQueryAdapter;

import acknowledge.AcknowledgeListener;

import purchases.AcknowledgeParams;

import app.home.TtsInitListener;

import remoteconfig.RemoteConfig;

import utils.BlockUtils;

import resultactions.ResultClickHandler;

public class ResultFragment extends Fragment {

    public static final int zero = 0;
    public Button saveButton;
    public EditText fileName;
    public EditText resultText;
    public ImageView copyButton, shareButton, speakButton, exportButton, translateButton;
    public Context context;
    public FirebaseAnalytics analytics;
    /**
     * Created in onCreateView. onPause sets it to null after freeing an engine that is speaking,
     * and onDestroyView shuts down any engine still held.
     */
    public TextToSpeech tts;
    public AdView adView;
    public FrameLayout adFrame;
    /**
     * A new dialog is built and stored here on each showExportDialog call.
     */
    public Dialog exportDialog;


    public RemoteConfig remoteConfig;

    /**
     * Set in onViewCreated, which runs before onResume uses it.
     */
    public BillingState billingClient;
    public final AcknowledgeListener purchaseListener = new AcknowledgeListener(this, 24);



    /**
     * PURCHASED hides ads, acknowledges the purchase when not yet acknowledged and recreates the
     * activity if ads had been on; any other state shows ads again.
     */
    public void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {


            RemoteConfig.getInstance();
            // Read before setShowAds so it keeps the earlier value; the default true counts a
            // missing flag as ads on.
            boolean adsShown = context.getSharedPreferences("com.soulcloud.dravevel.adsettings", Context.MODE_PRIVATE).getBoolean("ads", true);
            BlockUtils.setShowAds(context, false);

            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                String purchaseToken = purchase.getPurchaseToken();
                if (purchaseToken == null) {
                    // Thrown only for an unacknowledged purchase that has no token.
                    throw new IllegalArgumentException("Purchase token must be set");

                }
                AcknowledgeParams acknowledgePurchaseParams = new AcknowledgeParams();
                acknowledgePurchaseParams.purchaseToken = purchaseToken;
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, purchaseListener);
            }

            try {
                // Only when the ad setting changed: every resume checks the purchases again.
                if (adsShown) getActivity().recreate();
            }
            catch (Exception e)

            {

            }
        }
        else{

            BlockUtils.setShowAds(context,true);
        }
    }


    @Override
    public void onAttach(@NonNull Context cont) {
        super.onAttach(cont);

        // Stored for onCreateView and onViewCreated, which both depend on attach having run.
        context = cont;


    }


    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View rootView = inflater.inflate(R.layout.fragment_results, container, false);



        resultText = (EditText) rootView.findViewById(R.id.resultText
        );
        // Requires a Text argument. Every line break becomes a space, then every double space
        // becomes a blank line. So "a\nb" reads "a b", while "a\n\nb" turns into "a  b" and back
        // into "a\n\nb", keeping paragraph breaks.
        resultText.setText(this.getArguments().
                getString("Text").
                replace("\n", " ").
                replace("  ", "\n\n"));
        copyButton = rootView.findViewById(R.
                id.copy);
        shareButton = rootView.findViewById(R.
                id.share);
        exportButton = rootView.findViewById(R.
                id.export);
        speakButton = rootView.findViewById(R.
                id.speak);
        translateButton = rootView.findViewById(R.
                id.translate);


        // The ad appears when the stored flag is true or unset.
        if (context.getSharedPreferences("com.soulcloud.dravevel.adsettings",
                Context.MODE_PRIVATE).getBoolean("ads", true)) {

            adFrame = rootView.findViewById(R.id.resultAdFrame);
            // Create an ad.
            adView = new AdView(context);
            adView.setAdUnitId(getString(R.string.resultBanner));

            adFrame.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();


            //Get Ad Size
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Width in dp for the adaptive banner: for example, 1440 px at density 3.5 gives
            // 411.4, which the cast cuts to 411.
            int adWidth = (int) (widthPixels / density);
            //Ad View Height
            AdSize adS = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);

            adView.setAdSize(adS);

            AdView mAdView = adView;
            mAdView.loadAd(adRequest);
        }


        // [START init_tts]
        tts = new TextToSpeech(getContext(), new TtsInitListener(this, 1));
        // [END init_tts]


        return rootView;
    }

    @Override
    public void onResume() {
        billingClient.queryPurchases("inapp", new PurchaseQueryAdapter(this, 27));

        super.onResume();
    }
    @Override
    public void onPause() {
        try {
            // Only an engine that is speaking is stopped and freed here; an idle one is kept until
            // onDestroyView. A null engine makes isSpeaking throw, and the catch absorbs it.
            if (tts.isSpeaking())
            {

                tts.stop();
                tts.shutdown();
                tts=null;

            }



        }
        catch (Exception e)
        {
            //Ignore exceptions..
        }

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An idle engine is released with the view that created it.
        if (tts != null) tts.shutdown();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Purchase updates go to this listener, while the connection callback is passed to
        // startConnection below.
        BillingListener purchasesListener = new BillingListener(this, 3);
        if (context == null) {
            // Fails early when onAttach has not stored a context.
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = new BillingState(context, purchasesListener);
        billingClient.startConnection(new MultiRoleAdapter(this, 24));


        remoteConfig = RemoteConfig.getInstance();
        ConfigSettings settingsBuilder = new ConfigSettings();
        // 43200 seconds, which is twelve hours.
        settingsBuilder.setMinimumFetchIntervalInSeconds(12 * 3600);
        ConfigSettings configSettings = settingsBuilder.build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults();
        remoteConfig.fetchAndActivate().
                addOnCompleteListener(new ConfigFetchLogger(this, 4));

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        // Indexes 1 to 5 go to the five toolbar buttons; index 0 is used by the export dialog's
        // save button.
        copyButton.setOnClickListener(new ResultClickHandler(this,1));
        shareButton.setOnClickListener(new ResultClickHandler(this,2));
        speakButton.setOnClickListener(new ResultClickHandler(this,3));
        exportButton.setOnClickListener(new ResultClickHandler(this,4));
        translateButton.setOnClickListener(new ResultClickHandler(this,5));


    }

    /**
     * Builds a fresh dialog on each call, fills in a default file name and makes sure the TextSnap
     * folder exists before showing the dialog.
     */
    public void showExportDialog() {


        exportDialog = new Dialog(getContext());
        exportDialog.setContentView(R.layout.export_dialog);
        saveButton = exportDialog.findViewById(R.id.save_file);
        fileName = exportDialog.findViewById(R.id.fileName);

        exportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Month, day, hour, minute and second, two digits each on a 24-hour clock, so two names
        // made in the same second match.
        SimpleDateFormat sdf = new SimpleDateFormat("MMdd_HHmmss", Locale.getDefault());
        String currentDateandTime = sdf.format(System.currentTimeMillis());

        fileName.setText("TextSnapScan_".concat(currentDateandTime));


        // mkdir creates only this one folder under the external storage root.
        File f = new File(Environment.getExternalStorageDirectory(), "TextSnap");
        if (!f.exists()) {
            f.mkdir();
        }

        // Save uses index 0 of the same click handler as the toolbar buttons.
        saveButton.setOnClickListener(new ResultClickHandler(this,0));
        exportDialog.show();

    }



}
