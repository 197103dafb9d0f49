/*
 * Shows one user's profile as three tabs (about, kids, badges) and swaps a child fragment into the
 * content frame for the chosen tab. On attach it reads a user id and alias from the arguments and
 * looks the user up through the DAO. On each resume it requests the user from the server, by id
 * when it is nonzero and by alias otherwise. The listener sends results to handleRequestResult and
 * failures to showError. refreshUser re-reads the user, updates the header views and then notifies
 * the current tab fragment.
 */
package com.gartavio.android.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.google.android.material.tabs.TabLayout;
import com.gartavio.android.R;
import com.gartavio.android.activity.NoAccessActivity;
import com.gartavio.android.activity.SettingsActivity;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.ForbiddenException;
import com.gartavio.android.api.exceptions.HttpException;
import com.gartavio.android.api.exceptions.NotFoundException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.UserDAO;
import com.gartavio.android.data.model.User;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.utils.TintColorUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.sql.SQLException;

public class BaseUserProfileFragment extends BaseProfileFragment {

    /**
     * Retained only in source, so this is a lint check on int arguments, not a runtime one.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TAB_ABOUT, TAB_KIDS, TAB_BADGES})
    public @interface Tab {
    }

    /**
     * These values equal the tab positions created by initTab in initTabs, which is what lets
     * resolveTabPage map position 1 to TAB_KIDS and 2 to TAB_BADGES.
     */
    public static final int TAB_ABOUT  = 0;
    public static final int TAB_KIDS   = 1;
    public static final int TAB_BADGES = 2;

    public UserDAO userDao;
    public User    user;
    public Integer userId;
    public String userAlias;

    /**
     * Passed to execute in checkUser and removed in onStop, so results that arrive after the
     * fragment stops do not reach it.
     */
    public ApiRequestListener   requestListener  = new ApiRequestListener() {
        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle	resultData) {
            handleRequestResult(resultData);
        }
        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
           showError(exception);
        }
    };
    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            @Tab int tabIndex = resolveTabPage(tab.getPosition());
            replaceTabFragment(tabIndex);
        }
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {}
        @Override
        public void onTabReselected(TabLayout.Tab tab) {}
    };

    public BaseUserProfileFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getArguments() != null) {
            // getInt yields 0 when "user_id" is absent, and checkUser treats 0 like null by
            // requesting by alias instead.
            userId = getArguments().getInt("user_id");
            userAlias = getArguments().getString("user_alias");
            loadUser(userId, userAlias);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a server request on every resume, even when a user is already loaded.
        checkUser();
        User user = getUser();
        if (user == null) return;
        // The user may only be known after attach, so the gender-specific tab tint is applied
        // again here.
        setTabsParams(TintColorUtils.ColorType.USER, user.getGender());
    }

    @Override
    public void onStop() {
        super.onStop();
        getApiRequestManager().removeListener(requestListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments the about tab is shown and selected.
        int tabIndex = 0;
        if(getArguments() != null) {
            tabIndex = getArguments().getInt("PARAM_TAB");
        }

        @Tab int tab = resolveTabPage(tabIndex);
        replaceTabFragment(tab);
        // The raw index is passed here while the fragment uses the resolved page, so PARAM_TAB 2
        // shows the badges fragment and selects the third tab.
        selectTab(tabIndex);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTabs();
        setTabSelectedListener(tabSelectedListener);
    }

    public final void initTabs() {
        // The call order fixes the tab positions 0, 1 and 2 that the TAB_ constants rely on.
        initTab(R.string.user_profile_about);
        initTab(R.string.user_profile_kids);
        initTab(R.string.user_profile_badges);

        User user = getUser();
        // Uses a gender-based tint when the user is known, and the plain USER tint otherwise.
        if (user != null) {
            setTabsParams(TintColorUtils.ColorType.USER, user.getGender());
        }
        else {
            setTabsParams(TintColorUtils.ColorType.USER);
        }
    }

    @Override
    public void onGearClick() {
        SettingsActivity.Make(getActivity());
    }

    /**
     * commitAllowingStateLoss lets the swap run after the activity has saved its state instead of
     * throwing, at the cost of the change not being in that saved state.
     */
    public final void replaceTabFragment(@Tab  int tabIndex) {
        TabProfileFragment fragment;
        switch (tabIndex) {
            case TAB_KIDS:
                fragment = new UserProfileKidsFragment();
                break;

            case TAB_BADGES:
                fragment = new UserProfileBadgesFragment();
                break;

            case TAB_ABOUT:
            default:
                fragment = new UserProfileAboutFragment();
                break;
        }

        getChildFragmentManager().beginTransaction()
                .replace(R.id.flProfileContent, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * A loaded user is shown at once, with the gear visible only on the viewer's own profile. The
     * server request is made in every case.
     */
    public void checkUser() {
        if (user != null) {
            setGearVisibility(isCurrentUser());

            onUserShowRequest();
        }

        Request userShow = null;
        // A null or 0 id falls back to the alias, for example when the profile was opened by alias
        // only.
        if (userId != null && userId != 0) {
            userShow = ApiRequest.userShow(userId);
        } else {
            userShow = ApiRequest.userShow(userAlias);
        }
        getApiRequestManager().execute(userShow, requestListener);
    }

    public User getUser() { return user; }

    /*
    Maps a tab position to a tab page; unknown positions fall back to the first tab.
     */
    public final @Tab int resolveTabPage(int position) {
        switch (position) {
            case 1:
                return TAB_KIDS;

            case 2:
                return TAB_BADGES;

            case 0:
            default:
                return TAB_ABOUT;
        }
    }

    /**
     * Non-final hook called when a loaded user is shown; here it only refreshes the views.
     */
    public void onUserShowRequest() {
        refreshUser();
    }

    /*
    当用户数据更改时调用。
     */
    public void refreshUser() {
        // Skips the refresh while detached or not visible, so no views are touched then.
        if (getActivity() == null || !isVisible())
            return;

        try {
            userDao.refresh(user); // re-reads the entity's data from the database
            setTitle(user.getUsername());
            updateAvatar();
            setBackground();
            updateToolbar(user.getGender(), TintColorUtils.ColorType.USER);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        // The frame holds whichever tab fragment replaceTabFragment last put there, and that
        // fragment is told the user data changed.
        TabProfileFragment profileFragment = (TabProfileFragment) getChildFragmentManager()
                .findFragmentById(R.id.flProfileContent);
        profileFragment.onUserShow();
    }

    @Override
    public void updateAvatar() {
        if (user != null) {
            updateAvatar(ImageUtils.getAvatarResource(user.getGender()), user.getAvatarBig());
        }
    }

    @Override
    public void setBackground() {
        String gender = "";
        String backgroundName = null;
        // Without a user, no custom background name is passed and only ImageUtils' default
        // resource is used.
        if (user != null) {
            gender = user.getGender();
            backgroundName = user.getBackground();
        }
        int defaultBackgroundRes = ImageUtils.getBackgroundResource(gender);
        setBackground(defaultBackgroundRes, backgroundName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rivAvatar:
                if (user == null) return;
                // Compares the stored id of the signed-in user with the profile's id; it is passed
                // on as isMyProfile.
                boolean isMyProfile = getPreferenceManager().getUserId().equals(user.getId());
                String gender = user.getGender();
                showFullAvatar(user.getAvatarBig(), gender, user.getUsername(), isMyProfile);
                break;

            default:
                super.onClick(v);
                break;

        }
    }

    @Override
    public void switchTabOnSwipe(int currentlySelectedTab, boolean leftToRight) {
        // For example, swiping left to right on TAB_BADGES selects TAB_ABOUT. Any index other than
        // kids or badges is treated as about.
        int tabToSelect;

        // Swiping past either end wraps around to the opposite tab
        switch (currentlySelectedTab) {
            case TAB_KIDS:
                tabToSelect = leftToRight ? TAB_BADGES : TAB_ABOUT;
                break;

            case TAB_BADGES:
                tabToSelect = leftToRight ? TAB_ABOUT : TAB_KIDS;
                break;

            default:
                tabToSelect = leftToRight ? TAB_KIDS : TAB_BADGES;
                break;
        }

        selectTab(tabToSelect);
    }

    /**
     * Stores the id and alias used by later checkUser requests, then loads the user by id alone.
     */
    public final void loadUser(Integer userId, String userAlias) {
        try {
            userDao = HelperFactory.getHelper().getUserDao();
        } catch (java.sql.SQLException ex) {
        }
        this.userId = userId;
        this.userAlias = userAlias;

        user = userDao.getUser(userId);
    }

    public void showError(OperationException exception) {
        // The operation reports 404 and 403 as NotFoundException and ForbiddenException.
        int httpCode = exception instanceof NotFoundException ? 404 : exception instanceof ForbiddenException ? 403
                : exception instanceof HttpException ? ((HttpException) exception).httpCode : 0;
        // 404 and 403 open the no-access screen and navigate up. Other HTTP codes, and non-HTTP
        // failures (which get code 0), only show the toast.
        if ((httpCode == 404) || (httpCode == 403)) {
            NoAccessActivity.Make(getActivity(), httpCode, NoAccessActivity.ErrorType.USER, false);
            navigateToUpActivity();
        }

        // The toast is shown in every case, including after the no-access screen opens.
        String errorText = ExceptionResolver.resolveText(exception, getContext(), R.string.error_universal);
        Toast.makeText(getActivity().getApplicationContext(), errorText, Toast.LENGTH_LONG).show();
    }

    /**
     * A null bundle is ignored. Otherwise the "id" value returned by the server decides the next
     * step.
     */
    public final void handleRequestResult(Bundle resultData) {
        if (resultData == null) {
            return;
        }
        int updatedUserId = resultData.getInt("id");
        // Example: a profile opened by alias only has userId 0 and no user. The result id 42 goes
        // to loadUser(42), and checkUser then requests userShow(42) by id.
        if (user != null) {
            user.setId(updatedUserId);
            refreshUser();
        } else {
            loadUser(updatedUserId, userAlias);
            checkUser();
        }
    }

    /**
     * Assumes user is non-null; checkUser calls it only after its own null check.
     */
    public final boolean isCurrentUser() {
        return user.getId().equals(getPreferenceManager().getUserId());
    }
}
