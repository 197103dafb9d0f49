/*
 * Drives a six-page intro pager, creating a new fragment for each slide when the pager asks for
 * it. Also offers a six-entry color array, the same length as the page count.
 */
package com.gartavio.android.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.gartavio.android.R;
import com.gartavio.android.fragment.intro.IntroAdviceFragment;
import com.gartavio.android.fragment.intro.IntroCommunityFragment;
import com.gartavio.android.fragment.intro.IntroDiaryFragment;
import com.gartavio.android.fragment.intro.IntroProgressFragment;
import com.gartavio.android.fragment.intro.IntroRelativesFragment;
import com.gartavio.android.fragment.intro.IntroTasksFragment;

public class IntroSlidesAdapter extends FragmentStatePagerAdapter {

    /**
     * Built fresh from the context's resources on every call. Entries 2 and 4 use the same color.
     */
    public static int[] colors(@NonNull Context context) {
        return new int[]{ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.orange_background_intro),
                ContextCompat.getColor(context, R.color.cerulean_background),
                ContextCompat.getColor(context, R.color.malachite_background_intro),
                ContextCompat.getColor(context, R.color.cerulean_background),
                ContextCompat.getColor(context, R.color.purple_background_intro)};
    }

    public IntroSlidesAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A state pager adapter can ask again for a page it destroyed earlier, so each call
        // returns a new fragment instance.
        if (position == 0) {
            return new IntroAdviceFragment();
        } else if (position == 1) {
            return new IntroTasksFragment();
        } else if (position == 2) {
            return new IntroProgressFragment();
        } else if (position == 3) {
            return new IntroDiaryFragment();
        } else if (position == 4) {
            return new IntroRelativesFragment();
        }

        // Position 5, and any other value not matched above, gets the community slide.
        return new IntroCommunityFragment();
    }

    @Override
    public int getCount() {
        // Keep this equal to the colors array length and to the branches in getItem.
        return 6;
    }


}
