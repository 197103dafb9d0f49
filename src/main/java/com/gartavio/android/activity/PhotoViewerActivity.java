/*
 * Shows images full screen in one of three layouts, chosen by which extra the launching intent
 * carries. A post id loads that post's photos from the local database into a pager, an image uri
 * shows one zoomable picture, and any other intent is read as an avatar request. The three static
 * get overloads only fill the intent and hand it to start. The post path keeps its binding and
 * adapter in fields because the page listener and showPosition read the adapter's count after
 * setup.
 */
package com.gartavio.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.gartavio.android.R;
import com.gartavio.android.adapter.PhotoViewPagerAdapter;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.model.Photo;
import com.gartavio.android.data.model.misc.Image;
import com.gartavio.android.databinding.AvatarViewerFragmentBinding;
import com.gartavio.android.databinding.PhotoViewerFragmentBinding;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.framework.zoomable.ZoomableDraweeView;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.utils.LanguageUtils;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Full-screen, zoomable photos: the photos of a post in a pager (fr_photo_viewer), or one image,
 * or a profile avatar (fr_avatar_viewer).
 */
public class PhotoViewerActivity extends GartavioAuthorizedActivity {

    /**
     * Set only on the post-photos path; they stay null when a single image or an avatar is shown.
     */
    public PhotoViewerFragmentBinding photosBinding;
    public PhotoViewPagerAdapter photoAdapter;

    /**
     * The photos of a post, starting at the tapped one.
     */
    public static void get(Context context, UUID postId, int position) {
        Intent intent = new Intent(context, PhotoViewerActivity.class);
        // The UUID goes in as a Serializable extra and onCreateActivity casts it back; the
        // position is not checked here but clamped once the photos are loaded.
        intent.putExtra("PARAM_POST_ID", postId);
        intent.putExtra("PARAM_POSITION", position);
        start(context, intent);
    }

    /**
     * A single image (task and form pictures).
     */
    public static void get(Context context, Uri imageUri) {
        Intent intent = new Intent(context, PhotoViewerActivity.class);
        intent.putExtra("PARAM_IMAGE_URI", imageUri);
        start(context, intent);
    }

    /**
     * A profile avatar; without an url the gender placeholder is shown. A rounded avatar is shown
     * as a circle instead of a full-screen photo.
     */
    public static void get(FragmentActivity activity, String url, String gender, String userName, boolean rounded) {
        Intent intent = new Intent(activity, PhotoViewerActivity.class);
        intent.putExtra("PARAM_AVATAR_URL", url);
        intent.putExtra("PARAM_GENDER", gender);
        intent.putExtra("PARAM_USER_NAME", userName);
        intent.putExtra("PARAM_ROUNDED", rounded);
        start(activity, intent);
    }

    /**
     * Starting an activity from a context that is not an activity requires FLAG_ACTIVITY_NEW_TASK;
     * an activity caller opens the viewer in its own task.
     */
    public static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The order of checks decides the mode: a post id wins over an image uri, and anything
        // else falls to the avatar branch, where missing extras read as null and rounded as false.
        if (intent.hasExtra("PARAM_POST_ID")) {
            showPostPhotos((UUID) intent.getSerializableExtra("PARAM_POST_ID"), intent.getIntExtra("PARAM_POSITION", 0));
        } else if (intent.hasExtra("PARAM_IMAGE_URI")) {
            AvatarViewerFragmentBinding binding = inflateSingleImage();
            // The single-image mode reuses the avatar layout and hides its round avatar view, so
            // only the zoomable photo remains.
            binding.ivAvatar.setVisibility(View.GONE);
            showZoomable(binding.ivPhoto, intent.getParcelableExtra("PARAM_IMAGE_URI"));
        } else {
            showAvatar(intent.getStringExtra("PARAM_AVATAR_URL"), intent.getStringExtra("PARAM_GENDER"),
                    intent.getStringExtra("PARAM_USER_NAME"), intent.getBooleanExtra("PARAM_ROUNDED", false));
        }
    }

    public final void showPostPhotos(UUID postId, int position) {
        photosBinding = DataBindingUtil.setContentView(this, R.layout.fr_photo_viewer);
        photosBinding.toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(photosBinding.toolbar);
        setIcon(R.drawable.ic_ab_back);

        // The adapter gets an image size chosen from the screen width in pixels.
        photoAdapter = new PhotoViewPagerAdapter(Image.nearestSize(getResources().getDisplayMetrics().widthPixels));
        try {
            // A SQLException is rethrown unchecked, so it propagates out of onCreateActivity
            // instead of leaving an empty pager.
            for (Photo photo : HelperFactory.getHelper().getPhotoDao().getPhotosByPost(postId)) {
                photoAdapter.addPhoto(photo);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // With no stored photos for the post the screen closes at once; otherwise the title would
        // read "1 / 0".
        if (photoAdapter.getCount() == 0) {
            finish();
            return;
        }

        photosBinding.pager.setAdapter(photoAdapter);
        photosBinding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showPosition(page);
            }
        });
        // Clamps the requested position to the existing pages: with 3 photos, position 5 becomes
        // page 2 and -1 becomes page 0.
        int page = Math.max(0, Math.min(position, photoAdapter.getCount() - 1));
        // The jump to the start page is not animated, and the title is set directly instead of
        // relying on the listener for this first page.
        photosBinding.pager.setCurrentItem(page, false);
        showPosition(page);
    }

    /**
     * The toolbar shows "2 / 5" for the second of five photos.
     */
    public final void showPosition(int page) {
        // Pages are zero-based, hence the +1, and the count is read from the adapter on each call.
        setTitle(String.format(LanguageUtils.getDefaultLocale(), "%d / %d", page + 1, photoAdapter.getCount()));
    }

    @NonNull
    public final AvatarViewerFragmentBinding inflateSingleImage() {
        // setContentView replaces the activity's whole content, so exactly one of the branches in
        // onCreateActivity inflates a layout.
        AvatarViewerFragmentBinding binding = DataBindingUtil.setContentView(this, R.layout.fr_avatar_viewer);
        binding.getRoot().setBackgroundColor(Color.BLACK);
        return binding;
    }

    public final void showAvatar(String url, String gender, String userName, boolean rounded) {
        AvatarViewerFragmentBinding binding = inflateSingleImage();
        binding.ivAvatar.setContentDescription(userName);
        binding.ivPhoto.setContentDescription(userName);

        // The literal text "null" counts as no url, so such an avatar falls back to the gender
        // placeholder like an empty one.
        boolean hasPhoto = !TextUtils.isEmpty(url) && !"null".equals(url);
        // Only a real photo that is not rounded gets the zoomable view. A missing photo, or any
        // rounded request, uses the avatar view instead; it is passed null when there is no photo
        // so the gender resource shows.
        if (hasPhoto && !rounded) {
            binding.ivAvatar.setVisibility(View.GONE);
            showZoomable(binding.ivPhoto, Uri.parse(url));
        } else {
            binding.ivPhoto.setVisibility(View.GONE);
            binding.ivAvatar.setUri(hasPhoto ? url : null, ImageUtils.getAvatarResource(gender));
            if (rounded) {
                binding.ivAvatar.getHierarchy().setRoundingParams(RoundingParams.asCircle());
            }
        }
    }

    public final void showZoomable(@NonNull ZoomableDraweeView view, Uri uri) {
        // The hierarchy is set before the null check, so a null uri leaves the view with
        // fit-centre scaling and a progress drawable but no controller, and thus no image.
        view.setHierarchy(new GenericDraweeHierarchyBuilder(getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setProgressBarImage(ImageUtils.getCircleProgressBar(this))
                .build());
        if (uri == null) {
            return;
        }
        // Progressive rendering shows partial progressive JPEG scans while loading, and autoRotate
        // applies the image's EXIF orientation.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .setRotationOptions(RotationOptions.autoRotate())
                .build();
        view.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request).build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home simply finishes, returning to whichever screen opened the viewer.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
