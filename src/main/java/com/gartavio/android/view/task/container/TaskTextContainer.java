/*
 * The base text block for task content. init applies the shared colour, the 16 sp size, 1.5 line
 * spacing and the padding. setTaskContainer passes the container value through formatText, which
 * subclasses such as TaskAlertContainer override to decorate the rendered text.
 */
package com.gartavio.android.view.task.container;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.gartavio.android.R;
import com.gartavio.android.data.model.task.TaskContainer;

public class TaskTextContainer extends AppCompatTextView implements ViewTaskContainer {
    public TaskTextContainer(Context context) {
        super(context);
        init();
    }

    public TaskTextContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TaskTextContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        final int padding = getResources().getDimensionPixelOffset(R.dimen.content_padding);
        setTextColor(ContextCompat.getColor(getContext(), R.color.coal_text));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setLineSpacing(0, 1.5f);
        setPadding(padding, padding, padding, 0);
    }

    @NonNull
    public CharSequence formatText(@NonNull String html) {
        // The one-argument Html.fromHtml returns styled text whose HTML formatting is kept as
        // spans.
        return Html.fromHtml(html);
    }

    @Override
    public void setTaskContainer(@NonNull TaskContainer container) {
        // Every value is treated as HTML, so plain text containing < or & characters is parsed as
        // markup.
        setText(formatText(container.getValue()));
    }
}
