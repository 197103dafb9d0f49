/*
 * Serves as the base for task list delegates that show TaskResult rows from an ORMLite query and
 * forward taps to one optional OnTaskAdapterClick listener. Subclasses inflate their layout and
 * bind rows. During binding they set each holder's position and tag the star view with the task id
 * and a favourite state, which the shared actionClickListener reads. Row taps go through
 * TaskViewHolder, star and Montessori taps through actionClickListener, and all of them are
 * dropped while no listener is set.
 */
package com.gartavio.android.adapter.delegate.task;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.R;
import com.gartavio.android.data.model.task.TaskResult;
import com.gartavio.android.extras.flexrecycler.FlexAdapterObservable;
import com.gartavio.android.extras.flexrecycler.dalegate.OrmLiteAdapterDelegate;

public abstract class TaskAdapterDelegate extends OrmLiteAdapterDelegate<TaskResult> {
    @Nullable
    public OnTaskAdapterClick mListener;
    public interface OnTaskAdapterClick {
        void onClickTag(int i);
        void onClickFavorite(Integer id, boolean isFav);
        void onTaskItemClick(@NonNull final TaskResult item);
    }

    /**
     * Generic over the binding type so each subclass can cast getBinding() to its own layout
     * binding; setPosition must run during binding so that taps resolve the right item.
     */
    public class TaskViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public T binding;
        public int position = 0;

        public T getBinding() {
            return binding;
        }

        public TaskViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == RecyclerView.NO_POSITION || mListener == null)
                        return;
                    final TaskResult item = getDataSource().getItem(position);
                    if (item != null) {
                        mListener.onTaskItemClick(item);
                    }
                }
            });
        }

        public void setPosition(int position) {
            this.position = position;
        }

    }

    public TaskAdapterDelegate(@NonNull FlexAdapterObservable dataObserver,
                               @NonNull PreparedQuery<TaskResult> preparedQuery) {
        super(dataObserver, preparedQuery);
    }

    public void setOnTaskAdapterListener(@Nullable final OnTaskAdapterClick mListener) {
        this.mListener = mListener;
    }

    public View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener == null)
                return;
            // The star's task_favorite tag is 0 or 1 for the favourite state and 2 for a locked
            // task. A tap flips 0 and 1 in place, and any other value returns without calling the
            // listener.
            if (R.id.ivStar == v.getId()) {
                ImageView ivStar = (ImageView) v;
                final int isFavorite = (int) ivStar.getTag(R.id.task_favorite);
                switch (isFavorite) {
                    case 0:
                        ivStar.setImageResource(R.drawable.ic_star_full);
                        ivStar.setTag(R.id.task_favorite, 1);
                        break;
                    case 1:
                        ivStar.setImageResource(R.drawable.ic_star_empty);
                        ivStar.setTag(R.id.task_favorite, 0);
                        break;
                    default:
                        // locked
                        return;
                }
                // isFavorite holds the value read before the flip, so the listener receives true
                // when the task was a favourite before this tap.
                mListener.onClickFavorite((Integer) ivStar.getTag(R.id.task_id), isFavorite == 1);
            } else if (R.id.ivMontessori == v.getId()) {
                // The Montessori badge always reports tag 2.
                mListener.onClickTag(2);
            }
        }
    };

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
