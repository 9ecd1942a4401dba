// Replacement for BottomNavigationViewEx (not served by any registry): the material
// BottomNavigationView bound to a ViewPager (item i selects page i and back), with currentItem.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Only the ViewPager binding and current-item methods are here; the library's styling methods such
 * as enableAnimation, enableShiftingMode and setTextVisibility are absent.
 */
public class BottomNavigationViewEx extends BottomNavigationView {
    private ViewPager viewPager;

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        setOnNavigationItemSelectedListener(item -> {
            int index = indexOf(item.getItemId());
            if (viewPager.getCurrentItem() != index) viewPager.setCurrentItem(index, false);
            return true;
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < getMenu().size() && getCurrentItem() != position)
                    setSelectedItemId(getMenu().getItem(position).getItemId());
            }
        });
        if (pager.getCurrentItem() < getMenu().size()) setSelectedItemId(getMenu().getItem(pager.getCurrentItem()).getItemId());
    }

    private int indexOf(int itemId) {
        for (int i = 0; i < getMenu().size(); i++) if (getMenu().getItem(i).getItemId() == itemId) return i;
        return -1;
    }

    public int getCurrentItem() {
        return indexOf(getSelectedItemId());
    }

    public void setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }
}
