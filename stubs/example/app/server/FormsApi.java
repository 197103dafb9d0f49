// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// the forms, called "profiles" on the server: profiles/list, profiles/questions, profiles/answer (a
// photo answer names a photo from photos/upload). It offers a small catalogue of forms, one of them
// premium (locked for free accounts). Answers have the shapes FormsListOperation,
// FormsQuestionOperation and FormsAnswerOperation read.
package example.app.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class FormsApi {

    private FormsApi() {
    }

    static void register(AppServer app) {
        Store s = app.store();
        catalogue(s);
        app.route("GET", "profiles/list", call -> list(s, call));
        app.route("GET", "profiles/questions", call -> questions(s, call));
        app.route("POST", "profiles/answer", call -> answer(s, call));
    }

    private static void catalogue(Store s) {
        Store.Form first = s.createForm(1, "First year", "Baby's first year", false);
        first.cover = true;
        s.addQuestion(first, 1, "char", "What do you call the baby at home?");
        s.addQuestion(first, 1, "text", "Tell the story of the first word");
        s.addQuestion(first, 1, "int", "How many teeth are there?");
        s.addQuestion(first, 1, "float", "Weight at birth, kg");
        s.addQuestion(first, 2, "date", "When were the first steps?");
        s.addQuestion(first, 2, "radio", "Favourite toy", 1, "Ball", 2, "Doll", 3, "Blocks");
        s.addQuestion(first, 2, "checkbox", "What does the baby like?", 4, "Music", 5, "Books", 6, "Bathing");
        s.addQuestion(first, 2, "photo", "The first photo").photo = true;
        Store.Form sleep = s.createForm(1, "First year", "Sleep", true);
        s.addQuestion(sleep, 1, "int", "Hours of sleep a day");
        Store.Form words = s.createForm(2, "Second year", "Words", false);
        s.addQuestion(words, 1, "char", "Favourite word");
    }

    // The form of the id parameter the user may read: 404 when unknown, 402 when premium and the
    // account is free.
    private static Store.Form readableForm(Store s, Store.User user, String id) throws ApiError {
        Store.Form form = id == null || !id.matches("\\d+") ? null : s.forms.get(Integer.parseInt(id));
        if (form == null) throw ApiError.message(404, "Profile not found");
        if (form.premium && !s.isPremium(user)) throw ApiError.message(402, "Premium profile");
        return form;
    }

    // A stored answer as the app shows it: a photo answer is the photo's address.
    private static String shown(Store.Question q, Store.Answer a) {
        return "photo".equals(q.type) ? Store.photoUrl(a.value, "260") : a.value;
    }

    // GET profiles/list: child_id. {"<period id>":{"id","name","entities":[form with the child's progress]}}.
    @SuppressWarnings("unchecked")
    private static Object list(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Child child = ChildrenApi.child(s, call, "child_id");
        ChildrenApi.access(child, user);
        Map<String, Object> answer = new LinkedHashMap<>();
        for (Store.Form form : s.forms.values()) {
            Map<String, Object> period = (Map<String, Object>) answer.computeIfAbsent(String.valueOf(form.periodId),
                    k -> Json.obj("id", form.periodId, "name", form.periodName, "entities", new ArrayList<>()));
            int done = 0;
            for (Store.Question q : form.questions) {
                if (s.answer(child.id, q.id) != null) done++;
            }
            int total = form.questions.size();
            boolean open = !form.premium || s.isPremium(user);
            ((List<Object>) period.get("entities")).add(Json.obj("id", form.id, "name", form.name,
                    "cover_image", form.cover, "order", form.order, "is_premium", form.premium,
                    "allow_read", open, "allow_write", open,
                    "progress", total == 0 ? 0 : done * 100 / total, "progress_total", total, "progress_step", done));
        }
        return answer;
    }

    // GET profiles/questions: id, child_id. {"<step>":{"order":step,"entities":[question with "answer"]}}.
    private static Object questions(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Child child = ChildrenApi.child(s, call, "child_id");
        ChildrenApi.access(child, user);
        Store.Form form = readableForm(s, user, call.text("id"));
        Map<Integer, List<Object>> steps = new TreeMap<>();
        for (Store.Question q : form.questions) {
            Store.Answer a = s.answer(child.id, q.id);
            steps.computeIfAbsent(q.step, k -> new ArrayList<>()).add(Json.obj("id", q.id, "type", q.type,
                    "is_photo", q.photo, "name", q.name, "order", q.order, "options", q.options,
                    "answer", a == null ? null : Json.obj("id", a.id, "value", shown(q, a))));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        steps.forEach((step, entities) -> answer.put(String.valueOf(step), Json.obj("order", step, "entities", entities)));
        return answer;
    }

    // POST profiles/answer: id (the question), child_id, value. The value must fit the question's
    // type (400 otherwise); a photo answer is the slug of a photo the user uploaded. {"id","value"}.
    private static Object answer(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Child child = ChildrenApi.child(s, call, "child_id");
        ChildrenApi.access(child, user);
        String id = call.text("id");
        Store.Question q = id == null || !id.matches("\\d+") ? null : s.questions.get(Integer.parseInt(id));
        if (q == null) throw ApiError.message(404, "Question not found");
        readableForm(s, user, String.valueOf(q.formId));
        String value = call.require("value");
        if (!valid(s, user, q, value)) throw ApiError.invalid("value", q.type);
        Store.Answer a = s.putAnswer(child.id, q.id, value);
        return Json.obj("id", a.id, "value", shown(q, a));
    }

    private static boolean valid(Store s, Store.User user, Store.Question q, String value) {
        switch (q.type) {
            case "int":
                return value.matches("-?\\d{1,9}");
            case "float":
                return value.matches("-?\\d{1,9}([.,]\\d+)?");
            case "date":
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                format.setLenient(false);
                try {
                    format.parse(value);
                    return value.matches("\\d{4}-\\d{2}-\\d{2}");
                } catch (ParseException e) {
                    return false;
                }
            case "radio":
                return isOption(q, value);
            case "checkbox":
                if (!value.matches("\\[\\d+(,\\d+)*]")) return false;
                for (String option : value.substring(1, value.length() - 1).split(",")) {
                    if (!isOption(q, option)) return false;
                }
                return true;
            case "photo":
                Store.Photo photo = s.photos.get(value);
                return photo != null && photo.userId == user.id;
            default:
                return true;
        }
    }

    private static boolean isOption(Store.Question q, String value) {
        for (Map<String, Object> option : q.options) {
            if (String.valueOf(option.get("id")).equals(value)) return true;
        }
        return false;
    }
}
