/*
 * Shows the upgrade screen. It animates the buy button and crown image, fills in the price from
 * remote config strings, and hands purchase taps to a billing helper. onCreate builds the helper,
 * analytics and config objects, binds the views, renders the price once and wires six click
 * listeners of kinds 0 to 5. onResume renders the price again so the shown values follow the
 * current config. startPurchase logs START_PURCHASE, then calls r() or m() on the helper depending
 * on whether its BillingState reports ready; onStop calls g() on it.
 */
package com.dravevel.converter;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.f_2;

import com.airbnb.lottie.LottieAnimationView;
import com.ironsource.mediationsdk.IronSource;

import analytics.AnalyticsLogger;

import androidx.core.content.ContextCompat;

import billing.BillingState;

import androidx.appcompat.app.AppCompatActivity;

import app.home.PremiumClickListener;

import config.ConfigHolder;

public class PremiumActivity extends AppCompatActivity {

    /**
     * Constructed with this activity passed twice; startPurchase reads its field f as a
     * BillingState.
     */
    public f_2 billing;

    public ImageView crownImage;
    public TextView salePrice;
    public TextView saleAlertText;
    public TextView limitedText;
    public LottieAnimationView saleAnimation;
    public LottieAnimationView buyAnimation;
    public AnalyticsLogger analytics;
    public ConfigHolder remoteConfig;

    public final void startPurchase() {
        analytics.logEvent("START_PURCHASE", "user launched purchase flow");

        // f must hold a BillingState or this cast throws ClassCastException; r() runs when it
        // reports ready and m() otherwise.
        if (((BillingState) billing.f).isReady()) { // client connection is ready
            billing.r();
        } else {
            billing.m();
        }
    }

    public final void updatePriceUi() {
        String currentPrice = remoteConfig.remoteConfig.getString("SALE_PRICE");
        String originalPrice = remoteConfig.remoteConfig.getString("ORIGINAL_PRICE");
        String offer = remoteConfig.remoteConfig.getString("SALE_OFFER_PERCENT");

        // This is a text comparison: "4.99" and "4.99" mean no sale, but "4.99" against "4.990"
        // takes the sale branch.
        if (currentPrice.equals(originalPrice)) { 
            saleAnimation.cancelAnimation();
            saleAlertText.setVisibility(View.VISIBLE);
            saleAnimation.setVisibility(View.GONE);
            limitedText.setVisibility(View.GONE);

            String pricetext = "$" + currentPrice;
            salePrice.setTextColor(ContextCompat.getColor(this, R.color.text_dark));
            salePrice.setTextSize(38);
            salePrice.setText(pricetext);
            
            // The text color is set twice in this branch; dark_blue, set second, is the one that
            // remains.
            salePrice.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_blue));
            saleAlertText.setText("One Time Payment");
        } else { 
            saleAlertText.setVisibility(View.VISIBLE);
            saleAnimation.setVisibility(View.VISIBLE);
            limitedText.setVisibility(View.VISIBLE);
            saleAnimation.playAnimation();

            // Example: SALE_PRICE "2.99" and ORIGINAL_PRICE "5.99" render as a bold colored $2.99
            // followed by a small struck-through $5.99; config strings are inserted as they are,
            // so Html.fromHtml also interprets any tags inside them.
            String pricetext = "<b><font color='#184FA8'>$" + currentPrice + "</font></b> <s><small>$" + originalPrice + "</small></s>";
            // SALE_OFFER_PERCENT is expected as a bare number; for example, "40" shows as "40%
            // OFF".
            String saletext = "<b><font color='#184FA8'>" + offer + "% OFF</font></b>";

            salePrice.setTextSize(32);
            salePrice.setText(Html.fromHtml(pricetext), TextView.BufferType.SPANNABLE);
            saleAlertText.setText(Html.fromHtml(saletext), TextView.BufferType.SPANNABLE);

            limitedText.setText(remoteConfig.remoteConfig.getString("SALE_DESCRIPTION"));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);

        this.billing = new f_2(this,this);
        this.analytics = new AnalyticsLogger(this);
        this.remoteConfig = new ConfigHolder(this);

        crownImage = findViewById(R.id.crownScan);
        saleAlertText = findViewById(R.id.saleAlertPrice);
        salePrice = findViewById(R.id.salePrice);
        limitedText = findViewById(R.id.limitedText);
        saleAnimation = findViewById(R.id.saleAnimation);
        buyAnimation = findViewById(R.id.buy);

        com.bumptech.glide.Glide.with(this).load(R.raw.scan_crown).into(crownImage);
        View oldbutton = buyAnimation;
        Animation setshake = AnimationUtils.loadAnimation(this, R.anim.pow);

        setshake.setStartOffset(0);
        // The pow animation plays once on the buy button when the screen is created; onResume does
        // not restart it.
        oldbutton.startAnimation(setshake);

        // Runs only after every view it touches has been bound above; a null view here would
        // throw.
        updatePriceUi();

        // The integer selects each listener's action, and each view gets its own kind.
        buyAnimation.setOnClickListener(new PremiumClickListener(this,0));
        salePrice.setOnClickListener(new PremiumClickListener(this,1));
        limitedText.setOnClickListener(new PremiumClickListener(this,2));
        saleAnimation.setOnClickListener(new PremiumClickListener(this,3));
        saleAlertText.setOnClickListener(new PremiumClickListener(this,4));
        crownImage.setOnClickListener(new PremiumClickListener(this,5));
    }

    @Override
    public final void onResume() {
        super.onResume();

        IronSource.onResume(this);
        // Re-rendered on every resume, so any config value that has changed since the last render
        // appears without recreating the screen.
        updatePriceUi();
    }

    @Override
    public final void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }


    @Override
    public final void onStop() {
        super.onStop();
        billing.g();
    }
}
