/*
 * Opens the developer page in whatever app handles a view intent, reading the address from the
 * fragment's string resources.
 */
package callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dravevel.converter.R;

/**
 * Click listener, action chosen by an int. 6: the About screen's developer logo opens the
 * developer's page.
 */
public final class ClickAdapter implements View.OnClickListener {
    public final Fragment fragment;
    public final int action;

    public ClickAdapter(Fragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Only action 6 does anything; any other action value makes the click a no-op.
        switch (action) {
            case 6:
                // getString needs the fragment to be attached to a context, and the URI is parsed
                // from the resource text.
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.developer_page))));
                break;
        }
    }
}
