/*
 * One photo tile with a delete button and an add-sticker button. Both clicks go to a single
 * OnPhotoClickListener along with the tile's position. displayPhoto loads a URI into the rounded
 * drawee view, keeping the delete button hidden until the image is set and hiding the whole tile
 * if loading fails. setPosition stores the index reported on clicks and shows a spacer only at
 * position 0.
 */
package com.gartavio.android.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.gartavio.android.R;
import com.gartavio.android.view.drawee.RoundedCornerDraweeView;

public class StatusPhoto extends FrameLayout implements View.OnClickListener {

	public RoundedCornerDraweeView photoView;
	public ImageButton deleteButton;
	public OnPhotoClickListener deletePhotoListener;

	public int position = 0;

	public StatusPhoto(Context context) {
		super(context);
		initialize();
	}

	public StatusPhoto(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public StatusPhoto(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize();
	}

	public StatusPhoto(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initialize();
	}

	public void initialize() {
		inflate(getContext(), R.layout.view_status_photo, this);

		photoView = findViewById(R.id.ivPhoto);

		deleteButton = findViewById(R.id.ivDeletePhoto);
		deleteButton.setOnClickListener(this);

		findViewById(R.id.ivAddSticker).setOnClickListener(this);
	}

	public void displayPhoto(String uri) {
		// The delete button stays hidden until onFinalImageSet runs, so it only appears for a
		// photo that actually loaded.
		deleteButton.setVisibility(GONE);
		// Percent-escapes are turned back into characters before the string goes to the drawee
		// view.
		final String decodedUri = Uri.decode(uri);
		photoView.setUri(decodedUri, new BaseControllerListener<ImageInfo>() {
			@Override
			public void onFailure(String id, Throwable throwable) {
				// A failed load hides the entire tile, not just the photo.
				StatusPhoto.this.setVisibility(GONE);
			}

			@Override
			public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
				deleteButton.setVisibility(VISIBLE);
				photoView.setVisibility(VISIBLE);
			}
		});
	}

	@Override
	public void onClick(View view) {
		// Both actions need a listener; without one, clicks do nothing. onDeletePhoto also
		// receives this tile so the receiver can remove it.
		if (view != null && deletePhotoListener != null) {
			switch (view.getId()) {
				case R.id.ivDeletePhoto:
					deletePhotoListener.onDeletePhoto(this, position);
					break;
				case R.id.ivAddSticker:
					deletePhotoListener.onEditPhoto(position);
					break;
				default:
					break;
			}
		}
	}

	public void setOnDeletePhotoListener(OnPhotoClickListener onDeletePhotoListener) {
		this.deletePhotoListener = onDeletePhotoListener;
	}

	@Override
	public void setVisibility(int visibility) {
		// Only delegates to the superclass.
		super.setVisibility(visibility);
	}

	public void setPosition(int position) {
		this.position = position;
		// Only the tile at position 0 shows the spacer; every other position collapses it with
		// GONE.
		if (position == 0) {
			findViewById(R.id.space).setVisibility(VISIBLE);
		} else {
			findViewById(R.id.space).setVisibility(GONE);
		}
	}

	public void setDeletePhotoVisibility(int visibility) {
		deleteButton.setVisibility(visibility);
	}

	public interface OnPhotoClickListener {

		void onDeletePhoto(View view, int position);

		void onEditPhoto(int position);
	}
}
