/*
 * Dispatches the app's background REST requests on the DataDroid RequestService base class. The
 * base class asks getOperationForType for an Operation matching each request's integer type, and
 * this service builds a fresh operation object for it. When an operation fails with a
 * CustomRequestException, onCustomRequestException does one of two things: it clears the stored
 * access token and posts an UnauthorizedExceptionEvent, or it turns an OperationException into a
 * Bundle through BundleExceptionSerializer. getMaximumNumberOfThreads sets how many requests may
 * run at once. Adding an operation means choosing a request type value and adding a matching case
 * here.
 */
package com.gartavio.android.service;

import android.os.Bundle;

import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.common.BundleExceptionSerializer;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.exceptions.UnauthorizedException;
import com.gartavio.android.api.operation.badge.BadgeListOperation;
import com.gartavio.android.api.operation.badge.BadgeShowOperation;
import com.gartavio.android.api.operation.children.ChildrenAvailableOperation;
import com.gartavio.android.api.operation.children.ChildrenCancelDeleteOperation;
import com.gartavio.android.api.operation.children.ChildrenCreateOperation;
import com.gartavio.android.api.operation.children.ChildrenDeleteOperation;
import com.gartavio.android.api.operation.children.ChildrenShowOperation;
import com.gartavio.android.api.operation.children.ChildrenUpdateOperation;
import com.gartavio.android.api.operation.comment.CommentDeleteOperation;
import com.gartavio.android.api.operation.comment.CommentEditOperation;
import com.gartavio.android.api.operation.comment.CommentListOperation;
import com.gartavio.android.api.operation.comment.CommentUpdateOperation;
import com.gartavio.android.api.operation.courses.CoursesGetOperation;
import com.gartavio.android.api.operation.courses.CoursesListOperation;
import com.gartavio.android.api.operation.dashboard.DashboardBlockOperation;
import com.gartavio.android.api.operation.dashboard.DashboardPostponeOperation;
import com.gartavio.android.api.operation.dashboard.DashboardShowOperation;
import com.gartavio.android.api.operation.forms.FormsAnswerOperation;
import com.gartavio.android.api.operation.forms.FormsListOperation;
import com.gartavio.android.api.operation.forms.FormsQuestionOperation;
import com.gartavio.android.api.operation.invitecode.InviteCodeApplyOperation;
import com.gartavio.android.api.operation.invitecode.InviteCodeConfirmationOperation;
import com.gartavio.android.api.operation.invitecode.InviteCodeGetOperation;
import com.gartavio.android.api.operation.invitecode.InviteCodeRegenerateOperation;
import com.gartavio.android.api.operation.invitecode.InviteCodeSettingsOperation;
import com.gartavio.android.api.operation.invitecode.InviteCodeTryOperation;
import com.gartavio.android.api.operation.networks.NetworkAttachOperation;
import com.gartavio.android.api.operation.networks.NetworkDetachOperation;
import com.gartavio.android.api.operation.notification.NotificationCheckAllOperation;
import com.gartavio.android.api.operation.notification.NotificationCheckOperation;
import com.gartavio.android.api.operation.notification.NotificationListOperation;
import com.gartavio.android.api.operation.oauth2.AuthOperation;
import com.gartavio.android.api.operation.oauth2.Oauth2EmailOperation;
import com.gartavio.android.api.operation.offers.OffersFeedbackOperation;
import com.gartavio.android.api.operation.photos.PhotoUploadOperation;
import com.gartavio.android.api.operation.purchases.PurchasesSubscribeOperation;
import com.gartavio.android.api.operation.relatives.RelativesDeleteOperation;
import com.gartavio.android.api.operation.relatives.RelativesGetOperation;
import com.gartavio.android.api.operation.relatives.RelativesListOperation;
import com.gartavio.android.api.operation.relatives.RelativesUpdateOperation;
import com.gartavio.android.api.operation.screens.ScreenSalesOperation;
import com.gartavio.android.api.operation.statuses.StatusesAcceptedOperation;
import com.gartavio.android.api.operation.statuses.StatusesChangeLikeOperation;
import com.gartavio.android.api.operation.statuses.StatusesComplainOperation;
import com.gartavio.android.api.operation.statuses.StatusesDeleteOperation;
import com.gartavio.android.api.operation.statuses.StatusesEditMilestoneOperation;
import com.gartavio.android.api.operation.statuses.StatusesEditOperation;
import com.gartavio.android.api.operation.statuses.StatusesMilestonesOperation;
import com.gartavio.android.api.operation.statuses.StatusesNewsOperation;
import com.gartavio.android.api.operation.statuses.StatusesShareOperation;
import com.gartavio.android.api.operation.statuses.StatusesShowOperation;
import com.gartavio.android.api.operation.statuses.StatusesTakeAwayShareOperation;
import com.gartavio.android.api.operation.statuses.StatusesTimelineOperation;
import com.gartavio.android.api.operation.statuses.StatusesUpdateMilestoneOperation;
import com.gartavio.android.api.operation.statuses.StatusesUpdateOperation;
import com.gartavio.android.api.operation.task.TaskCategoryOperation;
import com.gartavio.android.api.operation.task.TaskCompleteOperation;
import com.gartavio.android.api.operation.task.TaskFavoriteOperation;
import com.gartavio.android.api.operation.task.TaskFeedbackOperation;
import com.gartavio.android.api.operation.task.TaskListCategoryOperation;
import com.gartavio.android.api.operation.task.TaskListOperation;
import com.gartavio.android.api.operation.task.TaskShowOperation;
import com.gartavio.android.api.operation.task.TaskUnfavoriteOperation;
import com.gartavio.android.api.operation.users.ActivateEmailOperation;
import com.gartavio.android.api.operation.users.ActivateEmailSecondaryOperation;
import com.gartavio.android.api.operation.users.RegisterDeviceOperation;
import com.gartavio.android.api.operation.users.UnregisterDeviceOperation;
import com.gartavio.android.api.operation.users.UserCreateOperation;
import com.gartavio.android.api.operation.users.UserShowOperation;
import com.gartavio.android.api.operation.users.UserUpdateOperation;
import com.gartavio.android.api.operation.users.UsersMeOperation;
import com.gartavio.android.api.operation.users.UsersRelativesOperation;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.bus.EventBusProvider;
import com.gartavio.android.data.bus.event.UnauthorizedExceptionEvent;

/**
 * Declares no fields, so nothing in this class is shared between requests running on different
 * worker threads; each request gets its own operation object from the factory below.
 */
public class RestRequestService extends RequestService {

    /**
     * Works as a factory keyed by request type, and each call returns a new instance, so one
     * operation object is never shared by two requests. A type without a case yields null, so
     * every type a caller sends must appear in this switch.
     */
    @Override
    public Operation getOperationForType(int requestType) {
        // Case labels must be compile-time constants and may not repeat. A new ApiRequest constant
        // whose value equals an existing label, including the bare numbers further down, therefore
        // stops this class from compiling instead of quietly routing to the wrong operation.
        switch (requestType) {
            case ApiRequest.REST_AUTH:
                return new AuthOperation();
            case ApiRequest.REST_OAUTH2_EMAIL:
                return new Oauth2EmailOperation();
            case ApiRequest.REST_DASHBOARD_SHOW:
                return new DashboardShowOperation();
            // REST_CHILDREN builds ChildrenAvailableOperation, so the constant's name and the
            // class name differ here; go by the class when tracing what this request type does.
            case ApiRequest.REST_CHILDREN:
                return new ChildrenAvailableOperation();
            case ApiRequest.REST_CHILDREN_SHOW:
                return new ChildrenShowOperation();
            case ApiRequest.REST_CHILDREN_CREATE:
                return new ChildrenCreateOperation();
            case ApiRequest.REST_CHILDREN_UPDATE:
                return new ChildrenUpdateOperation();
            case ApiRequest.REST_CHILDREN_DELETE:
                return new ChildrenDeleteOperation();
            case ApiRequest.REST_CHILDREN_CANCEL_DELETE:
                return new ChildrenCancelDeleteOperation();

            case ApiRequest.REST_COMMENTS:
                return new CommentListOperation();
            case ApiRequest.REST_COMMENT_UPDATE:
                return new CommentUpdateOperation();
            case ApiRequest.REST_EDIT_COMMENT:
                return new CommentEditOperation();
            case ApiRequest.REST_DELETE_COMMENT:
                return new CommentDeleteOperation();
            case ApiRequest.REST_BADGE_LIST:
                return new BadgeListOperation();
            case ApiRequest.REST_BADGE_SHOW:
                return new BadgeShowOperation();
            case ApiRequest.REST_STATUSES_SHOW:
                return new StatusesShowOperation();
            case ApiRequest.REST_STATUSES_TIMELINE:
                return new StatusesTimelineOperation();
            case ApiRequest.REST_STATUSES_UPDATE:
                return new StatusesUpdateOperation();
            case ApiRequest.REST_STATUSES_DELETE:
                return new StatusesDeleteOperation();
            case ApiRequest.REST_STATUSES_SHARE:
                return new StatusesShareOperation();
            case ApiRequest.REST_STATUSES_TAKE_AWAY_SHARE:
                return new StatusesTakeAwayShareOperation();
            case ApiRequest.REST_STATUSES_EDIT:
                return new StatusesEditOperation();
            case ApiRequest.REST_STATUSES_CHANGE_LIKE:
                return new StatusesChangeLikeOperation();
            case ApiRequest.REST_STATUSES_ACCEPTED:
                return new StatusesAcceptedOperation();
            // Two request types share one case, and both get a StatusesMilestonesOperation, so
            // nothing in this switch tells weight from growth. Any difference between them has to
            // come from the request handed to that operation.
            case ApiRequest.REST_STATUSES_MILESTONES_WEIGHT:
            case ApiRequest.REST_STATUSES_MILESTONES_GROWTH:
                return new StatusesMilestonesOperation();
            case ApiRequest.REST_STATUSES_UPDATE_MILESTONE:
                return new StatusesUpdateMilestoneOperation();
            case ApiRequest.REST_STATUSES_EDIT_MILESTONE:
                return new StatusesEditMilestoneOperation();
            case ApiRequest.REST_STATUSES_COMPLAIN:
                return new StatusesComplainOperation();
            case ApiRequest.REST_STATUSES_NEWS:
                return new  StatusesNewsOperation();

            case ApiRequest.REST_USER_SHOW:
                return new UserShowOperation();
            case ApiRequest.REST_USER_CREATE:
                return new UserCreateOperation();
            case ApiRequest.REST_USER_UPDATE:
                return new UserUpdateOperation();
            case ApiRequest.REST_USERS_ME:
                return new UsersMeOperation();

            case ApiRequest.REST_USERS_RELATIVES:
                return new UsersRelativesOperation();

            case ApiRequest.REST_PHOTO_UPLOAD:
                return new PhotoUploadOperation();
            case ApiRequest.REST_NETWORKS_ATTACH:
                return new NetworkAttachOperation();
            // From here on the cases are bare integers rather than ApiRequest constants, so the
            // number itself is the only link between a caller's request type and its operation.
            // For example, a request built with type 20 runs NetworkDetachOperation. Changing one
            // of these numbers, or the value the caller uses, breaks the pairing with no compile
            // error unless the new value collides with another label.
            case 20:
                return new NetworkDetachOperation();
            case 15:
                return new RegisterDeviceOperation();

            case 24:
                return new NotificationListOperation();
            case 48:
                return new NotificationCheckAllOperation();
            case 25:
                return new NotificationCheckOperation();
            case 27:
                return new RelativesListOperation();
            case 28:
                return new RelativesUpdateOperation();
            case 29:
                return new RelativesDeleteOperation();
            case 30:
                return new FormsQuestionOperation();
            case 31:
                return new FormsListOperation();
            // The literal cases are not in numeric order (39 sits among 30 to 38, and 70 among the
            // task cases), so search the whole switch, and the constants above, for a free value
            // before adding one.
            case 39:
                return new FormsAnswerOperation();
            case 32:
                return new TaskListOperation();
            case 35:
                return new TaskListCategoryOperation();
            case 33:
                return new TaskCategoryOperation();
            case 36:
                return new TaskShowOperation();
            case 37:
                return new TaskCompleteOperation();
            case 38:
                return new TaskFavoriteOperation();
            case 70:
                return new TaskUnfavoriteOperation();
            case 46:
                return new TaskFeedbackOperation();
            case 45:
                return new UnregisterDeviceOperation();
            case 47:
                return new PurchasesSubscribeOperation();
            case 49:
                return new ActivateEmailOperation();
            case 60:
                return new ActivateEmailSecondaryOperation();
            case 66:
                return new InviteCodeTryOperation();
            case 61:
                return new InviteCodeApplyOperation();
            case 63:
                return new InviteCodeGetOperation();
            case 62:
                return new InviteCodeConfirmationOperation();
            case 64:
                return new InviteCodeRegenerateOperation();
            case 65:
                return new InviteCodeSettingsOperation();

            case 59:
                return new DashboardBlockOperation();
            case 58:
                return new DashboardPostponeOperation();

            case 67:
                return new RelativesGetOperation();

            case 54:
                return new OffersFeedbackOperation();

            case 72:
                return new CoursesListOperation();

            case 73:
                return new CoursesGetOperation();

            case 74:
                return new ScreenSalesOperation();

            // An unknown type gives null rather than an exception, so this method never throws for
            // a bad type and the base class receives null as the operation.
            default:
                return null;
        }
    }

    /**
     * Receives the exception an operation threw and returns the Bundle that goes back with the
     * failed request. Only two exception classes get special handling here; every other
     * CustomRequestException goes straight to the base implementation.
     */
    @Override
    public Bundle onCustomRequestException(Request request, CustomRequestException exception) {
        // This test comes before the OperationException test, so an UnauthorizedException always
        // takes this branch and is never passed to BundleExceptionSerializer, whatever its class
        // hierarchy.
        if (exception instanceof UnauthorizedException) {
            PreferenceManager prefs = PreferenceManager.getInstance(getApplicationContext());
            // The token is cleared before the event is posted, so a subscriber reacting to
            // UnauthorizedExceptionEvent that reads the preferences already finds no token.
            prefs.setAccessToken(null);

            //post an event to update UI
            EventBusProvider.get().post(new UnauthorizedExceptionEvent());
        } else if (exception instanceof OperationException) {
            // Returns early with the serialized error, so super.onCustomRequestException is never
            // called for an OperationException and the base class's own Bundle is not built.
            return BundleExceptionSerializer.toBundle((OperationException) exception);
        }
        // Reached after the unauthorized branch's side effects and for every
        // CustomRequestException that is not an OperationException, so both cases return whatever
        // Bundle the base class builds.
        return super.onCustomRequestException(request, exception);
    }

    @Override
    public int getMaximumNumberOfThreads() {
        // Caps the base service at three requests in flight, so a further request waits until one
        // of the three threads is free.
        return 3;
    }
}
