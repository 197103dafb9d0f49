/*
 * Shows posts from an ORMLite prepared query with one view type per Post.Mode. Each row is
 * therefore built by PostViewFactory for its mode and reused only for posts of the same mode.
 * Binding hands the post and the shared click listener to the row.
 */
package com.gartavio.android.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.j256.ormlite.android.extras.OrmliteCursorAdapter;
import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.data.model.post.Post;
import com.gartavio.android.extras.PostViewClickListener;
import com.gartavio.android.view.post.PostViewFactory;

public class TimelineAdapter extends OrmliteCursorAdapter<Post> {

    public PostViewClickListener clickListener;
    public final boolean showAuthor;

    public TimelineAdapter(Context context, PreparedQuery<Post> query, boolean showAuthor, PostViewClickListener clickListener) {
        super(context, null, query);

        this.clickListener = clickListener;
        this.showAuthor = showAuthor;
    }

    @Override
    public int getItemViewType(int position) {
        Post post = getObjItem(position);
        // Returns -1 when no post is found at the position.
        if (post == null) {
            return -1;
        }

        // Ordinals run from 0 to Post.Mode.values().length - 1, so every found post gets a type
        // below the value getViewTypeCount returns.
        return post.getPostMode().ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return Post.Mode.values().length;
    }

    @Override
    public void bindView(View view, Context context, Post object) {
        // Only views built by PostViewFactory can take a post; any other view is left as it is.
        if (view instanceof PostViewFactory) {
            final PostViewFactory pv = (PostViewFactory) view;
            pv.setPost(object, !showAuthor, true);
            pv.setPostListener(clickListener);
        }
    }

    @Override
    public View newView(Context context, Post object, ViewGroup parent) {
        FrameLayout layout = PostViewFactory.get(context, object.getPostMode());
        // 8dp converted to pixels for this display and truncated to int. The bottom gets no
        // padding, so rows are spaced only by the top padding of the next row.
        final float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        layout.setPadding((int) padding, (int) padding, (int) padding, 0);
        return layout;
    }

}
