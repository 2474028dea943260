/*
 * Pages like ItemPagerAdapter, but fills them with ten piercing categories, each shown by its own
 * PiercingFragment.
 */
package pager;

import android.app.FragmentManager;

import com.beltavex.main.Act_Main;

import app.sticker.PiercingFragment;

/**
 * The PiercingFragment pages, one per category that fragment knows.
 */
public final class ItemPagerAdapter2 extends ItemPagerAdapter {

    public ItemPagerAdapter2(Act_Main activity, FragmentManager fragmentManager) {
        // Uses the empty base constructor so the grooming pages are not added first.
        super(fragmentManager);
        for (String category : new String[]{"Ball", "Barbells", "Circular", "Ear", "Flesh", "Labret", "Navel", "Nose", "Scaffold", "Tongue"}) {
            addPage(category, new PiercingFragment());
        }
    }
}
