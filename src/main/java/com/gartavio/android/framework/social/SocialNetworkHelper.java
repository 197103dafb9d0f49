package com.gartavio.android.framework.social;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.gartavio.android.framework.social.networks.FacebookSocialNetwork;
import com.gartavio.android.framework.social.networks.FirebaseSocialNetwork;
import com.gartavio.android.framework.social.networks.VkSocialNetwork;

public class SocialNetworkHelper {
    /** Возвращает SocialNetworkManager с добавленными всеми доступными соц сетями. */
    public static SocialNetworkManager socialManagerWithAllNetwork() {
        SocialNetworkManager socialNetworkManager = new SocialNetworkManager();
        SocialNetworkHelper.addAllSocialToManager(socialNetworkManager);
        return socialNetworkManager;
    }

    /**
     * The manager fragment kept under the tag, so results forwarded from onActivityResult reach the
     * same instance: added with all networks when there is none, and one restored by the fragment
     * manager without its networks gets them again.
     */
    public static SocialNetworkManager socialManagerInFragmentManager(FragmentManager fm, String tag) {
        SocialNetworkManager manager = (SocialNetworkManager) fm.findFragmentByTag(tag);
        if (manager == null) {
            manager = socialManagerWithAllNetwork();
            fm.beginTransaction().add(manager, tag).commitNowAllowingStateLoss();
        } else if (manager.socialCount() == 0) {
            addAllSocialToManager(manager);
        }
        return manager;
    }

    /** Добавляет все доступные соц сети к менеджеру. */
    public static void addAllSocialToManager(SocialNetworkManager socialNetworkManager) {
        // A null manager is silently ignored.
        if (socialNetworkManager != null) {
            // Each call adds new instances; calling twice on the same manager throws, because add
            // rejects duplicate classes.
            socialNetworkManager.add(new FacebookSocialNetwork());
            socialNetworkManager.add(new VkSocialNetwork());
            socialNetworkManager.add(new FirebaseSocialNetwork());
        }
    }

    /**
     * @param networkId - идентификатор соц сети
     * @return - класс соц сети по источнику
     */
    @Nullable
    public static Class<? extends SocialNetwork> networkIdToClass(@Nullable String networkId) {
        // Unknown or null ids return null, so callers must check the result.
        if (networkId == null)
            return null;

        switch (networkId) {
            case "vkontakte":
                return VkSocialNetwork.class;
            case "facebook":
                return FacebookSocialNetwork.class;
            // The "sms" source maps to Firebase, which handles phone sign-in.
            case "sms":
                return FirebaseSocialNetwork.class;
        }
        return null;
    }
}
