/*
 * Renders a profile result post through data binding. The bound card shows the form's profile name
 * and cover image, and it carries the form and child ids as tags. Card clicks go to the post
 * listener. initContentLayout creates the binding, and every other method here reaches views
 * through it, so that method must run first.
 */
package com.gartavio.android.view.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.data.model.post.Post;
import com.gartavio.android.databinding.PostResultViewBinding;
import com.gartavio.android.extras.PostViewClickListener;

public class PostResultView extends PostViewFactory {

    public PostResultViewBinding binding;

    public PostResultView(Context context) {
        super(context);
    }

    public PostResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PostResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View initContentLayout() {

        // The binding is kept in a field because onInitContentLayout, onSetPost and
        // setPostListener all reach views through it.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding =
                DataBindingUtil.inflate(inflater, R.layout.post_view_profile_result, null, false);
        return binding.getRoot();
    }

    @Override
    public View initHeaderLayout() {
        return initBaseHeaderLayout();
    }

    @Override
    public void onInitContentLayout() {
        // Stops the card from adding inner padding to keep its content clear of the rounded
        // corners.
        binding.cvResultContainer.setPreventCornerOverlap(false);
    }

    @Override
    public void onInitHeaderLayout() {
        onInitBaseHeaderLayout();
    }

    @Override
    public void onSetPost(Post post) {
        setBaseHeader();

        // The ids are stored as tags on the card so that whatever handles the card click can read
        // them from the clicked view.
        binding.cvResultContainer.setTag(R.id.post_form_form_id, post.getForm().getId());
        binding.cvResultContainer.setTag(R.id.post_form_child_id, post.getChildren().getId());

        binding.tvProfileName.setText(post.getForm().getProfileName());
        binding.ivProfileHeader.setUri(post.getForm().getCoverImage());
    }

    @Override
    public void setPostListener(PostViewClickListener listener) {
        super.setPostListener(listener);
        setBaseHeaderPostListener();

        // The card click goes to the same listener the superclass holds.
        binding.cvResultContainer.setOnClickListener(getPostListener());
    }
}
