/*
 * Turns an OperationException into user-facing text by mapping its getId value to a string
 * resource. The two-argument resolveText holds the mapping and returns null for any id it does not
 * know. The other two overloads call it and substitute a caller-supplied default, given either as
 * text or as a resource id.
 */
package com.gartavio.android.api.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.gartavio.android.R;
import com.gartavio.android.api.exceptions.AlreadyRelativeException;
import com.gartavio.android.api.exceptions.AlreadyWrittenException;
import com.gartavio.android.api.exceptions.BadEmailTokenException;
import com.gartavio.android.api.exceptions.EmailIncorrectException;
import com.gartavio.android.api.exceptions.EmailUniqueException;
import com.gartavio.android.api.exceptions.NetworkException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.exceptions.PhoneUniqueException;
import com.gartavio.android.api.exceptions.ServiceUnavailableException;
import com.gartavio.android.api.exceptions.SocialUniqueException;
import com.gartavio.android.api.exceptions.TooManyRequestsException;

public final class ExceptionResolver {

    @NonNull
    public static String resolveText(@NonNull OperationException exception,
                                     @NonNull Context context,
                                     @NonNull String defaultText) {
        String customText = resolveText(exception, context);
        return customText != null ? customText : defaultText;
    }

    @NonNull
    public static String resolveText(@NonNull OperationException exception,
                                     @NonNull Context context,
                                     @StringRes int defaultRes) {
        // Rejected up front on every call, even when the exception is mapped and the default would
        // never be used.
        if (defaultRes == 0) {
            throw new IllegalArgumentException("Default message resource cannot be 0!");
        }

        String customText = resolveText(exception, context);
        return customText != null ? customText : context.getString(defaultRes);
    }

    @Nullable
    public static String resolveText(@NonNull OperationException exception, @NonNull Context context) {
        // Matching is by id, not by class. PhoneUniqueException and SocialUniqueException extend
        // ForbiddenException but override getId, so each gets its own message. ForbiddenException
        // itself, HttpException, UnauthorizedException, NotFoundException and other unlisted ids
        // fall through.
        String id = exception.getId();
        // Zero means no match, since a valid resource id is never zero.
        int res = 0;
        switch (id) {
            case BadEmailTokenException.ID:
                res = R.string.sign_in_email_email_auth_expired;
                break;
            case PhoneUniqueException.ID:
                res = R.string.error_sms_is_already_in_use;
                break;
            case EmailUniqueException.ID:
                res = R.string.error_email_is_already_in_use;
                break;
            case SocialUniqueException.ID:
                res = R.string.error_account_is_already_in_use;
                break;
            case EmailIncorrectException.ID:
                res = R.string.error_incorrect_email;
                break;
            case AlreadyWrittenException.ID:
                res = R.string.error_already_written;
                break;
            case AlreadyRelativeException.ID:
                res = R.string.error_you_are_already_relative;
                break;
            case TooManyRequestsException.ID:
                res = R.string.settings_try_later;
                break;
            case NetworkException.ID:
                res = R.string.exception_network_connection;
                break;
            case ServiceUnavailableException.ID:
                res = R.string.exception_service_unavailable;
                break;
        }

        // For example, a NetworkException gives the exception_network_connection text, while an
        // HttpException with code 500 leaves res at 0 and returns null.
        return res != 0 ? context.getString(res) : null;
    }
}
