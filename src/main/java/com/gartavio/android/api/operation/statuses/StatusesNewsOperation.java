/*
 * Requests statuses/news, taking all other behaviour from StatusesBaseOperation.
 */
package com.gartavio.android.api.operation.statuses;

import androidx.annotation.NonNull;

import unnamed.StatusesBaseOperation;

public class StatusesNewsOperation extends StatusesBaseOperation {

    @NonNull
    @Override
    public String getApiMethod() {
        return "statuses/news";
    }

}
