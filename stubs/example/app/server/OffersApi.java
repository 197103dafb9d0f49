// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// offers/feedback, a user's answer to an offer's survey (the premium banner asks why Gold is not
// bought: offer 1, answers 5 to 8). A user's later answer to the same offer replaces the earlier one.
package example.app.server;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class OffersApi {

    // Offer id -> the answers its survey offers.
    static final Map<Integer, List<Integer>> SURVEYS = Map.of(1, Arrays.asList(5, 6, 7, 8));

    private OffersApi() {
    }

    static void register(AppServer app) {
        Store s = app.store();
        app.route("POST", "offers/feedback", call -> feedback(s, call));
    }

    static int number(Call call, String name) throws ApiError {
        try {
            return Integer.parseInt(call.require(name));
        } catch (NumberFormatException e) {
            throw ApiError.invalid(name, "integer");
        }
    }

    // POST offers/feedback: id (offer), feedback_id (answer). 404 for an unknown offer, 400 for an
    // answer it does not offer. Answer: {"id","feedback_id","answers": how many users gave that answer}.
    private static Object feedback(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        int offer = number(call, "id");
        int answer = number(call, "feedback_id");
        List<Integer> answers = SURVEYS.get(offer);
        if (answers == null) throw ApiError.message(404, "Offer not found");
        if (!answers.contains(answer)) throw ApiError.invalid("feedback_id", "in");
        s.offerFeedback.put(user.id + ":" + offer, answer);
        long count = s.offerFeedback.entrySet().stream()
                .filter(e -> e.getKey().endsWith(":" + offer) && e.getValue() == answer).count();
        return Json.obj("id", offer, "feedback_id", answer, "answers", count);
    }
}
