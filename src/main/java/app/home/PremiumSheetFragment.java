/*
 * Shows the premium purchase bottom sheet, whose texts, tags, default option and close-button
 * delay all come from remote config read through ConfigHolder. onCreate builds the config,
 * analytics and onboarding helpers that onCreateView then uses to fill the layout and attach
 * PremiumClickListener instances, so onCreate must run first. The selected flag holds the chosen
 * option: refreshOptions repaints the option buttons and buy text from it, and startPurchase turns
 * it into a product id for the host activity's purchase path. Dismissal logs analytics and, on the
 * onboarding path, records that the welcome was seen and may request the notification permission.
 */
package app.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.dravevel.converter.HistoryActivity;
import com.dravevel.converter.HomeActivity;
import com.dravevel.converter.R;
import com.dravevel.converter.ResultActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

import analytics.AnalyticsLogger;
import billing.BillingState;
import config.ConfigHolder;
import util.LanguageList;

public class PremiumSheetFragment extends BottomSheetDialogFragment {
    public Context context;
    public FragmentActivity activity;
    public ConfigHolder configHolder;
    public AnalyticsLogger analyticsLogger;
    public androidx.fragment.app.f_2 onboardingPremiumManager;

    public TextView titleText;
    public ImageView close;

    public ConstraintLayout section1, section2, section3,
            section4, section5, section6;

    public Button buy;
    public TextView cancelText;
    public Button subscribe, lifetime, subTag, lifetimeTag;

    public TextView subscribeLegal;
    public boolean selected = true;//false=lifetime;true=subscribe

    /**
     * Static entry point taking the fragment explicitly; it reads selected, analyticsLogger and
     * the onboarding helper, so it only works after onCreate and onCreateView have run.
     */
    public static void startPurchase(PremiumSheetFragment fragment) {
        // The onboarding event is logged only while n() returns false, the same check onDismiss
        // uses.
        if (!fragment.onboardingPremiumManager.n()) {
            fragment.analyticsLogger.logEvent("ONBOARDING_PREMIUM_UNLOCKING", "user dismissed onboarding premium unlock");
        }
        fragment.analyticsLogger.logEvent("PURCHASE_BUTTON_CLICKED", "user started purchase");
        if (fragment.selected) {
            fragment.analyticsLogger.logEvent("SUBSCRIPTION_BUY_OPTION_SELECTED", "user selected subscription option");
        } else {
            fragment.analyticsLogger.logEvent("LIFETIME_BUY_OPTION_SELECTED", "user selected lifetime option");
        }

        String productId;
        // selected true maps to the monthly product id and false to the one-time product id.
        if (!fragment.selected)
            productId = "text_snap_soul_cloud_remove_ads";
        else
            productId = "text_snap_pro_soul_cloud_monthly";

        FragmentActivity activity = fragment.activity;
        // Routing depends on the host activity type; any host other than HomeActivity or
        // HistoryActivity is cast to ResultActivity, so a different host throws
        // ClassCastException.
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).showWebResult(productId);
        } else if (activity instanceof HistoryActivity) {
            HistoryActivity historyActivity = (HistoryActivity) activity;
            androidx.fragment.app.f_2 premiumFlow = historyActivity.adLifecycle;
            // The product id is stored in the helper's g field before either r() or m() runs;
            // which one runs depends on whether its f field, cast to BillingState, reports
            // isReady().
            premiumFlow.g = productId;
            if (((BillingState) premiumFlow.f).isReady())
                historyActivity.adLifecycle.r();
            else
                historyActivity.adLifecycle.m();
        } else {
            ResultActivity resultActivity = (ResultActivity) activity;
            androidx.fragment.app.f_2 premiumFlow = resultActivity.appAdSettings;
            // Same handoff as the HistoryActivity branch, through the ResultActivity's
            // appAdSettings helper.
            premiumFlow.g = productId;
            if (((BillingState) premiumFlow.f).isReady())
                resultActivity.appAdSettings.r();
            else
                resultActivity.appAdSettings.m();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created in onCreateDialog, for the
        // bottom-sheet theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

        // context and activity are captured once; the other methods and startPurchase use these
        // fields instead of asking again.
        context = getContext();
        activity = getActivity();
        configHolder = new ConfigHolder(context);
        analyticsLogger = new AnalyticsLogger(context);

        // This instance's f field is used as a SharedPreferences.Editor in onDismiss, and its n()
        // result gates the onboarding events.
        onboardingPremiumManager = new androidx.fragment.app.f_2(context, 14);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_premium, container, false);


        // getDialog() or its window can be null, for example when the fragment is not shown as a
        // dialog. Any exception is swallowed, so the sheet still builds without the slide
        // animation.
        try {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSlideAnimation;
        } catch (Exception e) {
        }



        titleText = (TextView) view.findViewById(R.id.titleText);
        close = (ImageView) view.findViewById(R.id.close);

        ConstraintLayout buySection = (ConstraintLayout) view.findViewById(R.id.buySection);
        buy = (Button) view.findViewById(R.id.buy);

        TextView saleText = (TextView) view.findViewById(R.id.saleText);
        TextView saleDescription = (TextView) view.findViewById(R.id.saleDescription);

        LinearLayout proLayout = (LinearLayout) view.findViewById(R.id.proLayout);

        LottieAnimationView animationView = (LottieAnimationView)
                view.findViewById(R.id.saleAnimation);

        subscribe = (Button) view.findViewById(R.id.subscribe);
        lifetime = (Button) view.findViewById(R.id.lifetime);

        lifetimeTag = (Button) view.findViewById(R.id.lifetimeTag);
        subTag = (Button) view.findViewById(R.id.subTag);

        section1 = (ConstraintLayout) view.findViewById(R.id.section1);
        section2 = (ConstraintLayout) view.findViewById(R.id.section2);
        section3 = (ConstraintLayout) view.findViewById(R.id.section3);
        section4 = (ConstraintLayout) view.findViewById(R.id.section4);
        section5 = (ConstraintLayout) view.findViewById(R.id.section5);
        section6 = (ConstraintLayout) view.findViewById(R.id.section6);

        subscribeLegal = (TextView) view.findViewById(R.id.subscribeLegal);
        cancelText = (TextView) view.findViewById(R.id.cancelText);

        // X_BUTTON_TIMEOUT must be an integer string; otherwise Integer.parseInt throws
        // NumberFormatException and the view is never created.
        LanguageList.animateIn(context, close, R.anim.fade_in, Integer.parseInt(configHolder.remoteConfig.getString
                ("X_BUTTON_TIMEOUT")));

        // The privacy and terms URLs from remote config become HTML links; the LinkMovementMethod
        // set next is what makes them respond to taps.
        subscribeLegal.setText(Html.fromHtml("<font color=\"#969EB5\"><a href=\"" + configHolder.remoteConfig.getString("PRIVACY_URL") + "\">" +
                "Privacy" + "</a></font>" + "  |  " + "<font color=\"#969EB5\"><a href=\"" + configHolder.remoteConfig.getString
                ("TERMS_URL") + "\">" + "Terms" + "</a></font>"));
        subscribeLegal.setMovementMethod(LinkMovementMethod.getInstance());

        String pro_tagline = configHolder.remoteConfig.getString("PRO_TAGLINE");
        String pro_title = configHolder.remoteConfig.getString("PRO_TITLE");

        // Tagline and title are joined with a line break and "with" into one two-colour heading.
        titleText.setText(Html.fromHtml("<font color=\"#3c78d8\">" + pro_tagline + "<br>with</font><font " +
                "color=\"#184FA8\"> " + pro_title + "</font>"));

        // refreshOptions below replaces this with the option-specific buy text.
        buy.setText(configHolder.remoteConfig.getString("PRO_BUTTON_TEXT"));

        subscribe.setText(configHolder.remoteConfig.getString("SUBSCRIBE_OPTION_TEXT"));
        lifetime.setText(configHolder.remoteConfig.getString("LIFETIME_OPTION_TEXT"));

        String subValue = configHolder.remoteConfig.getString("SUBSCRIBE_OPTION_TAG");
        String lifetimeValue = configHolder.remoteConfig.getString("LIFETIME_OPTION_TAG");

        // An empty tag hides the badge with INVISIBLE, which keeps its space so the option layout
        // does not shift.
        if (subValue.length() == 0)
            subTag.setVisibility(View.INVISIBLE);
        else {
            subTag.setVisibility(View.VISIBLE);
            subTag.setText(subValue);
        }

        if (lifetimeValue.length() == 0)
            lifetimeTag.setVisibility(View.INVISIBLE);
        else {
            lifetimeTag.setVisibility(View.VISIBLE);
            lifetimeTag.setText(lifetimeValue);
        }


        // 0 preselects the subscription; any other number, not just 1, preselects lifetime, and a
        // non-integer value throws NumberFormatException.
        int defaultOptionNumber = Integer.parseInt(configHolder.remoteConfig.getString("DEFAULT_BUY_OPTION")); //1 =
        // lifetime

        if (defaultOptionNumber == 0)
            selected = true;
        else
            selected = false;

        // Called after selected is set, so the initial highlight and buy text match the default
        // option.
        refreshOptions();

        boolean showBuyOptions = configHolder.remoteConfig.getBoolean("SHOW_BUY_OPTIONS");
        // Runs after the tag visibility above, so GONE here overrides those settings and the
        // hidden options take no space; a purchase then uses the default option.
        if (!showBuyOptions) {
            subscribe.setVisibility(View.GONE);
            lifetime.setVisibility(View.GONE);
            subTag.setVisibility(View.GONE);
            lifetimeTag.setVisibility(View.GONE);
        }
        section1.setOnClickListener(new PremiumClickListener(this, 5));
        section1.setOnClickListener(new PremiumClickListener(this, 6));
        section2.setOnClickListener(new PremiumClickListener(this, 7));
        section3.setOnClickListener(new PremiumClickListener(this, 8));
        section4.setOnClickListener(new PremiumClickListener(this, 9));
        section5.setOnClickListener(new PremiumClickListener(this, 10));
        section6.setOnClickListener(new PremiumClickListener(this, 11));
        // The buy button, option buttons, tags, sections and close button all share
        // PremiumClickListener and are told apart only by the integer code.
        buy.setOnClickListener(new PremiumClickListener(this, 12));
        subscribe.setOnClickListener(new PremiumClickListener(this, 0));
        lifetime.setOnClickListener(new PremiumClickListener(this, 1));
        subTag.setOnClickListener(new PremiumClickListener(this, 2));
        lifetimeTag.setOnClickListener(new PremiumClickListener(this, 3));
        close.setOnClickListener(new PremiumClickListener(this, 4));
        return view;
    }

    /**
     * Repaints from selected. The chosen option gets the selected drawable, the cancel note shows
     * only for the subscription, and the buy text comes from OPTION_ZERO_TEXT or OPTION_ONE_TEXT.
     * Code that changes selected must call this to keep the screen in step.
     */
    public void refreshOptions() {
        if (selected) {
            subscribe.setBackground(ContextCompat.getDrawable(context, R.drawable.button_selected));
            lifetime.setBackground(ContextCompat.getDrawable(context, R.drawable.button_unselected));
            cancelText.setVisibility(View.VISIBLE);
            buy.setText(configHolder.remoteConfig.getString("OPTION_ZERO_TEXT"));
        } else {
            subscribe.setBackground(ContextCompat.getDrawable(context, R.drawable.button_unselected));
            lifetime.setBackground(ContextCompat.getDrawable(context, R.drawable.button_selected));
            cancelText.setVisibility(View.INVISIBLE);
            buy.setText(configHolder.remoteConfig.getString("OPTION_ONE_TEXT"));
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);

        // The onboarding branch runs only while n() returns false; it saves seen_welcome through
        // the helper's editor, and apply() writes it asynchronously.
        if (!onboardingPremiumManager.n()) {
            analyticsLogger.logEvent("ONBOARDING_PREMIUM_DISMISSED", "user dismissed onboarding premium");
            ((SharedPreferences.Editor) onboardingPremiumManager.f).putBoolean("seen_welcome", true);
            ((SharedPreferences.Editor) onboardingPremiumManager.f).apply();

            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip
            // the request; the result, with request code 1022, goes to the host activity.
            if (Build.VERSION.SDK_INT >= 33) {
                String[] permissions = {Manifest.permission.POST_NOTIFICATIONS};
                ActivityCompat.requestPermissions(activity, permissions, 1022);
            }
        }
        // Logged on every dismissal, onboarding or not.
        analyticsLogger.logEvent("PREMIUM_POPUP_DISMISSED", "user dismissed premium");

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Dialog dialog = getDialog();
        // Throws NullPointerException when the fragment has no dialog, so this fragment must be
        // shown as a dialog.
        Objects.requireNonNull(dialog);
        dialog.setOnShowListener(new DialogShowListener(1));
    }


}
