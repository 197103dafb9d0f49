/*
 * Builds the parameter objects for the app's REST calls without sending anything. Each static
 * factory creates a datadroid Request tagged with one of the integer type codes declared below and
 * fills it with named parameters taken from its arguments or from model objects. Some factories
 * share a type code and differ only in their keys: the task lists, timeline versus news, and user
 * lookup by id or by alias. Short overloads fill in a default page or upload id and delegate to
 * the full version. ApiRequestManager.execute takes the resulting Request.
 */
package com.gartavio.android.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.billing.InAppProduct;
import com.gartavio.android.billing.InAppPurchase;
import com.gartavio.android.data.model.Statistic;
import com.gartavio.android.data.model.Upload;
import com.gartavio.android.data.model.form.FormQuestion;
import com.gartavio.android.data.model.misc.ChildData;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.data.model.task.Task;
import com.gartavio.android.framework.social.AccessTokenObject;

import java.util.UUID;

/**
 * Each value keeps the Java type it is put with, so the side reading a request must fetch each key
 * with that same type. For example, "id" is an int in badgeList but a String in childrenShow and
 * relativesList. Integer arguments unboxed with intValue() throw NullPointerException when null,
 * while those passed through String.valueOf become the text "null".
 */
public final class ApiRequest {

    /**
     * Type codes, one passed to each Request constructor; every listed value is distinct, and the
     * code is what separates one operation from another.
     */
    public static final int REST_AUTH = 1;
    public static final int REST_CHILDREN = 2;
    public static final int REST_STATUSES_TIMELINE = 3;
    public static final int REST_USERS_RELATIVES = 4;
    public static final int REST_COMMENTS = 5;
    public static final int REST_COMMENT_UPDATE = 6;
    public static final int REST_STATUSES_CHANGE_LIKE = 7;
    public static final int REST_STATUSES_UPDATE = 8;
    public static final int REST_STATUSES_SHARE = 9;
    public static final int REST_PHOTO_UPLOAD = 10;
    public static final int REST_STATUSES_UPDATE_MILESTONE = 11;
    public static final int REST_USER_SHOW = 12;
    public static final int REST_USER_CREATE = 13;
    public static final int REST_CHILDREN_CREATE = 14;
    public static final int REST_REGISTER_DEVICE = 15;
    public static final int REST_CHILDREN_SHOW = 16;
    public static final int REST_STATUSES_SHOW = 17;
    public static final int REST_USERS_ME = 18;
    public static final int REST_NETWORKS_ATTACH = 19;
    public static final int REST_NETWORKS_DETACH = 20;
    public static final int REST_USER_UPDATE = 21;
    public static final int REST_BADGE_LIST = 22;
    public static final int REST_BADGE_SHOW = 23;
    public static final int REST_NOTIFICATION_LIST = 24;
    public static final int REST_NOTIFICATION_CHECK = 25;
    public static final int REST_STATUSES_DELETE = 26;
    public static final int REST_RELATIVES_LIST = 27;
    public static final int REST_RELATIVES_UPDATE = 28;
    public static final int REST_RELATIVES_DELETE = 29;
    public static final int REST_FORMS_QUESTION = 30;
    public static final int REST_FORMS_LIST = 31;
    public static final int REST_TASK_LIST = 32;
    public static final int REST_TASK_CATEGORY = 33;
    public static final int REST_STATUSES_TAKE_AWAY_SHARE = 34;
    public static final int REST_TASK_LIST_CATEGORY = 35;
    public static final int REST_TASK_SHOW = 36;
    public static final int REST_TASK_COMPLETE = 37;
    public static final int REST_TASK_FAVORITE = 38;
    public static final int REST_FORMS_ANSWER = 39;
    public static final int REST_STATUSES_MILESTONES_WEIGHT = 40;
    public static final int REST_STATUSES_MILESTONES_GROWTH = 41;
    public static final int REST_STATUSES_EDIT = 42;
    public static final int REST_STATUSES_EDIT_MILESTONE = 43;
    public static final int REST_CHILDREN_UPDATE = 44;
    public static final int REST_UNREGISTER_DEVICE = 45;
    public static final int REST_TASK_FEEDBACK = 46;
    public static final int REST_PURCHASES_SUBSCRIBE = 47;
    public static final int REST_NOTIFICATION_CHECK_ALL = 48;
    public static final int REST_ACTIVATE_EMAIL = 49;
    public static final int REST_CHILDREN_DELETE = 50;
    public static final int REST_CHILDREN_CANCEL_DELETE = 51;
    public static final int REST_DELETE_COMMENT = 52;
    public static final int REST_EDIT_COMMENT = 53;
    public static final int REST_OFFERS_FEEDBACK = 54;
    public static final int REST_STATUSES_COMPLAIN = 55;
    public static final int REST_OAUTH2_EMAIL = 56;
    public static final int REST_DASHBOARD_SHOW = 57;
    public static final int REST_DASHBOARD_POSTPONE = 58;
    public static final int REST_DASHBOARD_BLOCK = 59;


    public static final int REST_ACTIVATE_EMAIL_SECONDARY = 60;
    public static final int REST_INVITE_CODE_APPLY = 61;
    public static final int REST_INVITE_CODE_CONFIRMATION = 62;
    public static final int REST_INVITE_CODE_GET = 63;
    public static final int REST_INVITE_CODE_REGENERATE = 64;
    public static final int REST_INVITE_CODE_SETTINGS = 65;
    public static final int REST_INVITE_CODE_TRY = 66;
    public static final int REST_RELATIVES_GET = 67;
    public static final int REST_STATUSES_ACCEPTED = 68;
    /**
     * Chosen by taskFavorite when its isFavorite flag is true.
     */
    public static final int REST_TASK_UNFAVORITE = 70;

    /**
     * Shares statusesTimeline and statusesTimelinePull with REST_STATUSES_TIMELINE; those methods
     * pick between the two with their isNews flag.
     */
    public static final int REST_STATUSES_NEWS = 71;
    public static final int REST_COURSES_LIST = 72;
    public static final int REST_COURSES_GET = 73;
    public static final int REST_SCREENS_SALES = 74;


    public static Request activateEmail(String hash) {
        final Request request = new Request(REST_ACTIVATE_EMAIL);
        request.put("code", hash);
        return request;
    }

    /**
     * Unlike activateEmail, which uses the key "code", this puts its argument under the key
     * "email".
     */
    public static Request activateEmailSecondary(String hash) {
        final Request request = new Request(REST_ACTIVATE_EMAIL_SECONDARY);
        request.put("email", hash);
        return request;
    }

    /**
     * Puts the token object itself, not its fields, under "ACCESS_TOKEN_CLASS". networkAttach and
     * both userCreate overloads use the same key, so the value under that key has the same form in
     * all four request types.
     */
    public static Request auth(@NonNull AccessTokenObject object) {
        final Request request = new Request(REST_AUTH);
        request.put("ACCESS_TOKEN_CLASS", object);
        return request;
    }

    public static Request authEmail(String email) {
        final Request request = new Request(REST_OAUTH2_EMAIL);
        request.put("email", email);
        return request;
    }

    /**
     * A null childId throws NullPointerException on intValue() before any request exists.
     */
    public static Request badgeList(Integer childId) {
        final Request request = new Request(REST_BADGE_LIST);
        request.put("id", childId.intValue());
        return request;
    }

    /**
     * Both ids are unboxed, so neither may be null.
     */
    public static Request badgeShow(Integer badgeId, Integer userId) {
        final Request request = new Request(REST_BADGE_SHOW);
        request.put("badge_id", badgeId.intValue());
        request.put("user_id", userId.intValue());
        return request;
    }

    public static Request childrenCancelDelete(int childId) {
        final Request request = new Request(REST_CHILDREN_CANCEL_DELETE);
        request.put("id", childId);
        return request;
    }

    /**
     * Sends all four fields unconditionally, with the kinship id and gender converted to strings.
     * getGender() must be non-null or toString() throws. Compare childrenUpdate, which sends only
     * the fields that has() reports.
     */
    public static Request childrenCreate(ChildData childData) {
        final Request request = new Request(REST_CHILDREN_CREATE);
        request.put("kinship_id", String.valueOf(childData.getRelationshipId()));
        request.put("name", childData.getName());
        request.put("birthdate", childData.getBirthDate());
        request.put("gender", childData.getGender().toString());
        return request;
    }

    public static Request childrenDelete(int childId) {
        final Request request = new Request(REST_CHILDREN_DELETE);
        request.put("id", childId);
        return request;
    }

    public static Request childrenRequest() {
        return new Request(REST_CHILDREN);
    }

    /**
     * The id goes as a String here, but childrenDelete and childrenCancelDelete send it as an int.
     */
    public static Request childrenShow(Integer childId) {
        final Request request = new Request(REST_CHILDREN_SHOW);
        request.put("id", childId.toString());
        return request;
    }

    /**
     * Builds a partial update. The child id is always sent; each other field is sent only when
     * childData.has returns true for its key. With photo "a.jpg" and fromWizard true, the request
     * gets qqfile="a.jpg" and is_from_wizard=true. With fromWizard false it gets
     * photo_slug="a.jpg" instead. A null photo adds neither key.
     */
    public static Request childrenUpdate(ChildData childData, boolean fromWizard, String photo) {
        final Request request = new Request(REST_CHILDREN_UPDATE);
        // getChildId() must be non-null, because it is unboxed.
        request.put("id", childData.getChildId().intValue());

        if (childData.has("name")) {
            request.put("name", childData.getName());
        }

        if (childData.has("birthdate")) {
            request.put("birthdate", childData.getBirthDate());
        }

        if (childData.has("gender")) {
            request.put("gender", childData.getGender().toString());
        }

        if (childData.has("kinship_id")) {
            request.put("kinship_id", String.valueOf(childData.getRelationshipId()));
        }

        if (childData.has("hair_color")) {
            request.put("hair_color", String.valueOf(childData.getHairColorId()));
        }

        if (childData.has("eye_color")) {
            request.put("eye_color", String.valueOf(childData.getEyeColorId()));
        }

        if (childData.has("newborn_length")) {
            request.put("newborn_length", String.valueOf(childData.getNewbornLength()));
        }

        if (childData.has("newborn_weight")) {
            request.put("newborn_weight", String.valueOf(childData.getNewbornWeight()));
        }

        if (childData.has("current_height")) {
            request.put("current_height", String.valueOf(childData.getTodayHeight()));
        }

        if (childData.has("current_weight")) {
            request.put("current_weight", String.valueOf(childData.getTodayWeight()));
        }

        if (photo != null) {
            if (fromWizard) {
                request.put("qqfile", photo);
            } else {
                request.put("photo_slug", photo);
            }
        }

        // Sent whether or not a photo was given, so this flag is present in every update.
        request.put("is_from_wizard", fromWizard);


        return request;
    }

    public static Request commentDelete(UUID uuid) {
        final Request request = new Request(REST_DELETE_COMMENT);
        request.put("uuid", uuid.toString());
        return request;
    }

    public static Request commentEdit(UUID uuid, String content) {
        final Request request = new Request(REST_EDIT_COMMENT);
        request.put("uuid", uuid.toString());
        request.put("content", content);
        return request;
    }

    public static Request commentList(UUID uuid) {
        final Request request = new Request(REST_COMMENTS);
        request.put("uuid", uuid.toString());
        return request;
    }

    /**
     * The argument order is content, then uuid, then uuidComment. Both UUIDs must be non-null,
     * since toString() is called on each.
     */
    public static Request commentUpdate(String content, UUID uuid, UUID uuidComment) {
        final Request request = new Request(REST_COMMENT_UPDATE);
        request.put("uuid", uuid.toString());
        request.put("uuid_comment", uuidComment.toString());
        request.put("content", content);
        return request;
    }

    /**
     * since_id is sent as given; the two-argument overload passes 0.
     */
    public static Request coursesGet(int childId, int courseId, int sinceId) {
        final Request request = new Request(REST_COURSES_GET);
        request.put("child_id", childId);
        request.put("course_id", courseId);
        request.put("since_id", sinceId);
        return request;
    }

    public static Request coursesList() {
        return new Request(REST_COURSES_LIST);
    }

    /**
     * The version argument is sent under "id", next to the subject code.
     */
    public static Request dashboardBlock(int version, int subject) {
        final Request request = new Request(REST_DASHBOARD_BLOCK);
        request.put("id", version);
        request.put("subject", subject);
        return request;
    }

    public static Request dashboardPostpone(int id) {
        final Request request = new Request(REST_DASHBOARD_POSTPONE);
        request.put("id", id);
        return request;
    }

    public static Request dashboardShow() {
        return new Request(REST_DASHBOARD_SHOW);
    }

    /**
     * A null type becomes the text "null" through String.valueOf instead of throwing. A null id or
     * childId throws on intValue().
     */
    public static Request formAnswer(Integer id, String answer, Integer childId, FormQuestion.Type type) {
        final Request request = new Request(REST_FORMS_ANSWER);
        request.put("id", id.intValue());
        request.put("child_id", childId.intValue());
        request.put("value", answer);
        request.put("type", String.valueOf(type));
        return request;
    }

    /**
     * The child id goes as a String, so a null id is sent as "null".
     */
    public static Request formsList(Integer id) {
        final Request request = new Request(REST_FORMS_LIST);
        request.put("child_id", String.valueOf(id));
        return request;
    }

    public static Request formsQuestion(Integer childId, Integer formId) {
        final Request request = new Request(REST_FORMS_QUESTION);
        request.put("child_id", String.valueOf(childId));
        request.put("id", String.valueOf(formId));
        return request;
    }

    public static Request inviteCodeApply(@NonNull String code, int kinship) {
        final Request request = new Request(REST_INVITE_CODE_APPLY);
        request.put("code", code);
        request.put("kinship", kinship);
        return request;
    }

    /**
     * The confirm string is sent under "action", next to the three int ids.
     */
    public static Request inviteCodeConfirmation(int user, int child, int kinship, String confirm) {
        final Request request = new Request(REST_INVITE_CODE_CONFIRMATION);
        request.put("user", user);
        request.put("child", child);
        request.put("kinship", kinship);
        request.put("action", confirm);
        return request;
    }

    public static Request inviteCodeGet(int childId) {
        final Request request = new Request(REST_INVITE_CODE_GET);
        request.put("child", childId);
        return request;
    }

    public static Request inviteCodeRegenerate(@NonNull String id, int child) {
        final Request request = new Request(REST_INVITE_CODE_REGENERATE);
        request.put("code", id);
        request.put("child", child);
        return request;
    }

    /**
     * automated_confirmation is put as a boolean, unlike the string and int values beside it.
     */
    public static Request inviteCodeSettings(@NonNull String id, boolean confirmation, int child) {
        final Request request = new Request(REST_INVITE_CODE_SETTINGS);
        request.put("code", id);
        request.put("automated_confirmation", confirmation);
        request.put("child", child);
        return request;
    }

    public static Request inviteCodeTry(@NonNull String id) {
        final Request request = new Request(REST_INVITE_CODE_TRY);
        request.put("code", id);
        return request;
    }

    /**
     * Same type code as the four-argument overload, but carries no parameters.
     */
    public static Request me() {
        return new Request(REST_USERS_ME);
    }

    public static Request me(@NonNull String accessToken, @NonNull String refreshToken, boolean isSocial, String netId) {
        final Request request = new Request(REST_USERS_ME);
        request.put("access_token", accessToken);
        request.put("refresh_token", refreshToken);
        request.put("update_token", isSocial);
        request.put("social", netId);
        return request;
    }

    public static Request networkAttach(AccessTokenObject object) {
        final Request request = new Request(REST_NETWORKS_ATTACH);
        request.put("ACCESS_TOKEN_CLASS", object);
        return request;
    }

    /**
     * The id is sent under the key "network".
     */
    public static Request networkDetach(String id) {
        final Request request = new Request(REST_NETWORKS_DETACH);
        request.put("network", id);
        return request;
    }

    public static Request notificationCheck(Integer id) {
        final Request request = new Request(REST_NOTIFICATION_CHECK);
        request.put("id", String.valueOf(id));
        return request;
    }

    public static Request notificationCheckAll() {
        return new Request(REST_NOTIFICATION_CHECK_ALL);
    }

    public static Request notificationList() {
        return new Request(REST_NOTIFICATION_LIST);
    }

    public static Request offersFeedback(int campaignId, int result) {
        final Request request = new Request(REST_OFFERS_FEEDBACK);
        request.put("id", campaignId);
        request.put("feedback_id", result);
        return request;
    }

    /**
     * Delegates with -1 as the upload id, which the other overload unboxes back to an int.
     */
    public static Request photoUpload(String file) {
        return photoUpload(-1, file);
    }

    /**
     * Combines product data with purchase data. The product supplies the price in micros (1.99
     * becomes 1990000) and the currency. The purchase supplies its receipt under "shop_details"
     * and its product id under the camel-case key "productId".
     */
    @NonNull
    public static Request purchasesSubscribe(@NonNull InAppPurchase purchase, @NonNull InAppProduct product) {
        final Request request = new Request(REST_PURCHASES_SUBSCRIBE);
        request.put("cost_in_micros", product.priceInMicros);
        request.put("currency", product.currency);
        request.put("shop_details", purchase.receipt);
        request.put("productId", purchase.productId);
        return request;
    }

    /**
     * Carries only the type code, with no parameters.
     */
    public static Request registerDevice() {
        final Request request = new Request(REST_REGISTER_DEVICE);

        return request;
    }

    public static Request relativesDelete(Integer relativeId) {
        final Request request = new Request(REST_RELATIVES_DELETE);
        request.put("id", String.valueOf(relativeId));
        return request;
    }

    /**
     * Sends the id as an int, while relativesList, relativesUpdate and relativesDelete send their
     * ids as strings.
     */
    public static Request relativesGet(int relativeId) {
        final Request request = new Request(REST_RELATIVES_GET);
        request.put("id", relativeId);
        return request;
    }

    public static Request relativesList(Integer id) {
        final Request request = new Request(REST_RELATIVES_LIST);
        request.put("id", String.valueOf(id));
        return request;
    }

    public static Request relativesUpdate(Integer id, Integer kinshipId) {
        final Request request = new Request(REST_RELATIVES_UPDATE);
        request.put("id", String.valueOf(id));
        request.put("kinship_id", String.valueOf(kinshipId));
        return request;
    }

    /**
     * The single argument is sent under "child_id".
     */
    public static Request screensSales(int id) {
        final Request request = new Request(REST_SCREENS_SALES);
        request.put("child_id", id);
        return request;
    }

    /**
     * The argument is sent under "task_id".
     */
    public static Request statusesAccepted(int tipId) {
        final Request request = new Request(REST_STATUSES_ACCEPTED);
        request.put("task_id", tipId);
        return request;
    }

    /**
     * String.valueOf turns a null uuid into "null" instead of throwing. statusesComplain calls
     * toString() and throws on null.
     */
    public static Request statusesChangeLike(UUID uuid, boolean isLike) {
        final Request request = new Request(REST_STATUSES_CHANGE_LIKE);
        request.put("uuid", String.valueOf(uuid));
        request.put("like", isLike);
        return request;
    }

    public static Request statusesComplain(UUID uuid) {
        final Request request = new Request(REST_STATUSES_COMPLAIN);
        request.put("uuid", uuid.toString());
        return request;
    }

    public static Request statusesDelete(UUID uuid) {
        final Request request = new Request(REST_STATUSES_DELETE);
        request.put("uuid", String.valueOf(uuid));
        return request;
    }

    /**
     * Reads everything from the Upload. The post uuid comes from getPostId(), and child_id is sent
     * as a String here but as an int in statusesEditWithPhoto. getId() must be non-null, since it
     * is unboxed.
     */
    public static Request statusesEditMilestone(Upload milestone) {
        final Request request = new Request(REST_STATUSES_EDIT_MILESTONE);
        request.put("upload_id", milestone.getId().intValue());
        request.put("uuid", milestone.getPostId().toString());
        request.put("child_id", milestone.getChildId().toString());
        request.put("milestone_value", milestone.getMilestoneValue());
        request.put("published", milestone.getPublished());
        return request;
    }

    /**
     * media is added only when file is non-null, so a null file gives a request with no media key.
     */
    public static Request statusesEditWithPhoto(Upload upload, String file) {
        final Request request = new Request(REST_STATUSES_EDIT);
        request.put("upload_id", upload.getId().intValue());
        request.put("uuid", upload.getPostId().toString());
        request.put("content", upload.getContent());
        request.put("published", upload.getPublished());
        request.put("child_id", upload.getChildId().intValue());

        if (file != null) {
            request.put("media", file);
        }

        return request;
    }

    /**
     * Differs from statusesMilestonesWeight only in type code and in the fixed event_id taken from
     * Statistic.EVENT_GROWTH.
     */
    public static Request statusesMilestonesGrowth(Integer id) {
        final Request request = new Request(REST_STATUSES_MILESTONES_GROWTH);
        request.put("id", id.intValue());
        request.put("event_id", Statistic.EVENT_GROWTH.intValue());
        return request;
    }

    public static Request statusesMilestonesWeight(Integer id) {
        final Request request = new Request(REST_STATUSES_MILESTONES_WEIGHT);
        request.put("id", id.intValue());
        request.put("event_id", Statistic.EVENT_WEIGHT.intValue());
        return request;
    }

    /**
     * The fromTip flag is sent under the key "fromTask".
     */
    public static Request statusesShare(UUID uuid, boolean fromTip) {
        final Request request = new Request(REST_STATUSES_SHARE);
        request.put("uuid", uuid.toString());
        request.put("fromTask", fromTip);
        return request;
    }

    public static Request statusesShow(UUID uuid) {
        final Request request = new Request(REST_STATUSES_SHOW);
        request.put("uuid", String.valueOf(uuid));
        return request;
    }

    public static Request statusesTakeAwayShare(UUID uuid) {
        final Request request = new Request(REST_STATUSES_TAKE_AWAY_SHARE);
        request.put("uuid", String.valueOf(uuid));
        return request;
    }

    /**
     * isNews picks the type code, is_pull is fixed to false, and no max_uuid is sent. For example,
     * statusesTimeline("5", true) yields a REST_STATUSES_NEWS request with id "5" and is_pull
     * false.
     */
    public static Request statusesTimeline(String id, boolean isNews) {
        final Request request = new Request(isNews ? REST_STATUSES_NEWS : REST_STATUSES_TIMELINE);
        request.put("id", id);
        request.put("is_pull", false);
        return request;
    }

    /**
     * Uses the same type choice as statusesTimeline, but sets is_pull to true and adds max_uuid
     * and only_photo (taken from isHistory). maxUuid must be non-null because toString() is called
     * on it.
     */
    public static Request statusesTimelinePull(String id, boolean isNews, UUID maxUuid, boolean isHistory) {
        final Request request = new Request(isNews ? REST_STATUSES_NEWS : REST_STATUSES_TIMELINE);
        request.put("id", id);
        request.put("is_pull", true);
        request.put("max_uuid", maxUuid.toString());
        request.put("only_photo", isHistory);
        return request;
    }

    /**
     * The post uuid comes from a separate argument, not from milestone.getPostId() as in
     * statusesEditMilestone. The child id goes under "id" as a String, and the milestone type goes
     * as its toInt() code. getId(), getTaskId() and getMilestoneType() must all be non-null.
     */
    public static Request statusesUpdateMilestone(Upload milestone, UUID uuid) {
        final Request request = new Request(REST_STATUSES_UPDATE_MILESTONE);
        request.put("upload_id", milestone.getId().intValue());
        request.put("uuid", uuid.toString());
        request.put("id", milestone.getChildId().toString());
        request.put("event_id", milestone.getMilestoneType().toInt());
        request.put("milestone_value", milestone.getMilestoneValue());
        request.put("task_id", milestone.getTaskId().intValue());
        request.put("published", milestone.getPublished());

        return request;
    }

    /**
     * Like statusesEditWithPhoto but with its own type code and an added task_id. That task id is
     * unboxed, so an Upload without one throws NullPointerException here.
     */
    public static Request statusesUpdateWithPhoto(Upload upload, String file) {
        final Request request = new Request(REST_STATUSES_UPDATE);
        request.put("upload_id", upload.getId().intValue());
        request.put("child_id", upload.getChildId().intValue());
        request.put("uuid", upload.getPostId().toString());
        request.put("content", upload.getContent());
        request.put("published", upload.getPublished());
        request.put("task_id", upload.getTaskId().intValue());

        if (file != null) {
            request.put("media", file);
        }

        return request;
    }

    public static Request taskCategory() {
        return new Request(REST_TASK_CATEGORY);
    }

    public static Request taskComplete(Integer tipId, Integer childId) {
        final Request request = new Request(REST_TASK_COMPLETE);
        request.put("id", tipId.intValue());
        request.put("child_id", childId.intValue());
        return request;
    }

    /**
     * isFavorite true selects REST_TASK_UNFAVORITE and false selects REST_TASK_FAVORITE. The flag
     * itself is also sent as is_favorite.
     */
    public static Request taskFavorite(Integer tipId, Integer childId, boolean isFavorite) {
        final Request request = new Request(isFavorite ? REST_TASK_UNFAVORITE : REST_TASK_FAVORITE);
        request.put("id", tipId.intValue());
        request.put("child_id", childId.intValue());
        request.put("is_favorite", isFavorite);
        return request;
    }

    /**
     * Both arguments are unboxed, so neither may be null.
     */
    public static Request taskFeedback(Integer tipId, Integer feedback) {
        final Request request = new Request(REST_TASK_FEEDBACK);
        request.put("id", tipId.intValue());
        request.put("feedback_id", feedback.intValue());
        return request;
    }

    /**
     * page goes under since_id as an int, while child_id and category_id go as strings. When
     * difficulty equals Task.Difficulty.ALL, no difficulty key is sent. A null difficulty is not
     * equal to ALL, so it reaches toString() and throws.
     */
    public static Request taskListCategory(Integer childId, Integer category, Integer page, Task.Difficulty difficulty) {
        final Request request = new Request(REST_TASK_LIST_CATEGORY);
        request.put("child_id", String.valueOf(childId));
        request.put("since_id", page.intValue());
        request.put("category_id", String.valueOf(category));

        if (difficulty != Task.Difficulty.ALL) {
            request.put("difficulty", difficulty.toString());
        }

        return request;
    }

    /**
     * Shares REST_TASK_LIST with taskListFavorites. They differ only in the fixed key added:
     * "status" set to "completed" here, "favorites" set to "true" there.
     */
    public static Request taskListCompleted(Integer childId, Integer page) {
        final Request request = new Request(REST_TASK_LIST);
        request.put("child_id", String.valueOf(childId));
        request.put("since_id", page.intValue());
        request.put("status", "completed");
        return request;
    }

    public static Request taskListFavorites(Integer childId, Integer page) {
        final Request request = new Request(REST_TASK_LIST);
        request.put("child_id", String.valueOf(childId));
        request.put("since_id", page.intValue());
        request.put("favorites", "true");
        return request;
    }

    public static Request taskShow(Integer tipId, Integer childId) {
        final Request request = new Request(REST_TASK_SHOW);
        request.put("id", tipId.intValue());
        request.put("child_id", childId.intValue());
        return request;
    }

    /**
     * regId is sent under "access_token", the same key me(...) uses for the user's token.
     */
    public static Request unregisterDevice(String regId) {
        final Request request = new Request(REST_UNREGISTER_DEVICE);
        request.put("access_token", regId);
        return request;
    }

    public static Request userCreate(@NonNull AccessTokenObject object) {
        final Request request = new Request(REST_USER_CREATE);
        request.put("ACCESS_TOKEN_CLASS", object);
        return request;
    }

    /**
     * Shares its type code with userShow(String). This overload sends "id" and the other sends
     * "alias", so a request carries only one of the two keys.
     */
    public static Request userShow(Integer id) {
        final Request request = new Request(REST_USER_SHOW);
        request.put("id", id.toString());
        return request;
    }

    /**
     * Puts every field with no per-field check, including the photo and background slugs even when
     * they are null. This is unlike the has() checks in childrenUpdate.
     */
    public static Request userUpdate(UserAccount user, String photo, String background) {
        final Request request = new Request(REST_USER_UPDATE);
        request.put("email", user.getEmail());
        request.put("gender", user.getGender());
        request.put("firstname", user.getFirstName());
        request.put("lastname", user.getLastName());
        request.put("photo_slug", photo);
        request.put("background_slug", background);
        request.put("rate_share", user.getShareRate());
        return request;
    }

    public static Request usersRelatives() {
        return new Request(REST_USERS_RELATIVES);
    }

    /**
     * A null id throws on intValue(); the one-argument overload always passes -1.
     */
    public static Request photoUpload(Integer id, String file) {
        final Request request = new Request(REST_PHOTO_UPLOAD);
        request.put("upload_id", id.intValue());
        request.put("qqfile", file);
        return request;
    }

    /**
     * When object is null, the ACCESS_TOKEN_CLASS key is left out and only the names and email are
     * sent.
     */
    public static Request userCreate(String firstName, String lastName, String email, @Nullable AccessTokenObject object) {
        final Request request = new Request(REST_USER_CREATE);

        if (object != null) {
            request.put("ACCESS_TOKEN_CLASS", object);
        }

        request.put("firstname", firstName);
        request.put("lastname", lastName);
        request.put("email", email);
        return request;
    }

    public static Request userShow(String name) {
        final Request request = new Request(REST_USER_SHOW);
        request.put("alias", name);
        return request;
    }

    /**
     * Passes 0 as since_id.
     */
    public static Request coursesGet(int childId, int courseId) {
        return coursesGet(childId, courseId, 0);
    }

    /**
     * Passes 0 as the page, so the request sends since_id 0.
     */
    public static Request taskListCategory(Integer childId, Integer category, Task.Difficulty difficulty) {
        return taskListCategory(childId, category, 0, difficulty);
    }

    public static Request taskListCompleted(Integer childId) {
        return taskListCompleted(childId, 0);
    }

    public static Request taskListFavorites(Integer childId) {
        return taskListFavorites(childId, 0);
    }
}
