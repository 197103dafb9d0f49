/*
 * Shows one locally stored form answer for the child whose id the preferences hold as last, and
 * sends edited content to the server. onActivityCreated reads the arguments and loads the child
 * and the FormAnswer from the database. bindQuestionData then fills the header, and
 * addQuestionView inserts a view chosen by question type. saveData (reached from onDone, onStop or
 * IFormPage callers) submits write-mode content through ApiRequestManager. requestListener then
 * reloads the answer and resets the view, or on error opens an access or promo screen and shows a
 * toast.
 */
package com.gartavio.android.fragment.forms;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.R;
import com.gartavio.android.activity.NoAccessActivity;
import com.gartavio.android.activity.promo.GoldActivity;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.ForbiddenException;
import com.gartavio.android.api.exceptions.HttpException;
import com.gartavio.android.api.exceptions.NotFoundException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.exceptions.PaymentRequiredException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.dao.FormAnswerDAO;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.form.FormAnswer;
import com.gartavio.android.databinding.ViewQuestionFragmentBinding;
import com.gartavio.android.extras.GartavioFragment;
import com.gartavio.android.fragment.SaveDialogFragment;
import com.gartavio.android.framework.MediaChooser;
import com.gartavio.android.interfaces.IFormPage;
import com.gartavio.android.interfaces.OnDoneButton;
import com.gartavio.android.interfaces.OnQuestionAction;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.view.forms.QuestionPhotoView;
import com.gartavio.android.view.forms.QuestionTextView;
import com.gartavio.android.view.forms.QuestionView;
import com.gartavio.android.view.forms.QuestionViewFactory;

import java.sql.SQLException;

/**
 * Фрагмент для отображения и ввода ответа на вопрос из квиза
 */
public class ViewQuestionFragment extends GartavioFragment implements IFormPage, View.OnClickListener, OnQuestionAction, OnDoneButton {

    public PreferenceManager preferenceManager;
    public ApiRequestManager requestManager;

    /**
     * Local database id taken from the arguments and passed to queryForId; getInt yields 0 if the
     * key is absent.
     */
    public Integer answerInternalId;
    public String pageName;

    public FormAnswer formAnswer;
    public FormAnswerDAO formAnswerDao;
    public QuestionView questionView;
    public ViewQuestionFragmentBinding binding;
    public Children child;
    public DialogFragment saveDialog;
    /**
     * Set only when saveData is asked to show the dialog, so that request callbacks dismiss a
     * dialog only when one was opened.
     */
    public boolean saveInProgress = false;

    /**
     * Receives the result of each answer submission started by submitAnswer; both callbacks close
     * the save dialog only if it is pending.
     */
    public final ApiRequestListener requestListener = new ApiRequestListener() {
        @Override
        public void onRequestException(
                @NonNull final Request request,
                @NonNull final OperationException e
        ) {
            dismissSaveDialogIfPending();
            // The message is resolved before branching so the toast is shown whichever screen, if
            // any, gets opened.
            String errorMessage = ExceptionResolver.resolveText(e, ViewQuestionFragment.this.getContext(), R.string.error_universal);
            //обработка ошибок
            if (e instanceof HttpException) {
                openNoAccessActivity(((HttpException) e).httpCode);
            } else if (e instanceof PaymentRequiredException) {
                openGoldPromo();
            } else if (e instanceof ForbiddenException) {
                openNoAccessActivity(403);
            } else if (e instanceof NotFoundException) {
                openNoAccessActivity(404);
            }
            showToast(errorMessage);
        }

        @Override
        public void onRequestFinished(
                @NonNull final Request request,
                @Nullable final Bundle resultData
        ) {
            // Reloads the answer row from the database and re-applies it with the child's write
            // permission; the menu shows only if the view ends up in read mode.
            if (questionView != null && formAnswer != null) {
                try {
                    formAnswerDao.refresh(formAnswer);
                    questionView.setFormAnswer(formAnswer, child.hasAllowWrite());
                    if (questionView.getQuestionMode() == QuestionView.QuestionMode.READ) {
                        binding.ibMenu.setVisibility(View.VISIBLE);
                    } else {
                        binding.ibMenu.setVisibility(View.INVISIBLE);
                    }
                } catch (SQLException e) {
                    // A database failure is only printed; the dialog below is still dismissed.
                    e.printStackTrace();
                }
            }
            dismissSaveDialogIfPending();
        }
    };

    /**
     * answerInternalId is unboxed by putInt, so passing null throws a NullPointerException here.
     */
    public static ViewQuestionFragment getInstance(Integer answerInternalId, String pageName, int formId) {
        ViewQuestionFragment fragment = new ViewQuestionFragment();
        Bundle args = new Bundle();
        args.putInt("PARAM_ANSWER_INTERNAL_ID", answerInternalId);
        args.putString("PARAM_PAGE_NAME", pageName);
        args.putInt("PARAM_FORM_ID", formId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because every later view method reaches its children
        // through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_view_question, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clicks on the main layout fall to the default branch of onClick, which hides the
        // keyboard.
        binding.mainRelative.setOnClickListener(this);
        binding.ibMenu.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setup happens here because PreferenceManager is obtained from the host activity.
        preferenceManager = PreferenceManager.getInstance(getActivity());
        requestManager = ApiRequestManager.get();

        Bundle b = this.getArguments();
        if (b != null) {
            answerInternalId = b.getInt("PARAM_ANSWER_INTERNAL_ID");
            pageName = b.getString("PARAM_PAGE_NAME");
        }

        try {
            // A database error is rethrown unchecked, so the fragment stops here rather than
            // binding without data.
            child = HelperFactory.getHelper().getChildrenDao().getChildren(preferenceManager.getLastChildId());
            formAnswerDao = HelperFactory.getHelper().getFormAnswerDao();
            formAnswer = formAnswerDao.queryForId(answerInternalId);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        bindQuestionData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A media result that arrives before the question view exists is dropped.
        if (questionView == null) {
            return;
        }

        // checkResult returns null for results that are not a chosen image, which are ignored.
        Uri result = MediaChooser.checkResult(requestCode, resultCode, data);
        if (result != null) {
            deliverPhotoResult(result);
        }
    }

    @Override
    public void onShowPage() {
        //nothing here
    }

    @Override
    public void onDone() {
        // Saves without a dialog and plays the done animation whether or not anything was
        // submitted.
        saveData(false);
        showSaveAnimation();
    }

    @Override
    public void showSaveAnimation() {
        // Clearing first lets a repeated call restart the animation from its beginning.
        binding.ivDoneAnimation.clearAnimation();
        binding.ivDoneAnimation.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_form_done));
        binding.ivDoneAnimation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onQuestionAction(OnQuestionAction.Action action, Bundle params) {
        if (action == Action.PHOTO) {
            // The chosen photo comes back through onActivityResult and deliverPhotoResult.
            MediaChooser.photoChooser(this, 4);
        }
    }

    @Override
    public void onStop() {
        // Any write-mode content is submitted before the listener is detached.
        saveData(false);
        requestManager.removeListener(requestListener);
        super.onStop();
    }

    public final void bindQuestionData() {
        // Falls back to a gender-based avatar resource when the child's small avatar is missing.
        int defaultAvatar = ImageUtils.getAvatarResource(child.getGender());
        binding.ivAvatar.setUri(child.getAvatarSmall(), defaultAvatar);

        String imageUrl = formAnswer.getQuestion().getCoverImage();
        // A null or empty cover URL hides the cover view entirely.
        if (TextUtils.isEmpty(imageUrl)) {
            binding.ivCover.setVisibility(View.GONE);
        } else {
            BaseControllerListener<ImageInfo> imageListener = new BaseControllerListener<ImageInfo>() {
            };
            binding.ivCover.setUri(imageUrl, R.drawable.img_form_default_transparent, imageListener);
        }

        binding.tvChildName.setText(child.getName());
        binding.tvQuestionNumber.setText(pageName);
        binding.tvQuestion.setText(formAnswer.getQuestion().getName());

        addQuestionView();
    }

    public final void addQuestionView() {
        // The factory picks the view class from the question type; only photo questions also
        // receive the cover image view.
        questionView = QuestionViewFactory.get(getActivity(), formAnswer.getQuestion().getType());

        if (questionView instanceof QuestionPhotoView) {
            ((QuestionPhotoView) questionView).setCoverImageView(binding.ivCover);
        }
        questionView.setFormAnswer(formAnswer, child.hasAllowWrite());
        // The menu, which enters edit mode, appears only for an answer in read mode when the child
        // allows writing.
        if (questionView.getQuestionMode() == QuestionView.QuestionMode.READ && child.hasAllowWrite()) {
            binding.ibMenu.setVisibility(View.VISIBLE);
        } else {
            binding.ibMenu.setVisibility(View.INVISIBLE);
        }

        binding.flQuestionContent.addView(questionView);
        // Action and done events from the view return to onQuestionAction and onDone.
        questionView.setActionListener(this);
        questionView.setDoneButtonListener(this);
    }

    public final void deliverPhotoResult(Uri uri) {
        Bundle params = new Bundle();
        // The question view reads the chosen image under this key.
        params.putParcelable("CAMERA_RESULT", uri);
        questionView.onActionResult(Action.PHOTO, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibMenu:
                enterEditMode();
                break;
            default:
                //любой клик убирает фокус
                hideKeyboard();
        }

    }

    public final void openGoldPromo() {
        // Launches the promo screen, then calls navigateToUpIfTaskRoot.
        Intent intent = GoldActivity.get(getActivity(), 4);
        startActivity(intent);
        navigateToUpIfTaskRoot();
    }

    public final void showToast(@NonNull final String message) {
        Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public final void openNoAccessActivity(int code) {
        NoAccessActivity.Make(getActivity(), code, NoAccessActivity.ErrorType.FORM, false);
        navigateToUpIfTaskRoot();
    }

    public final void showSaveDialog() {
        if (getActivity() != null) {
            saveDialog = new SaveDialogFragment();
            saveDialog.setCancelable(false);
            // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
            // state has been saved.
            getChildFragmentManager().beginTransaction().add(saveDialog, "forms_save_dialog").commitAllowingStateLoss();
        }
    }

    public final void dismissSaveDialog() {
        // Does nothing if no dialog was ever created or the fragment is detached.
        if (saveDialog != null && getActivity() != null) {
            saveDialog.dismissAllowingStateLoss();
        }
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With nothing focused there is no window token to hide the keyboard from.
        if (getActivity().getCurrentFocus() == null) {
            return;
        }
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    public final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so it is called only right after editText has
        // focused a text question.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final void enterEditMode() {
        if (questionView != null) {
            // Switching to write mode hides the menu; text questions also get their editor focused
            // and the keyboard shown.
            questionView.setQuestionMode(QuestionView.QuestionMode.WRITE);
            binding.ibMenu.setVisibility(View.INVISIBLE);
            if (questionView instanceof QuestionTextView) {
                ((QuestionTextView) questionView).editText();
                showKeyboard();
            }
        }
    }

    @Override
    public boolean saveData(boolean showSaveDialog) {
        // The keyboard is hidden first, even when nothing turns out to be saved.
        hideKeyboard();
        if (questionView == null) {
            return false;
        }
        // Submits only in write mode with a non-empty view; for example, a read-mode answer
        // returns false and sends no request, and null content also returns false.
        if (questionView.getQuestionMode() == QuestionView.QuestionMode.WRITE && !questionView.isEmpty()) {
            if (questionView.getContent() == null) {
                return false;
            }
            if (showSaveDialog) {
                saveInProgress = true;
                showSaveDialog();
            }
            submitAnswer(questionView.getContent());
            return true;
        }
        return false;
    }

    public final void dismissSaveDialogIfPending() {
        if (saveInProgress) {
            dismissSaveDialog();
        }
    }

    public final void submitAnswer(String content) {
        // Sends the question id, content, the child id from preferences and the question type; the
        // outcome arrives in requestListener.
        requestManager.execute(ApiRequest.formAnswer(formAnswer.getQuestion().getId(), content, preferenceManager.getLastChildId(), formAnswer.getQuestion().getType()), requestListener);
    }
}
