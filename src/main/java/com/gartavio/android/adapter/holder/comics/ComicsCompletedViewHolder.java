/*
 * Shows the finished comic image sized to the screen width, under an overlay that holds a done
 * button, shadows and a progress bar. Tapping the overlay toggles it between shown and hidden and
 * tells the listener when viewing starts or ends. The done button asks the listener to close the
 * comics screen. The overlay state is not stored but read from the overlay's alpha.
 */
package com.gartavio.android.adapter.holder.comics;

import android.graphics.drawable.Animatable;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.gartavio.android.R;
import com.gartavio.android.adapter.delegate.ComicsAdapterDelegate;
import com.gartavio.android.data.model.misc.Image;
import com.gartavio.android.databinding.ComicsSplatCompletedItemBinding;
import com.gartavio.android.utils.DisplayUtils;

public class ComicsCompletedViewHolder extends ComicsBaseViewHolder implements View.OnClickListener {

    @NonNull
    public ComicsSplatCompletedItemBinding binding;

    public ComicsCompletedViewHolder(@NonNull View itemView, @Nullable ComicsAdapterDelegate.ComicsActionListener listener) {
        super(itemView, listener);
        binding = DataBindingUtil.bind(itemView);
    }

    /**
     * isVisible true means the comic is being viewed, so the overlay fades to 0 over 250 ms and
     * its controls become INVISIBLE, which keeps their layout space.
     */
    public void manageOverlayViewsAlpha(boolean isVisible){
        binding.flOverlay.animate().setDuration(250).alpha(isVisible ? 0.0f : 1.0f);
        binding.topShadow.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
        binding.bottomShadow.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
        binding.fabDone.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
        binding.progressBar.setVisibility(isVisible ? View.INVISIBLE: View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fabDone) {
            if (getListener() != null) {
                getListener().onCloseComicsActivity();
            }
        } else if (view.getId() == R.id.flOverlay) {
            // Only an alpha of exactly 1.0 counts as shown; during the 250 ms fade the alpha lies
            // in between, so a tap mid-animation is handled as the hidden case and sends
            // onComicsViewEnd.
            boolean isVisible = binding.flOverlay.getAlpha() == 1.0f;

            if(isVisible){
                if (getListener() != null) {
                    getListener().onComicsViewStart();
                }
            } else {
                if (getListener() != null) {
                    getListener().onComicsViewEnd();
                }
            }

            manageOverlayViewsAlpha(isVisible);
        }
    }

    public void setCompletedView(@Nullable final Image comicsImage) {

        // Reset on every bind because onFinalImageSet fades the progress bar to 0, and a recycled
        // holder would otherwise start with it hidden.
        binding.progressBar.setAlpha(1.0f);

        final DisplayMetrics displayMetrics = DisplayUtils.getDisplayMetrics(binding.getRoot().getContext());
        // The screen width is mapped to an available image size; if the image has no entry for
        // that size, nothing is loaded and the progress bar stays.
        final int targetSize = Image.nearestSize(displayMetrics.widthPixels);

        if (Image.checkImage(comicsImage, targetSize)) {
            // When Fresco sets the final image, the progress bar fades out and the comic fades in
            // over 300 ms.
            binding.dvComics.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    binding.progressBar.animate().setDuration(300).alpha(0.0f);
                    binding.dvComics.animate().setDuration(300).alpha(1.0f);
                }
            });

            binding.dvComics.setUri(comicsImage.getUri(targetSize), 0, 0);
        }

        binding.fabDone.setOnClickListener(this);
        binding.flOverlay.setOnClickListener(this);
    }
}
