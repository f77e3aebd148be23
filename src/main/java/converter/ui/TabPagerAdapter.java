/*
 * FragmentPagerAdapter over a fixed list of fragments, in the mode where only the current fragment
 * is resumed. Its destroyItem(Fragment) overload batches detaches into one lazily begun
 * transaction. finishUpdate commits that transaction at once, allowing state loss, and then
 * discards it. startUpdate only checks that the container has a view id.
 */
package converter.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList fragments;
    /**
     * Records the same behavior constant that the constructor passes to the superclass.
     */
    public final int behavior;
    public final FragmentManager fragmentManager;
    /**
     * Created lazily by destroyItem, reused by later removals and committed by finishUpdate.
     */
    public FragmentTransaction currentTransaction = null;
    /**
     * Set to null when this same fragment is detached through destroyItem.
     */
    public Fragment fragment = null;
    public boolean transactionAllowed;

    public TabPagerAdapter(FragmentManager fragmentManager, ArrayList fragments) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.behavior = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT;
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    public final void destroyItem(Fragment fragment) {
        if (this.currentTransaction == null) {
            FragmentManager manager = this.fragmentManager;
            this.currentTransaction = manager.beginTransaction();
        }
        this.currentTransaction.detach(fragment);
        if(fragment.equals(this.fragment))  this.fragment = null;

    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // position must lie in 0 to getCount() - 1, and the element must be a Fragment.
        return (Fragment) fragments.get(position);
    }


    @Override
    public final void startUpdate(ViewGroup container) {
        int viewPagerId = container.getId();
        if (viewPagerId == View.NO_ID) {
            // Fails fast, since the pager's fragment transactions depend on the container's id.
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        if (this.currentTransaction != null) {
            // Runs after super.finishUpdate; nulling the field lets the next destroyItem begin a
            // fresh transaction.
            this.currentTransaction.commitNowAllowingStateLoss();
            this.currentTransaction = null;
        }
    }

}
