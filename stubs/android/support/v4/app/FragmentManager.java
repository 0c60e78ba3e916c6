/*
 * Stand-in for the support library's FragmentManager (not served by any registry here): hands on
 * to the activity's android.app.FragmentManager.
 */
package android.support.v4.app;

import android.app.FragmentTransaction;

public class FragmentManager {
    private final android.app.FragmentManager mFragmentManager;

    public FragmentManager(android.app.FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public FragmentTransaction beginTransaction() {
        return mFragmentManager.beginTransaction();
    }
}
