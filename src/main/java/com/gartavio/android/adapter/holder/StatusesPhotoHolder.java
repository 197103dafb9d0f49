/*
 * Wraps an item view that must itself be a StatusPhoto and shows one photo path at a given
 * position with its delete control hidden. A listener set with setOnPhotoClickListener reaches the
 * view only at the next setPhoto call.
 */
package com.gartavio.android.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.view.StatusPhoto;

public class StatusesPhotoHolder extends RecyclerView.ViewHolder {

    public StatusPhoto statusPhoto;
    public StatusPhoto.OnPhotoClickListener photoClickListener;

    public StatusesPhotoHolder(View itemView) {
        super(itemView);
        // The cast throws ClassCastException if the adapter inflates any other view type.
        statusPhoto = (StatusPhoto) itemView;

    }

    public void setOnPhotoClickListener(StatusPhoto.OnPhotoClickListener onPhotoClickListener){
        this.photoClickListener = onPhotoClickListener;
    }

    public void setPhoto(final String photoPath, int curPhoto){
        statusPhoto.setPosition(curPhoto);
        statusPhoto.setOnDeletePhotoListener(photoClickListener);
        statusPhoto.setDeletePhotoVisibility(View.GONE);
        statusPhoto.displayPhoto(photoPath);
    }

}
