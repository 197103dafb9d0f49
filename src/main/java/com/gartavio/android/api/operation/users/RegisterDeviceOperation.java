/*
 * Registers this device's push token with the server by POSTing to users/register_device (API
 * 1.4). Along with the token it sends the device id, locale, a fixed app version string, the OS
 * release, a readable model name, and the local time and time zone. executeRequest guards the
 * whole call: when the token provider holds no token, nothing is sent and null is returned.
 * getHttpParams reads the token again through getPushToken and builds the model label with
 * getDeviceModel and capitalizeWords.
 */
package com.gartavio.android.api.operation.users;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.framework.firebase.FirebaseTokenProvider;
import com.gartavio.android.utils.DateUtils;
import com.gartavio.android.utils.LanguageUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

public class RegisterDeviceOperation extends ApiAuthorizedOperation {

    /**
     * Without a token the request would carry a null register_id, so it is skipped entirely.
     * Because getHttpParams calls getPushToken again, the token is read twice per run.
     */
    @Override
    public Bundle executeRequest(Context context, Request request) throws OperationException {
        if (getPushToken() != null) {
            return super.executeRequest(context, request);
        }
        else{
            return null;
        }
    }

    // capitalizes the first letter of the string and the first letter after whitespace
    public final String capitalizeWords(String words) {
        // Null or empty input is returned as it is.
        if (TextUtils.isEmpty(words)) {
            return words;
        }

        // The flag starts set and is set again only by whitespace, so the first letter after a
        // space is upper-cased and other letters keep their case. For example, "hTC one x" gives
        // "HTC One X". Digits and punctuation leave the flag set, so "a 2b" gives "A 2B".
        boolean stringStarted = true;
        char[] wordArray = words.toCharArray();
        String finalWords = "";
        for (char letter : wordArray) {
            if (stringStarted && Character.isLetter(letter)) {
                finalWords += Character.toUpperCase(letter);
                stringStarted = false;
            } else {
                if (Character.isWhitespace(letter)) {
                    stringStarted = true;
                }

                finalWords += letter;
            }
        }

        return finalWords;
    }

    public final String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The test is case-sensitive. With manufacturer "samsung" and model "SM-G960F", the result
        // is "Samsung SM-G960F". A model that already begins with the manufacturer string is
        // capitalised alone, so the brand is not repeated.
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {

        // Device id, time zone and timestamp are all taken at the moment the parameters are built,
        // not when the operation is created.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String timeZoneId = TimeZone.getDefault().getID();
        String dateNow = DateUtils.toIso8601shortToFeedback(Calendar.getInstance().getTime());

        HashMap<String, String> mParams = super.getHttpParams(context, request);
        mParams.put("register_id", getPushToken());
        mParams.put("platform_name", "android");
        mParams.put("device_id", androidId);
        mParams.put("locale", LanguageUtils.getDefaultLocale().getLanguage());
        // The app version is sent as this literal and is not read from the installed package.
        mParams.put("version", "2.83");
        mParams.put("system_version", Build.VERSION.RELEASE);
        mParams.put("device_model", getDeviceModel());
        mParams.put("localtime", dateNow);
        mParams.put("timezone_device", timeZoneId);
        return mParams;
    }

    /**
     * Returns whatever the provider singleton holds right now. Null means there is no token yet,
     * which executeRequest treats as a reason to skip the request.
     */
    @Nullable
    public final String getPushToken() {
        FirebaseTokenProvider firebaseTokenProvider = FirebaseTokenProvider.get();
        return firebaseTokenProvider.getToken();
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        return null;
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "users/register_device";
    }

    @NonNull
    @Override
    public String getApiVersion() {
        return "1.4";
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

}
