/*
 * Stand-in for the support library's ViewPager (not served by any registry here): holds the
 * adapter's pages and shows one of them at a time.
 */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
    private int mCurrentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Every page is kept alive here, which a limit covering all pages asks for anyway. */
    public void setOffscreenPageLimit(int limit) {
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        mAdapter = adapter;
        // A null adapter throws here, unlike the support library's ViewPager, which accepts null.
        adapter.instantiateItems(this, mCurrentItem);
    }

    public FragmentPagerAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int item) {
        if (item == mCurrentItem) {
            return;
        }
        mCurrentItem = item;
        mAdapter.setPrimaryItem(item);
        showCurrentPage();
        for (OnPageChangeListener listener : mListeners) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    /** A page's view arrives when its fragment is attached; only the current one is shown. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showCurrentPage();
    }

    private void showCurrentPage() {
        for (int position = 0; position < mAdapter.getCount(); position++) {
            View page = mAdapter.getItem(position).getView();
            if (page != null) {
                page.setVisibility(position == mCurrentItem ? VISIBLE : GONE);
            }
        }
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
