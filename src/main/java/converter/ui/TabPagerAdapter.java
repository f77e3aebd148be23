package converter.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.v0_2;
import androidx.fragment.app.w0;

import java.util.ArrayList;

import pager.PagerAdapterBase;

public final class TabPagerAdapter extends PagerAdapterBase {
    public final ArrayList fragments;
    public final int behavior;
    public final v0_2 fragmentManager;
    /**
     * Created lazily by destroyItem and reused by later removals while it is non-null.
     */
    public androidx.fragment.app.a_2 currentTransaction = null;
    public Fragment fragment = null;
    public boolean transactionAllowed;

    public TabPagerAdapter(w0 fragmentManager, ArrayList fragments) {
        // behavior is always 1, whatever the caller passes.
        this.behavior = 1;
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    @Override
    public final void destroyItem(Fragment fragment) {
        if (this.currentTransaction == null) {
            v0_2 manager = this.fragmentManager;
            this.currentTransaction = new androidx.fragment.app.a_2(manager);
        }
        this.currentTransaction.g(fragment);
        // Ensures fragment never refers to a fragment that has been removed.
        if(fragment.equals(this.fragment))  this.fragment = null;

    }

    @Override
    public final int getCount() {
        return fragments.size();
    }


    @Override
    public final void startUpdate(ViewGroup container) {
        // -1 is View.NO_ID. A container without an id fails here before any paging work starts.
        int viewPagerId = container.getId();
        if (viewPagerId == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

}
