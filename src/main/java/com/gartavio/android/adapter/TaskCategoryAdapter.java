/*
 * Shows task categories from an ORMLite prepared query as rows with a name and an icon loaded from
 * a URL. The screen density name is looked up once in the constructor. It is then passed to each
 * category so that the icon URL suits the device density.
 */
package com.gartavio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.j256.ormlite.android.extras.OrmliteCursorAdapter;
import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.R;
import com.gartavio.android.data.model.task.TaskCategory;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.view.drawee.DraweeView;

public class TaskCategoryAdapter extends OrmliteCursorAdapter<TaskCategory> {

    public final String densityName;
    public final LayoutInflater inflater;

    public TaskCategoryAdapter(Context context, PreparedQuery<TaskCategory> query) {
        super(context, null, query);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Computed once and reused for every row instead of on each bind.
        this.densityName = DisplayUtils.getDensityName(context);
    }

    @Override
    public void bindView(View view, Context context, TaskCategory object) {
        final TextView tvName = (TextView) view.findViewById(R.id.tvName);
        tvName.setText(object.getName());

        final DraweeView ivTaskIcon = (DraweeView) view.findViewById(R.id.ivTaskIcon);
        ivTaskIcon.setUri(object.getIconUrl(this.densityName));
    }

    @Override
    public View newView(Context context, TaskCategory object, ViewGroup parent) {
        // The parent supplies the layout parameters, but the view is not attached; it is returned
        // for the list to add.
        return this.inflater.inflate(R.layout.task_category_item, parent, false);
    }
}
