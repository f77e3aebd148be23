/*
 * Builds a single 50 millisecond vibration at the device's default amplitude; it does not vibrate
 * by itself.
 */
package vibration;

import android.os.VibrationEffect;

/**
 * The short buzz given after copy, share and scan actions.
 */
public final class VibrationHelper {

    public static VibrationEffect createEffect() {
        return VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
