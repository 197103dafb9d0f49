package com.gartavio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.gartavio.android.R;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.bus.EventBusProvider;
import com.gartavio.android.data.bus.event.ChildChangedEvent;
import com.gartavio.android.data.bus.event.UnreadNotificationCountEvent;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.databinding.MainActivityBinding;
import com.gartavio.android.databinding.NavigationMenuBinding;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.fragment.AboutFragment;
import com.gartavio.android.fragment.BirthdaysFragment;
import com.gartavio.android.fragment.FamilyFragment;
import com.gartavio.android.fragment.NewsFragment;
import com.gartavio.android.fragment.NotificationsFragment;
import com.gartavio.android.fragment.TimelineFragment;
import com.gartavio.android.fragment.forms.FormsListFragment;
import com.gartavio.android.fragment.socials.SocialDialogFragment;
import com.gartavio.android.fragment.task.TaskStackFragment;
import com.gartavio.android.framework.social.SocialNetworkHelper;
import com.gartavio.android.framework.social.SocialNetworkManager;
import com.gartavio.android.utils.ImageUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * The main screen: a drawer whose items open their section in frContainer, the child's timeline
 * first. The sections set up the toolbar themselves (their own child picker or setDefaultToolbar
 * with the menu icon); the home button opens the drawer.
 */
public class MainActivity extends GartavioAuthorizedActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Tag of the fragment that holds the social network manager. onActivityResult looks the
     * manager up under this tag, so both places must use the same one.
     */
    public static final String SOCIAL_NETWORK_TAG = "MainActivity.SOCIAL_NETWORK_TAG";

    /**
     * ChildrenPopupWindow starts the child wizard from this activity with this code.
     */
    public static final int REQUEST_ADD_CHILD = 4;

    /**
     * Saved-state key for currentSection. Without it a restored activity would hold 0, and back
     * would rebuild the timeline even while it is already shown.
     */
    private static final String STATE_SECTION = "STATE_SECTION";

    public MainActivityBinding binding;
    public NavigationMenuBinding headerBinding;

    /**
     * Menu id of the section shown in frContainer.
     */
    public int currentSection;

    /**
     * Set when the wizard returns a new child; the sections hear of it once they are resumed.
     */
    public boolean childAdded = false;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.ac_main);
        setSupportActionBar(binding.toolbar);

        binding.leftDrawer.inflateMenu(R.menu.menu_main_drawer);
        binding.leftDrawer.setNavigationItemSelectedListener(this);

        headerBinding = NavigationMenuBinding.inflate(getLayoutInflater(), binding.leftDrawer, false);
        binding.leftDrawer.addHeaderView(headerBinding.getRoot());
        // Tapping anywhere on the drawer header opens the signed-in user's own profile.
        headerBinding.getRoot().setOnClickListener(v -> openOwnProfile());

        if (savedInstanceState == null) {
            // Once per start of the main screen, i.e. after every sign-in: the push token is sent
            // (the operation skips it while there is none) and the notification list gives the
            // unread count.
            ApiRequestManager.get().execute(ApiRequest.registerDevice(), null);
            ApiRequestManager.get().execute(ApiRequest.notificationList(), null);
            showSection(R.id.nav_timeline);
            // At most once a week: confirm the e-mail (social accounts) or link networks (e-mail accounts).
            SocialDialogFragment socialDialog = SocialDialogFragment.getInstance(this);
            if (socialDialog != null) {
                socialDialog.setSocialNetworkManager(initSocialNetworkManager());
                socialDialog.show(getSupportFragmentManager(), "SocialDialogFragment");
            }
        } else {
            // The fragment manager restores the section itself.
            currentSection = savedInstanceState.getInt(STATE_SECTION, R.id.nav_timeline);
            binding.leftDrawer.setCheckedItem(currentSection);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SECTION, currentSection);
    }

    @Override
    public void onResume() {
        super.onResume();
        // binding stays null until onCreateActivity has inflated the layout, so there is no header
        // or menu to update yet.
        if (binding == null) {
            return;
        }
        bindHeader();
        updateUnreadCount();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Posted only now, because the sections listen on the bus while resumed.
        if (childAdded) {
            childAdded = false;
            EventBusProvider.get().post(new ChildChangedEvent(PreferenceManager.getInstance(this).getLastChildId()));
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        // Picking the section already shown only closes the drawer, so that section is not
        // recreated and keeps its state.
        if (item.getItemId() != currentSection) {
            showSection(item.getItemId());
        }
        return true;
    }

    /**
     * Replaces the content of frContainer with the section of the drawer item.
     */
    public final void showSection(int itemId) {
        Fragment fragment;
        if (itemId == R.id.nav_news) {
            fragment = new NewsFragment();
        } else if (itemId == R.id.nav_tasks) {
            fragment = TaskStackFragment.get(TaskStackFragment.TAB_ASSISTANT);
        } else if (itemId == R.id.nav_forms) {
            fragment = FormsListFragment.get(FormsListFragment.TAB_ALL);
        } else if (itemId == R.id.nav_family) {
            fragment = new FamilyFragment();
        } else if (itemId == R.id.nav_birthdays) {
            fragment = new BirthdaysFragment();
        } else if (itemId == R.id.nav_notifications) {
            fragment = new NotificationsFragment();
        } else if (itemId == R.id.nav_about) {
            fragment = new AboutFragment();
        } else {
            // Any id without a section falls back to the timeline. currentSection records the
            // timeline, so the checked item and back handling agree with what is shown.
            itemId = R.id.nav_timeline;
            fragment = new TimelineFragment();
        }

        currentSection = itemId;
        binding.leftDrawer.setCheckedItem(itemId);
        // Allowing state loss avoids an exception when this runs after onSaveInstanceState. A
        // change made then may not survive a restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frContainer, fragment)
                .commitAllowingStateLoss();
    }

    public final void bindHeader() {
        UserAccount account = PreferenceManager.getInstance(this).getUserAccount();
        headerBinding.tvUsername.setText(account.getUsername());
        // Without an avatar or background url, the gender's placeholder resource is shown.
        headerBinding.rivAvatar.setUri(account.getAvatarMiddle(), ImageUtils.getAvatarResource(account.getGender()));
        headerBinding.ivBackground.setUri(account.getBackground(), ImageUtils.getBackgroundResource(account.getGender()));
    }

    /**
     * The notifications item shows the stored unread count, when there is one.
     */
    public final void updateUnreadCount() {
        MenuItem item = binding.leftDrawer.getMenu().findItem(R.id.nav_notifications);
        int unread = PreferenceManager.getInstance(this).getNotificationUnread();
        // Only a positive count goes into the title; zero shows the plain label.
        item.setTitle(unread > 0
                ? getString(R.string.navigation_menu_notifications_count, unread)
                : getString(R.string.navigation_menu_notifications));
    }

    public final void openOwnProfile() {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        Bundle extras = new Bundle();
        // "user_id" is the argument the user profile fragment reads.
        extras.putInt("user_id", PreferenceManager.getInstance(this).getUserId());
        ProfileActivity.Make(this, ProfileActivity.Profile.USER_ABOUT, extras);
    }

    /**
     * The manager fragment is kept under a tag, so the confirm-e-mail dialog of the timeline and
     * the results forwarded from onActivityResult reach the same instance.
     */
    public SocialNetworkManager initSocialNetworkManager() {
        return SocialNetworkHelper.socialManagerInFragmentManager(getSupportFragmentManager(), SOCIAL_NETWORK_TAG);
    }

    @Subscribe
    @Override
    public void onUnreadNotificationsGet(UnreadNotificationCountEvent unreadNotificationCountEvent) {
        super.onUnreadNotificationsGet(unreadNotificationCountEvent);
        // The operations post from their worker thread.
        runOnUiThread(this::updateUnreadCount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes above 16 bits belong to fragments' own requests, which super has delivered.
        if ((requestCode & 0xffff0000) != 0) {
            return;
        }

        // Requests started with this activity: the social SDKs' sign-in and the child wizard
        // (ChildrenPopupWindow).
        SocialNetworkManager manager = (SocialNetworkManager) getSupportFragmentManager().findFragmentByTag(SOCIAL_NETWORK_TAG);
        if (manager != null) {
            manager.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == REQUEST_ADD_CHILD && resultCode == RESULT_OK) {
            // Only a flag is set here, because the event is posted later from onResumeFragments.
            childAdded = true;
        }

        // The current section also gets results of requests started with the activity, such as the
        // wizard's.
        Fragment section = getSupportFragmentManager().findFragmentById(R.id.frContainer);
        if (section != null) {
            section.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            binding.drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (currentSection != R.id.nav_timeline) {
            showSection(R.id.nav_timeline);
        } else {
            super.onBackPressed();
        }
    }
}
