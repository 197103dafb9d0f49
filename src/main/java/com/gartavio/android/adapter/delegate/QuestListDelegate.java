/*
 * Binds course quests loaded by an ORMLite prepared query into recycler rows and routes row taps.
 * For each row, bindViewHolder asks the QuestResult for a status computed from its previous and
 * next items, then styles the title, subtitle, icon and background for that status. The holder
 * keeps the position and status from its last bind. Its click handler uses them either to request
 * a dialog through the optional QuestListListener or to open the comics screen through AppRouter.
 * isCourseCompleted applies the same status rule to the final row.
 */
package com.gartavio.android.adapter.delegate;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.AppRouter;
import com.gartavio.android.R;
import com.gartavio.android.data.model.course.Quest;
import com.gartavio.android.data.model.course.QuestResult;
import com.gartavio.android.data.model.course.meta.SplatQuestMeta;
import com.gartavio.android.data.model.misc.Image;
import com.gartavio.android.databinding.QuestItemBinding;
import com.gartavio.android.extras.flexrecycler.FlexAdapterObservable;
import com.gartavio.android.extras.flexrecycler.dalegate.OrmLiteAdapterDelegate;
import com.gartavio.android.utils.DisplayUtils;

public class QuestListDelegate extends OrmLiteAdapterDelegate<QuestResult> {

    /**
     * Receives the dialog request from a holder's click; while it is null, taps open the comics
     * screen instead.
     */
    @Nullable
    public QuestListListener listener;

    public interface QuestListListener {
        void onShowToothBrushingDialog(int questId, int position);
    }

    public QuestListDelegate(@NonNull FlexAdapterObservable dataObserver,
                             @NonNull PreparedQuery<QuestResult> preparedQuery) {
        super(dataObserver, preparedQuery);
    }


    /**
     * Returns the item after position, or null when position is not below getItemCount();
     * bindViewHolder and isCourseCompleted pass both neighbours into QuestResult.getStatus.
     */
    @Nullable
    public final QuestResult getNextQuest(int position) {
        if (position < getItemCount()) {
            return getDataSource().getItem(position + 1);
        } else {
            return null;
        }
    }

    /**
     * Returns null for position 0, so the first quest reaches getStatus with no previous
     * neighbour.
     */
    @Nullable
    public final QuestResult getPreviousQuest(int position) {
        if (position > 0) {
            return getDataSource().getItem(position - 1);
        } else {
            return null;
        }
    }


    /**
     * Every row uses the single quest layout, so one view type is enough.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quest, parent, false);
        return new QuestViewHolder(v);
    }

    /**
     * Judges the whole course by its last row alone: that row's status, computed with its
     * neighbours as in binding, must be 0, 2 or 3. Returns false when the data source gives no
     * item at the last index.
     */
    public boolean isCourseCompleted() {
        int size = getItemCount();
        QuestResult prev = getPreviousQuest(size - 1);
        QuestResult next = getNextQuest(size - 1);

        final QuestResult questResult = getDataSource().getItem(size - 1);
        if (questResult == null)
            return false;
        int status = questResult.getStatus(prev, next);

        return status == 0 || status == 3 || status == 2;
    }

    public void setToothBrushingDialogListener(@NonNull QuestListListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, QuestResult item, int position) {
        final QuestViewHolder qholder = (QuestViewHolder) holder;
        QuestItemBinding binding = qholder.getBinding();
        final Quest quest = item.getQuest();

        // Keeps the quest colour's RGB bits and forces the alpha to 0x7F, so 0xFF3366CC becomes
        // 0x7F3366CC, a half-transparent tint used as the overlay for status 3.
        final int overlayColor = (quest.getBackgroundColor() & 0x00FFFFFF) | 0x7F000000;
        final ColorDrawable colorDrawable = new ColorDrawable(quest.getBackgroundColor());
        binding.tvTitle.setText(quest.getTitle());
        binding.tvSubTitle.setText(quest.getDescription());

        // Requests the icon URL for 48 dp converted to pixels; with no URL the icon view shows a
        // transparent placeholder instead.
        final String iconUrl = quest.getIcon().getUriBySize(DisplayUtils.dpiToPx(holder.itemView.getContext(), 48));
        if (iconUrl != null) {
            binding.dvIcon.setUri(iconUrl);
        } else {
            binding.dvIcon.setPlaceholderImage(android.R.color.transparent);
        }

        QuestResult prev = getPreviousQuest(position);
        QuestResult next = getNextQuest(position);
        // The status depends on the neighbouring items, so it is recomputed on every bind rather
        // than stored with the item.
        int status = item.getStatus(prev, next);
        // Holders are recycled, so the image controller and the overlay left by an earlier row
        // with status 3 or 2 are cleared before the switch sets new ones.
        binding.rcdvBackground.setController(null);
        binding.rcdvBackground.getHierarchy().setOverlayImage(null);
        // Statuses 1 and 4 share a grey placeholder with no fade. Status 0 fills the row with the
        // quest colour. Status 3 adds a restart icon and subtitle, the comics image for splat
        // quests and the tinted overlay. Status 2 hides the texts and icon and shows the colour or
        // the splat comics image. Other values leave the row as reset above.
        switch (status) {
            case 1:
            case 4:
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.tvSubTitle.setVisibility(View.VISIBLE);
                binding.dvIcon.setVisibility(View.VISIBLE);
                binding.rcdvBackground.setPlaceholderImage(R.color.alto);
                binding.rcdvBackground.getHierarchy().setFadeDuration(0);
                break;
            case 0:
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.tvSubTitle.setVisibility(View.VISIBLE);
                binding.dvIcon.setVisibility(View.VISIBLE);
                binding.rcdvBackground.setBackground(colorDrawable);
                binding.rcdvBackground.setPlaceholderImage(android.R.color.transparent);
                break;
            case 3:
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.tvSubTitle.setVisibility(View.VISIBLE);
                binding.dvIcon.setVisibility(View.VISIBLE);
                binding.dvIcon.setPlaceholderImage(R.drawable.ic_refresh);
                binding.tvSubTitle.setText(R.string.course_view_splat_restart_quest);
                binding.rcdvBackground.setBackground(colorDrawable);
                binding.rcdvBackground.setPlaceholderImage(android.R.color.transparent);
                if ("splat".equals(quest.getType())) {
                    SplatQuestMeta splatQuestMeta = SplatQuestMeta.fromQuest(quest);
                    if (splatQuestMeta != null) {
                        Image comics = splatQuestMeta.getComics();
                        binding.rcdvBackground.setUri(comics.getUri(320));
                    }
                }
                binding.rcdvBackground.getHierarchy().setOverlayImage(new ColorDrawable(overlayColor));
                break;

            case 2:
                binding.tvTitle.setVisibility(View.INVISIBLE);
                binding.tvSubTitle.setVisibility(View.INVISIBLE);
                binding.dvIcon.setVisibility(View.INVISIBLE);
                binding.rcdvBackground.setBackground(colorDrawable);

                if ("splat".equals(quest.getType())) {
                    SplatQuestMeta splatQuestMeta = SplatQuestMeta.fromQuest(quest);
                    if (splatQuestMeta != null) {
                        Image comics = splatQuestMeta.getComics();
                        binding.rcdvBackground.setUri(comics.getUri(320));
                        // Leaving the switch here skips the transparent placeholder below, so the
                        // comics image stays the row's picture.
                        break;
                    }
                }
                binding.rcdvBackground.setPlaceholderImage(android.R.color.transparent);
                break;
            default:
                break;
        }

        // The click listener reads these fields rather than the adapter position, so they must be
        // refreshed on each bind.
        qholder.position = position;
        qholder.status = status;

        binding.executePendingBindings();
    }

    public class QuestViewHolder extends RecyclerView.ViewHolder {
        public int position = 0;
        public int status;
        public QuestItemBinding binding;


        @NonNull
        public QuestItemBinding getBinding() {
            return binding;
        }

        public QuestViewHolder(@NonNull View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    final QuestResult questResult = getDataSource().getItem(position);
                    if (questResult == null)
                        return;
                    Quest quest = questResult.getQuest();
                    // Status 0 or 3 on a quest whose type is not "task" asks the listener for the
                    // dialog, passing the quest id and row position. In every other case,
                    // including when no listener is set, the comics screen opens for the quest's
                    // course at this row.
                    if ((status == 0 || status == 3)
                            && listener != null && !"task".equals(quest.getType())) {
                        listener.onShowToothBrushingDialog(quest.getId(), position);
                    } else {
                        AppRouter.launchComicsActivity(getBinding().getRoot().getContext(), quest.getCourse().getId(), position);
                    }
                }
            });
        }
    }
}
