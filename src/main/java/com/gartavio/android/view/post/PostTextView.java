/*
 * Renders a plain text post under the shared base header. Instead of inflating a layout, the
 * content view is a TextView built in code with a light sans-serif face, 16sp size and a brown
 * text color. onSetPost puts the post's content into that TextView.
 */
package com.gartavio.android.view.post;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gartavio.android.R;
import com.gartavio.android.data.model.post.Post;
import com.gartavio.android.extras.PostViewClickListener;

public class PostTextView extends PostViewFactory {

    public TextView contentText;

    public PostTextView(Context context) {
        super(context);
    }

    public PostTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PostTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View initContentLayout() {

        // The text view is created here rather than looked up, which is why onInitContentLayout
        // has nothing to do.
        contentText = new TextView(getContext());
        contentText.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        contentText.setTextColor(ContextCompat.getColor(getContext(), R.color.woody_brown_text));

        // A 3-pixel left padding matches the content text in PostPhotoView.
        contentText.setPadding(3, 0, 0, 0);

        // return as Content View
        return contentText;
    }

    @Override
    public View initHeaderLayout() {

        return initBaseHeaderLayout();
    }

    @Override
    public void onInitContentLayout() {
    }

    @Override
    public void onInitHeaderLayout() {

        // Base Header stuff here
        onInitBaseHeaderLayout();

    }

    @Override
    public void onSetPost(Post post) {

        setBaseHeader();
        // The content is set as it is, with no check for null, empty or the "null" string like the
        // one PostPhotoView makes.
        contentText.setText(post.getContent());

    }

    @Override
    public void setPostListener(PostViewClickListener listener) {

        super.setPostListener(listener);
        setBaseHeaderPostListener();

    }
}
