/*
 * Fills the views of an ordinary course for BaseViewCourseActivity, which supplies the course, the
 * task DAO and the listeners. onCreateActivity runs the supertype first, then inflates the layout,
 * builds the task list with a description header and a footer, sets up the toolbar and purchase
 * button, and shows the stored course. The overridden hooks give the supertype the task data
 * source and let it update the hidden-task count, the loading state, the purchase panel, the price
 * and errors. Scroll listeners are attached in onStart and removed in onStop.
 */
package com.gartavio.android.activity.course;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.R;
import com.gartavio.android.ViewCourseBinding;
import com.gartavio.android.adapter.delegate.task.TaskAdapterDelegateV1;
import com.gartavio.android.billing.InAppProduct;
import com.gartavio.android.data.model.course.Course;
import com.gartavio.android.data.model.misc.Image;
import com.gartavio.android.data.model.task.TaskResult;
import com.gartavio.android.extras.VerticalItemDecoration;
import com.gartavio.android.extras.flexrecycler.FlexRecyclerAdapter;
import com.gartavio.android.extras.flexrecycler.dalegate.EmptyAdapterDelegate;
import com.gartavio.android.extras.flexrecycler.dalegate.HeaderAdapterDelegate;
import com.gartavio.android.extras.flexrecycler.datasource.OrmLiteDataSource;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.view.ListRefreshView;

import java.sql.SQLException;
import java.util.Map;

/**
 * Screen of an ordinary course: cover, description and the selected child's task list, with a
 * purchase panel at the bottom while the course is locked.
 */
public class ViewCourseActivity extends BaseViewCourseActivity {

    public ViewCourseBinding binding;
    public TaskAdapterDelegateV1 taskAdapterDelegate;

    /**
     * Header and footer views of the list, built by setUpTaskList.
     */
    @Nullable
    public TextView tvDescription;
    @Nullable
    public TextView tvHiddenTaskCount;
    @Nullable
    public ListRefreshView listRefreshView;

    public static Intent get(@NonNull Context context, int courseId) {
        final Intent intent = new Intent(context, ViewCourseActivity.class);
        // Uses the same key string as CourseComicsActivity.PARAM_COURSE_ID.
        intent.putExtra("PARAM_COURSE_ID", courseId);
        return intent;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Runs before the layout is set and before getTaskResultDao and getCourse are used below.
        super.onCreateActivity(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ac_view_course);

        // Must run before showCourse, which fills tvDescription only once the header exists.
        setUpTaskList();
        setUpToolbar();
        binding.purchaseButton.setOnClickListener(v -> purchaseCourse());

        showCourse(getCourse());
    }

    public final void setUpToolbar() {
        binding.toolbar.setUpdateBackground(false);
        binding.toolbar.setSupportActionbar(this, true);
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.coal_text));
    }

    public final void setUpTaskList() {
        // The header and footer are inflated with the list's layout params, which need its layout manager.
        binding.rvTaskList.setLayoutManager(new LinearLayoutManager(this));
        final FlexRecyclerAdapter adapter = new FlexRecyclerAdapter();
        try {
            // The delegate starts with an unfiltered query over all task results.
            taskAdapterDelegate = new TaskAdapterDelegateV1(adapter, getTaskResultDao().queryBuilder().prepare(), true, true, true);
        } catch (SQLException exc) {
            throw new RuntimeException(exc);
        }

        // The header delegate wraps the task delegate, and the empty delegate wraps both, so the
        // placeholder layout stands in when there are no rows.
        final HeaderAdapterDelegate delegate = new HeaderAdapterDelegate(adapter, taskAdapterDelegate);
        delegate.setHeaderView(createHeaderView());
        delegate.setFooterView(createFooterView());
        adapter.setAdapterDelegate(new EmptyAdapterDelegate(delegate, R.layout.task_placeholder_item, 20));
        adapter.setHasStableIds(true);

        binding.rvTaskList.setHasFixedSize(false);
        binding.rvTaskList.addItemDecoration(new VerticalItemDecoration(this, RecyclerView.VERTICAL));
        binding.rvTaskList.setAdapter(adapter);
        taskAdapterDelegate.setOnTaskAdapterListener(getTaskAdapterClickListener());
    }

    @NonNull
    public final View createHeaderView() {
        // Inflated with the list as parent for its layout params but not attached, since the
        // header delegate places it.
        tvDescription = (TextView) getLayoutInflater().inflate(R.layout.view_course_description, binding.rvTaskList, false);
        return tvDescription;
    }

    /**
     * The count of hidden tasks, the loading logo, and room that keeps the last rows clear of the
     * purchase panel while it is shown.
     */
    @NonNull
    public final View createFooterView() {
        final View footer = getLayoutInflater().inflate(R.layout.view_course_footer, binding.rvTaskList, false);
        tvHiddenTaskCount = footer.findViewById(R.id.tvHiddenTaskCount);
        listRefreshView = footer.findViewById(R.id.listRefreshView);
        // The footer starts with no refresh indicator until a loading state is reported.
        listRefreshView.setRefreshing(false);
        return footer;
    }

    /**
     * Title, description, cover and purchase panel follow the stored course, which may only arrive
     * with the first page of tasks.
     */
    public final void showCourse(@Nullable Course course) {
        // A course not yet stored leaves the screen unchanged; setListRefreshViewState calls this
        // again later.
        if (course == null) {
            return;
        }
        binding.toolbar.setTitle(course.getTitle());

        if (tvDescription != null) {
            tvDescription.setText(course.getDescription());
            tvDescription.setVisibility(TextUtils.isEmpty(course.getDescription()) ? View.GONE : View.VISIBLE);
        }

        final Image image = course.getImage();
        if (image != null) {
            // The image size is chosen from the screen width in pixels, and the collapsing toolbar
            // takes the image's aspect ratio.
            final int size = Image.nearestSize(DisplayUtils.getDisplayMetrics(this).widthPixels);
            binding.collapsingToolbar.setAspectRatio(image.getAspectRatio());
            binding.appBarCover.setUri(image.getUri(size));
        }

        // The purchase panel stays visible while the course has no granted access.
        binding.purchasePartial.setVisibility(course.isAccessGranted() ? View.GONE : View.VISIBLE);
    }

    @Override
    public OrmLiteDataSource<TaskResult> getTaskDataSource() {
        return taskAdapterDelegate.getDataSource();
    }

    @Override
    public void setHiddenTaskCount(int count) {
        // Does nothing until setUpTaskList has created the footer.
        if (tvHiddenTaskCount == null) return;

        if (count == 0) {
            tvHiddenTaskCount.setVisibility(View.GONE);
        } else {
            final Resources r = getResources();
            // The count is both the plural quantity and the format argument: 3 picks the form for
            // 3 and prints 3.
            tvHiddenTaskCount.setText(r.getQuantityString(R.plurals.plurals_task_more, count, count));
            tvHiddenTaskCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListRefreshViewState(boolean isLoading) {
        if (listRefreshView != null) {
            listRefreshView.setRefreshing(isLoading);
        }
        // Each change of loading state shows the course again, so a course that arrives with the
        // tasks fills the header.
        showCourse(getCourse());
    }

    @Override
    public void showPurchaseLoader() {
        binding.purchasePartial.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the button's space, so the panel keeps its size while the spinner shows
        // in its place.
        binding.purchaseButton.setVisibility(View.INVISIBLE);
        binding.pbLoading.setVisibility(View.VISIBLE);
    }

    public final void hidePurchaseLoader() {
        binding.purchaseButton.setVisibility(View.VISIBLE);
        binding.pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void hidePurchaseLayout() {
        hidePurchaseLoader();
        // Resets the button and spinner first, so a panel shown again later does not still show
        // the spinner.
        binding.purchasePartial.setVisibility(View.GONE);
    }

    /**
     * Shows the course's price on the purchase button.
     */
    @Override
    public void onProductLoaded(@NonNull Map<String, InAppProduct> skuDetailsList) {
        super.onProductLoaded(skuDetailsList);
        hidePurchaseLoader();
        final Course course = getCourse();
        // The price is looked up by the course's product key; with no course or no matching
        // product, the button text stays unchanged.
        final InAppProduct product = course != null ? skuDetailsList.get(course.getProduct()) : null;
        if (product != null) {
            binding.purchaseButton.setText(getString(R.string.course_buy_price, product.price));
        }
    }

    @Override
    public void showError(@NonNull Throwable throwable) {
        // Brings the button back before the supertype shows the error, so another purchase can be
        // tried.
        hidePurchaseLoader();
        super.showError(throwable);
    }

    @Override
    public void onStart() {
        super.onStart();
        setAnalyticsScreenName(R.string.screen_name_course_show);
        binding.rvTaskList.addOnScrollListener(getTaskEndlessListener());
        binding.rvTaskList.addOnScrollListener(getTaskListScrollListener());
        binding.toolbar.rebuildView();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.rvTaskList.removeOnScrollListener(getTaskEndlessListener());
        binding.rvTaskList.removeOnScrollListener(getTaskListScrollListener());
    }

    @Override
    public void onDestroy() {
        // binding is null when onCreateActivity never set the layout.
        if (binding != null) {
            binding.toolbar.dismissDropdown();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        navigateToUpIfTaskRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigateToUpIfTaskRoot();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
