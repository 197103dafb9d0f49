/*
 * Binds a course's quest results as a vertical comic strip, where each QuestResult becomes a
 * completed, task or simple row. The row type comes from the result's status, which is computed
 * from the item together with its previous and next neighbours in the data source. Simple rows are
 * further split into inactive, blocked and active states during binding. lastCompletedOrder must
 * be refreshed through refreshLastCompletedQuestOrder before binding so that inactive rows can
 * show how far ahead of progress they are. The action listener is handed to each holder when it is
 * created.
 */
package com.gartavio.android.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.R;
import com.gartavio.android.adapter.holder.comics.ComicsCompletedViewHolder;
import com.gartavio.android.adapter.holder.comics.ComicsSimpleViewHolder;
import com.gartavio.android.adapter.holder.comics.ComicsTaskViewHolder;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.course.Quest;
import com.gartavio.android.data.model.course.QuestResult;
import com.gartavio.android.data.model.course.meta.SplatQuestMeta;
import com.gartavio.android.data.model.course.meta.TaskQuestMeta;
import com.gartavio.android.data.model.misc.Image;
import com.gartavio.android.extras.flexrecycler.FlexAdapterObservable;
import com.gartavio.android.extras.flexrecycler.dalegate.OrmLiteAdapterDelegate;

import java.sql.SQLException;
import java.util.Date;

/**
 * Item delegate over QuestResult rows that picks one of three holder classes and binds quest
 * metadata into them.
 */
@SuppressWarnings({"ConstantConditions", "unused"})
public class ComicsAdapterDelegate extends OrmLiteAdapterDelegate<QuestResult> {
    // Passed into each holder's constructor, so a holder keeps whatever value was set when it was
    // created; set it before the list creates holders.
    @Nullable
    public ComicsActionListener listener;
    // Holds the result of getNextQuestOrder; it stays 0 until refreshLastCompletedQuestOrder is
    // called.
    public int lastCompletedOrder;

    public ComicsAdapterDelegate(@NonNull FlexAdapterObservable flexAdapterObservable,
                                 @NonNull PreparedQuery<QuestResult> getComicsQuery) {
        super(flexAdapterObservable, getComicsQuery);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // view types: 2 - completed, 0 - task, anything else - simple
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.list_item_comics_completed, parent, false);
            viewHolder = new ComicsCompletedViewHolder(view, listener);
        } else if (viewType == 0) {
            View v = inflater.inflate(R.layout.list_item_comics_task, parent, false);
            viewHolder = new ComicsTaskViewHolder(v, listener);
        } else {
            View v = inflater.inflate(R.layout.list_item_comics_simple, parent, false);
            viewHolder = new ComicsSimpleViewHolder(v, listener);
        }

        return viewHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, QuestResult model, int position) {
        //noinspection ConstantConditions
        Quest quest = model.getQuest();
        // Metadata may be absent, so every use below falls back to null or 0.
        final SplatQuestMeta splatQuestMeta = SplatQuestMeta.fromQuest(quest);

        if (holder instanceof ComicsCompletedViewHolder) {
            Image comics = (splatQuestMeta == null) ? null : splatQuestMeta.getComics();

            ((ComicsCompletedViewHolder) holder).setCompletedView(comics);
        } else if (holder instanceof ComicsTaskViewHolder) {
            final TaskQuestMeta taskQuestMeta = TaskQuestMeta.fromQuest(quest);

            ((ComicsTaskViewHolder) holder).setCongratsView(taskQuestMeta == null ? 0 : taskQuestMeta.getTaskId());
        } else {
            final ComicsSimpleViewHolder simpleHolder = (ComicsSimpleViewHolder) holder;
            // The status depends on the neighbouring results, so it is recalculated here in the
            // same way as in getItemViewType.
            final int status = model.getStatus(getPrevious(position), getNext(position));
            final Image videoCover = splatQuestMeta == null ? null : splatQuestMeta.getVideoCover();

            if (status == 1) {
                // The distance in quest orders from current progress, e.g. order 7 with
                // lastCompletedOrder 5 gives 2.
                simpleHolder.setInactiveView(quest.getOrder() - lastCompletedOrder);
            } else if (status == 4) {
                final QuestResult previous = getPrevious(position);
                final Date previousCompletedDate = previous == null ? null : previous.getCompleted();
                final long questBlockedTime = quest.getBlockedTime();

                // Blocked rows need the previous result's completion date and the quest's blocked
                // time; the last argument marks the first quest (order 0).
                simpleHolder.setBlockedView(videoCover, questBlockedTime, previousCompletedDate, quest.getOrder() == 0);
            } else if (status == 3 || status == 0) {
                simpleHolder.setActiveView(videoCover, quest.getId(), quest.getOrder() == 0);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A missing item falls back to the simple row type.
        final QuestResult questResult = getDataSource().getItem(position);
        if (questResult == null) {
            return 1;
        } else {
            final int status = questResult.getStatus(getPrevious(position), getNext(position));
            if (status == 2) {
                // A completed task quest keeps the task layout; any other completed quest uses the
                // completed layout.
                return "task".equals(questResult.getQuest().getType())
                        ? 0
                        : 2;
            } else if (status == 3 || status == 0) {
                if ("task".equals(questResult.getQuest().getType())) {
                    return 0;
                }
            }

            // Any other status, and active non-task quests, use the simple layout.
            return 1;
        }
    }

    // Returns the order after the last completed quest, e.g. 4 gives 5, but steps back to 4 when
    // that result has expired at the current time. It returns 0 when there is no completed result
    // or when the query throws.
    public final int getNextQuestOrder(int childId, int programId) {
        try {
            final QuestResult lastCompletedQuestOrder = HelperFactory.getHelper().getQuestResultDao().getLastCompletedQuestOrder(childId, programId);
            if (lastCompletedQuestOrder != null) {
                final int nextQuestOrder = lastCompletedQuestOrder.getQuest().getOrder() + 1;
                final long timeInMillis = new Date().getTime();
                final boolean isExpired = lastCompletedQuestOrder.isExpired(timeInMillis);

                return isExpired && nextQuestOrder >= 1 ? nextQuestOrder - 1 : nextQuestOrder;
            }
            return 0;

        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void setComicsActionListener(@Nullable ComicsActionListener listener) {
        this.listener = listener;
    }

    @Nullable
    public QuestResult getPrevious(int position) {
        // Returns null for the first position, so status checks see no predecessor.
        return (position > 0) ? getDataSource().getItem(position - 1) : null;
    }

    @Nullable
    public QuestResult getNext(int position) {
        // Returns null for the last position, e.g. position 2 of 3 items.
        return (position < getItemCount() - 1) ? getDataSource().getItem(position + 1) : null;
    }

    public void manageOverlayViewsAlpha(@Nullable RecyclerView.ViewHolder viewHolder, boolean fadeOut) {
        // Only completed rows have overlay views; any other holder, or null, is ignored.
        if (viewHolder != null && viewHolder instanceof ComicsCompletedViewHolder) {
            ((ComicsCompletedViewHolder) viewHolder).manageOverlayViewsAlpha(fadeOut);
        }
    }

    // Reads the last selected child from preferences and stores the next quest order for that
    // child and program.
    public void refreshLastCompletedQuestOrder(@NonNull Context context, int programId) {
        int childId = PreferenceManager.getInstance(context).getLastChildId();
        lastCompletedOrder = getNextQuestOrder(childId, programId);
    }

    public interface ComicsActionListener {
        void onShowToothBrushingDialog(int taskId);

        void onCloseComicsActivity();

        void onComicsViewStart();

        void onComicsViewEnd();
    }
}
