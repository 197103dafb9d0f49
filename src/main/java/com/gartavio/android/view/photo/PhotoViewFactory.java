/*
 * Picks the PhotoView subclass for a photo count; vertical requests always get the vertical stack.
 */
package com.gartavio.android.view.photo;

import android.content.Context;

import androidx.annotation.NonNull;

public class PhotoViewFactory {

    @NonNull
    public static PhotoView getView(@NonNull Context context, int totalChildCount, boolean isVertical){
        if (isVertical){
            return new PhotoVerticalView(context);
        }else{
            // Counts 2, 4 and 6 get the two-per-row grid, 3 the three-slot grid, and 5 or 7 to 10
            // the multi-line layout. Any other count falls through to the vertical stack. The
            // view's count is not set here.
            switch (totalChildCount){
                case 1:
                    return new PhotoVerticalView(context);
                case 2:
                case 4:
                case 6:
                    return new PhotoGridHorizontalView(context);
                case 3:
                    return new PhotoGridView(context);
                case 5:
                case 7:
                case 8:
                case 9:
                case 10:
                    return new PhotoHorizontalView(context);
            }
        }

        return new PhotoVerticalView(context);
    }
}
