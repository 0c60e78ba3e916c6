/*
 * Stand-in for the support library's FragmentPagerAdapter (not served by any registry here): adds
 * each page's fragment to the pager and tells the fragments which one the user sees.
 */
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager mFragmentManager;
    private Fragment mPrimaryItem;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Adds every page's fragment to the container. Pages other than the primary one are told
     * first that the user does not see them; the fragments are attached when the transaction runs.
     */
    public void instantiateItems(ViewGroup container, int primaryPosition) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int position = 0; position < getCount(); position++) {
            Fragment fragment = getItem(position);
            if (position != primaryPosition) {
                fragment.setUserVisibleHint(false);
            }
            transaction.add(container.getId(), fragment);
        }
        transaction.commit();
        setPrimaryItem(primaryPosition);
    }

    /** Tells the page the user now sees, and the one they saw before, of the change. */
    public void setPrimaryItem(int position) {
        // Calls getItem on every change, unlike the support library, which calls it once per page
        // and keeps that fragment.
        Fragment fragment = getItem(position);
        if (fragment != mPrimaryItem) {
            if (mPrimaryItem != null) {
                mPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setUserVisibleHint(true);
            mPrimaryItem = fragment;
        }
    }
}
