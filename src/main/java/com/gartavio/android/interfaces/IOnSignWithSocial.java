/*
 * Callback for choosing email sign-in or sign-in with a SocialNetwork subclass.
 */
package com.gartavio.android.interfaces;

import com.gartavio.android.framework.social.SocialNetwork;

public interface IOnSignWithSocial {
    void onSignWithEmail();
    void onSignWithSocial(Class<? extends SocialNetwork> socialNetwork);
}
