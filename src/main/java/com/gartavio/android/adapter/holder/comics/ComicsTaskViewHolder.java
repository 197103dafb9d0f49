/*
 * Shows the closing congratulations slide of a comic: a large emoji above a caption at half size,
 * and a button that opens a task. setCongratsView stores the task id in the button's tag, and a
 * click reads it back, opens ViewTaskActivity for that task and the last selected child, then asks
 * the listener to close the comics screen.
 */
package com.gartavio.android.adapter.holder.comics;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.activity.ViewTaskActivity;
import com.gartavio.android.adapter.delegate.ComicsAdapterDelegate;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.databinding.ComicsTaskItemBinding;

public class ComicsTaskViewHolder extends ComicsBaseViewHolder implements View.OnClickListener {

    @NonNull
    public ComicsTaskItemBinding binding;

    public ComicsTaskViewHolder(@NonNull View itemView,  @Nullable ComicsAdapterDelegate.ComicsActionListener listener) {
        super(itemView, listener);
        binding = DataBindingUtil.bind(itemView);

        binding.btnTaskBegin.setOnClickListener(this);
    }

    @NonNull
    public final SpannableStringBuilder buildTitle(int resourceText, @NonNull String subtext) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Character.toChars turns a code point above 0xFFFF into a surrogate pair, so 0x1F389
        // becomes two chars.
        String emoji = new String(Character.toChars(resourceText));
        builder.append(emoji).append("\n").append(subtext);

        // The start is counted back from the end so the span covers exactly the subtext; a 2-char
        // emoji, a newline and a 10-char subtext give length 13 and a span from 3 to 13.
        int start = builder.length() - subtext.length();
        int end = builder.length();
        builder.setSpan(new RelativeSizeSpan(0.5f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public final void openTask(@NonNull Context context, int taskId) {
        PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
        // The child comes from the last selected child id saved in preferences, not from the
        // comic.
        int childId = preferenceManager.getLastChildId();
        Intent intent = ViewTaskActivity.get(context, taskId, childId);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        Object taskId = view.getTag(R.id.task_id);

        // Nothing happens until setCongratsView has tagged the button with a task id.
        if (taskId != null) {
            openTask(view.getContext(), (Integer) taskId);
            if(getListener() != null) {
                getListener().onCloseComicsActivity();
            }
        }
    }

    public void setCongratsView(int taskId) {
        final Context context = binding.getRoot().getContext();
        final String subtext = context.getString(R.string.comics_congrats_slide_title);
        binding.tvTaskEmoji.setText(buildTitle(0x1F389, subtext));
        binding.btnTaskBegin.setTag(R.id.task_id, taskId);
    }
}
