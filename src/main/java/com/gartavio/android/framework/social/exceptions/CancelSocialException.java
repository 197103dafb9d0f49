package com.gartavio.android.framework.social.exceptions;

/**
 * Исключение, возникающее при отмене или неудаче
 * авторизации в социальной сети.
 */
public class CancelSocialException extends SocialNetworkException {
	/**
	 * Also used for a failed authorization, not only a user cancel.
	 */
	public CancelSocialException(final String theDetailMessage) {
		super(theDetailMessage);
	}

	public CancelSocialException(final Throwable theThrowable) {
		super(theThrowable);
	}
}
