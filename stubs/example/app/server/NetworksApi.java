// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// networks/add and networks/delete, which link a sign-in network (facebook, vkontakte, sms) to the
// signed-in account or unlink it.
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

    // POST networks/add: social, token (the network's token names the identity). 403 when the
    // identity belongs to another account. Answer: the user (NetworkAttachOperation reads
    // "networks", "email", "firstname", "lastname").
    private static Object add(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        String network = call.require("social");
        String key = Store.socialKey(network, call.require("token"));
        Integer owner = s.socialIds.get(key);
        if (owner != null && owner != user.id) {
            throw ApiError.message(403, "This " + network + " identity already has an account");
        }
        s.socialIds.put(key, user.id);
        user.networks.add(network);
        return AccountApi.userJson(user);
    }

    // POST networks/delete: network. 404 when it is not linked. Answer: {"networks":[...]}.
    private static Object delete(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        String network = call.require("network");
        if (!user.networks.remove(network)) throw ApiError.message(404, "Network " + network + " is not linked");
        s.socialIds.entrySet().removeIf(e -> e.getValue() == user.id && e.getKey().startsWith(network + ":"));
        return Json.obj("networks", new ArrayList<>(user.networks));
    }
}
