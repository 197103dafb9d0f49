// Stand-in for the CanHub image cropper (not served by any registry here): builds the Intent for
// CropImageActivity, starts it for a result and reads that result back.
package com.canhub.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 2030;

    static final String EXTRA_OUTPUT_URI = "com.canhub.cropper.OUTPUT_URI";
    static final String EXTRA_FIX_ASPECT_RATIO = "com.canhub.cropper.FIX_ASPECT_RATIO";
    static final String EXTRA_PADDING_RATIO = "com.canhub.cropper.PADDING_RATIO";
    static final String EXTRA_CROP_BUTTON_ICON = "com.canhub.cropper.CROP_BUTTON_ICON";
    static final String EXTRA_RESULT_URI = "com.canhub.cropper.RESULT_URI";

    private CropImage() {
    }

    // No source image: the crop activity lets the user pick one first.
    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    // Null when the Intent holds no cropped image.
    public static CropImageView.CropResult getActivityResult(Intent data) {
        if (data == null) return null;
        Uri uri = data.getParcelableExtra(EXTRA_RESULT_URI);
        return uri == null ? null : new CropImageView.CropResult(uri);
    }

    public static final class ActivityBuilder {
        private Uri outputUri;
        private boolean fixAspectRatio;
        private float paddingRatio;
        private int cropButtonIcon;

        ActivityBuilder() {
        }

        // The crop here is not interactive (a centred crop, see CropImageActivity), so guidelines,
        // rotation and flipping change nothing.
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setAllowRotation(boolean allowRotation) {
            return this;
        }

        public ActivityBuilder setAllowFlipping(boolean allowFlipping) {
            return this;
        }

        public ActivityBuilder setAllowCounterRotation(boolean allowCounterRotation) {
            return this;
        }

        // Fixed means a square crop.
        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonIcon(int drawableRes) {
            this.cropButtonIcon = drawableRes;
            return this;
        }

        // Part of the image's width/height left out on each side of the crop.
        public ActivityBuilder setInitialCropWindowPaddingRatio(float ratio) {
            // Here the padding fixes the crop itself. In the CanHub cropper it only sets the
            // starting crop window, which the user can then move.
            this.paddingRatio = ratio;
            return this;
        }

        public ActivityBuilder setOutputUri(Uri outputUri) {
            this.outputUri = outputUri;
            return this;
        }

        public void start(Context context, Fragment fragment) {
            Intent intent = new Intent(context, CropImageActivity.class)
                    .putExtra(EXTRA_OUTPUT_URI, outputUri)
                    .putExtra(EXTRA_FIX_ASPECT_RATIO, fixAspectRatio)
                    .putExtra(EXTRA_PADDING_RATIO, paddingRatio)
                    .putExtra(EXTRA_CROP_BUTTON_ICON, cropButtonIcon);
            fragment.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
