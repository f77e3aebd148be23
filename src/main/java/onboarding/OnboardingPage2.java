/*
 * Second onboarding page: it inflates its layout and wires back and next to the static
 * Onboarding.previousPage and nextPage calls. Those calls move the shared pager, so the page
 * itself keeps no state.
 */
package onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dravevel.converter.Onboarding;
import com.dravevel.converter.R;

/** Onboarding page 2 of 5. */
public class OnboardingPage2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding_page2, container, false);
        view.findViewById(R.id.onboardBack).setOnClickListener(v -> Onboarding.previousPage());
        view.findViewById(R.id.onboardNext).setOnClickListener(v -> Onboarding.nextPage());
        return view;
    }
}
