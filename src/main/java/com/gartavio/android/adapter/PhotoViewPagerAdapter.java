/*
 * Pages through a list of photos in a ViewPager; each page is a zoomable image view loaded through
 * Fresco at one fixed size. instantiateItem inflates a page, fills it through updateView and adds
 * it to the container. The page view is itself the key object the pager tracks, which
 * isViewFromObject and destroyItem rely on. addPhoto and removeAll only change the list, so the
 * caller must notify the pager afterwards.
 */
package com.gartavio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.gartavio.android.R;
import com.gartavio.android.data.model.Photo;
import com.gartavio.android.data.model.misc.Image;
import com.gartavio.android.framework.zoomable.ZoomableDraweeView;
import com.gartavio.android.utils.ImageUtils;

import java.util.ArrayList;

public class PhotoViewPagerAdapter extends PagerAdapter {

    /**
     * The size variant asked of each photo's Image. It is used both to check that the variant is
     * usable and to build its URI.
     */
    private final int imageSize;
    private ArrayList<Photo> photos = new ArrayList<>();

    public PhotoViewPagerAdapter(int imageSize) {
        this.imageSize = imageSize;
    }

    public void addPhoto(Photo photo){
        photos.add(photo);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View mainView = View.inflate(container.getContext(), R.layout.fr_avatar_viewer, null);
        updateView(mainView, position, container.getContext());
        mainView.setTag(position);
        container.addView(mainView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return mainView;
    }

    public Photo getItem(int position) {
        return photos.get(position);
    }

    /**
     * Public so a page already on screen can be refilled for a position. A null photo, or an image
     * that fails the size check, still gets a controller, one with no request, so the view shows
     * no image rather than keeping an older one.
     */
    public void updateView(View mainView, int position, Context context){
        ZoomableDraweeView photoView = mainView.findViewById(R.id.ivPhoto);
        photoView.setVisibility(View.VISIBLE);

        Photo photo = photos.get(position);
        Image image = photo != null ? photo.getImage() : null;

        AbstractDraweeController controller = null;
        if (photo != null && Image.checkImage(image, imageSize)) {
            // Progressive rendering draws partial images while loading, and autoRotate applies the
            // image's rotation metadata.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(image.getObjUri(imageSize))
                    .setProgressiveRenderingEnabled(true)
                    .setRotationOptions(RotationOptions.autoRotate())
                    .build();
            controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .build();
        }

        if(controller == null)
            controller = Fresco.newDraweeControllerBuilder().build();

        // A new hierarchy is built on every fill. FIT_CENTER keeps the whole photo visible at its
        // aspect ratio, and the circular progress image shows until loading ends.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setProgressBarImage(ImageUtils.getCircleProgressBar(context))
                .build();

        photoView.setHierarchy(hierarchy);
        photoView.setController(controller);
    }

    public void removeAll() {
        photos.clear();
    }
}
