/*
 * Shows the closing page of a form. Each time the pager shows it, onShowPage checks whether the
 * child has answered every question of the form and picks the title and image to match. The OK
 * button finishes the host activity. The two DAOs are fetched in onViewCreated and set to null if
 * the helper throws. Until they exist, and whenever a query throws, the page is treated as not
 * completed. formId and childId live only in fields set by getInstance, so an instance built any
 * other way keeps 0 for both. saveData stores nothing and always returns false.
 */
package com.gartavio.android.fragment.forms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.j256.ormlite.stmt.QueryBuilder;
import com.gartavio.android.R;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.FormAnswerDAO;
import com.gartavio.android.data.dao.FormQuestionDAO;
import com.gartavio.android.data.model.form.FormAnswer;
import com.gartavio.android.data.model.form.FormQuestion;
import com.gartavio.android.databinding.FormDoneFragmentBinding;
import com.gartavio.android.extras.GartavioFragment;
import com.gartavio.android.interfaces.IFormPage;

import java.sql.SQLException;

public class FormDoneFragment extends GartavioFragment implements View.OnClickListener, IFormPage
{
    /**
     * Set in onCreateView; onShowPage and showSaveAnimation dereference it, so they need the view
     * to exist first.
     */
    public FormDoneFragmentBinding binding;

    public int formId;
    public int childId;
    public FormQuestionDAO questionDao;
    public FormAnswerDAO answerDao;

    /**
     * The ids go into plain fields, not into the arguments Bundle, so only an instance made here
     * carries them.
     */
    public static FormDoneFragment getInstance(final int formId, final int childId)
    {
        final FormDoneFragment fragment = new FormDoneFragment();
        fragment.formId = formId;
        fragment.childId = childId;
        return fragment;
    }

    // The form is completed when no question of it is left without an answer of the child
    public final boolean isFormCompleted() throws SQLException
    {
        // Stays false while either DAO is null, that is, before onViewCreated has run or after the
        // helper threw there.
        boolean isCompleted = false;
        if(null != questionDao && null != answerDao)
        {
            final QueryBuilder<FormQuestion, Integer> qbuilder = questionDao.getFormQuestionsQb(formId);
            final QueryBuilder<FormAnswer, Integer> aBuilder = answerDao.getFormAnswerQb(childId);
            final QueryBuilder<FormAnswer, Integer> resultQB = aBuilder.join(qbuilder);
            // The join is filtered to the child's rows with a null "_id", the questions with no
            // answer yet; countOf() of zero or less counts as completed. where() replaces the
            // child filter of getFormAnswerQb, so it is given again.
            resultQB.where().eq(FormAnswer.FIELD_CHILD_ID, childId).and().isNull("_id");
            isCompleted = resultQB.countOf() <= 0;
        }
        return isCompleted;
    }

    /**
     * Returning false means FormQuestionsFragment plays no save animation for this page, and the
     * home button navigates up at once while this page is current.
     */
    @Override
    public boolean saveData(boolean onPause){ return false; }

    @Override
    public void onClick(View v)
    {
        // Finishing the activity leaves the form without saving anything from this page.
        final FragmentActivity activity = getActivity();
        activity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_form_done, container, false);
        return binding.getRoot();
    }

    @Override
    public void onShowPage()
    {
        // Evaluated on every show, so answers saved on other pages since the last visit change the
        // result.
        final boolean isFormCompleted = isFormCompletedSafely();
        if(isFormCompleted)
        {
            binding.tvTitle.setText(R.string.form_done_congratulations);
            binding.ivImage.setImageResource(R.drawable.ic_form_last_page);
        }
        else
        {
            binding.tvTitle.setText(R.string.form_done_last_page);
            binding.ivImage.setImageResource(R.drawable.ic_form_last_page_return);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        binding.btnOk.setOnClickListener(this);

        try
        {
            answerDao = HelperFactory.getHelper().getFormAnswerDao();
            questionDao = HelperFactory.getHelper().getFormQuestionDao();
        }
        catch (SQLException e)
        {
            // With both DAOs null, isFormCompleted takes its branch that returns false.
            answerDao = null;
            questionDao = null;
        }
    }

    public final boolean isFormCompletedSafely()
    {
        boolean isCompleted = false;
        // The exception is dropped and counts as not completed, so the page shows the return
        // variant of the title and image.
        try { isCompleted = isFormCompleted(); }
        catch (SQLException e)
        { }
        return isCompleted;
    }

    @Override
    public void showSaveAnimation()
    {
        // Clearing first makes a repeated call start the animation over from the beginning.
        binding.ivDoneAnimation.clearAnimation();
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_form_done);
        binding.ivDoneAnimation.startAnimation(animation);
        binding.ivDoneAnimation.setVisibility(View.VISIBLE);
    }
}
