/*
 * Shows courses from an ORMLite prepared query as cards with a title, a description, an image and
 * a task count badge. Both the open button and the course image carry the course id and type as
 * view tags. The adapter is their click listener and reads those tags to open the course through
 * AppRouter. Cards for courses without granted access show an open button and a mask.
 */
package com.gartavio.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.AppRouter;
import com.gartavio.android.R;
import com.gartavio.android.data.model.course.Course;
import com.gartavio.android.data.model.misc.Image;
import com.gartavio.android.databinding.TaskCoursesItemBinding;
import com.gartavio.android.extras.OrmliteRecyclerAdapter;

public class TaskCoursesPagesAdapter extends OrmliteRecyclerAdapter<Course, TaskCoursesPagesAdapter.CourseViewHolder> implements View.OnClickListener {


    public TaskCoursesPagesAdapter(Context context, PreparedQuery<Course> preparedQuery) {
        super(context, preparedQuery);
    }

    @Override
    public void onClick(View view) {
        // Only the two views tagged in onBindViewHolder are handled. The cast to int needs the
        // course_id tag, which both views receive on every bind.
        if (view.getId() == R.id.btnOpen || view.getId() == R.id.rcdvCourse) {
            int courseId = (int) view.getTag(R.id.course_id);
            String type = (String) view.getTag(R.id.course_type);
            AppRouter.viewCourse(view.getContext(), courseId, type);
        }
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, Course course, int position) {
        CourseViewHolder.getBinding(holder).btnOpen.setOnClickListener(this);
        CourseViewHolder.getBinding(holder).btnOpen.setTag(R.id.course_id, course.getId());
        CourseViewHolder.getBinding(holder).btnOpen.setTag(R.id.course_type, course.getType());
        // The open button and the mask over the image show only while access is not granted.
        CourseViewHolder.getBinding(holder).btnOpen.setVisibility(course.isAccessGranted() ? View.GONE : View.VISIBLE);
        CourseViewHolder.getBinding(holder).tvCourseTitle.setText(course.getTitle());
        CourseViewHolder.getBinding(holder).tvCourseDescription.setText(course.getDescription());

        Image image = course.getImage();

        // The image is loaded at the size Image.nearestSize picks for 480. With no image,
        // setUri(null) clears what a reused holder showed before.
        if (image != null) {
            int size = Image.nearestSize(480);
            CourseViewHolder.getBinding(holder).rcdvCourse.setUri(image.getUri(size), 0, 0);
        } else {
            CourseViewHolder.getBinding(holder).rcdvCourse.setUri(null);
        }

        CourseViewHolder.getBinding(holder).rcdvCourse.setOnClickListener(this);
        CourseViewHolder.getBinding(holder).rcdvCourse.setTag(R.id.course_id, course.getId());
        CourseViewHolder.getBinding(holder).rcdvCourse.setTag(R.id.course_type, course.getType());

        CourseViewHolder.getBinding(holder).vMaskCourse.setVisibility(course.isAccessGranted() ? View.GONE : View.VISIBLE);

        // New tasks take precedence. With 3 new out of 10, the badge uses the new-task plural for
        // 3 on blue with white text. With 0 new out of 10, it uses the plain plural for 10 on
        // yellow.
        int count;
        if (course.getTaskNewCount() > 0) {
            count = course.getTaskNewCount();
        } else {
            count = course.getTaskCount();
        }

        final Resources res = holder.itemView.getResources();
        final int taskResId = course.getTaskNewCount() > 0 ? R.plurals.plurals_task_new : R.plurals.plurals_task;
        // A zero count hides the badge with INVISIBLE, which keeps its space in the card.
        if (count != 0) {
            // count is passed twice: once to choose the plural form and once as the format
            // argument.
            final String message = res.getQuantityString(taskResId, count, count);
            CourseViewHolder.getBinding(holder).tvCourseTaskCount.setVisibility(View.VISIBLE);
            CourseViewHolder.getBinding(holder).tvCourseTaskCount.setText(message);
            final int backgroundResId = course.getTaskNewCount() > 0 ? R.drawable.bg_corners_blue : R.drawable.bg_corners_yellow;
            CourseViewHolder.getBinding(holder).tvCourseTaskCount.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), backgroundResId));
            final int textColorResId = course.getTaskNewCount() > 0 ? R.color.white : R.color.coal87_text_wizard;
            CourseViewHolder.getBinding(holder).tvCourseTaskCount.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), textColorResId));
        } else {
            CourseViewHolder.getBinding(holder).tvCourseTaskCount.setVisibility(View.INVISIBLE);
        }

        // Applies pending binding changes now instead of on the next frame, so the row is complete
        // before RecyclerView measures it.
        CourseViewHolder.getBinding(holder).executePendingBindings();
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_courses_item, parent, false);

        return new CourseViewHolder(view);
    }

    public class CourseViewHolder extends RecyclerView.ViewHolder {

        public TaskCoursesItemBinding binding;


        public CourseViewHolder(View itemView) {
            super(itemView);
            // Binds the inflated task_courses_item layout; the binding gives typed access to its
            // views.
            this.binding = DataBindingUtil.bind(itemView);
        }

        public static TaskCoursesItemBinding getBinding(CourseViewHolder instance) {
            return instance.binding;
        }
    }

}
