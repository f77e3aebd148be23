/*
 * Runs the start screen, which leads from a photo or picked image through the cropper to the
 * results screen. openCamera checks the camera and storage permissions through EasyPermissions and
 * ActivityCompat, inserts a MediaStore entry and starts the camera. onActivityResult sends request
 * 2000 and 2001 images to the cropper, and the crop result (203) navigates on with a Text
 * argument. Alongside this, a billing connection is opened in onViewCreated and queried on every
 * onResume, and handlePurchase sets the ad flag from a purchase's state. The context stored in
 * onAttach is read by all of these steps.
 */
package com.dravevel.converter.ui.home;


import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import pub.devrel.easypermissions.EasyPermissions;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import com.dravevel.converter.ui.ConfigFetchLogger;

import billinglisteners.BillingListener;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dravevel.converter.R;
import com.theartofdev.edmodo.cropper.CropImage;

import androidx.core.app.ActivityCompat;

import settings.ConfigSettings;

import androidx.core.content.ContextCompat;

import billing.BillingState;

import java.io.IOException;
import java.util.List;

import app.libversion.Dispatcher;
import app.support.MultiRoleAdapter;

import homeactions.ButtonClickHandler;
import homeactions.DialogClickHandler;

import androidx.navigation.Navigation;

import androidx.navigation.NavController;


import acknowledge.AcknowledgeListener;

import purchases.AcknowledgeParams;

import remoteconfig.RemoteConfig;

import utils.BlockUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks;

public class HomeFragment extends Fragment implements PermissionCallbacks {

    public static final int zero = 0;
    public ImageView cameraButton, galleryButton;

    /**
     * Where the camera writes its photo. openCamera sets it, request 2001 reads it back, and it
     * survives recreation through the saved state.
     */
    public Uri imageUri;
    public RemoteConfig remoteConfig;

    public FrameLayout adFrame;
    public AdView adView;
    public Context context;


    /**
     * Created in onViewCreated and first used in onResume, which the lifecycle runs afterwards, so
     * it is set before the purchase query.
     */
    public BillingState billingClient;
    /**
     * Built with the fragment and passed to each acknowledgePurchase call.
     */
    public final AcknowledgeListener purchaseListener = new AcknowledgeListener(this, 27);


    public FirebaseAnalytics analytics;

    /**
     * Found from the fragment's view in onViewCreated; onActivityResult uses it to move to the
     * results screen.
     */
    public NavController navController;



    /**
     * Left empty because a full grant of request 123 re-runs openCamera through its
     * AfterPermissionGranted annotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
    }

    /**
     * Applies one purchase's state to the ad setting. PURCHASED hides ads, acknowledges the
     * purchase if still needed and may recreate the activity, while any other state shows ads
     * again. Throws IllegalArgumentException when an unacknowledged purchase has no token.
     */
    public void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            // Read before setShowAds, so it holds the value from before this purchase was applied.
            // With the default true, a missing stored flag counts as ads shown.
            boolean adsShown = context.getSharedPreferences("com.soulcloud.dravevel.adsettings", Context.MODE_PRIVATE).getBoolean("ads", true);
            BlockUtils.setShowAds(context,false);

            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                String purchaseToken = purchase.getPurchaseToken();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");

                }
                // The token is the only field set; the outcome is reported to purchaseListener.
                AcknowledgeParams acknowledgePurchaseParams = new AcknowledgeParams();
                acknowledgePurchaseParams.purchaseToken = purchaseToken;
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, purchaseListener);
            }

            // Recreating the activity rebuilds the fragments, so the new ad flag applies in
            // onCreateView (only when it changed, since every resume checks the purchases
            // again); getActivity() is null once detached, and that exception is caught.
            try
            {if (adsShown) getActivity().recreate();}
            catch (Exception e)

            {

            }
        }
        else{

            // Any state other than PURCHASED, such as PENDING, turns ads back on.
            BlockUtils.setShowAds(context,true);
        }
    }




    @Override
    public void onAttach(@NonNull Context cont) {
        super.onAttach(cont);

        // Kept for the fragment's lifetime. onCreateView, openCamera and onViewCreated all read
        // it, so they depend on attach having run first.
        context = cont;
    }


    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View rootView = inflater.inflate(R.layout.fragment_home, container, false);


        cameraButton = (ImageView) rootView.findViewById(R.id.camera_btn);
        galleryButton = (ImageView) rootView.findViewById(R.id.gallery_btn);


        ConstraintLayout layout = rootView.findViewById(R.id.homeLayout);


          // The ad is built only when the stored flag is true; when no value is stored, the
          // default true shows it.
          if (context.getSharedPreferences("com.soulcloud.dravevel.adsettings",
                Context.MODE_PRIVATE).getBoolean("ads", true)) {

            adFrame = rootView.findViewById(R.id.homeAdFrame);
            // Create an ad.
            adView = new AdView(context);
            adView.setAdUnitId(getString(R.string.homeBanner));

            // The view is added to the frame first, and loadAd is called only after setAdSize,
            // since an AdView needs its size before it loads.
            adFrame.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();

            //Get Ad Size
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts pixels to density-independent units for the adaptive size. For example,
            // 1080 px at density 2.75 gives 392.7, which the cast truncates to 392.
            int adWidth = (int) (widthPixels / density);
            //Ad View Height
            AdSize adS = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
            adView.setAdSize(adS);

            AdView mAdView = adView;
            mAdView.loadAd(adRequest);
        }

        return rootView;
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and re-runs openCamera once request 123 is fully granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Camera and storage must both be granted before the photo entry is created. Otherwise the
     * method picks how to ask: if both are denied and no storage rationale is due, it asks through
     * EasyPermissions with request 123; if both are denied with a rationale due, it shows a
     * settings dialog; if only one is missing, that permission goes to its own request method.
     */
    @AfterPermissionGranted(123)
    private void openCamera() {

        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(context, perms)) {



            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "TextSnap_PIC");
            values.put(MediaStore.Images.Media.DESCRIPTION,"Image to Text");
            // The new MediaStore row gives the camera a content URI to write the full-size photo
            // into; the result is later read from this URI.
            imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
            // 2001 marks the camera result in onActivityResult.
            startActivityForResult(cameraIntent, 2001);


        } else {

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
              {
                  if (! ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                      EasyPermissions.requestPermissions((Activity) context, context.getString(R.string.camera_permission_rationale), 123, perms);
                  }
                  else
                  {
                      new AlertDialog.Builder(context).setTitle("Camera & Storage Permissions Needed").setMessage("Please enable these permissions in settings to use this feature").setPositiveButton("Settings",
                              new DialogClickHandler(this, 0)).setNegativeButton("cancel",
                              new DialogClickHandler(this, 5)).create().show();

                  }


              }
             else
             {
                 // Here exactly one permission is denied, since hasPermissions failed but not both
                 // are denied, so exactly one of these two ifs asks.
                 if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                     requestCameraPermission();
                 }
                 if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                     requestStoragePermission();
                 }
             }


        }



    }



    /**
     * When a rationale is due, a dialog with a Settings button is shown; otherwise the camera
     * permission is requested from the activity with code 1000.
     */
    public void requestCameraPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,Manifest.permission.CAMERA)) {



            new AlertDialog.Builder(context).setTitle("Camera Permission Needed").setMessage("This permission is needed in order to launch the camera. Please enable in settings.").setPositiveButton("Settings",
                            new DialogClickHandler(this, 2)).setNegativeButton("cancel",
                            new DialogClickHandler(this, 1)).create().show();




        } else {
            ActivityCompat.requestPermissions((Activity) context,new String[]{Manifest.permission.CAMERA} ,1000);
        }
    }

    /**
     * Static entry point so code outside the class can reach the private openCamera.
     */
    public static void onCameraPermissionGranted(HomeFragment fragment) {

        fragment.openCamera();
    }

    /**
     * Works like requestCameraPermission, but for storage, requesting with code 1001.
     */
    public void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {



            new AlertDialog.Builder(context).setTitle("Storage Permission Needed").setMessage("This permission is needed to scan high quality images for accurate text results. Please enable in settings.").setPositiveButton("Settings",
                    new DialogClickHandler(this, 4)).setNegativeButton("cancel",
                    new DialogClickHandler(this, 3)).create().show();





        } else {
            ActivityCompat.requestPermissions((Activity) context,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE} ,1001);
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        // Acts only when EasyPermissions reports a permanently denied permission; each permission
        // still denied then goes through its own request method.
        if (EasyPermissions.somePermissionPermanentlyDenied((Activity) context, perms)) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                requestCameraPermission();
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestStoragePermission();
            }
        }
    }

    @Override
    public void onResume() {
        // Queries in-app purchases each time the screen resumes, so the ad flag follows the
        // current purchases. It relies on billingClient having been set in onViewCreated.
        billingClient.queryPurchases("inapp", new MultiRoleAdapter(this, 23));

        super.onResume();
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The photo's entry is kept for a result that arrives after a recreation.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Requests 2000 and 2001 both lead to the cropper with request code 203; only their source
        // URI differs.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2000) {

                // Request 2000 reads the image URI from the returned intent.
                Uri cropperUri = data.getData();
                CropImage.ActivityBuilder cropper = CropImage.activity(cropperUri);
                cropper.configure();

                startActivityForResult(cropper.getIntent(context), 203);
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2001) {

                // The camera result comes from imageUri, the entry the camera was told to write,
                // not from data.
                Uri cropperUri = imageUri;
                CropImage.ActivityBuilder cropper = CropImage.activity(cropperUri);
                cropper.configure();

                startActivityForResult(cropper.getIntent(context), 203);
            }
        }

        // 203 is the cropper's request; its result carries the cropped image's URI under
        // CROP_IMAGE_EXTRA_RESULT.
        if (requestCode == 203) {
            CropImage.ActivityResult result = data != null ? (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();

                Bundle b;
                try {
                    // The bitmap is not kept. Loading it only checks that the cropped image can be
                    // read, and an IOException shows the toast and returns before any navigation.
                    MediaStore.Images.
                            Media.getBitmap(context.
                                    getContentResolver(), resultUri);

                    b = new Bundle();

                    // The results screen receives this fixed text as its Text argument.
                    b.putString("Text", "No Text Found");

                    //Navigate to Result/About
                    switch (navController.getCurrentDestination().getId()) {
                        // Picks the action that starts from the current screen; any other
                        // destination skips navigation here.
                        case R.id.nav_about:
                            navController.navigate(R.id.
                                    action_nav_about_to_nav_results, b, null);
                            break;
                        case R.id.nav_home:
                            navController.
                                    navigate(R.id.action_nav_home_to_nav_results,
                                            b, null);
                            break;
                    }




                } catch (IOException e) {
                    Toast.makeText(context, "Something went wrong. Make sure to use a clear image.", Toast.LENGTH_LONG).show();
                    return;
                }

                // Each of these two attempts throws when its action does not start from the
                // destination that is then current. The exception is dropped, so a mismatched
                // action leaves the screen unchanged.
                try {
                    navController.navigate(R.id.
                            action_nav_home_to_nav_results, b, null);
                } catch (Exception exception) {
                    //Ignore navigation issue
                }

                try {
                    navController.navigate(R.id.
                            action_nav_about_to_nav_results, b, null);
                } catch (Exception exception) {
                    //Ignore navigation issue
                }



            }
        }else if (resultCode == 204) {
            // 204 is the cropper's error result. This else-if pairs with the requestCode test, so
            // a 204 result for any request shows the message.
            Toast.makeText(context, "Something went wrong. Make sure to use a clear image.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the URI saved in onSaveInstanceState, so a camera result after recreation still
        // finds its photo.
        if (savedInstanceState != null) imageUri = savedInstanceState.getParcelable("imageUri");


        // The view must be inside the navigation host for this lookup; onActivityResult navigates
        // with the controller it returns.
        navController = Navigation.findNavController(view);
        Dispatcher purchasesListener = new Dispatcher(this, 24);
        // Checked before BillingState is built from it; the context comes from onAttach.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = new BillingState(context, purchasesListener);
        // The connection gets its own listener, while purchase updates go to purchasesListener
        // above.
        billingClient.startConnection(new BillingListener(this, 2));


        remoteConfig = RemoteConfig.getInstance();
        ConfigSettings settingsBuilder = new ConfigSettings();
        // 43200 seconds, so at least twelve hours between fetches.
        settingsBuilder.setMinimumFetchIntervalInSeconds(12 * 3600);
        ConfigSettings configSettings = settingsBuilder.build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults();
        remoteConfig.fetchAndActivate().
                addOnCompleteListener(new ConfigFetchLogger(this, 3));

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        Bundle bundle2 = new Bundle();
        bundle2.putString("log_description", "main page of app created");
        // Logged on each view creation, not only at the first launch.
        analytics.logEvent("START_APP", bundle2);


        cameraButton.setOnClickListener(new ButtonClickHandler(this,0));
        galleryButton.setOnClickListener(new ButtonClickHandler(this,1));

    }


}
