/*
 * Lets the user attach a photo to a form answer and preview it. The action button asks the host
 * for a photo through the action listener. The result arrives in onActionResult as a Uri, which
 * showPhoto resolves to a file path in photoPath and displays in the cover image. Tapping the
 * cover opens PhotoViewerActivity for that Uri.
 */
package com.gartavio.android.view.forms;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.gartavio.android.R;
import com.gartavio.android.activity.PhotoViewerActivity;
import com.gartavio.android.data.model.form.FormAnswer;
import com.gartavio.android.framework.StorageUtil;
import com.gartavio.android.interfaces.OnQuestionAction;
import com.gartavio.android.view.drawee.DraweeView;

public class QuestionPhotoView extends QuestionView
{
	/**
	 * initViews does not create this view, so it must be supplied through setCoverImageView before
	 * an answer or a photo result arrives; each of those paths uses it directly.
	 */
	public DraweeView coverImageView;
	public ImageButton actionButton;

	/**
	 * A color resource id passed to the drawee as its placeholder.
	 */
	public final int placeholderColor = android.R.color.transparent;
	@Nullable
	public String photoPath;

	private void onActionClicked(View view)
	{
		if (getActionListener() != null)
		{
			// The request carries no data; the photo comes back later through onActionResult.
			getActionListener().onQuestionAction(OnQuestionAction.Action.PHOTO, null);
		}
	}

	private void openPhotoViewer(Uri photoUri, View view)
	{
		PhotoViewerActivity.get(getContext(), photoUri);
	}

	private void setPhotoViewer(final Uri photoUri)
	{
		coverImageView.setOnClickListener(view -> openPhotoViewer(photoUri, view));
	}

	public final void showPhoto(Uri uri)
	{
		// When the Uri cannot be turned into a path, nothing new is shown and photoPath becomes
		// null, so the answer counts as empty.
		photoPath = StorageUtil.getPath(uri);
		if (photoPath != null)
		{
			coverImageView.setVisibility(VISIBLE);
			coverImageView.setUri(uri.toString(), placeholderColor, new BaseControllerListener<ImageInfo>()
			{
				@Override
				public void onFailure(String id, Throwable throwable)
				{
					coverImageView.setVisibility(GONE);
				}
			});
			actionButton.setImageResource(R.drawable.btn_wizard_new_photo);
		}
	}

	public final void initViews()
	{
		inflate(getContext(), R.layout.question_view_photo, this);
		this.actionButton = (ImageButton) findViewById(R.id.ibPhotoAction);
		actionButton.setOnClickListener(view -> onActionClicked(view));
	}

	@Override
	public void onSetFormAnswer(FormAnswer answer)
	{
		// A stored answer is shown from its own address and the cover becomes tappable, but
		// photoPath is not set from it, so content and emptiness reflect only a photo taken here.
		if (!TextUtils.isEmpty(getFormAnswer().getValue()))
		{
			coverImageView.setVisibility(VISIBLE);
			coverImageView.setUri(getFormAnswer().getValue(), placeholderColor);
			setPhotoViewer(Uri.parse(getFormAnswer().getValue()));
			actionButton.setImageResource(R.drawable.btn_wizard_new_photo);
		}
		else
		{
			photoPath = null;
			actionButton.setImageResource(R.drawable.btn_wizard_photo);
		}
	}

	@Override
	public void onSetQuestionMode(QuestionMode mode)
	{
		if (mode == QuestionMode.WRITE)
		{
			actionButton.setVisibility(VISIBLE);
		}
		else if (mode == QuestionMode.READ)
		{
			actionButton.setVisibility(GONE);
		}
	}

	@Override
	public String getContent()
	{
		return photoPath;
	}

	@Override
	public void onActionResult(OnQuestionAction.Action action, Bundle data)
	{
		coverImageView.setVisibility(VISIBLE);
		// The result Bundle must carry a Uri under "CAMERA_RESULT".
		Uri photoUri = (Uri) data.getParcelable("CAMERA_RESULT");
		showPhoto(photoUri);
		setPhotoViewer(photoUri);
	}

	public void setCoverImageView(DraweeView coverImageView)
	{
		this.coverImageView = coverImageView;
	}

	@Override
	public boolean isEmpty()
	{
		return photoPath == null;
	}

	public QuestionPhotoView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initViews();
	}

	public QuestionPhotoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews();
	}

	public QuestionPhotoView(Context context)
	{
		super(context);
		initViews();
	}
}
