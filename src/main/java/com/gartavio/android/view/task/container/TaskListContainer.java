/*
 * Renders a JSON array of strings as a two-column table with one row per item: the first column
 * holds a 1-based number or a gray dot, the second the wrapped text. setTaskContainer numbers the
 * rows only for container type 5, so any other type gets dots. init reads the two padding sizes
 * the row builders use, so it must run before any row is created.
 */
package com.gartavio.android.view.task.container;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.gartavio.android.R;
import com.gartavio.android.data.model.task.TaskContainer;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class TaskListContainer extends TableLayout implements ViewTaskContainer {
    /**
     * Both paddings stay 0 until init reads them from resources.
     */
    public int smallPadding = 0;
    public int padding = 0;

    public TaskListContainer(Context context) {
        super(context);
        init();
    }

    public TaskListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @NonNull
    public final TableRow createRow(int position, @NonNull String text, boolean isNumbered) {
        final TableRow row = new TableRow(getContext());
        row.setOrientation(HORIZONTAL);
        row.setPadding(0, padding, 0, 0);
        row.addView(isNumbered ? createIndexView(position) : getItemTypeMarked());
        row.addView(createTextView(text));
        return row;
    }

    @NonNull
    private ImageView getItemTypeMarked() {
        final ImageView indexView = new ImageView(getContext());
        indexView.setImageResource(R.drawable.shape_circle_gray);
        indexView.setPadding(0, smallPadding, padding, 0);
        return indexView;
    }

    public final void setItems(@NonNull String jsonArray, boolean isNumbered) {
        // Old rows are cleared first so that rebinding replaces the rows instead of appending; if
        // an element fails, the rows added before it stay.
        removeAllViews();
        try {
            JSONArray array =  new JSONArray(jsonArray);
            for (int i = 0; i < array.length(); i++) {
                addView(createRow(i, array.getString(i), isNumbered));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    public final TextView createIndexView(int position) {
        final TextView indexView = new TextView(getContext());
        indexView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        indexView.setTextColor(ContextCompat.getColor(getContext(), R.color.silver_task));
        indexView.setPadding(0, 0, smallPadding, 0);
        // position is 0-based, so the first row shows "1."; Locale.getDefault() chooses the digit
        // style of the device locale.
        indexView.setText(String.format(Locale.getDefault(), "%d.", position + 1));
        return indexView;
    }

    @NonNull
    public final TextView createTextView(@NonNull String text) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.coal_text));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setLineSpacing(0, 1.5f);
        textView.setText(text);
        return textView;
    }

    public final void init() {
        smallPadding = getResources().getDimensionPixelOffset(R.dimen.content_padding_8);
        padding = getResources().getDimensionPixelOffset(R.dimen.content_padding);

        setOrientation(VERTICAL);
        // Column 1 is the text column; making it shrinkable lets long items wrap instead of
        // widening the table past its parent.
        setColumnShrinkable(1, true);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, 0, padding, 0);
        setLayoutParams(params);
    }

    @Override
    public void setTaskContainer(@NonNull TaskContainer container) {
        // Type 5 gets numbered rows; anything else, including type 6 from the factory, gets dotted
        // rows.
        setItems(container.getValue(), container.getType() == 5);
    }
}
