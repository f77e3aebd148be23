/*
 * Starts HomeFragment's two image sources: the camera flow or the system content picker.
 */
package homeactions;

import android.content.Intent;
import android.view.View;

import com.dravevel.converter.ui.home.HomeFragment;

/**
 * HomeFragment's buttons: 0 = camera (permissions, then capture), 1 = gallery (image picker,
 * answered under request 2000).
 */
public final class ButtonClickHandler implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int action;

    public ButtonClickHandler(HomeFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // The camera button calls HomeFragment.onCameraPermissionGranted directly.
                HomeFragment.onCameraPermissionGranted(fragment);
                break;
            default:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                fragment.startActivityForResult(intent, 2000);
                break;
        }
    }
}
