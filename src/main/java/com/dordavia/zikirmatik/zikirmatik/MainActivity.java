/*
 * Hosts three tabs in a ViewPager: the user's saved dhikrs, the counter and the daily dhikr,
 * opening on the counter. It keeps a reference to the counter fragment and forwards selection and
 * refresh callbacks from the other tabs to it, switching to the counter tab on selection. The
 * window is kept awake and held in sticky immersive mode, which is reapplied after resume, after
 * focus changes and on any system bar visibility change.
 */
package com.dordavia.zikirmatik.zikirmatik;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.dordavia.dal.DhikrDatabase;
import com.dordavia.zikirmatik.zikirmatik.fragments.DailyDhikrsFragment;
import com.dordavia.zikirmatik.zikirmatik.fragments.DhikrMainFragment;
import com.dordavia.zikirmatik.zikirmatik.fragments.MyDhikrsFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements ISelectZikirHandler{
    private TabLayout fragmentTabLayout;
    private ViewPager fragmentPager;
    public DhikrDatabase database;
    private MyDhikrsFragment myDhikrsFragment;
    private DhikrMainFragment dhikrMainFragment;
    private DailyDhikrsFragment dailyDhikrsFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state keeps the fragment manager from restoring
        // earlier fragments, so only the fresh instances built in setupFragmentTabs are shown and
        // referenced.
        super.onCreate(null);
        database = DhikrDatabase.getInstance(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Opening a readable database here makes Room create or open the file during startup
        // rather than on the first query.
        database.getOpenHelper().getReadableDatabase();
        setContentView(R.layout.activity_main);
        fragmentPager = findViewById(R.id.viewpager);
        // A limit of 2 keeps all three pages alive from any position, so no fragment view is torn
        // down by swiping and the daily tab's midnight refresh keeps running.
        fragmentPager.setOffscreenPageLimit(2);
        setupFragmentTabs(fragmentPager);
        fragmentTabLayout = findViewById(R.id.tabs);
        fragmentTabLayout.setupWithViewPager(fragmentPager);
    }
    /**
     * The order of the addFragment calls fixes the tab positions: 0 is saved dhikrs, 1 is the
     * counter and 2 is daily. onZikirSelected relies on position 1 being the counter.
     */
    private void setupFragmentTabs(ViewPager fragmentPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        myDhikrsFragment = new MyDhikrsFragment();
        adapter.addFragment(myDhikrsFragment, getString(R.string.MyDhkirs));
        dhikrMainFragment = new DhikrMainFragment();
        adapter.addFragment(dhikrMainFragment,getString(R.string.Zikirmatik));
        dailyDhikrsFragment = new DailyDhikrsFragment();
        adapter.addFragment(dailyDhikrsFragment,getString(R.string.DailyDhkirs));
        fragmentPager.setAdapter(adapter);
        fragmentPager.setCurrentItem(1);
    }

    @Override
    public void onZikirSelected(int zikirId) {
        // Switch to the counter tab before loading the chosen dhikr into it.
        fragmentPager.setCurrentItem(1);
        dhikrMainFragment.setZikir(zikirId);
    }
    @Override
    public void onRefresh(int zikirId) {
        dhikrMainFragment.onRefresh(zikirId);
    }

    /**
     * Serves fragments and titles from two parallel lists filled by addFragment, so index i of
     * each list belongs to tab i. getItem returns the stored instance, not a new one.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {

            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
    @Override
    protected void onPostResume() {
        super.onPostResume();
        activateImmersiveMode();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        activateImmersiveMode();

        // Showing the system bars, for example with a swipe, changes their visibility, and this
        // listener hides them again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {
                activateImmersiveMode();
            }
        });
    }

    public void activateImmersiveMode() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
