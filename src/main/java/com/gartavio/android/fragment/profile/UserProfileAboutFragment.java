/*
 * Shows a user's gender, country, city and about text as title and value rows in an InfoAdapter.
 * populateInfo clears the rows and builds them again from getUser each time initialize runs. That
 * happens once the activity is created and the user is set, and again on every onUserShow. refresh
 * does nothing.
 */
package com.gartavio.android.fragment.profile;

import android.os.Bundle;

import com.gartavio.android.R;
import com.gartavio.android.adapter.InfoAdapter;

public class UserProfileAboutFragment extends TabProfileFragment {

    public InfoAdapter infoAdapter;

    @Override
    public void initialize() {
        // Every call rebuilds the rows from the current user, so a repeated call does not append
        // duplicates.
        populateInfo();
    }

    @Override
    public void refresh() {

    }

    // ----------------------
    // HOOKS
    // ----------------------

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getUser() != null) {
            initialize();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setAnalyticsScreenName(R.string.screen_name_profile_user_about);
    }

    @Override
    public void onUserShow() {
        super.onUserShow();
        initialize();
    }

    // ----------------------
    // PRIVATE METHODS
    // ----------------------

    public final void addInfoItem(int titleResourceId, String value) {
        // Skips null, empty and the literal text "null"; for example, a country stored as "null"
        // adds no row.
        if (value != null && !value.isEmpty() && !value.equals("null")) {
            infoAdapter.addItem(titleResourceId, value);
        }
    }

    public final void populateInfo() {

        // The adapter is created once and then cleared, so repeated calls reuse one instance.
        if (infoAdapter == null) {
            infoAdapter = new InfoAdapter(getActivity());
        }
        infoAdapter.clear();

        // Any gender other than "male" or "female", including none, shows the secret label.
        if ("male".equals(getUser().getGender())) {
            addInfoItem(R.string.user_profile_gender, getString(R.string.user_profile_male));
        } else if ("female".equals(getUser().getGender())) {
            addInfoItem(R.string.user_profile_gender, getString(R.string.user_profile_female));
        } else {
            addInfoItem(R.string.user_profile_gender, getString(R.string.user_profile_secret));
        }

        addInfoItem(R.string.user_profile_country, getUser().getCountry());
        addInfoItem(R.string.user_profile_city, getUser().getCity());
        addInfoItem(R.string.user_profile_about, getUser().getAbout());

        // Setting the adapter again on each call attaches the list even when the adapter was
        // created earlier.
        getRecyclerView().setAdapter(infoAdapter);
    }
}
