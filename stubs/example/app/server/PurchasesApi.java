// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// purchases/subscribe, which records a store purchase for the signed-in user. The store receipt
// (shop_details) names the product and its purchase token; a token counts for one user only.
package example.app.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PurchasesApi {

    // The subscriptions the app sells (billing.Product).
    static final List<String> PRODUCTS = Arrays.asList("gartavio.gold.2", "gartavio.gold.3",
            "gartavio.gold.3months.1", "gartavio.gold.3months.2", "gartavio.testers.3", "gartavio.gold.year.2",
            "gartavio.gold.year.3", "gartavio.gold.year.4", "gartavio.premium_1_50d");

    private PurchasesApi() {
    }

    static void register(AppServer app) {
        Store s = app.store();
        app.route("POST", "purchases/subscribe", call -> subscribe(s, call));
    }

    // A string or number field of the receipt's flat JSON, or null.
    static String receiptField(String receipt, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(?:\"([^\"]*)\"|(-?\\d+))").matcher(receipt);
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
    }

    // A subscription of the app or the product of a course.
    static boolean sold(Store s, String product) {
        if (PRODUCTS.contains(product)) return true;
        for (Store.Course c : s.courses.values()) {
            if (!c.product.isEmpty() && c.product.equals(product)) return true;
        }
        return false;
    }

    // POST purchases/subscribe: shop_details (receipt JSON), platform, cost_in_micros, currency.
    // 400 when the receipt names no product the app sells or is not a completed purchase,
    // 403 when its token was already registered by another user. Answer: the account status and purchases.
    private static Object subscribe(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        String receipt = call.require("shop_details");
        String product = receiptField(receipt, "productId");
        String token = receiptField(receipt, "purchaseToken");
        if (product == null || !sold(s, product)) throw ApiError.invalid("shop_details", "productId");
        if (token == null) throw ApiError.invalid("shop_details", "purchaseToken");
        String state = receiptField(receipt, "purchaseState");
        if (state != null && !state.equals("0")) throw ApiError.invalid("shop_details", "purchaseState");
        Integer owner = s.purchaseTokens.get(token);
        if (owner != null && owner != user.id) throw ApiError.message(403, "This purchase belongs to another account");
        s.purchaseTokens.put(token, user.id);
        user.purchases.add(product);
        return Json.obj("account_status", "premium", "purchases", new ArrayList<>(user.purchases));
    }
}
