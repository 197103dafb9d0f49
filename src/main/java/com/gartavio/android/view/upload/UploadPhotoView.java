/*
 * Pending-upload card for photo posts: the shared user header plus a content area holding a photo
 * view sized to the number of media items, and the post's text. During the base constructor,
 * onInitContentLayout looks up the media and text views and calls populateMedia. populateMedia
 * builds the photo view, fills it with each item's source path, sets the text and turns off the
 * image progress bars.
 */
package com.gartavio.android.view.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavio.android.R;
import com.gartavio.android.data.model.Upload;
import com.gartavio.android.data.model.UploadMedia;
import com.gartavio.android.view.drawee.RoundedCornerDraweeView;
import com.gartavio.android.view.photo.PhotoGridView;
import com.gartavio.android.view.photo.PhotoView;
import com.gartavio.android.view.photo.PhotoViewFactory;

import java.util.Collection;
import java.util.Iterator;

@SuppressLint("ViewConstructor")
public class UploadPhotoView extends UploadView {

    public LinearLayout mediaLayout;
    public TextView contentView;
    public PhotoView photoView;

    public UploadPhotoView(Context context, Upload upload, boolean showChild) {
        super(context, upload, showChild);
    }

    /**
     * The factory picks a layout for the count. Any earlier child of mediaLayout is removed, so
     * only one photo view is shown.
     */
    public final void addPhotoView(int photoCount) {
        photoView = PhotoViewFactory.getView(getContext(), photoCount, false);
        photoView.setCount(photoCount);
        mediaLayout.removeAllViews();
        mediaLayout.addView(photoView);
    }

    public final void disableProgressBars(View photoView) {

        // The grid branch is tested first and turns off three fixed images; any other PhotoView
        // has a single image. A null argument matches neither test, so nothing happens.
        if (photoView instanceof PhotoGridView) {
            RoundedCornerDraweeView imageOne = (RoundedCornerDraweeView) findViewById(R.id.srivBig);
            imageOne.setHasProgressBar(false);
            RoundedCornerDraweeView imageTwo = (RoundedCornerDraweeView) findViewById(R.id.srivRightCropped1);
            imageTwo.setHasProgressBar(false);
            RoundedCornerDraweeView imageThree = (RoundedCornerDraweeView) findViewById(R.id.srivRightCropped2);
            imageThree.setHasProgressBar(false);
        } else if (photoView instanceof PhotoView) {
            RoundedCornerDraweeView image = (RoundedCornerDraweeView) findViewById(R.id.srivMedia);
            image.setHasProgressBar(false);
        }
    }

    public final void populateMedia() {
        Collection<UploadMedia> mediaCollection = getUpload().getMedia();
        Iterator<UploadMedia> it = mediaCollection.iterator();

        int photoCount = mediaCollection.size();

        // An index loop with a shared iterator creates the photo view on the first item only, so
        // an empty collection leaves photoView unset. With three items, one view for count 3 is
        // built and receives contents 0, 1 and 2.
        for (int i = 0; i < photoCount; i++) {
            UploadMedia media = it.next();
            String uri = media.getSourcePath();

            if (i == 0) {
                addPhotoView(photoCount);
            }
            photoView.addContent(i, uri);
        }

        String content = getUpload().getContent();

        // Null, empty and the literal text "null" all hide the text view.
        if (content == null || content.isEmpty() || content.equals("null")) {
            contentView.setVisibility(GONE);
        } else {
            contentView.setText(content);
            contentView.setVisibility(VISIBLE);
        }

        disableProgressBars(photoView);
    }

    @Override
    public void setFailUploadStatus() {
        super.setFailUploadStatus();
    }

    @Override
    public void setUploadingStatus() {
        super.setUploadingStatus();
    }

    // View

    @Override
    public View initContentLayout() {
        return inflate(getContext(), R.layout.post_view_photo, null);
    }

    @Override
    public View initHeaderLayout() {
        return initBaseHeaderLayout();
    }

    @Override
    public void onInitContentLayout() {
        mediaLayout = (LinearLayout) findViewById(R.id.llMedia);
        contentView = (TextView) findViewById(R.id.tvContent);
        populateMedia();
    }

    @Override
    public void onInitHeaderLayout() {
        onInitBaseHeaderLayout();
        setBaseHeader();
    }

    @Override
    public void setProgress(int progress, int count) {
        // do nothing
    }
}
