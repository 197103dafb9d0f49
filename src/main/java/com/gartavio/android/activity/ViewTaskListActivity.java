/*
 * Shows the tasks of one category for one child. get packs both ids into an intent, and
 * onCreateActivity checks the category id, sets the toolbar and children colors, then on a fresh
 * start hands all the extras to a TaskListFragment as its arguments. After recreation the fragment
 * manager restores the fragment, so it is added only once.
 */
package com.gartavio.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.gartavio.android.R;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.fragment.task.TaskListFragment;
import com.gartavio.android.utils.TintColorUtils;

/**
 * The tasks of one category for one child (TaskListFragment, which sets the category name as
 * title). Themed after the selected child.
 */
public class ViewTaskListActivity extends GartavioAuthorizedActivity {

    /**
     * Both ids are stored under the fragment's own keys, so the intent's extras can serve
     * unchanged as the fragment's arguments.
     */
    public static Intent get(Context context, int categoryId, int childId) {
        Intent intent = new Intent(context, ViewTaskListActivity.class);
        intent.putExtra(TaskListFragment.PARAM_GROUP_ID, categoryId);
        intent.putExtra(TaskListFragment.PARAM_CHILD_ID, childId);
        return intent;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        int categoryId = getIntent().getIntExtra(TaskListFragment.PARAM_GROUP_ID, 0);
        // A missing extra reads as 0. When isIdExists rejects the id, creation stops before any
        // content view is set.
        if (!isIdExists(categoryId)) {
            return;
        }

        setContentView(R.layout.ac_fragment_host);
        setSupportActionBar(findViewById(R.id.toolbar));
        updateStatusAndActionBarColor(TintColorUtils.ColorType.CHILDREN);

        if (savedInstanceState == null) {
            // The extras are the fragment's arguments; without a child the fragment uses the
            // selected one.
            Bundle args = new Bundle(getIntent().getExtras());
            TaskListFragment fragment = new TaskListFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is consumed here and goes through navigateToUpIfTaskRoot. Any other item
        // falls through to the base class.
        if (item.getItemId() == android.R.id.home) {
            navigateToUpIfTaskRoot();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
