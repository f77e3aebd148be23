/*
 * Hosts the app's navigation drawer and an image flow: a shared image, a result under request 2000
 * or a camera photo goes to the cropper, and a successful crop opens the results screen. onCreate
 * sets up billing, remote config, the toolbar and the navigation graph. openCamera checks
 * permissions before inserting a MediaStore entry for the photo. That entry's URI is kept in
 * imageUri across recreation and read back when the camera returns. onActivityResult chains
 * requests 2000 and 2001 into the crop and 203 into navigation. Each resume queries in-app
 * purchases, and handlePurchase switches ads off or on from the purchase state and acknowledges
 * unacknowledged purchases.
 */
package com.dravevel.converter.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AppCompatActivity;
import app.support.HomeActivityHolder;

import purchases.AcknowledgeParams;


import app.libversion.Dispatcher;

import purchases.PurchaseCallbacks;

import androidx.navigation.ui.NavigationUI;

import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dravevel.converter.R;
import com.theartofdev.edmodo.cropper.CropImage;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import settings.ConfigSettings;

import dialogs.DialogClickListener;
import androidx.appcompat.app.ActionBarDrawerToggle;

import billing.BillingState;

import androidx.navigation.Navigation;


import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;


import billinglisteners.BillingListener;


import androidx.navigation.NavController;

import androidx.navigation.ui.AppBarConfiguration;


import remoteconfig.RemoteConfig;


import utils.BlockUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks;

public class MainActivity extends AppCompatActivity implements PermissionCallbacks {

    public static final int DEFAULT_VALUE = 0;
    public AppBarConfiguration appBarConfiguration;
    public DrawerLayout drawerLayout;
    public NavController navController;
    public Toolbar toolbar;
    public Uri imageUri;
    /**
     * Created in onCreate and used by onResume and handlePurchase, so both rely on onCreate having
     * run first.
     */
    public BillingState billingClient;
    public RemoteConfig remoteConfig;

    /**
     * Passed as the listener to acknowledgePurchase in handlePurchase.
     */
    public final HomeActivityHolder acknowledgeListener = new HomeActivityHolder(this, 26);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Restores the photo URI written by onSaveInstanceState, so a 2001 result delivered to a
        // recreated activity still finds the photo.
        if (savedInstanceState != null) imageUri = savedInstanceState.getParcelable("imageUri");

        billingClient = new BillingState(this, new BillingListener(this, 1));
        // onResume queries purchases through this client, so it is built and connected here,
        // before the first resume.
        billingClient.startConnection(new Dispatcher(this, 23));


        FirebaseAnalytics.getInstance(this);

        remoteConfig = RemoteConfig.getInstance();

        ConfigSettings configSettings = new ConfigSettings();
        // 43200 seconds is 12 hours, the minimum time between fetches.
        configSettings.setMinimumFetchIntervalInSeconds(43200L);
        remoteConfig.setConfigSettings(configSettings.build());
        // Defaults are set before fetchAndActivate so reads have values even before the fetch
        // completes.
        remoteConfig.setDefaults();
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(new ConfigFetchLogger(MainActivity.this, 1));

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);


        NavigationView navigationView = findViewById(R.id.nav_view);

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        int[] topLevelIds = {R.id.nav_home, R.id.nav_results, R.id.nav_about};
        HashSet<Integer> topLevelDestinations = new HashSet<>();
        // The bound 3 is the length of topLevelIds; adding an ID to the array also needs the bound
        // raised.
        for (int i = 0; i < 3; i++) {
            topLevelDestinations.add(topLevelIds[i]);
        }
        // setOpenableLayout ties the drawer to the toolbar, so top-level destinations show the
        // drawer icon instead of an up arrow.
        appBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinations).setOpenableLayout(drawerLayout).build();

        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                // This local shadows the field, so a shared image never replaces the camera
                // photo's URI.
                Uri imageUri = intent
                        .getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri != null) {
                    CropImage.ActivityBuilder imageBuilder = CropImage.activity(imageUri);
                    imageBuilder.configure();
                    imageBuilder.start(MainActivity.this);
                }
            }
        }

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle as the drawer listener passes drawer slides and open/close events
        // to it.
        drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // With appBarConfiguration, up on a top-level destination opens the drawer; if navigateUp
        // returns false, the default handling runs.
        return NavigationUI.navigateUp(Navigation.findNavController(this, R.id.nav_host_fragment), appBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // An open drawer is only closed.
        if (drawerLayout.isOpen()) drawerLayout.closeDrawers();
        else super.onBackPressed();
    }

    /**
     * EasyPermissions calls this method again once every permission requested under code 123 is
     * granted, so the capture resumes after the grant.
     */
    @AfterPermissionGranted(123)
    private void openCamera() {
        String[] perms = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "TextSnap_PIC");
            values.put(MediaStore.Images.Media.DESCRIPTION, "Image to Text");
            // The insert creates an empty MediaStore entry for the camera to write into;
            // onActivityResult reads the URI from this field for request 2001, not from the result
            // intent.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 2001);
        }  else if (((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED))) {

            // Reached only when both permissions are denied. Without a storage rationale flag,
            // EasyPermissions asks for both under code 123; with it, a dialog points to settings
            // instead.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                EasyPermissions.requestPermissions(this, getString(R.string.camera_permission_rationale), 123, perms);
            } else {
                new AlertDialog.Builder(this)
                        .setTitle("Camera & Storage Permissions Needed")
                        .setMessage("Please enable these permissions in settings to use this feature")
                        .setPositiveButton("Settings", new DialogClickListener(this, 5))
                        .setNegativeButton("cancel", new DialogClickListener(this, 4))
                        .create()
                        .show();
            }
        } else {
            // Here exactly one of the two permissions is denied, since not both are, so only one
            // of these requests runs.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                requestCameraPermission();
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestStoragePermission();
            }
        }
    }
    /**
     * When the system says a rationale is due, a dialog points to settings; otherwise the camera
     * alone is requested under code 1000.
     */
    public void requestCameraPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            new AlertDialog.Builder(this)
                    .setTitle("Camera Permission Needed")
                    .setMessage("This permission is needed in order to launch the camera. Please enable in settings.")
                    .setPositiveButton("Settings", new DialogClickListener(this, 1))
                    .setNegativeButton("cancel", new DialogClickListener(this, 0))
                    .create()
                    .show();
        } else {
            // The answer comes back through onRequestPermissionsResult, which hands it to
            // EasyPermissions.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1000);
        }
    }

    /**
     * Same pattern as requestCameraPermission, for storage under code 1001.
     */
    public void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new AlertDialog.Builder(this)
                    .setTitle("Storage Permission Needed")
                    .setMessage("This permission is needed to scan high quality images for accurate text results. Please enable in settings.")
                    .setPositiveButton("Settings", new DialogClickListener(this, 3))
                    .setNegativeButton("cancel", new DialogClickListener(this, 2))
                    .create()
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and
        // rerun the @AfterPermissionGranted method for code 123.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        // Some permissions have been denied permanently
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Each still-missing permission is asked for again, which shows its settings dialog
            // when the system reports a rationale.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                requestCameraPermission();
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestStoragePermission();
            }
        }
    }

    /**
     * Nothing to do here: a full grant under code 123 reruns openCamera through its annotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List perms) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The photo's entry is kept for a result that arrives after a recreation.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,  Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results start the cropper; a cancelled capture or pick is dropped.
        if (resultCode == RESULT_OK) {
            // For request 2000 the image URI comes from the result intent.
            if (requestCode == 2000) {
                Uri sourceUri = data.getData();
                CropImage.ActivityBuilder imageBuilder = CropImage.activity(sourceUri);
                imageBuilder.configure();
                imageBuilder.start(MainActivity.this);
            }
            // Request 2001 is the capture from openCamera; the image sits at the URI stored before
            // launch.
            if (requestCode == 2001) {
                CropImage.ActivityBuilder imageBuilder = CropImage.activity(imageUri);
                imageBuilder.configure();
                imageBuilder.start(MainActivity.this);
            }
        }

        // 203 is the code under which the cropper returns; it is checked apart from the resultCode
        // test above, and the crop result is read from its extra.
        if (requestCode == 203) {
            CropImage.ActivityResult result = (data == null) ? null : (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");

            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();

                try {
                    // The bitmap is loaded only to check that the cropped image can be read; an
                    // IOException shows the toast and skips navigation.
                    MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    Bundle bundle = new Bundle();

                    // The results screen receives its text under the key Text.
                    bundle.putString("Text", "No Text Found");
                    // The action to results is chosen by the current screen, since home and about
                    // each have their own action to it.
                    int destinationId = navController.getCurrentDestination().getId();
                    if (destinationId != R.id.nav_about) {
                        if (destinationId == R.id.nav_home) {
                            navController.navigate(R.id.action_nav_home_to_nav_results, bundle, null);
                        }
                    } else {
                        navController.navigate(R.id.action_nav_about_to_nav_results, bundle, null);
                    }
                    try {
                        navController.navigate(R.id.action_nav_home_to_nav_results, bundle, null);
                    }catch (Exception e){}
                    try {
                        navController.navigate(R.id.action_nav_about_to_nav_results, bundle, null);
                    }catch (Exception e){}
                } catch (IOException e) {
                    Toast.makeText(MainActivity.this, "Something went wrong. Make sure to use a clear image.", Toast.LENGTH_LONG).show();
                }

            }
        }
        if (resultCode == 204) {
            // A failed crop comes back as 204: this activity's own crops under 203, a fragment's
            // under the number the fragment host gave its request.
            Toast.makeText(MainActivity.this, "Something went wrong. Make sure to use a clear image.", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onResume() {
        // Purchases are queried on every resume, so the ad setting follows purchase changes made
        // while the activity was in the background; the callback receives the results.
        billingClient.queryPurchases("inapp", new PurchaseCallbacks(this, 1));
        super.onResume();
    }
    public void handlePurchase(Purchase purchase) {
        // When getPurchaseState() returns 1, ads are turned off; any other value turns them back on.
        if (purchase.getPurchaseState() == 1) {
            // The old setting is read before it is switched off, to tell whether this purchase
            // changed it; a missing key counts as ads shown.
            boolean adsShown = getSharedPreferences("com.soulcloud.dravevel.adsettings", MODE_PRIVATE).getBoolean("ads", true);
            BlockUtils.setShowAds(getApplicationContext(), false);
            // A missing acknowledged flag counts as acknowledged, so only purchases that state
            // false are acknowledged.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                String purchaseToken = purchase.getPurchaseToken();

                if (purchaseToken == null) {
                    // A null token ends handling with an exception before any acknowledge request,
                    // after ads were already switched off.
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                AcknowledgeParams acknowledgePurchaseParams = new AcknowledgeParams();
                acknowledgePurchaseParams.purchaseToken = purchaseToken;
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
            }
            // The activity is recreated so it restarts with the new ad setting, once: only when
            // the setting changed, since every resume checks the purchases again.
            if (adsShown) recreate();
        } else {
            BlockUtils.setShowAds(getApplicationContext(), true);
        }
    }
}
