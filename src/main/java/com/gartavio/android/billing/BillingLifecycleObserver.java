/*
 * Turns the owner's ON_DESTROY event into a Completable. destroy() completes the subject, and
 * getDestroyCompletable hands out that same subject, so its subscribers see completion once the
 * owner is destroyed.
 */
package com.gartavio.android.billing;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Completable;
import io.reactivex.subjects.CompletableSubject;

class BillingLifecycleObserver implements LifecycleObserver {

    @NonNull
    public final CompletableSubject destroySignal;

    public BillingLifecycleObserver() {
        this.destroySignal = CompletableSubject.create();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        this.destroySignal.onComplete();
    }

    @NonNull
    public Completable getDestroyCompletable() {
        return destroySignal;
    }
}
