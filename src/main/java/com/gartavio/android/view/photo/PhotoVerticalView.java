/*
 * Stacks photos in one container, each item spanning the full width with its height following its
 * aspect ratio. No weights are recorded, so getNewImage uses the aspect ratio passed here rather
 * than a weight.
 */
package com.gartavio.android.view.photo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.gartavio.android.R;
import com.gartavio.android.data.model.misc.Image;

import java.io.File;

public class PhotoVerticalView extends PhotoView {

    public LinearLayout container;

    public void init() {
        View.inflate(getContext(), R.layout.multi_vertical_view, this);
        container = (LinearLayout) findViewById(R.id.llVertical);
    }

    public PhotoVerticalView(@NonNull Context context) {
        super(context);
        init();
    }

    @Override
    public void addImage(int position, @NonNull Image image) {
        // Items are appended in call order; position only tags the view for click reporting.
        View item = getNewImage(image.getUri(480), position, true, image.getAspectRatio());
        container.addView(item);
    }

    @Override
    public void addImage(int position, @NonNull String uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            float aspectRatio;
            if (uri.contains("http")) { // Image from remote server
                // Remote images are not measured and are assumed to be 3:4 portrait.
                aspectRatio = 3 / 4f;
            } else {  // Image from local source
                String path = Uri.parse(uri).getPath();
                File f = new File(path);
                // Only the bounds are decoded, so no bitmap is allocated; the ratio comes from the
                // file's pixel dimensions.
                BitmapFactory.decodeFile(f.getAbsolutePath(), options);
                int width = options.outWidth;
                int height = options.outHeight;
                aspectRatio = width / (float) height;
            }
            View item = getNewImage(uri, position, true, aspectRatio);
            container.addView(item);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
