/*
 * Serves template list pages to a ViewPager2, one per category. The fragments are supplied from
 * outside through addFragment rather than created on demand. fragments and categories are parallel
 * lists that addFragment keeps in step, so a page index also selects its tab title.
 */
package com.solvenor.logomaker.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.solvenor.logomaker.fragment.TemplateListFragment;
import com.solvenor.logomaker.model.template.TemplateCategory;

import java.util.ArrayList;
import java.util.List;

public class TemplatePagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments=new ArrayList<>();

    private final List<TemplateCategory> categories=new ArrayList<>();

    public void addFragment(Fragment fragment, TemplateCategory category){
        this.categories.add(category);
        this.fragments.add(fragment);
    }
    public TemplatePagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public String getTitle(int pos){
        return categories.get(pos).title;
    }

    /**
     * Passes the flag unchanged to setLocked on each TemplateListFragment and skips other fragment
     * types.
     */
    public void setFragmentsEnabled(boolean enabled) {
        for (Fragment fragment:fragments){
            if (fragment instanceof TemplateListFragment){
                ((TemplateListFragment)fragment).setLocked(enabled);
            }
        }
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance for that page.
        return fragments.get(position);
    }
}
