/*
 * Hosts a ViewPager of question pages for one form and the child stored in preferences.
 * onActivityCreated runs the setup in a fixed order. initData reads the form id, gets the DAOs,
 * builds the adapter and starts loader 16. updateTitle needs formDao from that step. loadForm
 * sends the API request, whose success makes the loader requery the joined answer and question
 * cursor. setupPager attaches the adapter last. Moving to another page shows the new page and
 * saves the one left behind, and the home button saves before leaving. Request errors can send the
 * user to a no-access or Gold screen.
 */
package com.gartavio.android.fragment.forms;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.foxykeep.datadroid.requestmanager.Request;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.gartavio.android.R;
import com.gartavio.android.activity.NoAccessActivity;
import com.gartavio.android.activity.promo.GoldActivity;
import com.gartavio.android.adapter.FormQuestionsAdapter;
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
import com.gartavio.android.data.dao.FormDAO;
import com.gartavio.android.data.dao.FormQuestionDAO;
import com.gartavio.android.data.model.form.FormAnswer;
import com.gartavio.android.data.model.form.FormQuestion;
import com.gartavio.android.databinding.FormQuestionsFragmentBinding;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.extras.GartavioFragment;
import com.gartavio.android.interfaces.IFormPage;

import java.net.HttpURLConnection;
import java.sql.SQLException;

/**
 * Вопросы формы
 */
public class FormQuestionsFragment extends GartavioFragment implements LoaderManager.LoaderCallbacks<Cursor>
{
    public FormQuestionsFragmentBinding binding;

    public FormDAO formDao;

    public ApiRequestManager requestManager;
    public PreferenceManager preferenceManager;
    public Loader<Cursor> loader;
    public FormQuestionsAdapter questionsAdapter;

    public Integer formId;
    public Integer pageIndex;
    public FormQuestionDAO questionDao;
    public FormAnswerDAO answerDao;
    /**
     * Set only by saveCurrentPage and null until the first page change, so before any change the
     * home button navigates up without saving.
     */
    public Object currentPage;

    public ApiRequestListener requestListener = new ApiRequestListener()
    {
        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception)
        {
            // Each branch starts a redirect screen and finishes via navigateToUpIfTaskRoot; an
            // exception matching none of them gets only the toast below.
            if (exception instanceof HttpException)
            {
                showNoAccessScreen(((HttpException) exception).httpCode);
            }
            else if (exception instanceof PaymentRequiredException)
            {
                openGoldAndFinish();
            }
            else if (exception instanceof ForbiddenException)
            {
                showNoAccessScreen(HttpURLConnection.HTTP_FORBIDDEN);
            }
            else if (exception instanceof NotFoundException)
            {
                showNoAccessScreen(HttpURLConnection.HTTP_NOT_FOUND);
            }
            // Runs after every branch, so the error toast also appears when a redirect was
            // started.
            String error = ExceptionResolver.resolveText(exception, getContext(), R.string.error_universal);
            showErrorText(error);
        }

        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData)
        {
            // onContentChanged makes the loader run its query again; the new cursor then reaches
            // onLoadFinished.
            if(getLoader() != null)
            {
                getLoader().onContentChanged();
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            if(null != currentPage)
            {
                // When the page reports that it saved, this handler does not navigate up; only a
                // false result from saveData leaves at once.
                boolean hasToSave = saveCurrentPage(true);
                if(!hasToSave) navigateToUpActivity();
            }
            else
                navigateToUpActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
        preferenceManager = PreferenceManager.getInstance(getActivity());
        requestManager = ApiRequestManager.get();

        // Order matters: updateTitle and setupPager use formDao and questionsAdapter, which
        // initData creates.
        initData();
        updateTitle();
        loadForm();
        setupPager();
    }

    public final void updateTitle()
    {
        final GartavioAuthorizedActivity activity = (GartavioAuthorizedActivity) getActivity();
        final String title = formDao.getFormName(formId);
        activity.setTitle(title);
    }

    public final void openGoldAndFinish()
    {
        startActivity(GoldActivity.get(getActivity(), 4));
        navigateToUpIfTaskRoot();
    }

    public final void showErrorText(@NonNull String error)
    {
        Toast toast = Toast.makeText(getContext(), error, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        // Stays null if building the query throws, and the LoaderManager then gets no loader.
        Loader<Cursor> tlt = null;

        try
        {
            QueryBuilder<FormQuestion, Integer> fqb = questionDao.getFormQuestionsQb(formId);
            // The child id is read once, when the loader is created, and is baked into the
            // prepared query; later reloads reuse it.
            QueryBuilder<FormAnswer, Integer> ansQb = answerDao.getFormAnswerQb(preferenceManager.getLastChildId());
            ansQb = ansQb.join(fqb);

            PreparedQuery<FormAnswer> query = ansQb.prepare();
            tlt = answerDao.getSupportSQLCursorLoader(getActivity(), query);
        }
        catch (SQLException e)
        {
        }
        return tlt;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_form_questions, container, false);
        return binding.getRoot();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
        // Passing null clears the adapter's cursor, but onLoadFinished applies that only while the
        // fragment is visible.
        onLoadFinished(loader, null);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        setAnalyticsScreenName(R.string.screen_name_forms_view_form);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Removing the listener keeps request callbacks from reaching this fragment after it has
        // stopped.
        requestManager.removeListener(requestListener);
    }

    public final void loadForm()
    {
        final int childId = preferenceManager.getLastChildId();
        Request formRequest = ApiRequest.formsQuestion(childId, formId);
        requestManager.execute(formRequest, requestListener);
    }

    public final void setupPager()
    {
        binding.pager.setId(2746);
        binding.pager.setClipToPadding(false);
        binding.pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.forms_vp_margin));
        // Starts at the first page. onPageSelected advances it, and saveCurrentPage reads it to
        // find the page to save.
        pageIndex = 0;
        binding.pager.addOnPageChangeListener(pageChangeListener);
        // The adapter is attached last, after the page-change listener is in place.
        binding.pager.setAdapter(questionsAdapter);
    }

    public final void initData()
    {
        Bundle args = getArguments();
        // Missing arguments become an empty Bundle, so formId falls back to 0 instead of throwing.
        if (args == null) args = new Bundle();
        formId = args.getInt("PARAM_FORM_ID");

        FormAnswerDAO answDao;
        PreparedQuery<FormAnswer> ansQuery;
        try
        {
            formDao = HelperFactory.getHelper().getFormDao();
            answDao = HelperFactory.getHelper().getFormAnswerDao();
            answerDao = answDao;
            ansQuery = answDao.queryBuilder().prepare();
            questionDao = HelperFactory.getHelper().getFormQuestionDao();
        }
        catch (SQLException e)
        {
            // Setup is aborted, because every later step depends on these DAOs.
            throw new RuntimeException(e);
        }
        // The adapter starts with a query over all answers; the joined cursor from loader 16 is
        // swapped in later.
        questionsAdapter = new FormQuestionsAdapter(getChildFragmentManager(), ansQuery);
        questionsAdapter.setFormAndChild(formId, preferenceManager.getLastChildId());

        loader = getLoaderManager().initLoader(16, null, FormQuestionsFragment.this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        // A cursor that arrives while the fragment is not visible is not swapped in, and the
        // adapter keeps its previous one.
        if (isVisible()) questionsAdapter.swapCursor(cursor);
    }

    public final boolean saveCurrentPage(boolean onPause)
    {
        currentPage = questionsAdapter.instantiateItem(binding.pager, pageIndex);
        // An item that is not an IFormPage counts as not saved.
        return (currentPage instanceof IFormPage) && ((IFormPage) currentPage).saveData(onPause);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels){}

        @Override
        public void onPageSelected(final int position)
        {

            final Object object = questionsAdapter.instantiateItem(binding.pager, position);
            if(object instanceof IFormPage)
            {
                final IFormPage page = (IFormPage) object;
                page.onShowPage();
                // pageIndex still holds the previous position here. So this saves the page being
                // left, and the save animation plays on the page being entered.
                final boolean isSaved = saveCurrentPage(false);
                if(isSaved) page.showSaveAnimation();
            }

            // Updated last, so the save above used the old index.
            pageIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    };

    private Loader getLoader(){ return loader; }

    private void showNoAccessScreen(int httpCode)
    {
        openNoAccessAndFinish(httpCode);
    }

    public final void openNoAccessAndFinish(int httpCode)
    {
        NoAccessActivity.Make(getActivity(), httpCode, NoAccessActivity.ErrorType.FORM, false);
        navigateToUpIfTaskRoot();
    }
}
