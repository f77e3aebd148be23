/*
 * Shows the onboarding screens as five fragment pages in a ViewPager tied to a tab strip, with
 * static page navigation and a way to move on to the home screen. onCreate builds the pages and
 * the adapter, then publishes the pager in a static field. previousPage and nextPage step through
 * that pager from code that has no reference to this activity, and onDestroy clears the field
 * again.
 */
package com.dravevel.converter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

import converter.ui.TabPagerAdapter;

import onboarding.OnboardingPage1;
import onboarding.OnboardingPage2;
import onboarding.OnboardingPage3;
import onboarding.OnboardingPage4;
import onboarding.OnboardingPage5;

public class Onboarding extends AppCompatActivity {

    public TabLayout tabLayout;
    /**
     * Static so previousPage and nextPage can be called without an instance; it holds the pager
     * from the last onCreate and is null before that and after onDestroy.
     */
    public static ViewPager viewPager;

    /**
     * Both navigation methods dereference the static pager, so they throw NullPointerException if
     * called before onCreate or after onDestroy.
     */
    public static void previousPage(){
        // At page 0 the computed index is -1, so nothing moves.
        if(viewPager.getCurrentItem()-1 >= 0) viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
    }

    public static void nextPage(){
        // Advances only while the next index is below 6; for example, from index 2 it moves to 3.
        if(!(viewPager.getCurrentItem()+1 >= 6)) viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
    }

    public final void openHome() {
        Intent homeIntent = new Intent(this, HomeActivity.class);
        startActivity(homeIntent);
        // Must follow startActivity to replace the default transition with a fade; finish then
        // removes onboarding from the back stack, so back does not return to it.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        SharedPreferences settingsPreferences = getSharedPreferences("com.soulcloud.dravevel.settings", Context.MODE_PRIVATE);
        SharedPreferences adPreferences = getSharedPreferences("com.soulcloud.dravevel.adsettings", Context.MODE_PRIVATE);

        SharedPreferences.Editor settingsEditor = settingsPreferences.edit();
        SharedPreferences.Editor adEditor = adPreferences.edit();

        tabLayout = findViewById(R.id.onboardTabs);
        viewPager = findViewById(R.id.onboard_view_pager);

        Bundle b = this.getIntent().getExtras();

        // Add new fragments here
        ArrayList fragments = new ArrayList<>();
        // The order added here sets both the tab order and the indices that previousPage and
        // nextPage move between.
        fragments.add(new OnboardingPage1());
        fragments.add(new OnboardingPage2());
        fragments.add(new OnboardingPage3());
        fragments.add(new OnboardingPage4());
        fragments.add(new OnboardingPage5());

        // Initialise the view pager adapter
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);

        // Set the adapter to the view pager
        viewPager.setAdapter(tabPagerAdapter);
        // setupWithViewPager builds its tabs from the pager's adapter, so it has to run after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public final void onPause() {
        super.onPause();

    }
    @Override
    public final void onResume() {
        super.onResume();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared so the static field does not keep this destroyed activity's pager reachable; the
        // static navigation methods fail until the next onCreate sets it again.
        viewPager = null;
    }
}
