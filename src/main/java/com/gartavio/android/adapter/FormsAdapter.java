/*
 * Shows one list row per form result from an ORMLite prepared query: cover image, name,
 * completed-of-total question count, a progress bar and a premium badge. The cursor adapter maps
 * each cursor row to a FormResult and passes it to bindView, while newView only inflates the row
 * layout.
 */
package com.gartavio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.j256.ormlite.android.extras.OrmliteCursorAdapter;
import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.R;
import com.gartavio.android.data.model.form.FormResult;
import com.gartavio.android.utils.LanguageUtils;
import com.gartavio.android.view.drawee.DraweeView;

public class FormsAdapter extends OrmliteCursorAdapter<FormResult> {

    private final LayoutInflater inflater;
    /**
     * Read once in the constructor, so every bind reuses the same localized suffix for the count
     * text.
     */
    private final String questionsLabel;


    public FormsAdapter(Context c, PreparedQuery<FormResult> preparedQuery) {
        super(c, null, preparedQuery);

        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        questionsLabel = c.getResources().getString(R.string.forms_adapter_questions);
    }

    @Override
    public void bindView(View v, Context context, FormResult formResult) {
        DraweeView ivCover = v.findViewById(R.id.ivCover);

        // A row with no result keeps whatever the recycled view last showed, because none of the
        // fields are set. A row with no cover image shows the default cover.
        if (formResult == null) {
            return;
        }

        ivCover.setUri(formResult.getForm().getCoverImage(), R.drawable.img_form_default);

        TextView tvName = v.findViewById(R.id.tvName);
        tvName.setText(formResult.getForm().getProfileName());

        TextView tvCount = v.findViewById(R.id.tvCount);
        // Uses the app's default locale for the digits. For example, 3 complete of 10 with a
        // suffix of "questions" gives "3/10 questions".
        String count = String.format(LanguageUtils.getDefaultLocale(), "%d/%d %s",
                formResult.getCountComplete(), formResult.getCount(), questionsLabel);
        tvCount.setText(count);

        ProgressBar progressBar = v.findViewById(R.id.progressBar);
        // intValue drops any fractional part, so 42.9 shows as 42.
        progressBar.setProgress(formResult.getProgress().intValue());

        ImageView ivLabelPro = v.findViewById(R.id.ivLabelPro);
        // GONE rather than INVISIBLE, so rows without the badge reclaim its space. Both branches
        // set visibility because row views are recycled.
        ivLabelPro.setVisibility(formResult.getForm().isPremium() ? View.VISIBLE : View.GONE);
    }

    @Override
    public View newView(Context context, FormResult form, ViewGroup parent) {
        // Inflating against the parent without attaching keeps the row's layout params; the list
        // attaches the row itself.
        return inflater.inflate(R.layout.profile_list, parent, false);
    }
}
