// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// the account endpoints: oauth2/token (social, email-link and refresh_token grants), oauth2/email,
// users/create, users/me, users/update, users/register_device, users/unregister_device,
// users/activate_email, users/activate_email_again. Answers have the shapes the app's operations read.
package example.app.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

final class AccountApi {

    // The client the app authenticates with (ApiOperation.BASE64_BASIC_HEADER).
    static final String CLIENT = "CLIENT_ID:CLIENT_SECRET";

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern SECRET = Pattern.compile("^[0-9a-f]{40}$");

    private AccountApi() {
    }

    static void register(AppServer app) {
        Store s = app.store();
        app.route("POST", "oauth2/token", call -> token(s, call));
        app.route("POST", "oauth2/email", call -> emailSignIn(s, call));
        app.route("POST", "users/create", call -> create(s, call));
        app.route("GET", "users/me", call -> me(s, call));
        app.route("POST", "users/update", call -> update(s, call));
        app.route("POST", "users/register_device", call -> registerDevice(s, call));
        app.route("POST", "users/unregister_device", call -> unregisterDevice(s, call));
        app.route("POST", "users/activate_email", call -> activateEmail(s, call));
        app.route("POST", "users/activate_email_again", call -> activateEmailAgain(s, call));
    }

    // The signed-in user of the call, or 401 (ApiAuthorizedOperation then refreshes and retries once).
    static Store.User authorize(Store s, Call call) throws ApiError {
        Store.User user = s.userByAccessToken(call.accessToken());
        if (user == null) throw ApiError.oauth(401, "invalid_token", "The access token is unknown or has expired");
        return user;
    }

    static void requireClient(Call call) throws ApiError {
        if (!CLIENT.equals(call.basicCredentials())) throw ApiError.oauth(401, "invalid_client", "Client authentication failed");
    }

    // The user as users/me, users/create and users/update answer it.
    static Map<String, Object> userJson(Store.User u) {
        Object avatar = u.photoSlug == null ? null : Json.obj(
                "60", Store.photoUrl(u.photoSlug, "60"),
                "90", Store.photoUrl(u.photoSlug, "90"),
                "260", Store.photoUrl(u.photoSlug, "260"));
        String background = u.backgroundSlug == null ? Store.SITE + "images/backgrounds/default.jpg"
                : Store.photoUrl(u.backgroundSlug, "background");
        return Json.obj(
                "id", u.id,
                "username", u.username(),
                "alias", u.alias(),
                "uri", Store.SITE + "user/" + u.alias(),
                "email", u.email,
                "is_verified_email", u.emailVerified,
                "firstname", u.firstname,
                "lastname", u.lastname,
                "gender", u.gender,
                "avatar", avatar,
                "background_uri", background,
                "account_status", u.purchases.isEmpty() ? u.accountStatus : "premium",
                "rate_share", u.rateShare,
                "purchases", new ArrayList<>(u.purchases),
                "networks", new ArrayList<>(u.networks));
    }

    static Map<String, Object> tokens(Store s, Store.User user) {
        Store.Token access = s.newAccessToken(user.id);
        Store.Token refresh = s.newRefreshToken(user.id);
        return Json.obj("access_token", access.value, "refresh_token", refresh.value,
                "token_type", "bearer", "expires_in", s.accessTtlMillis / 1000);
    }

    // POST oauth2/token, Basic client auth.
    //  grant_type=social, social=facebook|vkontakte|sms, token=<network token>: the network token names the identity;
    //  grant_type=social, social=email, token=<e-mail sign-in token> (or grant_type=email, token=...): the link from oauth2/email;
    //  grant_type=refresh_token, refresh_token=...: a new access token (the refresh token stays the same).
    // An identity with no account gets 200 {"error":"invalid_grant"}, which AuthOperation turns into status not_found.
    private static Object token(Store s, Call call) throws ApiError {
        requireClient(call);
        String grant = call.text("grant_type");
        if ("refresh_token".equals(grant)) {
            String value = call.text("refresh_token");
            Store.Token refresh = value == null ? null : s.refreshTokens.get(value);
            if (refresh == null || refresh.expiresAt <= Store.now() || !s.users.containsKey(refresh.userId)) {
                if (refresh != null) s.refreshTokens.remove(value);
                throw ApiError.oauth(400, "invalid_grant", "The refresh token is unknown or has expired");
            }
            Store.Token access = s.newAccessToken(refresh.userId);
            return Json.obj("access_token", access.value, "refresh_token", refresh.value,
                    "token_type", "bearer", "expires_in", s.accessTtlMillis / 1000);
        }
        String network = "email".equals(grant) ? "email" : call.text("social");
        if (!"social".equals(grant) && !"email".equals(grant)) {
            throw ApiError.oauth(400, "unsupported_grant_type", "Unsupported grant_type " + grant);
        }
        if (network == null) throw ApiError.oauth(400, "invalid_request", "social is required");
        String token = call.text("token");
        Store.User user;
        if (network.equals("email")) {
            Store.EmailToken emailToken = emailToken(s, token);
            user = s.userByEmail(emailToken.email);
            if (user == null) return Json.obj("error", "invalid_grant", "error_description", "No account for " + emailToken.email);
            s.emailTokens.remove(emailToken.token);
            user.emailVerified = true;
            user.networks.add("email");
        } else {
            if (token == null) throw ApiError.oauth(400, "invalid_request", "token is required");
            Integer userId = s.socialIds.get(Store.socialKey(network, token));
            user = userId == null ? null : s.users.get(userId);
            if (user == null) return Json.obj("error", "invalid_grant", "error_description", "No account for this " + network + " identity");
        }
        return tokens(s, user);
    }

    // A live e-mail sign-in token, or 404 with one of the messages BadEmailTokenException knows.
    private static Store.EmailToken emailToken(Store s, String token) throws ApiError {
        if (token == null || !SECRET.matcher(token).matches()) throw ApiError.message(404, "Bad email token");
        Store.EmailToken emailToken = s.emailTokens.get(token);
        if (emailToken == null) throw ApiError.message(404, "Email token not found");
        if (emailToken.expiresAt <= Store.now()) {
            s.emailTokens.remove(token);
            throw ApiError.message(404, "Email token expired");
        }
        return emailToken;
    }

    private static String validEmail(String email) throws ApiError {
        if (email == null) throw ApiError.invalid("email", "required");
        if (!EMAIL.matcher(email).matches()) throw ApiError.invalid("email", "email");
        return email;
    }

    private static void requireUniqueEmail(Store s, String email, Store.User self) throws ApiError {
        Store.User other = s.userByEmail(email);
        if (other != null && other != self) throw ApiError.invalid("email", "isUniqueEmail");
    }

    private static void sendActivation(Store s, Store.User user) {
        Store.Activation activation = s.newActivation(user);
        s.sendMail(user.email, "Confirm your e-mail", Store.SITE + "activate_email/" + activation.hash);
    }

    // POST oauth2/email: email, platform, locale. Mails a sign-in link whose token the app exchanges
    // at oauth2/token (social=email); sent for unknown addresses too, which then lead to sign-up.
    private static Object emailSignIn(Store s, Call call) throws ApiError {
        String email = validEmail(call.text("email"));
        Store.EmailToken token = s.newEmailToken(email);
        s.sendMail(email, "Sign in", Store.SITE + "auth/email/" + token.token);
        return Json.obj("email", email, "expires_in", s.emailTokenTtlMillis / 1000);
    }

    // POST users/create, Basic client auth: firstname, lastname, email, platform, locale, measurement and
    //  grant_type=email (email required, a confirmation mail is sent) or
    //  grant_type=social, social, token (a network identity, 403 if taken; social=email takes an e-mail sign-in token).
    // Answer: the oauth2/token fields plus "user".
    private static Object create(Store s, Call call) throws ApiError {
        requireClient(call);
        String grant = call.text("grant_type");
        String network = "social".equals(grant) ? call.text("social") : "email";
        if (!"social".equals(grant) && !"email".equals(grant)) {
            throw ApiError.oauth(400, "unsupported_grant_type", "Unsupported grant_type " + grant);
        }
        if (network == null) throw ApiError.invalid("social", "required");
        String token = call.text("token");
        String email = call.text("email");
        Store.EmailToken emailToken = null;
        boolean verified = false;
        if ("social".equals(grant) && network.equals("email")) {
            emailToken = emailToken(s, token);
            email = emailToken.email;
            verified = true;
        } else if ("social".equals(grant)) {
            if (token == null) throw ApiError.invalid("token", "required");
            if (s.socialIds.containsKey(Store.socialKey(network, token))) {
                throw ApiError.message(403, "This " + network + " identity already has an account");
            }
        } else {
            validEmail(email);
            if (call.text("firstname") == null) throw ApiError.invalid("firstname", "required");
        }
        if (email != null) {
            validEmail(email);
            requireUniqueEmail(s, email, null);
        }

        Store.User user = s.createUser();
        user.email = email;
        user.emailVerified = verified;
        if (call.text("firstname") != null) user.firstname = call.text("firstname");
        user.lastname = call.text("lastname");
        user.locale = call.text("locale");
        user.measurement = call.text("measurement");
        user.networks.add(network);
        if (emailToken != null) {
            s.emailTokens.remove(emailToken.token);
        } else if ("social".equals(grant)) {
            s.socialIds.put(Store.socialKey(network, token), user.id);
        }
        if (email != null && !verified) sendActivation(s, user);

        Map<String, Object> answer = tokens(s, user);
        answer.put("user", userJson(user));
        return answer;
    }

    // GET users/me: access_token, locale. {"status":"successful"|"need_child","user":{...}}.
    private static Object me(Store s, Call call) throws ApiError {
        Store.User user = authorize(s, call);
        return Json.obj("status", user.childIds.isEmpty() ? "need_child" : "successful", "user", userJson(user));
    }

    // POST users/update: only non-empty fields change: email (re-confirmation mail when it changes),
    // firstname, lastname, gender, photo_slug and background_slug (slugs photos/upload gave the user),
    // rate_share (yes|no|always_ask), accepted.
    // Answer: the user, including "background_uri" and "avatar" which UserUpdateOperation reads.
    private static Object update(Store s, Call call) throws ApiError {
        Store.User user = authorize(s, call);
        String email = call.text("email");
        boolean newEmail = email != null && !email.equalsIgnoreCase(user.email == null ? "" : user.email);
        if (newEmail) {
            validEmail(email);
            requireUniqueEmail(s, email, user);
        }
        String rateShare = call.text("rate_share");
        if (rateShare != null && !rateShare.matches("yes|no|always_ask")) throw ApiError.invalid("rate_share", "in");
        String gender = call.text("gender");
        if (gender != null && !gender.matches("male|female")) throw ApiError.invalid("gender", "in");
        String photoSlug = ownPhoto(s, user, call, "photo_slug");
        String backgroundSlug = ownPhoto(s, user, call, "background_slug");

        if (call.text("firstname") != null) user.firstname = call.text("firstname");
        if (call.text("lastname") != null) user.lastname = call.text("lastname");
        if (gender != null) user.gender = gender;
        if (photoSlug != null) user.photoSlug = photoSlug;
        if (backgroundSlug != null) user.backgroundSlug = backgroundSlug;
        if (rateShare != null) user.rateShare = rateShare;
        if (newEmail) {
            user.email = email;
            user.emailVerified = false;
            sendActivation(s, user);
        }
        return userJson(user);
    }

    // A slug photos/upload gave this user, or null when absent; 400 when unknown or another user's.
    private static String ownPhoto(Store s, Store.User user, Call call, String field) throws ApiError {
        String slug = call.text(field);
        Store.Photo photo = slug == null ? null : s.photos.get(slug);
        if (slug != null && (photo == null || photo.userId != user.id)) throw ApiError.invalid(field, "exists");
        return slug;
    }

    // POST users/register_device: register_id, device_id, platform_name, locale, version, system_version,
    // device_model, localtime, timezone_device. A device (keyed by device_id, else register_id) belongs
    // to the last user who registered it.
    private static Object registerDevice(Store s, Call call) throws ApiError {
        Store.User user = authorize(s, call);
        String key = call.text("device_id") != null ? call.text("device_id") : call.text("register_id");
        if (key == null) throw ApiError.invalid("register_id", "required");
        Store.Device device = s.devices.computeIfAbsent(key, k -> new Store.Device());
        device.userId = user.id;
        device.deviceId = call.text("device_id");
        device.registerId = call.text("register_id");
        device.platform = call.text("platform_name");
        device.model = call.text("device_model");
        device.systemVersion = call.text("system_version");
        device.appVersion = call.text("version");
        device.locale = call.text("locale");
        device.timezone = call.text("timezone_device");
        device.localtime = call.text("localtime");
        return Json.obj("device_id", device.deviceId, "register_id", device.registerId, "user_id", user.id);
    }

    // POST users/unregister_device: register_id, device_id, platform_name, locale. Removes the user's
    // devices with that device_id or register_id. Answer: {"removed":n}.
    private static Object unregisterDevice(Store s, Call call) throws ApiError {
        Store.User user = authorize(s, call);
        String deviceId = call.text("device_id");
        String registerId = call.text("register_id");
        int removed = 0;
        for (Iterator<Store.Device> it = s.devices.values().iterator(); it.hasNext(); ) {
            Store.Device d = it.next();
            boolean match = (deviceId != null && deviceId.equals(d.deviceId)) || (registerId != null && registerId.equals(d.registerId));
            if (d.userId == user.id && match) {
                it.remove();
                removed++;
            }
        }
        return Json.obj("removed", removed);
    }

    // POST users/activate_email: code (the hash from the confirmation mail). 404 when unknown or stale
    // (the address changed since), 400 isUniqueEmail when someone else holds the address now.
    private static Object activateEmail(Store s, Call call) throws ApiError {
        authorize(s, call);
        String code = call.require("code");
        Store.Activation activation = s.activations.get(code);
        Store.User owner = activation == null ? null : s.users.get(activation.userId);
        if (owner == null || owner.email == null || !owner.email.equalsIgnoreCase(activation.email)) {
            if (activation != null) s.activations.remove(code);
            throw ApiError.message(404, "Activation code not found");
        }
        requireUniqueEmail(s, owner.email, owner);
        owner.emailVerified = true;
        s.activations.values().removeIf(a -> a.userId == owner.id);
        return Json.obj("email", owner.email, "is_verified_email", true);
    }

    // POST users/activate_email_again: email, platform. Sets the address if it is new (unverified),
    // then mails a fresh confirmation link (none when it is already confirmed). 400 when malformed or taken.
    private static Object activateEmailAgain(Store s, Call call) throws ApiError {
        Store.User user = authorize(s, call);
        String email = validEmail(call.text("email"));
        requireUniqueEmail(s, email, user);
        if (!email.equalsIgnoreCase(user.email == null ? "" : user.email)) {
            user.email = email;
            user.emailVerified = false;
        }
        if (!user.emailVerified) sendActivation(s, user);
        return Json.obj("email", user.email, "is_verified_email", user.emailVerified);
    }
}
