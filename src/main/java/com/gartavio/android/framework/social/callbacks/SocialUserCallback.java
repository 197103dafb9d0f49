package com.gartavio.android.framework.social.callbacks;

import androidx.annotation.Nullable;

import com.gartavio.android.framework.social.SocialUser;
import com.gartavio.android.framework.social.exceptions.SocialNetworkException;

/**
 * Callback, который можно использовать для того, чтобы
 * выполнить код после завершения асинхронного запроса
 * SocialUser.
 */
public abstract class SocialUserCallback extends SocialNetworkCallback<SocialUser>{
	@Override
	public void internalDone(SocialUser object, SocialNetworkException socialException) {
		// Forwards unchanged; on VK login failure the user is null and the exception is set.
		done(object, socialException);
	}

	public abstract void done(@Nullable SocialUser currentUser, @Nullable SocialNetworkException socialException);
}
