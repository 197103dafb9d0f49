/*
 * Fills a list with the selected child's profile fields, such as birth date, gender, birth and
 * current measurements, eye and hair colour and blood type, and sets it on the recycler view.
 * initialize rebuilds the list on activity creation, when a child is present, and on every
 * onChildShow. The adapter is created once and cleared before each rebuild. Empty or absent values
 * are skipped by addInfoItem, while unknown birth measurements are shown as a dash.
 */
package com.gartavio.android.fragment.profile;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gartavio.android.R;
import com.gartavio.android.adapter.InfoAdapter;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.utils.DateUtils;
import com.gartavio.android.utils.LanguageUtils;
import com.gartavio.android.utils.Units;

public class ChildProfileInfoFragment extends TabProfileFragment {

    public InfoAdapter adapter;

    @Override
    public void refresh() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getChildren() != null) {
            initialize();
        }
    }

    @Override
    public void onChildShow() {
        super.onChildShow();
        initialize();
    }

    @Override
    public void onStart() {
        super.onStart();
        setAnalyticsScreenName(R.string.screen_name_profile_child_info);
    }

    public final void populateInfo() {
        if (adapter == null) {
            adapter = new InfoAdapter(getActivity());
        }

        adapter.clear();
        // With no child, the cleared adapter is not attached to the recycler view.
        if (getChildren() == null) return;

        addInfoItem(R.string.child_profile_birth, DateUtils.iso8601shortToLocale(LanguageUtils.getDefaultLocale(), getChildren().getBirthdate()));

        if (getChildren().getGender().equals("boy"))
            addInfoItem(R.string.child_profile_gender, getString(R.string.child_profile_boy));
        else
            addInfoItem(R.string.child_profile_gender, getString(R.string.child_profile_girl));

        PreferenceManager preferenceManager = getPreferenceManager();

        // Zero birth values are shown as a dash, whereas zero current values below are left out
        // entirely.
        if (getChildren().getBirthHeight() != 0) {
            String measurement = Units.formatPostHeight(getResources(), getChildren().getBirthHeight(), preferenceManager.getMeasurement());
            addInfoItem(R.string.child_profile_birth_height, measurement);
        } else {
            addInfoItem(R.string.child_profile_birth_height, "-");
        }

        if (getChildren().getBirthWeight() != 0) {
            String measurement = Units.formatPostWeight(getResources(), getChildren().getBirthWeight(), preferenceManager.getMeasurement());
            addInfoItem(R.string.child_profile_birth_weight, measurement);
        } else {
            addInfoItem(R.string.child_profile_birth_weight, "-");
        }


        if (getChildren().getCurrentHeight() != 0) {
            String measurement = Units.formatPostHeight(getResources(), getChildren().getCurrentHeight(), preferenceManager.getMeasurement());
            addInfoItem(R.string.child_profile_height, measurement);
        }

        if (getChildren().getCurrentWeight() != 0) {
            String measurement = Units.formatPostWeight(getResources(), getChildren().getCurrentWeight(), preferenceManager.getMeasurement());
            addInfoItem(R.string.child_profile_weight, measurement);
        }


        // Eye and hair codes start at 1, with 0 meaning unset, so code 2 maps to the second array
        // entry at index 1.
        if (getChildren().getEye() > 0)
            addInfoItem(R.string.child_profile_eyes, getResources().getStringArray(R.array.eye_colors)[getChildren().getEye()-1]);

        if (getChildren().getHair() > 0)
            addInfoItem(R.string.child_profile_hair, getResources().getStringArray(R.array.hair_colors)[getChildren().getHair()-1]);

        // A null or empty blood type is dropped by addInfoItem.
        addInfoItem(R.string.child_profile_blood, getChildren().getBlood());

        getRecyclerView().setAdapter(adapter);
    }

    public final void addInfoItem(int stringId, String title) {
        // Values that are null, empty or the literal text "null" are not listed.
        if (title == null || title.isEmpty() || title.equals("null")) {
            return;
        }

        adapter.addItem(stringId, title);
    }

    @Override
    public void initialize() {
        populateInfo();
    }
}
