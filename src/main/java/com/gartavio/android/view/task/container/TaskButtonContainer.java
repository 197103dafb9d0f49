/*
 * A styled button whose label, link and tint all come from a JSON payload. setTaskContainer parses
 * the container value into the view tag, the text and a background colour filter, and a click
 * passes that tag to AppRouter.openLink. Every constructor runs init for the fixed styling, and
 * onMeasure sets the side and top margins again on each measure pass.
 */
package com.gartavio.android.view.task.container;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.gartavio.android.AppRouter;
import com.gartavio.android.R;
import com.gartavio.android.data.model.task.TaskContainer;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskButtonContainer extends AppCompatTextView implements ViewTaskContainer, View.OnClickListener {
    public TaskButtonContainer(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TaskButtonContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TaskButtonContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Final, so subclasses cannot alter the setup every constructor calls; the view registers
     * itself as its own click listener.
     */
    public final void init(@NonNull Context context) {
        setBackground(ContextCompat.getDrawable(context, R.drawable.btn_corners_8));
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        setTextColor(ContextCompat.getColor(context, R.color.white));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);

        final int padding = getResources().getDimensionPixelOffset(R.dimen.content_padding_10);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public void onClick(View v) {
        // The tag holds the url string stored by setTaskContainer; before a container is bound it
        // is null and the click does nothing.
        final Object tag = getTag();
        if (tag != null) {
            AppRouter.openLink(v.getContext(), String.valueOf(tag));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cast throws ClassCastException if the parent's layout params do not extend
        // MarginLayoutParams.
        final ViewGroup.MarginLayoutParams layoutParams = ViewGroup.MarginLayoutParams.class.cast(getLayoutParams());

        final int margin = getResources().getDimensionPixelOffset(R.dimen.content_padding);
        // The top margin is half the side margin, so a 16 px dimension gives 8 px above and 16 px
        // on each side; integer division drops the remainder, so 15 px gives 7.
        layoutParams.topMargin = margin / 2;
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        setLayoutParams(layoutParams);
    }

    @Override
    public void setTaskContainer(@NonNull TaskContainer container) {
        try {
            // The value must be a JSON object with url, title and color keys; the getString calls
            // run in order, so a missing key throws and leaves the later fields unset.
            final JSONObject jsonObject = new JSONObject(container.getValue());
            setTag(jsonObject.getString("url"));
            setText(jsonObject.getString("title"));
            String color = jsonObject.getString("color");
            // A bare hex such as "FF5722" becomes "#FF5722"; Color.parseColor throws
            // IllegalArgumentException for an unknown colour, which the catch absorbs, leaving the
            // background untinted.
            if (!color.contains("#")) {
                color = String.format("#%s", jsonObject.getString("color"));
            }
            getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
