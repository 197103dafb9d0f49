/*
 * Edits an existing comment on its own screen. The comment id comes from the arguments, and the
 * stored comment pre-fills the text field with the cursor at the end. The done menu item sends an
 * edit request through the API request manager, and the host activity finishes when the request
 * completes. Errors appear as a toast, and an HTTP 404 or 403 also opens the no-access screen and
 * goes back.
 */
package com.gartavio.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.R;
import com.gartavio.android.activity.NoAccessActivity;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.HttpException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.model.Comment;
import com.gartavio.android.databinding.UpdateCommentFragmentBinding;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.extras.GartavioFragment;

import java.sql.SQLException;
import java.util.UUID;

public class UpdateCommentFragment extends GartavioFragment {

    public UpdateCommentFragmentBinding binding;
    public UUID commentId;


    /**
     * Shared by every edit request. Success closes the host activity, and failures go to
     * showError.
     */
    public ApiRequestListener requestListener = new ApiRequestListener() {

        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            getActivity().finish(); // close the screen once the edit request has finished
        }

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            showError(exception);
        }
    };


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without this flag, onCreateOptionsMenu would not be called and the done item would not
        // appear.
        setHasOptionsMenu(true);
        // load and fill the comment content
        commentId = (UUID) getArguments().getSerializable("param_comment_id");
        try {
            // A missing comment makes queryForId return null, so the text is only filled when it
            // exists.
            final Comment comment = HelperFactory.getHelper().getCommentDao().queryForId(commentId);
            if (comment != null) {
                setCommentText(comment.getContent());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Asks the window to show the soft keyboard so typing can start at once.
        showKeyboard();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_done, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_comment_update, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The keyboard is hidden after the request is queued. The base implementation still runs
        // for every item.
        if (item.getItemId() == R.id.id_menu_done) {
            submitEdit();
            hideKeyboard();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        updateTitle();
        setAnalyticsScreenName(R.string.screen_name_comment_edit);
    }

    public final String getCommentText() {
        return binding.edtComment.getText().toString();
    }

    public final void showError(OperationException exception) {

        // A 404 or 403 opens the no-access screen and navigates back, and the toast below is still
        // shown afterwards.
        if (exception instanceof HttpException) {
            int httpCode = ((HttpException) exception).httpCode;

            if (httpCode == 404 || httpCode == 403) {
                NoAccessActivity.Make(getActivity(), httpCode, NoAccessActivity.ErrorType.POST, false);
                getActivity().onBackPressed();
            }
        }

        String message = ExceptionResolver.resolveText(exception, getContext(), R.string.error_universal);
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Empty or whitespace-only text is not sent, but non-blank text is sent untrimmed. Example: "
     * " is ignored, while " hi " is sent as " hi ".
     */
    public final void submitEdit() {
        String s = getCommentText();
        if (!s.trim().isEmpty()) {
            getApiRequestManager().execute(ApiRequest.commentEdit(commentId, s), requestListener);
        }
    }

    /**
     * Places the cursor after the last character, so "hello" gives selection 5.
     */
    public final void setCommentText(String text) {
        binding.edtComment.setText(text);
        int position = text.length();
        binding.edtComment.setSelection(position);
    }

    @Override
    public void setAnalyticsScreenName(String screenName) {
        super.setAnalyticsScreenName(screenName);
    }

    public void showKeyboard() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Returns early when no view has focus, because the window token is taken from the focused
     * view.
     */
    public void hideKeyboard() {
        // Check if no view has focus:
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() == null) return;
        inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Casts the host, so this fragment must run inside a GartavioAuthorizedActivity.
     */
    public final void updateTitle(){
        GartavioAuthorizedActivity activity = ((GartavioAuthorizedActivity) getActivity());
        String title = getResources().getString(R.string.update_comment_edit);
        activity.setTitle(title);
    }
}
