/*
 * Builds the home menu sheet from sheet_home_menu and hands taps on its shareApp row to
 * HomeClickListener with action 2 and the host activity.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravevel.converter.HomeActivity;
import com.dravevel.converter.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The home screen's top-menu sheet. Its one row shares the app.
 */
public class HomeBottomSheet extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_home_menu, container, false);
        // requireActivity throws IllegalStateException when the fragment is not attached, and the
        // cast requires a HomeActivity host.
        view.findViewById(R.id.shareApp).setOnClickListener(new HomeClickListener((HomeActivity) requireActivity(), 2));
        return view;
    }
}
