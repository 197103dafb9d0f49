/*
 * Renders one comic quest card in one of three states. Active shows an enabled green begin button
 * tagged with the quest id, blocked shows a disabled gray button with the time left, and inactive
 * shows the quest progress with no button or cover. Every state sets the emoji text with a
 * randomly chosen animal drawable above it. A click on the begin button reads the quest id tag
 * back and asks the listener to show the tooth-brushing dialog.
 */
package com.gartavio.android.adapter.holder.comics;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.adapter.delegate.ComicsAdapterDelegate;
import com.gartavio.android.data.model.misc.Image;
import com.gartavio.android.databinding.ComicsItemBinding;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.utils.LanguageUtils;

import java.util.Date;
import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.Period;

public class ComicsSimpleViewHolder extends ComicsBaseViewHolder implements View.OnClickListener {
    @NonNull
    public Context context;
    @NonNull
    public ComicsItemBinding binding;
    @DrawableRes
    public int[] emojiDrawables = new int[]{R.drawable.img_bunny, R.drawable.img_pinguin, R.drawable.img_zebra};

    public ComicsSimpleViewHolder(@NonNull View itemView, @Nullable ComicsAdapterDelegate.ComicsActionListener listener) {
        super(itemView, listener);
        binding = DataBindingUtil.bind(itemView);
        context = itemView.getContext();
        binding.btnBegin.setOnClickListener(this);
    }

    /**
     * The bound 3 matches the length of emojiDrawables; the two must change together.
     */
    public final int getRandomIndex() {
        Random random = new Random();
        return random.nextInt(3);
    }

    public final void setEmoji(@NonNull String emojiText) {
        binding.tvEmoji.setText(emojiText);
        // The drawable goes in the top slot and is picked again on each bind, so rebinding the
        // same item can show a different animal.
        binding.tvEmoji.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, emojiDrawables[getRandomIndex()]), null, null);
    }

    public final void setCover(@Nullable Image coverImage) {
        final DisplayMetrics displayMetrics = DisplayUtils.getDisplayMetrics(binding.getRoot().getContext());
        final int targetSize = Image.nearestSize(displayMetrics.widthPixels);

        if (Image.checkImage(coverImage, targetSize)) {
            binding.rdvCover.setUri(coverImage.getUri(targetSize), 0, 0);
            // A focus point of (0, 0) keeps the top-left corner of the cover in view when the
            // image is cropped.
            binding.rdvCover.getHierarchy().setActualImageFocusPoint(new PointF(0f, 0f));
        }
        // Shown again here because setInactiveView hides the cover container on recycled holders.
        binding.flCover.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Only setActiveView sets this tag; setBlockedView leaves any earlier tag in place but
        // disables the button.
        Object questId = view.getTag(R.id.quest_id);

        if (questId != null && getListener() != null) {
            // The tag was stored as an int and so comes back as an Integer.
            getListener().onShowToothBrushingDialog((Integer) questId);
        }
    }

    public void setActiveView(@Nullable Image coverImage, int questId, boolean isUnlocked) {
        setEmoji(context.getString(isUnlocked ? R.string.comics_unlocked_text_first : R.string.comics_unlocked_text_second));
        setCover(coverImage);

        binding.btnBegin.setText(context.getString(R.string.comics_unlocked_begin));
        binding.btnBegin.setBackgroundResource(R.drawable.btn_auth_green);
        binding.btnBegin.setVisibility(View.VISIBLE);
        binding.btnBegin.setTag(R.id.quest_id, questId);
        binding.btnBegin.setEnabled(true);
    }


    public void setBlockedView(@Nullable Image coverImage, long blockTime, @Nullable Date questDate, boolean isUnlocked) {
        setEmoji(context.getString(isUnlocked ? R.string.comics_unlocked_text_first : R.string.comics_unlocked_text_second));
        setCover(coverImage);

        // The unlock moment is questDate plus blockTime seconds, and a null questDate makes Joda
        // start from the current time; for example questDate 10:00 and blockTime 5400 give 11:30.
        DateTime time = new DateTime(questDate).plusSeconds((int) blockTime);
        // The period runs from now to the unlock moment, so at 10:45 in the example above it holds
        // 0 hours and 45 minutes.
        Period p = new Period(new DateTime(), time);
        // Hours and minutes are zero-padded to two digits, so the example shows "00:45".
        String timeString = String.format(LanguageUtils.getDefaultLocale(), "%02d:%02d", p.getHours(), p.getMinutes());

        binding.btnBegin.setText(context.getString(R.string.comics_lock_time_left, timeString));
        binding.btnBegin.setBackgroundResource(R.drawable.btn_gray_comics);
        binding.btnBegin.setVisibility(View.VISIBLE);
        // The button is disabled here and re-enabled by setActiveView when a recycled holder
        // is bound in active state.
        binding.btnBegin.setEnabled(false);
    }

    public void setInactiveView(int questProgress) {
        // The plural resource uses questProgress both to pick the word form and as the inserted
        // number.
        String count = context.getResources().getQuantityString(R.plurals.plurals_times, questProgress, questProgress);
        setEmoji(context.getString(R.string.comics_locked_text, count));

        binding.btnBegin.setVisibility(View.GONE);
        // Both the button and the cover are hidden so a recycled holder does not keep the previous
        // state's controls.
        binding.flCover.setVisibility(View.GONE);
    }
}
