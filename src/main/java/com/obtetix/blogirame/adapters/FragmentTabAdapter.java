/*
 * Backs a view pager with fragments and tab titles registered in pairs through addFragment. Two
 * parallel lists share an index, so the page at position i shows fragments[i] under titles[i].
 */
package com.obtetix.blogirame.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    /* Constructors */

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    /* Overrides */

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /* Utils */

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        // Adding to both lists together keeps them the same length, which getPageTitle relies on.
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
