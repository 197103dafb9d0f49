package com.gartavio.android.framework.social.exceptions;

/**
 * Исключение, возникающее при работе с социальной сетью.
 */
public class SocialNetworkException extends RuntimeException {
	/**
	 * Unchecked, so it can be passed to callbacks or task errors without a throws clause.
	 */
	public SocialNetworkException(final String theDetailMessage) {
		super(theDetailMessage);
	}

	public SocialNetworkException(final Throwable theThrowable) {
		super(theThrowable);
	}
}
