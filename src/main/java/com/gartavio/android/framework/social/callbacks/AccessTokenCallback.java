package com.gartavio.android.framework.social.callbacks;

import androidx.annotation.Nullable;

import com.gartavio.android.framework.social.AccessTokenObject;
import com.gartavio.android.framework.social.exceptions.SocialNetworkException;

/**
 * Callback, который можно использовать для того, чтобы
 * выполнить код после завершения асинхронного запроса
 * AccessToken.
 */
public abstract class AccessTokenCallback extends SocialNetworkCallback<AccessTokenObject> {
	// Передаёт результат запроса в done
	@Override
	public void internalDone(AccessTokenObject object, SocialNetworkException socialException) {
		// Both arguments are forwarded unchanged, so either may be null; implementations must
		// check which one is set.
		done(object, socialException);
	}

	public abstract void done(@Nullable AccessTokenObject object, @Nullable SocialNetworkException socialException);
}
