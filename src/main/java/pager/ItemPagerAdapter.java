/*
 * ViewPager adapter that keeps one fragment per category in parallel lists of fragments and
 * titles. addPage registers each page and sets its category argument. instantiateItem attaches a
 * fragment to the pager's container the first time the page is needed, and destroyItem leaves it
 * attached, so fragments and their views stay in place as the user swipes.
 */
package pager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.beltavex.main.Act_Main;

import java.util.ArrayList;

import app.sticker.GroomingFragment;

/**
 * Pages of sticker grids, one framework fragment per category, with the category as its title and
 * its "categoryName" argument. Pages stay added once shown.
 */
public class ItemPagerAdapter extends PagerAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();
    public final FragmentManager fragmentManager;

    /**
     * Adds the Beard, Hair Style and Mustache pages to the shared lists, in that order.
     */
    public ItemPagerAdapter(Act_Main activity, FragmentManager fragmentManager) {
        this(fragmentManager);
        for (String category : new String[]{"Beard", "Hair Style", "Mustache"}) {
            addPage(category, new GroomingFragment());
        }
    }

    /**
     * Starts with no pages, so subclasses can add their own.
     */
    public ItemPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public final void addPage(String category, Fragment fragment) {
        Bundle arguments = new Bundle();
        arguments.putString("categoryName", category);
        fragment.setArguments(arguments);
        fragments.add(fragment);
        titles.add(category);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) {
            // Allows the commit after the activity state has been saved, where a plain commit
            // would throw.
            fragmentManager.beginTransaction().add(container.getId(), fragment).commitAllowingStateLoss();
            // Runs the add at once, so the fragment's view exists before isViewFromObject compares
            // it with the pager's child.
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
