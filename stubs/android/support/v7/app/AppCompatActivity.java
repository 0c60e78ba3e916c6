/*
 * Stand-in for the support library's AppCompatActivity (not served by any registry here): the
 * framework's Activity, with its fragments reached through getSupportFragmentManager.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class AppCompatActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        // New wrapper on each call; AppCompat returns one manager.
        return new FragmentManager(getFragmentManager());
    }
}
