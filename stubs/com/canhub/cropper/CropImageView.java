// Stand-in for the CanHub image cropper (not served by any registry here): holds the option enum and the crop
// result type (there is no interactive crop view here).
package com.canhub.cropper;

import android.net.Uri;

public final class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines {
        /**
         * The library's enum also has OFF and ON_TOUCH.
         */
        ON
    }

    public static final class CropResult {
        private final Uri uriContent;

        CropResult(Uri uriContent) {
            this.uriContent = uriContent;
        }

        // The Uri of the cropped image file.
        public Uri getUriContent() {
            return uriContent;
        }
    }
}
