// Stand-in for Play Billing's internal immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.List;

import collect.FixedList;

public final class zzu extends FixedList {
    private zzu(Object[] items) {
        super(items);
    }

    public static zzu zzj(List list) {
        return new zzu(list.toArray());
    }
}
