/*
 * Maps an invite code JSON object to an InviteCode, throwing JSONException when code, usage_limit
 * or expires_at is missing.
 */
package com.gartavio.android.data.mapper;

import androidx.annotation.NonNull;

import com.gartavio.android.data.model.InviteCode;
import com.gartavio.android.utils.DateUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteCodeMapper {

    @NonNull
    public static InviteCode inviteCode(@NonNull JSONObject data) throws JSONException {
        InviteCode code = new InviteCode();
        code.setCode(data.getString("code"));
        code.setAutoConfirm(data.optBoolean("automated_confirmation", true));
        code.setUsageLimit(data.getInt("usage_limit"));
        Date dateTime = DateUtils.iso8601longToDate(data.getString("expires_at"));
        // An expires_at that DateUtils cannot parse yields null and is replaced by the current
        // time.
        code.setExpiresAt(dateTime == null ? new Date() : dateTime);
        return code;
    }
}
