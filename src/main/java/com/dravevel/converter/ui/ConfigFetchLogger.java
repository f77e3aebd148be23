/*
 * Logs the outcome of a remote-config fetch under RemoteConfig, prefixed by the host's simple
 * class name. role is not read, so only the host class tells the screens apart in the log.
 */
package com.dravevel.converter.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion of the remote-config fetch started by the drawer screens: 1 = MainActivity,
 * 2 = AboutFragment, 3 = HomeFragment, 4 = ResultFragment. None of them reads a fetched value,
 * so the outcome is only logged.
 */
public final class ConfigFetchLogger implements OnCompleteListener<Boolean> {
    public final Object host;
    public final int role;

    public ConfigFetchLogger(Object host, int role) {
        this.host = host;
        this.role = role;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            // getResult is called only on success, where the Tasks API does not throw.
            Log.d("RemoteConfig", host.getClass().getSimpleName() + ": config params updated: " + task.getResult());
        } else {
            Log.d("RemoteConfig", host.getClass().getSimpleName() + ": fetch failed");
        }
    }
}
