package com.gartavio.android.framework.social.callbacks;

import com.gartavio.android.framework.social.exceptions.SocialNetworkException;

/**
 * Callback, который можно использовать для того, чтобы
 * выполнить код после завершения асинхронного запроса
 * к социальной сети. T — тип результата запроса.
 */
public abstract class SocialNetworkCallback<T> {
    /**
     * Called once a request finishes; a non-null exception means the result object should not be
     * used.
     */
    public abstract void internalDone(T object, SocialNetworkException socialException);
}
