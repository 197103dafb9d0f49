/*
 * Shows one child's profile. The child id from the arguments is read from the local database on
 * attach. The header (toolbar colours, avatar, background, title and gear) is filled from that
 * record, and one of three tab fragments is put into the content frame. On each resume the local
 * record is shown first, then a childrenShow request is sent. Its listener either re-reads the
 * record and refreshes the header and the current tab fragment, or, on 404 or 403, deletes the
 * child's local data and opens the no-access screen. The listener is removed again in onStop.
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
import com.gartavio.android.activity.ProfileActivity;
import com.gartavio.android.activity.SettingsChildActivity;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.ForbiddenException;
import com.gartavio.android.api.exceptions.NotFoundException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.dao.ChildrenDAO;
import com.gartavio.android.data.dao.ReminderDAO;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.reminder.Reminder;
import com.gartavio.android.utils.AlarmUtils;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.utils.TintColorUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.sql.SQLException;
import java.util.List;

public class BaseChildProfileFragment extends BaseProfileFragment {

    /**
     * Argument key whose presence alone is checked, in showErrorActivity, and passed on to the
     * no-access screen.
     */
    public static final String IS_FROM_POST = "FROM_POST";

    /**
     * Obtained in setChildren. childId is kept even when child is null, so requests and reloads
     * can still use it when no local row exists yet.
     */
    private ChildrenDAO childrenDAO;
    private Children child;
    private Integer childId;

    protected static final int TAB_INFO = 0;
    protected static final int TAB_CHART = 1;
    protected static final int TAB_RELATIONSHIPS = 2;

    @IntDef({
            TAB_INFO,
            TAB_CHART,
            TAB_RELATIONSHIPS
    })

    @Retention(RetentionPolicy.SOURCE)
    @interface Tab {
    }

    /**
     * Handed to the base class, which registers it in onStart. Each selection builds a fresh tab
     * fragment instance through showTabFragment.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener2 = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            showTabFragment(positionToTab(tab.getPosition()));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private ApiRequestListener requestListener = new ApiRequestListener() {

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            // 404 and 403 end the screen: the child's local data is deleted and the activity
            // finishes. Any other error keeps showing whatever is cached and then toasts a
            // message.
            if (exception instanceof NotFoundException) {
                showErrorActivity(404);
            } else if (exception instanceof ForbiddenException) {
                showErrorActivity(403);
            } else {
                if (getChild() != null) {
                    onChildShow();
                } else {
                    managePreloader(false);
                }

                // R.string.error_universal is passed as the fallback text for the resolver.
                String message = ExceptionResolver.resolveText(exception, getContext(), R.string.error_universal);
                showToast(message);
            }
        }

        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            // While the child id has no local record, the finished request re-reads it once.
            if (getChild() == null) {
                setChildren(childId);
            }
            // If the row is still missing after the re-read, only the preloader is dismissed.
            if (getChild() != null) {
                onChildShow();
            } else {
                managePreloader(false);
            }
        }
    };

    public Children getChild() {
        return child;
    }

    /**
     * If getting the DAO throws, the error is only printed and childrenDAO keeps its previous
     * value.
     */
    public void setChildren(Integer childId) {
        try {
            childrenDAO = HelperFactory.getHelper().getChildrenDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        this.childId = childId;
        // May leave child null; every caller of getChild checks for that.
        child = childrenDAO.getChildren(childId);
    }

    /**
     * Any value other than the three constants falls through to the info tab.
     */
    protected void showTabFragment(@Tab int tab) {
        TabProfileFragment fragment;
        switch (tab) {
            case TAB_INFO:
            default:
                fragment = new ChildProfileInfoFragment();
                break;
            case TAB_CHART:
                fragment = new ChildProfileChartFragment();
                break;
            case TAB_RELATIONSHIPS:
                fragment = new ChildProfileRelationshipFragment();
                break;
        }

        // commitAllowingStateLoss does not throw when the state was already saved, but then the
        // swap may be lost on restore.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.flProfileContent, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments, or when PARAM_TAB is missing (Bundle.getInt gives 0), the info tab is
        // shown.
        int posTab = 0;
        if (getArguments() != null) {
            posTab = getArguments().getInt(PARAM_TAB);
        }

        // The tabs already exist from onViewCreated, but the selection listener is only added in
        // onStart. So the fragment is shown directly and selectTab only moves the indicator.
        // Example: PARAM_TAB 2 gives TAB_RELATIONSHIPS and selects tab 2.
        showTabFragment(positionToTab(posTab));
        selectTab(posTab);
    }

    /**
     * Maps a TabLayout position to a tab constant. Positions 0..2 map one to one, and anything
     * else, such as -1 when no tab is selected, maps to TAB_INFO.
     */
    private @Tab
    int positionToTab(int posTab) {
        switch (posTab) {
            case 0:
            default:
                return TAB_INFO;
            case 1:
                return TAB_CHART;
            case 2:
                return TAB_RELATIONSHIPS;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // A missing "child_id" key reads as 0.
            setChildren(getArguments().getInt("child_id"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume triggers a new server fetch for the child.
        checkChild();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops request callbacks from reaching a stopped fragment. The base class removes the tab
        // listener in the same step.
        getApiRequestManager().removeListener(requestListener);
    }

    public void updateAvatar() {
        if (getChild() != null) {
            updateAvatar(ImageUtils.getAvatarResource(getChild().getGender()), getChild().getAvatarBig());
        } else {
            updateAvatar(R.drawable.bg_avatar_transparent, null);
        }
    }

    public void setBackground() {
        // No child gives the generic user header. Gender exactly "boy" gives the boy image, and
        // any other gender, including null, gives the girl image.
        int fragmentBg = getChild() != null ? ("boy".equals(getChild().getGender())) ? R.drawable.img_profile_child_background_boy : R.drawable.img_profile_child_background_girl : R.drawable.img_user_profile_header;
        setBackground(fragmentBg, null);
    }

    /**
     * Tab order must match positions 0, 1 and 2 as used by positionToTab and switchTabOnSwipe.
     */
    protected void initTabs() {
        initTab(R.string.child_profile_info);
        initTab(R.string.child_profile_chart);
        initTab(R.string.child_profile_relationship);
        if (getChild() != null) {
            setTabsParams(TintColorUtils.ColorType.CHILDREN, getChild().getGender());
        } else {
            setTabsParams(TintColorUtils.ColorType.CHILDREN);
        }
    }

    // Cycles through the tabs, wrapping around at either end
    @Override
    protected void switchTabOnSwipe(int currentTab, boolean isToLeft) {
        // Example: from tab 0, a left swipe selects 1 and a right swipe selects 2. From tab 2, a
        // left swipe gives 0. An unknown position is treated like 0.
        int toSelect;
        switch (currentTab) {
            case 0:
                toSelect = isToLeft ? 1 : 2;
                break;
            case 1:
                toSelect = isToLeft ? 2 : 0;
                break;
            case 2:
                toSelect = isToLeft ? 0 : 1;
                break;
            default:
                toSelect = isToLeft ? 1 : 2;
        }

        // Selecting the tab fires the registered listener, which replaces the content fragment.
        selectTab(toSelect);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initTabs();
        setTabSelectedListener(tabSelectedListener2);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.rivAvatar:
                if (getChild() == null) {
                    return;
                }
                showFullAvatar(getChild().getAvatarBig(), getChild().getGender(), getChild().getName(), false);
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onGearClick() {
        if (getChild() == null) {
            return;
        }
        // Opens settings for the loaded child. setChild shows the gear only when the child allows
        // writing.
        SettingsChildActivity.Make(getContext(),getChild().getId());

    }

    /**
     * Copies the loaded child into the header and tab colours. It runs before the request and
     * again after it succeeds, and does nothing while no record is loaded.
     */
    void setChild() {
        if (getChild() == null) {
            return;
        }
        setGearVisibility(getChild().hasAllowWrite());
        updateToolbar(getChild().getGender(), TintColorUtils.ColorType.CHILDREN);
        updateAvatar();
        setBackground();
        setTitle(getChild().getName());
        setTabsParams(TintColorUtils.ColorType.CHILDREN, getChild().getGender());
    }

    protected void checkChild() {
        setChild();
        // Sent even when no local row exists, using the id from the arguments.
        Request request = ApiRequest.childrenShow(childId);
        getApiRequestManager().execute(request, requestListener);
    }

    void onChildShow() {
        // The result is read back through the DAO, not from resultData. The content frame must
        // hold a TabProfileFragment, which all three tab choices are.
        child = childrenDAO.getChildren(childId);
        setChild();
        ((TabProfileFragment) getChildFragmentManager().findFragmentById(R.id.flProfileContent)).onChildShow();
    }

    /**
     * Local data is deleted before the no-access screen opens. getArguments must be non-null here.
     */
    void showErrorActivity(int errorCode) {
        deleteChild();
        NoAccessActivity.Make(getActivity(), errorCode, NoAccessActivity.ErrorType.CHILD, getArguments().containsKey(IS_FROM_POST));
        getActivity().finish();
    }

    /**
     * Deletes reminders (cancelling each alarm), then the child row, then the child's posts. The
     * first remaining child becomes the remembered last child. With none left, the stored id
     * becomes 0 and the dispatch activity is launched. An SQLException stops the remaining steps.
     */
    protected void deleteChild() {
        try {

            deleteReminders(childId);
            childrenDAO.deleteById(childId);
            HelperFactory.getHelper().getPostDao().deletePostsByChildId(childId);
            Children firstChild = childrenDAO.getFirstChild();

            if (firstChild == null) {
                PreferenceManager.getInstance(getContext()).setLastChildId(0);
                ((ProfileActivity) getActivity()).launchDispatchActivity();
            } else {
                PreferenceManager.getInstance(getActivity()).setLastChildId(firstChild.getId());
                PreferenceManager.getInstance(getActivity()).setLastChildGender(firstChild.getGender());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void showToast(@NonNull String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    private void deleteReminders(int childId) throws SQLException {
        final ReminderDAO reminderDAO = HelperFactory.getHelper().getReminderDAO();
        List<Reminder> reminders = reminderDAO.getRemindersByChild(childId);
        for (Reminder reminder : reminders) {
            // The alarm is cancelled before its reminder row is deleted.
            AlarmUtils.disableAlarm(getContext(), reminder);
            reminderDAO.delete(reminder);
        }
    }
}
