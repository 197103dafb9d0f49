package com.gartavio.android.framework.social;

import androidx.annotation.Nullable;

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
