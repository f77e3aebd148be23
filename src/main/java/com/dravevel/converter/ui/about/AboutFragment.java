/*
 * Shows the about screen. Each time its view is built, it logs a screen-view event to Firebase
 * Analytics, applies remote-config settings and defaults, starts a fetch-and-activate, and
 * attaches a click handler to the developer logo. All of this runs in onCreateView rather than
 * onCreate, so it repeats whenever the view is recreated.
 */
package com.dravevel.converter.ui.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import com.dravevel.converter.ui.ConfigFetchLogger;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dravevel.converter.R;

import settings.ConfigSettings;

import callbacks.ClickAdapter;

import remoteconfig.RemoteConfig;

public class AboutFragment extends Fragment {


    public FirebaseAnalytics analytics;

    public RemoteConfig remoteConfig;

    public String text = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_about, container, false);



        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(getContext());
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);


        remoteConfig = RemoteConfig.getInstance();
        ConfigSettings settingsBuilder = new ConfigSettings();
        // The minimum fetch interval is 12 * 3600 = 43200 seconds, which is twelve hours. Settings
        // and defaults are applied before fetchAndActivate so that the fetch runs with them.
        settingsBuilder.setMinimumFetchIntervalInSeconds(12 * 3600);
        ConfigSettings configSettings = settingsBuilder.build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults();
        remoteConfig.fetchAndActivate().addOnCompleteListener(new ConfigFetchLogger(this, 2));



        ImageView developerIcon = (ImageView) root.findViewById(R.id.developer_logo);

        developerIcon.setOnClickListener(new ClickAdapter(this,6));

        return root;
    }
}
