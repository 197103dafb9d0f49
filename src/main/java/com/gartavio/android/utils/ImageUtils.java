/*
 * Maps app values to visual resources and image objects: styled circular progress drawables,
 * Fresco image requests, gender-keyed avatar and header resources, numeric task-category icons and
 * colours, and view scale types from attribute codes, plus a data-binding adapter. The methods
 * share no state. The two progress-bar factories both route a new CircleProgressBarDrawable
 * through applyProgressBarStyle, and the scaled variant first measures the screen with
 * getScreenAspectRatio.
 */
package com.gartavio.android.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.gartavio.android.R;
import com.gartavio.android.framework.CircleProgressBarDrawable;
import com.gartavio.android.view.drawee.RoundedDraweeView;

public class ImageUtils {

    /**
     * Mutates the given drawable in place and returns that same instance, so it can wrap a
     * constructor call as the two factories below do.
     */
    public static CircleProgressBarDrawable applyProgressBarStyle(Context context, CircleProgressBarDrawable drawable) {
        drawable.setColor(ContextCompat.getColor(context, R.color.silver_chalice));
        drawable.setBackgroundColor(ContextCompat.getColor(context, R.color.white50));
        return drawable;
    }

    public static CircleProgressBarDrawable getCircleProgressBar(Context context) {
        return applyProgressBarStyle(context, new CircleProgressBarDrawable());
    }

    /**
     * Width divided by height of the full display in its current orientation, e.g. 1080 / 1920 =
     * 0.5625 in portrait and about 1.78 in landscape.
     */
    public static float getScreenAspectRatio(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics reports the whole display, including areas covered by system bars, rather
        // than only the app's usable area.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        float aspectRatio = ((float) metrics.widthPixels) / ((float) metrics.heightPixels);
        return aspectRatio;
    }

    public static CircleProgressBarDrawable getScaledCircleProgressBar(Context context) {
        return applyProgressBarStyle(context, new CircleProgressBarDrawable(getScreenAspectRatio(context)));
    }

    public static ImageRequestBuilder getImageRequest(String link) {
        // A null link becomes an empty string because Uri.parse rejects null. Progressive
        // rendering lets progressive JPEGs be drawn in passes as they download.
        return ImageRequestBuilder.newBuilderWithSource(Uri.parse(link != null ? link : ""))
                .setProgressiveRenderingEnabled(true);
    }

    @DrawableRes
    public static int getNotificationIcon() {
        // API 21 is Lollipop; older versions get the other small icon.
        if (Build.VERSION.SDK_INT >= 21) {
            return R.drawable.ic_notification_small_lollipop;
        } else {
            return R.drawable.ic_notification_small;
        }
    }

    /**
     * Calling equals on the constant keeps a null gender safe. Null or any unmatched value, such
     * as "other", yields the secret avatar.
     */
    public static int getAvatarResource(String gender) {
        return "boy".equals(gender)
                ? R.drawable.ic_avatar_round_boy
                : "girl".equals(gender)
                ? R.drawable.ic_avatar_round_girl
                : "male".equals(gender)
                ? R.drawable.ic_avatar_round_male
                : "female".equals(gender)
                ? R.drawable.ic_avatar_round_female
                : R.drawable.ic_avatar_round_secret;
    }

    /**
     * Only adult values are matched, so "boy" and "girl" also fall to the secret avatar here.
     */
    public static int getPostAvatarResource(String gender) {
        return "male".equals(gender)
                ? R.drawable.ic_avatar_male
                : "female".equals(gender)
                ? R.drawable.ic_avatar_female
                : R.drawable.ic_avatar_secret;
    }

    /**
     * Same gender-to-resource mapping as getAvatarResource(String), resolved to a Drawable; the
     * two must be edited together to stay consistent.
     */
    public static Drawable getAvatarResource(String gender, Context context) {
        return "boy".equals(gender)
                ? ContextCompat.getDrawable(context, R.drawable.ic_avatar_round_boy)
                : "girl".equals(gender)
                ? ContextCompat.getDrawable(context, R.drawable.ic_avatar_round_girl)
                : "male".equals(gender)
                ? ContextCompat.getDrawable(context, R.drawable.ic_avatar_round_male)
                : "female".equals(gender)
                ? ContextCompat.getDrawable(context, R.drawable.ic_avatar_round_female)
                : ContextCompat.getDrawable(context, R.drawable.ic_avatar_round_secret);
    }

    /**
     * Checks run in the order male, female, girl, boy; any other value, including null, gives the
     * generic profile header.
     */
    public static int getBackgroundResource(String gender) {
        return "male".equals(gender)
                ? R.drawable.img_profile_user_background_male
                : "female".equals(gender)
                ? R.drawable.img_profile_user_background_female
                : "girl".equals(gender)
                ? R.drawable.img_profile_child_background_girl
                : "boy".equals(gender)
                ? R.drawable.img_profile_child_background_boy
                : R.drawable.img_user_profile_header;
    }

    /**
     * avatarRes is matched against avatar drawable ids from getPostAvatarResource and
     * getAvatarResource. The round male and round female ids are not listed, so they get the
     * default colour like the secret avatars. A colour resource passed to
     * ContextCompat.getDrawable comes back as a ColorDrawable.
     */
    public static Drawable getBackgroundRes(Context context, int avatarRes) {
        switch (avatarRes) {
            case R.drawable.ic_avatar_male:
            case R.drawable.ic_avatar_round_boy:
                return ContextCompat.getDrawable(context, R.color.anakiwa_background_avatar);
            case R.drawable.ic_avatar_female:
            case R.drawable.ic_avatar_round_girl:
                return ContextCompat.getDrawable(context, R.color.light_pink_background_avatar);
            default:
                return ContextCompat.getDrawable(context, R.color.silver_chalice);
        }
    }

    @DrawableRes
    public static int getTaskCategoryIcon(int category) {
        switch (category) {

            case 1:
                return R.drawable.ic_task_category_profile;

            case 2:
                return R.drawable.ic_family_assist;

            case 3:
                return R.drawable.ic_physical_assist;

            case 4:
                return R.drawable.ic_intellect_assist;

            case 5:
                return R.drawable.ic_emotional_assist;

            case 6:
                return R.drawable.ic_social_assist;

            case 7:
                return R.drawable.ic_creative_assist;

            case 8:
                return R.drawable.ic_skills_assist;

            case 9:
                return R.drawable.ic_user_assist;

            case 10:
                return R.drawable.ic_memory_assist;

            default:
                return R.drawable.shape_circle_transparent;
        }
    }

    @DrawableRes
    public static int getTaskCategoryIconSmall(int category) {
        switch (category) {

            case 2:
                return R.drawable.ic_family;

            case 3:
                return R.drawable.ic_physical;

            case 4:
                return R.drawable.ic_intellect;

            case 5:
                return R.drawable.ic_emotional;

            case 6:
                return R.drawable.ic_social;

            case 7:
                return R.drawable.ic_creative;

            case 8:
                return R.drawable.ic_skills;

            case 9:
                return R.drawable.ic_user;

            case 10:
                return R.drawable.ic_memory;

            default:
                return R.drawable.shape_circle_transparent;
        }
    }

    @ColorRes
    public static int getTaskCategoryBackground(int tag) {
        switch (tag) {

            case 1:
                return R.color.anakiwa_background_task_group;

            case 2:
                return R.color.violet_red_background_task_category;

            case 3:
                return R.color.blue_background_task_category;

            case 4:
                return R.color.green_background_task_category;

            case 5:
                return R.color.yellow;

            case 6:
                return R.color.deep_orange_background_task_category;

            case 7:
                return R.color.shamrock_background_task_category;

            case 8:
                return R.color.purple_background_task_category;

            case 9:
                return R.color.gray_background_task_category;

            case 10:
                return R.color.light_sapphire_background_task_category;

            default:
                return R.color.silver;
        }
    }

    /**
     * Codes 0 to 7 map in order to Fresco scale types. Any other code, e.g. -1, takes a
     * GenericDraweeHierarchyBuilder default, and actualImage picks between the default for the
     * actual image and the one for other layers.
     */
    public static ScalingUtils.ScaleType getScaleTypeToAttribute(int scaleTypeAttr, boolean actualImage) {
        switch (scaleTypeAttr) {
            case 0:
                return ScalingUtils.ScaleType.CENTER;
            case 1:
                return ScalingUtils.ScaleType.CENTER_CROP;
            case 2:
                return ScalingUtils.ScaleType.CENTER_INSIDE;
            case 3:
                return ScalingUtils.ScaleType.FIT_CENTER;
            case 4:
                return ScalingUtils.ScaleType.FIT_XY;
            case 5:
                return ScalingUtils.ScaleType.FIT_START;
            case 6:
                return ScalingUtils.ScaleType.FIT_END;
            case 7:
                return ScalingUtils.ScaleType.FOCUS_CROP;
            default:
                return actualImage
                        ? GenericDraweeHierarchyBuilder.DEFAULT_ACTUAL_IMAGE_SCALE_TYPE
                        : GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
        }
    }

    /**
     * Data binding calls this only when a layout sets both imageUri and placeholderRes, because a
     * BindingAdapter requires all of its listed attributes by default.
     */
    @BindingAdapter({"imageUri", "placeholderRes"})
    public static void setRoundedImage(RoundedDraweeView imageView, String imageUri, @DrawableRes int placeholderRes) {
        imageView.setUri(imageUri, placeholderRes);
    }

}
