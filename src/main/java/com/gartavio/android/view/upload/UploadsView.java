/*
 * Keeps a vertical stack of upload views, one per upload id, and routes progress, retry, cancel
 * and failure events to the view for that id. The id-to-view map is static, so every instance
 * shares it and it outlives any one instance. Views are built by UploadViewFactory with the
 * showChild flag as it is when each upload is added. Because of that, setIsShowChild affects only
 * uploads added after the call.
 */
package com.gartavio.android.view.upload;

import android.content.Context;
import android.util.SparseArray;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.model.Upload;

import java.util.List;

public class UploadsView extends LinearLayout {

	/**
	 * Static, so an id added through one UploadsView is seen by all others;
	 * deleteAllUploadProgresses empties it for every instance.
	 */
	public static SparseArray<UploadView> uploadViews = new SparseArray<>();
	public boolean showChild;
	public IOnFailUpload failListener = null;

	public void setIOnFailUploadListener(IOnFailUpload f){
		failListener = f;
	}

	public interface IOnFailUpload{
		public void uploadFailed(Upload upload);
	}

	public UploadsView(Context context) {
		super(context);
		setVerticalOrientation();
	}

	public final void setVerticalOrientation() {
		setOrientation(LinearLayout.VERTICAL);
	}

	public void addUploadProgress(Upload upload) {
		// A known id only gets its Upload replaced, so adding the same upload twice never makes a
		// second view.
		UploadView uploadView = uploadViews.get(upload.getId(), null);
		if (uploadView != null) {
			uploadViews.get(upload.getId()).setUpload(upload);
			return;
		}

		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT
		);

		// Converts 8dp to pixels and rounds, e.g. 16 px at density 2.0; used for the side and top
		// margins.
		int divider = Math.round(
				TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP,
						8,
						getResources().getDisplayMetrics()
				)
		);

		params.leftMargin = divider;
		params.rightMargin = divider;

		params.topMargin = divider;
		// Only the top margin is set, so two stacked items are one divider apart, not two.
		params.bottomMargin = 0;

		UploadView uploadProgressView = UploadViewFactory.get(getContext(),  upload, showChild);
		uploadViews.put(upload.getId(), uploadProgressView);

		addView(
				uploadProgressView,
				params
		);
	}

	public void addUploadsList(List<Upload> uploadList) {
		for (Upload upload: uploadList) {
			addUploadProgress(upload);
		}
	}

	/**
	 * Returns false when no view is registered for the id; otherwise the view does the deletion
	 * itself.
	 */
	public boolean cancelUpload(int uploadId) {
		UploadView uploadView = uploadViews.get(uploadId, null);
		if (uploadView == null) {
			return false;
		}

		uploadView.deleteUpload();
		return true;
	}

	public void deleteAllUploadProgresses() {
		removeAllViews();
		uploadViews.clear();
	}

	/**
	 * The map entry is dropped even when no view was found, so a stale id is cleared either way.
	 */
	public void deleteUploadProgress(int uploadId) {
		UploadView uploadView = uploadViews.get(uploadId, null);
		uploadViews.delete(uploadId);
		if (uploadView != null) {
			removeView(uploadView);
		}
	}

	public boolean retryUpload(int uploadId) {
		UploadView uploadView = uploadViews.get(uploadId, null);
		if (uploadView == null) {
			return false;
		}

		uploadView.retryUpload();
		return true;
	}

	public void setFailUploadStatus(int uploadId) {

		// Any exception here is caught and printed, including a null failListener or a failed DAO
		// lookup, so the view below is still marked as failed.
		try {
			Upload upl = HelperFactory.getHelper().getUploadDao().getUploadByID(uploadId);
			failListener.uploadFailed(upl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		UploadView uploadView = uploadViews.get(uploadId, null);
		if (uploadView == null) {
			return;
		}

		uploadView.setFailUploadStatus();
	}

	/**
	 * Progress for an id with no view is ignored.
	 */
	public void setProgress(final int uploadId, final int bytesUploaded, final int totalBytes) {
		UploadView uploadProgressView = uploadViews.get(uploadId, null);
		if (uploadProgressView == null) {
			return;
		}



		uploadProgressView.setProgress(bytesUploaded, totalBytes);
	}


	public void setIsShowChild(boolean shouldShowChild) {
		showChild = shouldShowChild;
	}
}
