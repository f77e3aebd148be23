/*
 * Lists saved scans from HistoryDatabase in a RecyclerView and supports selecting items for
 * deletion. onCreate loads every item once into scans, hands that list to HistoryAdapter with this
 * activity as both click and long-click callback, and toggles between an empty-state view and the
 * delete menu. Selection is tracked by the static selectionMode flag plus each item's selected
 * field (1 or 0). onBackPressed and onPause both reset these and switch the pill back to Smart
 * Storage through setDeleteMode. Button presses go through HistoryClickListener codes, and a
 * transition interstitial is preloaded only when adGate.l() is true.
 */
package com.dravevel.converter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.f_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import analytics.AnalyticsLogger;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;

import app.home.PremiumSheetFragment;
import app.home.HistoryClickListener;
import app.home.InterstitialLoadCallback;

import database.HistoryDatabase;

import model.HistoryItem;

import converter.ui.HistoryAdapter;
import converter.ui.ClickCallback;
import converter.ui.LongClickCallback;

import config.ConfigHolder;

public class HistoryActivity extends AppCompatActivity
        implements ClickCallback, LongClickCallback {


    public f_2 adGate;
    public InterstitialAd backInterstitial;
    public ConfigHolder adThrottle;

    /**
     * Static, so the flag belongs to the class, not to one screen. Every exit path in this class
     * (back press and onPause) resets it to false.
     */
    public static boolean selectionMode = false;

    public HistoryDatabase scanStore;

    public AnalyticsLogger storage;

    /**
     * Loaded once in onCreate. The loops here set each item's selected field to 0 and then call
     * notifyDataSetChanged so the list redraws.
     */
    public ArrayList<HistoryItem> scans;
    public RecyclerView scanList;

    public AppBarLayout appBar;
    public ImageView pillImage;
    public TextView pillText;
    public ConstraintLayout smartStorage;
    public ImageView deleteMenu;
    public Button beginScanning;
    public LottieAnimationView emptyAnimation;
    public TextView emptyText;

    public HistoryAdapter scanAdapter;

    public Dialog optionsDialog;
    public Dialog infoDialog;
    public Dialog confirmDialog;
    public Dialog scanDialog;
    public Dialog deleteDialog;

    public PremiumSheetFragment selectionHandler;
    public RadioButton selectionRadio;

    /**
     * Built with this activity as both constructor arguments. Its only use here is g() in onStop.
     */
    public f_2 adLifecycle;

    /**
     * In selection mode, a back press only leaves that mode: flags are cleared, the pill is
     * restored and the activity stays open. Otherwise the ad logic runs and the activity finishes.
     */
    @Override
    public final void onBackPressed() {

        if (selectionMode) {

            selectionMode = false;
            setDeleteMode(false);

            for (int i = 0; i < scans.size(); i++) {

                scans.get(i).selected = 0;
            }

            // A single full refresh covers every item whose selected flag may have changed.
            scanAdapter.notifyDataSetChanged();


        } else {

            // Shows the back interstitial if it is loaded and the gate allows; otherwise requests
            // another one. super.onBackPressed() runs afterwards either way.
            if (backInterstitial != null && adGate.l())
                backInterstitial.show(HistoryActivity.this);
            else
                loadTransitionAd();

            super.onBackPressed();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        try {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } catch (Exception ignored) {

        }

        adThrottle = new ConfigHolder(this);
        storage = new AnalyticsLogger(this);

        adGate = new f_2(
                this, 14);

        scanStore = new HistoryDatabase(this);

        adLifecycle = new f_2(
                this, this);

        // Unlike the scan screen, the transition ad load itself is gated on adGate.l().
        if (adGate.l())
            loadTransitionAd();

        // Items must be loaded before the empty check and the adapter setup below, which both read
        // scans.
        scans = scanStore.getAllItems();
        scanList = findViewById(R.id.scanList);
        emptyAnimation = findViewById(R.id.emptyAnimation);
        emptyText = findViewById(R.id.emptyText);
        beginScanning = findViewById(R.id.beginScanning);
        appBar = findViewById(R.id.app_bar);
        smartStorage = findViewById(R.id.smartStorage);
        pillImage = findViewById(R.id.pillImage);
        pillText = findViewById(R.id.pillText);
        deleteMenu = findViewById(R.id.deleteMenu);

        optionsDialog = new Dialog(this);
        infoDialog = new Dialog(this);
        confirmDialog = new Dialog(this);
        deleteDialog = new Dialog(this);
        scanDialog = new Dialog(this);

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        collapsingToolbarLayout.setTitle("History");

        // With no scans, the delete menu is hidden with INVISIBLE so it keeps its layout space,
        // and the begin-scanning button and empty animation appear. With scans, the visibility of
        // all four views is reversed.
        if(scans.isEmpty())
        {
            deleteMenu.setVisibility(View.INVISIBLE);
            beginScanning.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            emptyAnimation.setVisibility(View.VISIBLE);
        }
        else
        {
            deleteMenu.setVisibility(View.VISIBLE);
            beginScanning.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.INVISIBLE);
            emptyAnimation.setVisibility(View.INVISIBLE);
        }

        // Passing this twice is what routes item clicks and long clicks back to this activity's
        // ClickCallback and LongClickCallback methods.
        scanAdapter = new HistoryAdapter(scans, getApplicationContext(), this, this);
        scanList.setAdapter(scanAdapter);
        scanList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));

        // HeaderFadeListener code 1 reacts to the collapsing app bar's vertical offset.
        appBar.addOnOffsetChangedListener(new HeaderFadeListener(this, 1));

        // Codes 5, 6 and 7 select the pill, delete-menu and begin-scanning handling in
        // HistoryClickListener.
        smartStorage.setOnClickListener(new HistoryClickListener(this, 5));
        deleteMenu.setOnClickListener(new HistoryClickListener(this, 6));
        beginScanning.setOnClickListener(new HistoryClickListener(this, 7));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Only restyles the pill: true makes it a red Delete button, false restores the blue Smart
     * Storage one. It does not change selectionMode, so callers set that flag themselves.
     */
    public final void setDeleteMode(boolean status) {

        if (status) {

            pillText.setText("Delete");
            pillText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
            pillImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_delete));
            pillImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.red), android.graphics.PorterDuff.Mode.SRC_IN);
            smartStorage.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.red_clear_button));

        } else {
            pillText.setText("Smart Storage");
            pillText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_blue));
            pillImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_stars));
            pillImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.dark_blue), android.graphics.PorterDuff.Mode.SRC_IN);
            smartStorage.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.blue_clear_button));

        }

    }

    /**
     * Selection is cleared before super.onPause(), so returning to this screen always starts
     * outside selection mode.
     */
    @Override
    public final void onPause() {
        selectionMode = false;
        setDeleteMode(false);

        for (int i = 0; i < scans.size(); i++) {
            scans.get(i).selected = 0;
        }
        scanAdapter.notifyDataSetChanged();
        com.ironsource.mediationsdk.IronSource.onPause(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        com.ironsource.mediationsdk.IronSource.onResume(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Runs after super.onStop() on every stop.
        adLifecycle.g();
    }

    /**
     * Same unit choice as the scan screen: the transitionAdThrottle unit replaces transitionAd
     * when adThrottle is throttled. Results go to InterstitialLoadCallback code 0.
     */
    public final void loadTransitionAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        Resources res = getApplicationContext().getResources();
        String transitionAd = res.getString(R.string.transitionAd);
        if(adThrottle.isThrottled())
            transitionAd = res.getString(R.string.transitionAdThrottle);

        InterstitialAd.load(getApplicationContext(), transitionAd, adRequest, new InterstitialLoadCallback(this, 0));

    }

    /**
     * The title depends on mode. Outside selection mode it offers to delete all scans; inside it,
     * items with selected == 1 are counted. For example, 3 selected gives "Delete 3 Selected
     * Items", while 1 or 0 gives "Delete Selected Item".
     */
    public final void showDeleteDialog() {

        deleteDialog.setContentView(R.layout.delete_dialog);

        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView cancelDelete = deleteDialog.findViewById(R.id.close);
        Button confirmDelete = deleteDialog.findViewById(R.id.deleteButton);
        TextView text = deleteDialog.findViewById(R.id.mainText);
        TextView subtext = deleteDialog.findViewById(R.id.hint);

        if (!selectionMode) {
            text.setText("Delete All Scans");
        } else {

            int count = 0, i;

            for (i = 0; i < scans.size(); i++) {

                if (scans.get(i).selected == 1) {
                    count++;
                }

            }

            if (count > 1) {
                text.setText("Delete " + count + " Selected Items");
            } else {
                text.setText("Delete Selected Item");
            }
        }

        // The dialog only wires buttons. Deletion itself is handled under HistoryClickListener
        // code 10, and closing under code 0.
        confirmDelete.setOnClickListener(new HistoryClickListener(this, 10));
        cancelDelete.setOnClickListener(new HistoryClickListener(this, 0));

        deleteDialog.show();
    }

    /**
     * Matches CodeScan.vibrate: API 26 and later use the VibrationHelper effect, and older
     * versions use a 50 ms pulse.
     */
    public final void vibrate(Context context) {

        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            v.vibrate(vibration.VibrationHelper.createEffect());
        else
            v.vibrate(50);
    }

}
