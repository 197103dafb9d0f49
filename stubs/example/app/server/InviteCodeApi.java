// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// joining a child by its invite code: invitecode/get, invitecode/regenerate, invitecode/settings
// (for those who may invite), invitecode/try, invitecode/apply (for the joining user) and
// invitecode/confirmation (the owner's answer to a join waiting for it).
package example.app.server;

import java.util.Map;

final class InviteCodeApi {

    private InviteCodeApi() {
    }

    static void register(AppServer app) {
        Store s = app.store();
        app.route("GET", "invitecode/get", call -> get(s, call));
        app.route("POST", "invitecode/regenerate", call -> regenerate(s, call));
        app.route("POST", "invitecode/settings", call -> settings(s, call));
        app.route("GET", "invitecode/try", call -> tryCode(s, call));
        app.route("POST", "invitecode/apply", call -> apply(s, call));
        app.route("POST", "invitecode/confirmation", call -> confirmation(s, call));
    }

    static Map<String, Object> codeJson(Store.InviteCode code) {
        return Json.obj("code", code.code, "automated_confirmation", code.autoConfirm,
                "usage_limit", code.usesLeft, "expires_at", ChildrenApi.isoDateTime(code.expiresAt));
    }

    static void requireInviter(Store.Child child, Store.User user) throws ApiError {
        if (!ChildrenApi.mayWrite(child, ChildrenApi.access(child, user))) throw ApiError.message(403, "You may not invite to this child");
    }

    // The code the "code" parameter names, or 404; 403 when it expired or was used up.
    static Store.InviteCode code(Store s, Call call) throws ApiError {
        Store.InviteCode code = s.inviteCodes.get(call.require("code"));
        if (code == null) throw ApiError.message(404, "Invite code not found");
        if (code.expiresAt <= Store.now() || code.usesLeft <= 0) throw ApiError.message(403, "Invite code expired");
        return code;
    }

    // GET invitecode/get: child. The child's live code, a new one when it has none left.
    private static Object get(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Child child = ChildrenApi.child(s, call, "child");
        requireInviter(child, user);
        for (Store.InviteCode code : s.inviteCodes.values()) {
            if (code.childId == child.id && code.expiresAt > Store.now() && code.usesLeft > 0) return codeJson(code);
        }
        return codeJson(s.newInviteCode(child));
    }

    private static Store.InviteCode ownCode(Store s, Call call, Store.User user) throws ApiError {
        Store.InviteCode code = s.inviteCodes.get(call.require("code"));
        if (code == null) throw ApiError.message(404, "Invite code not found");
        requireInviter(s.children.get(code.childId), user);
        return code;
    }

    // POST invitecode/regenerate: code. A new code replaces it, with its setting.
    private static Object regenerate(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.InviteCode old = ownCode(s, call, user);
        Store.InviteCode code = s.newInviteCode(s.children.get(old.childId));
        code.autoConfirm = old.autoConfirm;
        return codeJson(code);
    }

    // POST invitecode/settings: code, automated_confirmation (true|false).
    private static Object settings(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.InviteCode code = ownCode(s, call, user);
        String auto = call.require("automated_confirmation");
        if (!auto.equals("true") && !auto.equals("false")) throw ApiError.invalid("automated_confirmation", "boolean");
        code.autoConfirm = Boolean.parseBoolean(auto);
        return codeJson(code);
    }

    // The code's child for a user who may still join it; 400 for its relatives.
    static Store.Child joinable(Store s, Call call, Store.User user) throws ApiError {
        Store.Child child = s.children.get(code(s, call).childId);
        if (child.relatives.containsKey(user.id)) throw ApiError.message(400, "You are already a relative of this child");
        return child;
    }

    // GET invitecode/try: code. The child it leads to: id, name, gender, birthdate, avatar.
    private static Object tryCode(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Child child = joinable(s, call, user);
        return Json.obj("id", child.id, "name", child.name, "gender", child.gender, "birthdate", child.birthdate,
                "avatar", ChildrenApi.avatar(child.photoSlug));
    }

    // POST invitecode/apply: code, kinship. The user becomes a relative, at once when the code
    // confirms automatically, else once the owner confirms, whom a notification links to the request.
    // Answer: {"child_id","status"}.
    private static Object apply(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Child child = joinable(s, call, user);
        int kinship = ChildrenApi.kinship(call, "kinship", true);
        Store.InviteCode code = s.inviteCodes.get(call.require("code"));
        code.usesLeft--;
        Store.Relative r = s.relate(user, child, kinship, code.autoConfirm);
        if (!code.autoConfirm) {
            String link = "invite/confirm/" + r.id + "/" + kinship;
            s.addNotification(child.ownerId, "kinship_alarm", user.username(), user.username() + " asks to join " + child.name,
                    "gartavio://" + link, Store.SITE + link);
        }
        return Json.obj("child_id", child.id, "status", r.status);
    }

    // POST invitecode/confirmation: user, child, kinship, action (confirm|decline); the owner
    // answers a join waiting for confirmation.
    private static Object confirmation(Store s, Call call) throws ApiError {
        Store.User owner = AccountApi.authorize(s, call);
        Store.Child child = ChildrenApi.child(s, call, "child");
        ChildrenApi.access(child, owner);
        if (child.ownerId != owner.id) throw ApiError.message(403, "Only the owner confirms relatives");
        Store.Relative r = child.relatives.get(ChildrenApi.id(call, "user"));
        if (r == null || !"sent".equals(r.status)) throw ApiError.message(404, "No join request of this user");
        String action = call.require("action");
        if (action.equals("confirm")) {
            r.kinshipId = ChildrenApi.kinship(call, "kinship", true);
            s.accept(r);
        } else if (action.equals("decline")) {
            s.unrelate(r);
        } else {
            throw ApiError.invalid("action", "in");
        }
        return Json.obj("id", r.id, "status", action.equals("confirm") ? r.status : "declined");
    }
}
