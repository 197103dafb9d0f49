/*
 * Renders a photo post: the base header, then the post's photos read from the database, then the
 * post text if there is any. The PhotoView is built only when the first photo is reached and is
 * sized for the full count. A post with no photos therefore leaves the media container as it was.
 * This view is the image click listener, and a tap opens the photo viewer at that image's index.
 */
package com.gartavio.android.view.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavio.android.R;
import com.gartavio.android.activity.PhotoViewerActivity;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.model.Photo;
import com.gartavio.android.data.model.misc.Image;
import com.gartavio.android.data.model.post.Post;
import com.gartavio.android.extras.PostViewClickListener;
import com.gartavio.android.view.photo.PhotoView;
import com.gartavio.android.view.photo.PhotoViewFactory;

import java.sql.SQLException;
import java.util.List;

public class PostPhotoView extends PostViewFactory implements PhotoView.IOnImageClickedListener {

    public TextView contentText;
    public LinearLayout mediaLayout;
    public PhotoView    photoView;

    public PostPhotoView(Context context) {
        super(context);
    }

    public PostPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PostPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scales placeholder_size by the fraction size_index over total_count and truncates the
     * result. For example, 1, 4 and 250 give 0.25 × 250 = 62.5, which becomes 62.
     */
    public static int calculatePlaceHeight(int size_index, int total_count, int placeholder_size)
    {
        float height = ((float)size_index / (float)total_count) * placeholder_size;
        return Float.valueOf(height).intValue();
    }

    /**
     * Clears the media container before adding a new PhotoView chosen for this count and preview
     * mode, so repeated binds do not stack photo views.
     */
    public final void setupPhotoView(int imgCount) {

        photoView = PhotoViewFactory.getView(getContext(), imgCount, isStatusesPreview());
        photoView.setOnImageClickedListener(this);
        photoView.setCount(imgCount);

        mediaLayout.removeAllViews();
        mediaLayout.addView(photoView);

    }

    public final void loadPhotos() {

        try {
            // Photos are queried by post id. A SQLException is only logged, and the photos are
            // then not loaded.
            List<Photo> photos = HelperFactory.getHelper().getPhotoDao().getPhotosByPost(getPost().getId());
            for (Photo p : photos) {
                Image h = p.getImage();

                // At index 0, the photo view is created for the whole list size before any content
                // is added. Each photo is then placed at its own list index.
                if (photos.indexOf(p) == 0) {
                    setupPhotoView(photos.size());
                }

                photoView.addContent(photos.indexOf(p), h);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    @Override
    public View initContentLayout() {
        return inflate(getContext(), R.layout.post_view_photo, null);
    }

    @Override
    public View initHeaderLayout() {
        return initBaseHeaderLayout();
    }

    @Override
    public void onImageClicked(int position) {
        // The tapped position is passed straight through as the starting image in the viewer.
        PhotoViewerActivity.get(getContext(), getPost().getId(), position);

    }

    @Override
    public void onInitContentLayout() {

        contentText = (TextView) findViewById(R.id.tvContent);

        // A 3-pixel left padding matches the text view that PostTextView builds in code.
        contentText.setPadding(3, 0, 0, 0);

        // setup content
        mediaLayout = (LinearLayout) findViewById(R.id.llMedia);

    }

    @Override
    public void onInitHeaderLayout() {
        onInitBaseHeaderLayout();
    }

    @Override
    public void onSetPost(Post post) {

        setBaseHeader();

        loadPhotos();

        String postText = getPost().getContent();

        // Text is hidden when it is null, empty or the literal string "null", so a photo-only post
        // shows no blank text line.
        if (postText != null && (!postText.isEmpty()) && !postText.equals("null"))
        {
            contentText.setText(postText);
            contentText.setVisibility(VISIBLE);
        }
        else
        {
            contentText.setVisibility(GONE);
        }

    }

    @Override
    public void setPostListener(PostViewClickListener listener) {

        super.setPostListener(listener);
        setBaseHeaderPostListener();

    }
}
