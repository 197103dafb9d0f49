/*
 * Binds task results from an ORMLite prepared query to task_item rows through a cursor adapter.
 * Three constructor flags decide whether completed titles are struck through, whether the period
 * joins the category line and whether unreadable tasks show a lock instead of a star. Taps on the
 * star and on the Montessori icon go to one shared click listener. That listener reads view tags
 * set during binding, toggles the favorite state and reports it to OnTaskAdapterClick.
 */
package com.gartavio.android.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.j256.ormlite.android.extras.OrmliteCursorAdapter;
import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.R;
import com.gartavio.android.data.model.misc.Icon;
import com.gartavio.android.data.model.task.TaskResult;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.view.drawee.RoundedDraweeView;

@Deprecated
@SuppressWarnings({"deprecation", "WeakerAccess"})
public class TaskAdapter extends OrmliteCursorAdapter<TaskResult> {

    public final LayoutInflater inflater;

    public final boolean strikeCompleted;
    public final boolean showPeriod;
    public final boolean showLock;

    // Set through setOnTaskAdapterListener; while it is null, taps on the star change nothing.
    public TaskAdapter.OnTaskAdapterClick listener;

    public TaskAdapter(Context context, PreparedQuery<TaskResult> query, boolean strikeCompleted, boolean showPeriod, boolean showLock) {
        super(context, null, query);

        this.showLock = showLock;
        this.strikeCompleted = strikeCompleted;
        this.showPeriod = showPeriod;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // The star's task_favorite tag is a state code set in bindView: 0 is not favorite, 1 is
    // favorite and 2 is locked. A tap flips 0 and 1 on screen before calling back. A locked star
    // returns without any callback. The boolean passed is the state before the tap, so tapping a
    // full star reports true and leaves the star empty.
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener == null) return;
            final int id = v.getId();
            if (R.id.ivStar == id) {
                ImageView image = (ImageView) v;
                int previous = (int) image.getTag(R.id.task_favorite);
                switch (previous) {
                    case 0:
                        image.setImageResource(R.drawable.ic_star_full);
                        image.setTag(R.id.task_favorite, 1);
                        break;
                    case 1:
                        image.setImageResource(R.drawable.ic_star_empty);
                        image.setTag(R.id.task_favorite, 0);
                        break;
                    default:
                        return;
                }
                listener.onClickFavorite((Integer) image.getTag(R.id.task_id), previous == 1);
            } else if (R.id.ivMontessori == id) {
                // Always reports tag 2, the same tag whose isTag(2) check makes the badge visible
                // in bindView.
                listener.onClickTag(2);
            }
        }
    };

    public void setOnTaskAdapterListener(OnTaskAdapterClick listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(View view, Context context, TaskResult object) {
        final TextView tvCategory = (TextView) view.findViewById(R.id.tvCategory);
        final String categoryName = object.getTask().getCategoryName();
        // With showPeriod on and a non-empty period, the line reads "Category, Period"; otherwise
        // it shows only the category name.
        tvCategory.setText(showPeriod && !TextUtils.isEmpty(object.getTask().getPeriod()) ? String.format("%s, %s", categoryName, object.getTask().getPeriod()) : categoryName);

        final TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(object.getTask().getTitle());

        if (object.isCompleted()) {
            // The text is struck through only when strikeCompleted is true. Clearing happens only
            // for incomplete tasks, so a recycled view may keep a strike set earlier.
            if (strikeCompleted) {
                tvTitle.setPaintFlags(tvTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }

        final RoundedDraweeView ivTaskIcon = (RoundedDraweeView) view.findViewById(R.id.ivTaskIcon);
        final Icon icon = object.getTask().getIcon();
        final int categoryId = object.getTask().getTaskMainGroup().getId();
        final int resId = ImageUtils.getTaskCategoryBackground(categoryId);

        // Icons are requested for a 48dp box converted to pixels. If the icon is null or has no
        // URL for that size, the row falls back to the category background drawable with the small
        // category icon as placeholder.
        final int sizePx = DisplayUtils.dpiToPx(context, 48);
        final String url = icon == null ? null : icon.getUriBySize(sizePx);
        if (url != null) {
            ivTaskIcon.setUri(url, resId, resId);
        } else {
            ivTaskIcon.setBackground(ContextCompat.getDrawable(context, resId));
            ivTaskIcon.setPlaceholderImage(ImageUtils.getTaskCategoryIconSmall(categoryId));
        }

        final ImageView star = (ImageView) view.findViewById(R.id.ivStar);
        star.setOnClickListener(clickListener);
        // The task id travels on the view so the shared click listener knows which task to report.
        star.setTag(R.id.task_id, object.getTask().getId());
        // With showLock set and no read access, the star becomes a lock with state 2, which the
        // click listener ignores.
        if (showLock && !object.allowRead()) {
            star.setImageResource(R.drawable.ic_locked);
            star.setTag(R.id.task_favorite, 2);
        } else {
            star.setImageResource(object.isFavorites() ? R.drawable.ic_star_full : R.drawable.ic_star_empty);
            star.setTag(R.id.task_favorite, object.isFavorites() ? 1 : 0);
        }

        final ImageView montessori = (ImageView) view.findViewById(R.id.ivMontessori);
        montessori.setVisibility(object.getTask().isTag(2) ? View.VISIBLE : View.GONE);
        montessori.setOnClickListener(clickListener);

        View flLabelNew = view.findViewById(R.id.flLabelNew);
        flLabelNew.setVisibility(object.getTask().isNew() ? View.VISIBLE : View.GONE);
    }

    @Override
    public View newView(Context context, TaskResult object, ViewGroup parent) {
        return this.inflater.inflate(R.layout.task_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
        // Only the cursor's final row shows flLastItem; with 5 rows, position 4 is visible. Other
        // rows use INVISIBLE, which keeps the view's space in the layout.
        final boolean showLastItem = cursor.getPosition() == cursor.getCount() - 1;
        view.findViewById(R.id.flLastItem).setVisibility(showLastItem ? View.VISIBLE : View.INVISIBLE);
    }

    public interface OnTaskAdapterClick {
        /**
         * isFavorite is the state before the tap, not after it.
         */
        void onClickFavorite(Integer id, boolean isFavorite);

        void onClickTag(int tag);
    }
}
