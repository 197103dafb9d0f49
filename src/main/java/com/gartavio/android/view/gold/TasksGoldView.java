/*
 * Lists age-specific benefit strings for a child. addBenefitsToView loads the child's birthdate
 * through the data helper, converts it to an age in months, picks a string array by age bracket
 * and inflates one row per string into the llBenefits container. Every constructor runs init, so
 * benefitsLayout is bound before rows are added.
 */
package com.gartavio.android.view.gold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gartavio.android.R;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.utils.DateUtils;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

public class TasksGoldView extends RelativeLayout {
    public LinearLayout benefitsLayout;

    public TasksGoldView(Context context) {
        super(context);
        init();
    }

    public TasksGoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TasksGoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TasksGoldView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * On SQLException the stack trace is printed and 0 is returned, which puts the child in the
     * youngest age bracket.
     */
    public final int getChildAgeMonths(int childId) {
        try {
            String birthdate = HelperFactory.getHelper().getChildrenDao().getChildren(childId).getBirthdate();
            return DateUtils.iso8601DateToMonthAge(birthdate);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void addBenefitsToView(int childId){
        // Rows are appended to what is already there, so calling this twice for the same child
        // shows the list twice.
        List<String> benefitsList = getBenefitsForAge(getChildAgeMonths(childId));
        for (int i = 0; i < benefitsList.size(); i++) {
            // Each row is inflated without a parent and only then added to benefitsLayout.
            View view = inflate(getContext(), R.layout.view_gold_slide_tasks_item, null);
            ((TextView) view.findViewById(R.id.tvText)).setText(benefitsList.get(i));
            benefitsLayout.addView(view);
        }
    }

    @NonNull
    public final List<String> getBenefitsForAge(int childAgeMonths) {
        String[] benefitsArray;
        // The brackets are under 12, 12 to 23, 24 to 47, 48 to 67, and 68 months or more; for
        // example, 30 months selects task_gold_age_3, and negative ages fall into the first
        // bracket.
        if (childAgeMonths < 12) {
            benefitsArray = getResources().getStringArray(R.array.task_gold_age_1);
        } else if (childAgeMonths < 24) {
            benefitsArray = getResources().getStringArray(R.array.task_gold_age_2);
        } else if (childAgeMonths < 48) {
            benefitsArray = getResources().getStringArray(R.array.task_gold_age_3);
        } else if (childAgeMonths < 68){
            benefitsArray = getResources().getStringArray(R.array.task_gold_age_4);
        } else {
            benefitsArray = getResources().getStringArray(R.array.task_gold_age_5);
        }
        // Arrays.asList returns a fixed-size list backed by the array, so callers can read it but
        // cannot add or remove entries.
        return Arrays.asList(benefitsArray);
    }


    public final void init() {
        inflate(getContext(), R.layout.view_gold_slider_tasks, this);
        benefitsLayout = findViewById(R.id.llBenefits);
    }

}
