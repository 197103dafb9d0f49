/*
 * Chooses the upload card class from the upload's post mode: height and weight milestones get
 * their own views, and every other mode falls back to the photo view.
 */
package com.gartavio.android.view.upload;

import android.content.Context;

import com.gartavio.android.data.model.Upload;

public class UploadViewFactory {

    public static UploadView get(Context context, Upload upload, boolean showChild) {

        switch (upload.getPostMode()) {

            case MILESTONE_HEIGHT:
                return new UploadHeightMilestoneView(context, upload, showChild);
            case MILESTONE_WEIGHT:
                return new UploadWeightMilestoneView(context, upload, showChild);
            default:
                return new UploadPhotoView(context, upload, showChild);
        }
    }
}
