// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// the linked sign-in methods of an account: networks/add, networks/delete. Answers have the shapes
// the app's operations read.
package example.app.server;

import java.util.ArrayList;

final class NetworksApi {

    private NetworksApi() {
    }

    static void register(AppServer app) {
        Store s = app.store();
        app.route("POST", "networks/add", call -> add(s, call));
        app.route("POST", "networks/delete", call -> delete(s, call));
    }

    // POST networks/add: social (facebook|vkontakte|sms), token (the network identity). 403 when another
    // account holds that identity. Answer: the user's networks, email, firstname, lastname.
    private static Object add(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        String network = call.require("social");
        if (!network.matches("facebook|vkontakte|sms")) throw ApiError.invalid("social", "in");
        String key = Store.socialKey(network, call.require("token"));
        Integer owner = s.socialIds.get(key);
        if (owner != null && owner != user.id) throw ApiError.message(403, "This " + network + " identity already has an account");
        s.socialIds.keySet().removeIf(k -> k.startsWith(network + ":") && s.socialIds.get(k) == user.id);
        s.socialIds.put(key, user.id);
        user.networks.add(network);
        return Json.obj("networks", new ArrayList<>(user.networks), "email", user.email,
                "firstname", user.firstname, "lastname", user.lastname);
    }

    // POST networks/delete: network. Unlinks it; 400 when it is not linked or is the last way to sign in.
    private static Object delete(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        String network = call.require("network");
        if (!user.networks.contains(network) || user.networks.size() < 2) throw ApiError.invalid("network", "in");
        user.networks.remove(network);
        s.socialIds.keySet().removeIf(k -> k.startsWith(network + ":") && s.socialIds.get(k) == user.id);
        return Json.obj("networks", new ArrayList<>(user.networks));
    }
}
