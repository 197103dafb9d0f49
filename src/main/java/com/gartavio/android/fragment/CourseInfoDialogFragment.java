/*
 * Shows course information as a swipeable pager inside a popup dialog. setupPager loads a list of
 * CourseInfo entries into the data source behind a FlexRecyclerAdapter and draws one indicator dot
 * per page. It also tracks the visible page in currentPosition through the pager's page-change
 * callback. The continue button advances one page at a time, changes its label on the last page
 * and closes the dialog from there. The position survives recreation through the saved instance
 * state.
 */
package com.gartavio.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.adapter.delegate.CourseInfoAdapterDelegate;
import com.gartavio.android.data.model.misc.CourseInfo;
import com.gartavio.android.databinding.CourseInfoDialogFragmentBinding;
import com.gartavio.android.extras.flexrecycler.FlexRecyclerAdapter;
import com.gartavio.android.extras.flexrecycler.dalegate.ArrayAdapterDelegate;
import com.gartavio.android.framework.CourseInfoFetcher;
import com.gartavio.pagerlayoutmanager.PagerRecyclerView;

import java.util.ArrayList;

public class CourseInfoDialogFragment extends PopupDialogFragment {

    public CourseInfoDialogFragmentBinding binding;
    public int currentPosition = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated without a parent, then added to the container provided by the popup base class.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_course_info, null, false);
        addViewToContainer(binding.getRoot());

        setupListeners();
        setupPager(savedInstanceState);
        startEnterAnimation();
    }

    public final void setupListeners() {
        binding.ibClose.setOnClickListener(this);
        binding.btnContinue.setOnClickListener(this);
    }

    public final void setupPager(@Nullable Bundle savedInstanceState) {
        final FlexRecyclerAdapter flexRecyclerAdapter = new FlexRecyclerAdapter();
        ArrayAdapterDelegate<CourseInfo> adapterDelegate = new CourseInfoAdapterDelegate(flexRecyclerAdapter);
        flexRecyclerAdapter.setAdapterDelegate(adapterDelegate);

        // fetch current course info
        CourseInfoFetcher courseInfoFetcher = new CourseInfoFetcher();
        ArrayList<CourseInfo> courseInfoArrayList = courseInfoFetcher.getCourseInfoArrayList(getActivity(), String.valueOf(84));
        adapterDelegate.getDataSource().setData(courseInfoArrayList);

        binding.prvCourseInfo.setLayoutManagerScaleValue(1f);
        binding.prvCourseInfo.setOnPageChangeListener(new PagerRecyclerView.OnPageChangeListener() {
            @Override
            public void onPageChanged(int position) {
                binding.pagerIndicator.updateIndicatorSelection(position);
                currentPosition = position;

                // Recomputes the button label on every page change. For example, with 3 pages,
                // position 2 shows the continue text and positions 0 and 1 show the next text.
                updateContinueButton(flexRecyclerAdapter.getItemCount());
            }
        });
        binding.prvCourseInfo.setAdapter(flexRecyclerAdapter);
        // The indicator count is taken after the data is loaded, so it matches the number of
        // pages.
        binding.pagerIndicator.setPageIndicators(flexRecyclerAdapter.getItemCount());

        // restore data
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("param_current_position");
            binding.prvCourseInfo.smoothScrollToTargetPosition(currentPosition);
        }
    }

    public final void updateContinueButton(int itemCount) {
        // itemCount - 1 is the last index. With an empty list no position equals -1, so the label
        // stays on next.
        int stringResId = currentPosition == itemCount - 1? R.string.course_info_dialog_continue : R.string.course_info_dialog_next;
        binding.btnContinue.setText(stringResId);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.ibClose: {
                closeDialogWithAnimation();
                break;
            }
            case R.id.btnContinue: {
                onContinueClicked();
                break;
            }
            default: {
                // Any other view id falls through to the base class's click handler.
                super.onClick(v);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("param_current_position", currentPosition);
    }

    public final void onContinueClicked() {

        // Reads the count from the pager's adapter at click time. For example, with 3 pages, a
        // click at position 1 scrolls to 2 and a click at position 2 closes the dialog.
        final int itemCount = binding.prvCourseInfo.getAdapter().getItemCount();
        if (currentPosition < itemCount - 1) {
            // go to next
            binding.prvCourseInfo.smoothScrollToTargetPosition(currentPosition + 1);
        } else {
            closeDialogWithAnimation();
        }
    }

}
