/*
 * Shows a personalised premium offer: a paging list of recommended tasks followed by a benefits
 * footer, with the shared buy panel underneath. onCreateActivity binds the layout, styles the
 * window and action bar, and builds the adapter delegates. It then asks the server for
 * sales-screen data for the last child stored in preferences. The result carries task ids and
 * benefit strings: the ids are resolved to Task rows from the local database and go to the task
 * delegate, while the benefits go to the footer delegate. The pager reports page changes back to
 * this activity to move the page indicator.
 */
package com.gartavio.android.activity.promo;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.foxykeep.datadroid.requestmanager.Request;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.gartavio.android.R;
import com.gartavio.android.adapter.delegate.PersonalFooterDelegate;
import com.gartavio.android.adapter.delegate.PersonalTaskDelegate;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.data.model.task.Task;
import com.gartavio.android.databinding.PersonalGoldActivityBinding;
import com.gartavio.android.extras.flexrecycler.FlexRecyclerAdapter;
import com.gartavio.android.extras.flexrecycler.dalegate.EmptyAdapterDelegate;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.EventFactory;
import com.gartavio.android.view.PartialBuyView;
import com.gartavio.pagerlayoutmanager.PagerRecyclerView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class PersonalGoldActivity extends PurchaseActivity implements PagerRecyclerView.OnPageChangeListener {

    public PersonalGoldActivityBinding binding;
    public PersonalTaskDelegate taskDelegate;
    public PersonalFooterDelegate footerDelegate;

    public ApiRequestManager requestManager;
    /**
     * The callbacks update views through binding and the delegates, so they rely on
     * onCreateActivity running setupRecommendedTasks before requestScreenData.
     */
    public ApiRequestListener requestListener = new ApiRequestListener() {
        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            // A null result leaves the list and the indicator untouched.
            if (resultData == null) {
                return;
            }

            final ArrayList<String> benefits = resultData.getStringArrayList("benefits");
            final ArrayList<Integer> recommendedTaskIds = resultData.getIntegerArrayList("tasks");
            ArrayList<Task> tasks = loadTasksById(recommendedTaskIds);

            taskDelegate.getDataSource().setData(tasks);
            footerDelegate.setBenefits(PersonalGoldActivity.this, benefits);

            // One extra indicator covers the footer page after the tasks; for example, three
            // returned ids give four indicators. If a database error stops loading early, the
            // count covers only the tasks read before it.
            binding.pagerIndicator.setPageIndicators(tasks.size() + 1);
        }


        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            // error_universal is passed to the resolver as the fallback text.
            String errorStr = ExceptionResolver.resolveText(exception, PersonalGoldActivity.this, R.string.error_universal);

            showToast(errorStr);
        }
    };

    @Override
    public boolean isABCTest() {
        return true;
    }

    @Override
    public int getAnalyticsScreenName() {
        return R.string.screen_name_premium_account_personal;
    }

    @NonNull
    @Override
    public PartialBuyView getPartialBuyView() {
        return binding.partialBuyView;
    }

    /**
     * Unlike GoldActivity, the paywall type here is always "personal", whatever page is shown.
     */
    @Override
    public HashMap<String, String> getPayWallInfo() {
        UserAccount userAccount = PreferenceManager.getInstance(this).getUserAccount();

        HashMap<String, String> map = new HashMap<>();
        map.put("UserId", String.valueOf(userAccount.getId()));
        map.put("type", "personal");
        return map;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Assigned before the superclass call because PurchaseActivity.onCreateActivity calls
        // initBuyLayout, which reads binding.partialBuyView through getPartialBuyView.
        binding = DataBindingUtil.setContentView(this, getScreenResource());
        super.onCreateActivity(savedInstanceState);

        // requestManager and the delegates must exist before requestScreenData: the request uses
        // the manager and its callbacks use the delegates.
        requestManager = ApiRequestManager.get();

        setStatusBarColor();
        setupActionBar();
        applyProgressBarColors();
        setupRecommendedTasks();

        requestScreenData();
    }

    @Override
    public void onPause() {
        super.onPause();

        requestManager.removeListener(requestListener);
    }

    @Override
    public void onStart() {
        super.onStart();

        trackPurchaseScreen();
    }

    @Override
    public ViewDataBinding getBinding() {
        return binding;
    }

    @LayoutRes
    @Override
    public int getScreenResource() {
        return R.layout.ac_personal_gold;
    }

    @Override
    public void onPageChanged(int position) {
        binding.pagerIndicator.updateIndicatorSelection(position);
    }

    public final void setStatusBarColor() {
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window to draw the status bar
        // colour set on the next line.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black10));
    }

    public final void requestScreenData() {
        // Uses the last child id from preferences; there is no intent override as in GoldActivity.
        int lastChildId = PreferenceManager.getInstance(this).getLastChildId();
        Request request = ApiRequest.screensSales(lastChildId);

        requestManager.execute(request, requestListener);
    }

    /**
     * Returns tasks in the same order as ids, one entry per id, each added as queryForId returned
     * it. A null list gives an empty result. A SQLException stops the loop, prints the trace and
     * returns the tasks read so far.
     */
    public final ArrayList<Task> loadTasksById(@Nullable ArrayList<Integer> ids) {
        ArrayList<Task> tasks = new ArrayList<>();

        try {
            if (ids != null) {
                BaseDaoImpl<Task, Integer> taskDao = HelperFactory.getHelper().getTaskDao();

                for (int i = 0; i < ids.size(); i++) {
                    Integer id = ids.get(i);
                    Task task = taskDao.queryForId(id);
                    tasks.add(task);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return tasks;
    }

    public final void setupRecommendedTasks() {
        FlexRecyclerAdapter flexRecyclerAdapter = new FlexRecyclerAdapter();
        taskDelegate = new PersonalTaskDelegate(flexRecyclerAdapter);
        footerDelegate = new PersonalFooterDelegate(flexRecyclerAdapter, taskDelegate);
        // The footer delegate, which was built with taskDelegate, is wrapped in
        // EmptyAdapterDelegate together with the empty-list layout.
        flexRecyclerAdapter.setAdapterDelegate(
                new EmptyAdapterDelegate(footerDelegate, R.layout.list_item_personal_empty, 1));

        binding.prvRecommendedTasks.setLayoutManagerScaleValue(0.8f);
        binding.prvRecommendedTasks.setAdapter(flexRecyclerAdapter);
        // Registering this activity lets onPageChanged move the pager indicator as pages change.
        binding.prvRecommendedTasks.setOnPageChangeListener(this);
    }

    public final void applyProgressBarColors() {
        binding.partialBuyView.setProgressBarColor(R.color.green_tint,
                R.color.coconut_cream_background_tariff_plan);
    }

    public final void setupActionBar() {
        // getSupportActionBar can be null when the theme has no action bar, and then all title
        // changes are skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.gold_task_title_amazing);
            getSupportActionBar().setSubtitle(getString(R.string.personal_gold_subtitle));
            getSupportActionBar().setElevation(0.0f);
        }
    }

    public final void showToast(@NonNull String text) {
        android.widget.Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Called from onStart after super.onStart. The event carries both product ids from the buy
     * panel and the fixed "personal" paywall info.
     */
    public final void trackPurchaseScreen() {
        final AnalyticsManager analyticsManager = AnalyticsManager.get();
        analyticsManager.track(EventFactory.purchaseScreen(getFirstProduct(), getSecondProduct(), getPayWallInfo()));
    }
}
