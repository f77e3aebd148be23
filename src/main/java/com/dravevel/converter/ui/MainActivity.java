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
import androidx.recyclerview.widget.p0_2;

import app.support2.DialogOwner;
import base.HomeActivityHolder;

import billing.AcknowledgeParamsBuilder;

import bundles.BundleKt;

import app.libversion.Dispatcher;

import purchases.PurchaseCallback;

import matching.DestinationMatcher;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.d_2;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dravevel.converter.R;
import com.theartofdev.edmodo.cropper.CropImage$ActivityResult;

import compat.PermissionHelper;

import content.ContextCompatHelper;

import config.ConfigSettingsBuilder;

import dialogs.DialogClickListener;
import dialogs.DrawerToggle;

import store.BillingState;

import nav.Navigation;

import graphs.NavExtensions;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;

import layouts.Openable;

import listeners.BillingListener;

import menu.NavigationItemSelectedListener;

import navcore.NavDestination;
import navcore.NavController;
import navcore.NavBackStackItem;
import navcore.NavDestinationMatch;
import navcore.NavGraph;

import navui.ActionBarUpdater;
import navui.AppBarConfiguration;
import navui.NavViewUpdater;

import intents.CropImageBuilder;
import intents.IntentRequest;

import remote.RemoteConfig;

import tuples.Pair;

import utils.BlockUtils;

import permissions.AfterPermissionGranted;
import permissions.PermissionCallbacks;

/**
 * Hosts the drawer navigation, billing and remote config, and sends images from the camera, the
 * gallery or a share through the cropper to the results screen.
 */
public class MainActivity extends DialogOwner implements PermissionCallbacks {

    public static final int DEFAULT_VALUE = 0;
    public AppBarConfiguration appBarConfiguration;
    public DrawerLayout drawerLayout;
    public NavController navController;
    public Toolbar toolbar;
    public Uri imageUri;
    public BillingState billingClient;
    public RemoteConfig remoteConfig;

    public final HomeActivityHolder acknowledgeListener = new HomeActivityHolder(this, 26);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        billingClient = new BillingState(this, new BillingListener(this, 1));
        billingClient.startConnection(new Dispatcher(this, 23));


        FirebaseAnalytics.getInstance(this);

        remoteConfig = RemoteConfig.getInstance();

        ConfigSettingsBuilder configSettings = new ConfigSettingsBuilder();
        // 43200 seconds is 12 hours. Fetches within that window reuse cached values.
        configSettings.setMinimumFetchInterval(43200L);
        remoteConfig.setConfigSettings(configSettings.build());
        remoteConfig.setDefaults();
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(new p0_2(MainActivity.this, 1));

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);


        NavigationView navigationView = findViewById(R.id.nav_view);

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        int[] topLevelIds = {R.id.nav_home, R.id.nav_results, R.id.nav_about};
        HashSet<Integer> topLevelDestinations = new HashSet<>();
        // The bound 3 must match topLevelIds.length; a new top-level id needs both changed.
        for (int i = 0; i < 3; i++) {
            topLevelDestinations.add(topLevelIds[i]);
        }
        // These destinations show the drawer icon instead of Up, and Up on them opens the drawer.
        appBarConfiguration = new AppBarConfiguration(topLevelDestinations, drawerLayout);

        navController = Navigation.findNavController(this);
        navController.addOnDestinationChangedListener(new ActionBarUpdater(this, appBarConfiguration));
        navigationView.setNavigationItemSelectedListener(
                new NavigationItemSelectedListener(7, navController, navigationView));
        // The listener holds the view only weakly, so it does not keep the view from being
        // collected.
        WeakReference<NavigationView> navigationViewReference = new WeakReference<>(navigationView);
        navController.addOnDestinationChangedListener(new NavViewUpdater(navigationViewReference, navController));

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Only shared images with a stream URI go to the cropper; other shares are ignored.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                Uri imageUri = intent
                        .getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri != null) {
                    CropImageBuilder imageBuilder = BlockUtils.cropActivity(imageUri);
                    imageBuilder.configure();
                    imageBuilder.start(MainActivity.this);
                }
            }
        }

        DrawerToggle drawerToggle = new DrawerToggle(this, this, drawerLayout, toolbar);
        drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this);
        AppBarConfiguration appBarConfiguration = this.appBarConfiguration;
        Openable openableLayout = appBarConfiguration.openableLayout;
        NavDestination currentDestination = navController.getCurrentDestination();
        // Top-level destinations with an openable layout open the drawer. Anything else navigates
        // up.
        if (openableLayout == null || currentDestination == null
                || !DestinationMatcher.matchesAny(currentDestination, appBarConfiguration.topLevelDestinations)) {
            if (navController.getBackStackCount() == 1) {
                // Only one destination left: go up to a parent graph or rebuild the deep link task stack
                Activity activity = navController.activity;
                Intent activityIntent;
                BaseBundle extras;
                if (activity != null && (activityIntent = activity.getIntent()) != null) {
                    extras = activityIntent.getExtras();
                } else {
                    extras = null;
                }
                if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null) == null) {
                    NavDestination destination = navController.getCurrentDestination();
                    int destinationId = destination.id;
                    for (NavGraph parent = destination.parent; parent != null; parent = parent.parent) {
                        // If this parent starts at the destination we are on, going up to it would
                        // show the same screen, so the loop climbs on. With destination 5 inside
                        // graph A whose start is 5, the target becomes A's parent.
                        if (parent.startDestinationId != destinationId) {
                            Bundle args = new Bundle();
                            // The launching intent is forwarded only when it has data, together
                            // with the arguments of the deep link it matches, if any.
                            if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
                                args.putParcelable("android-support-nav:controller:deepLinkIntent", activity.getIntent());
                                NavGraph graph = navController.graph;
                                Intent deepLinkIntent = activity.getIntent();
                                NavDestinationMatch match = graph.matchDeepLink(new IntentRequest(deepLinkIntent));
                                if (match != null) {
                                    args.putAll(match.destination.addInDefaultArgs(match.matchingArgs));
                                }
                            }
                            androidx.fragment.app.f_2 deepLinkBuilder = new androidx.fragment.app.f_2(navController);
                            int parentId = parent.id;
                            ((List) deepLinkBuilder.f).clear();
                            ((List) deepLinkBuilder.f).add(new NavBackStackItem(parentId, null));
                            if (deepLinkBuilder.e != null) {
                                deepLinkBuilder.s();
                            }
                            deepLinkBuilder.g = args;
                            ((Intent) deepLinkBuilder.d).putExtra("android-support-nav:controller:deepLinkExtras", args);
                            deepLinkBuilder.f().e();
                            // Finishing this activity after handing off to the builder keeps Up
                            // from returning here. Returning true skips the default handling.
                            if (activity != null) {
                                activity.finish();
                            }
                            return true;
                        }
                        destinationId = parent.id;
                    }
                } else if (navController.deepLinkHandled) {
                    // Launched from a deep link: the last id is the screen being shown, and the
                    // ids before it become the new back stack.
                    Intent deepLinkIntent = activity.getIntent();
                    Bundle deepLinkExtras = deepLinkIntent.getExtras();
                    int[] deepLinkIds = deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds");
                    ArrayList ids = new ArrayList<>(deepLinkIds.length);
                    for (int id : deepLinkIds) {
                        ids.add(Integer.valueOf(id));
                    }
                    ArrayList deepLinkArgs = deepLinkExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                    // An empty id array in the launching intent throws here rather than falling
                    // back.
                    if (ids.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    int leafId = ((Number) ids.remove(d_2.w(ids))).intValue();
                    if (deepLinkArgs != null) {
                        // When args are present they must be non-empty as well, or this throws.
                        if (deepLinkArgs.isEmpty()) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        deepLinkArgs.remove(d_2.w(deepLinkArgs));
                    }
                    if (!ids.isEmpty()) {
                        NavDestination leaf = NavController.findDestination(navController.requireGraph(), leafId);
                        // A leaf that is a graph shows its start destination, so the comparison
                        // uses that id.
                        if (leaf instanceof NavGraph) {
                            leafId = NavExtensions.findStartDestination((NavGraph) leaf).id;
                        }
                        NavDestination current = navController.getCurrentDestination();
                        // The stack is rebuilt only when the leaf is what is on screen. Otherwise
                        // this falls through to the default Up handling.
                        if (current != null && leafId == current.id) {
                            androidx.fragment.app.f_2 deepLinkBuilder = new androidx.fragment.app.f_2(navController);
                            Bundle args = BundleKt.bundleOf(new Pair("android-support-nav:controller:deepLinkIntent", deepLinkIntent));
                            Bundle previousExtras = deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras");
                            if (previousExtras != null) {
                                args.putAll(previousExtras);
                            }
                            deepLinkBuilder.g = args;
                            ((Intent) deepLinkBuilder.d).putExtra("android-support-nav:controller:deepLinkExtras", args);
                            int index = 0;
                            for (Object item : ids) {
                                int itemId = ((Number) item).intValue();
                                // Args are read by position alongside the ids. Both lists lost
                                // their last element, so they stay aligned. With ids [1, 4, 9] and
                                // args [a, b, c], 9 is dropped and the stack becomes 1 with a,
                                // then 4 with b. An args list shorter than ids makes get throw.
                                Bundle itemArgs = deepLinkArgs != null ? (Bundle) deepLinkArgs.get(index) : null;
                                ((List) deepLinkBuilder.f).add(new NavBackStackItem(itemId, itemArgs));
                                if (deepLinkBuilder.e != null) {
                                    deepLinkBuilder.s();
                                }
                                index++;
                            }
                            deepLinkBuilder.f().e();
                            activity.finish();
                            return true;
                        }
                    }
                }
            } else if (!navController.backStack.isEmpty()) {
                // With more than one entry, the current destination is popped inclusively. Up
                // counts as handled only if both the pop and the change dispatch succeed.
                NavDestination destination = navController.getCurrentDestination();
                if (navController.popBackStack(destination.id, true, false) && navController.dispatchDestinationChanged()) {
                    return true;
                }
            }
            return super.onSupportNavigateUp();
        }
        // Top level destination: open the drawer instead
        ((DrawerLayout) openableLayout).r();
        return true;
    }

    @Override
    public void onBackPressed() {
        drawerLayout.d(false);
        super.onBackPressed();
    }

    @AfterPermissionGranted(123)
    private void openCamera() {
        String[] perms = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (androidx.camera.extensions.internal.sessionprocessor.c_2.v(this, perms)) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "TextSnap_PIC");
            values.put(MediaStore.Images.Media.DESCRIPTION, "Image to Text");
            // The capture goes into a new MediaStore entry. Its URI is kept in a field so the 2001
            // result can find the photo.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 2001);
        }  else if (((ContextCompatHelper.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) &&
                (ContextCompatHelper.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED))) {

            // Only the storage rationale decides between asking directly and pointing to settings.
            if (!PermissionHelper.shouldShowRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                androidx.camera.extensions.internal.sessionprocessor.c_2.D(this, perms);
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
            // Only some permissions are denied: each missing one is requested on its own.
            if (ContextCompatHelper.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                requestCameraPermission();
            }
            if (ContextCompatHelper.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestStoragePermission();
            }
        }
    }
    public void requestCameraPermission() {
        if (PermissionHelper.shouldShowRationale(this, Manifest.permission.CAMERA)) {
            new AlertDialog.Builder(this)
                    .setTitle("Camera Permission Needed")
                    .setMessage("This permission is needed in order to launch the camera. Please enable in settings.")
                    .setPositiveButton("Settings", new DialogClickListener(this, 1))
                    .setNegativeButton("cancel", new DialogClickListener(this, 0))
                    .create()
                    .show();
        } else {
            // Request code 1000 is camera-only; 1001 is storage-only.
            PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1000);
        }
    }

    public void requestStoragePermission() {
        if (PermissionHelper.shouldShowRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new AlertDialog.Builder(this)
                    .setTitle("Storage Permission Needed")
                    .setMessage("This permission is needed to scan high quality images for accurate text results. Please enable in settings.")
                    .setPositiveButton("Settings", new DialogClickListener(this, 3))
                    .setNegativeButton("cancel", new DialogClickListener(this, 2))
                    .create()
                    .show();
        } else {
            PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        androidx.camera.extensions.internal.sessionprocessor.c_2.z(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(List perms) {
        // Some permissions have been denied permanently
        if (androidx.camera.extensions.internal.sessionprocessor.c_2.E(this, perms)) {
            if (ContextCompatHelper.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                requestCameraPermission();
            }
            if (ContextCompatHelper.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestStoragePermission();
            }
        }
    }

    @Override
    public void onPermissionsGranted() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,  Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // 2000 carries the picked image's URI in data. 2001 relies on imageUri, stored when
            // the camera was launched, because the capture result does not return it.
            if (requestCode == 2000) {
                Uri sourceUri = data.getData();
                CropImageBuilder imageBuilder = BlockUtils.cropActivity(sourceUri);
                imageBuilder.configure();
                imageBuilder.start(MainActivity.this);
            }
            if (requestCode == 2001) {
                CropImageBuilder imageBuilder = BlockUtils.cropActivity(imageUri);
                imageBuilder.configure();
                imageBuilder.start(MainActivity.this);
            }
        }

        // Crop results use request code 203 and are checked whatever the earlier branches did.
        if (requestCode == 203) {
            // result is null when the crop returned no data, and it is read only on RESULT_OK.
            CropImage$ActivityResult result = (data == null) ? null : (CropImage$ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");

            if (resultCode == RESULT_OK) {
                Uri resultUri = result.d;

                try {
                    // The bitmap is loaded only to check that the cropped image can be read. An
                    // IOException shows the toast and skips navigation.
                    MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    Bundle bundle = new Bundle();

                    // The results screen gets a placeholder under the key "Text".
                    bundle.putString("Text", "No Text Found");
                    int destinationId = navController.getCurrentDestination().id;
                    if (destinationId != R.id.nav_about) {
                        if (destinationId == R.id.nav_home) {
                            navController.navigate(R.id.action_nav_home_to_nav_results, bundle, null);
                        }
                    } else {
                        navController.navigate(R.id.action_nav_about_to_nav_results, bundle, null);
                    }
                    // navigate throws when the action is not available from the current
                    // destination. These extra attempts swallow that, so only a valid action takes
                    // effect.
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
        } else if (resultCode == 204) {
            // This branch runs for any request code other than 203 that returns 204.
            Toast.makeText(MainActivity.this, "Something went wrong. Make sure to use a clear image.", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onResume() {
        // Purchases are queried on every resume, so the ad setting follows the latest purchase
        // state.
        billingClient.queryPurchases("inapp", new PurchaseCallback(this, 1));
        super.onResume();
    }
    public void handlePurchase(Purchase purchase) {
        // When a() returns 1, ads are turned off; any other value turns them back on.
        if (purchase.a() == 1) {
            BlockUtils.setShowAds(getApplicationContext(), false);
            // A purchase without an "acknowledged" field counts as acknowledged, so no request is
            // sent for it.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                String purchaseToken = purchase.b();

                // Acknowledging requires the purchase token.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                AcknowledgeParamsBuilder acknowledgePurchaseParams = new AcknowledgeParamsBuilder();
                acknowledgePurchaseParams.purchaseToken = purchaseToken;
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
            }
            // The activity is recreated so it restarts with the new ad setting.
            recreate();
        } else {
            BlockUtils.setShowAds(getApplicationContext(), true);
        }
    }
}
