// Replacement for the gelostech PagerAdapter (not served by any registry): a FragmentPagerAdapter
// holding the pages' fragments and titles in the order they are added.
package com.gelostech.pageradapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public PagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public void addAllFragments(Fragment... fragments) {
        this.fragments.addAll(Arrays.asList(fragments));
        notifyDataSetChanged();
    }

    public void addAllTitles(String... titles) {
        this.titles.addAll(Arrays.asList(titles));
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position) : null;
    }
}
