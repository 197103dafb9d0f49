/*
 * Renders a video post: the inflated layout holds a preview image, a play button and a text view.
 * onSetPost reloads the post's video from the database, then shows its preview and the post text.
 * setPostListener tags the play button with the video object and routes its clicks to the post
 * listener, so the click handler can read the video from the button.
 */
package com.gartavio.android.view.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gartavio.android.R;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.model.Video;
import com.gartavio.android.data.model.post.Post;
import com.gartavio.android.extras.PostViewClickListener;
import com.gartavio.android.view.drawee.RoundedCornerDraweeView;

import java.sql.SQLException;

public class PostVideoView extends PostViewFactory {

    public TextView                contentText;
    public RoundedCornerDraweeView mediaImage;
    public ImageButton             playButton;

    public PostVideoView(Context context) {
        super(context);
    }

    public PostVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PostVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View initContentLayout() {
        return inflate(getContext(), R.layout.post_view_video, null);
    }

    @Override
    public View initHeaderLayout() {
        return initBaseHeaderLayout();
    }

    @Override
    public void onInitContentLayout() {

        mediaImage = (RoundedCornerDraweeView) findViewById(R.id.ivMedia);
        playButton = (ImageButton) findViewById(R.id.ibPlayVideo);
        contentText = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void onInitHeaderLayout() {
        onInitBaseHeaderLayout();
    }

    @Override
    public void onSetPost(Post post) {

        setBaseHeader();

        final Video video = getPost().getVideo();

        try {
            // If the reload throws, the exception is ignored, and neither the preview nor the text
            // is set for this bind.
            HelperFactory.getHelper().getVideoDao().refresh(video);
            mediaImage.setUri(video.getPreviewUri());
            contentText.setText(post.getContent());
        } catch (SQLException ignored) {

        }

    }

    @Override
    public void setPostListener(PostViewClickListener listener) {

        super.setPostListener(listener);
        setBaseHeaderPostListener();

        // The play button is wired only when a listener exists; with none, the button keeps any
        // earlier tag and handler.
        if (getPostListener() != null) {
            // The tag is read from the current post, so it is the video of whichever post is bound
            // when this runs.
            playButton.setTag(getPost().getVideo());
            playButton.setOnClickListener(getPostListener());
        }
    }
}
