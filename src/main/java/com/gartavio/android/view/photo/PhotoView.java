/*
 * Abstract container shared by the photo layouts: it keeps the per-position weight list, the
 * expected photo count and the click listener, and builds each photo item through getNewImage.
 * Subclasses implement both addImage forms, and the weighted ones call addWeight before
 * getNewImage, which looks the weight up by position. Taps on items reach onClick, which reads the
 * position tag and forwards it to the listener.
 */
package com.gartavio.android.view.photo;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.R;
import com.gartavio.android.data.model.misc.Image;
import com.gartavio.android.view.drawee.RoundedCornerDraweeView;

import java.util.ArrayList;

public abstract class PhotoView extends FrameLayout implements View.OnClickListener {

    public interface IOnImageClickedListener {

        void onImageClicked(int position);

    }

    public IOnImageClickedListener listener;

    /**
     * Indexed by photo position; because entries are appended, they must be added in position
     * order.
     */
    public ArrayList<Float> weights;

    /**
     * Total photos expected, set from outside through setCount; clearAll zeroes it.
     */
    public int count;

    public PhotoView(@NonNull Context context) {
        super(context);
        weights = new ArrayList<>();
        // weights is created first because clearAll clears it. clearAll is private, so this runs
        // PhotoView's version, not a subclass method of the same name.
        clearAll();
    }

    public PhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        weights = new ArrayList<>();
        clearAll();
    }

    public PhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        weights = new ArrayList<>();
        clearAll();
    }

    public PhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        weights = new ArrayList<>();
        clearAll();
    }

    public void addWeight(float weight) {
        weights.add(weight);
    }

    public float getWeightAtPosition(int position) {
        return weights.get(position);
    }

    /**
     * Returns 1 for layouts that record no weights; otherwise the position must already have an
     * entry, or get throws IndexOutOfBoundsException.
     */
    public final float getWeightOrDefault(int position) {
        if (weights.isEmpty()) {
            return 1f;
        }

        return weights.get(position);
    }

    public void displayImage(@NonNull String uri, @NonNull RoundedCornerDraweeView srivMedia) {
        String img_uri = getOptimizedUri(uri);
        srivMedia.setUri(Uri.decode(img_uri));
    }

    @NonNull
    public String getOptimizedUri(@NonNull String uri) {
        String img_uri = uri;
        // Any string without http in it is treated as a local path and given a file scheme.
        if (!uri.contains("http")) {
            img_uri = "file://" + uri;
        }
        return img_uri;
    }

    /**
     * Replaces the entry in place; position must lie within the list.
     */
    public void updateWeight(int position, float weight) {
        weights.remove(position);
        weights.add(position, weight);
    }

    private void clearAll() {
        count = 0;
        weights.clear();
    }

    public void setOnImageClickedListener(IOnImageClickedListener listener) {
        this.listener = listener;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void addContent(int position, @NonNull Image image) {
        addImage(position, image);
    }

    public void addContent(int position, @NonNull String uri) {
        addImage(position, uri);
    }

    @Override
    public void onClick(View v) {
        if (v != null && listener != null) {
            // Every view using this as its click listener must carry an Integer under
            // photo_position_id, or the unboxing fails.
            int position = (int) v.getTag(R.id.photo_position_id);
            listener.onImageClicked(position);
        }
    }

    public abstract void addImage(int position, @NonNull Image image);

    public abstract void addImage(int position, @NonNull String uri);

    @NonNull
    public View getNewImage(@NonNull String uri, int position, boolean isVertical, float aspectRatio) {
        View v = View.inflate(getContext(), R.layout.multi_view_item, null);
        LinearLayout.LayoutParams params;
        if (isVertical) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 4, 4, 4);
        } else {
            // Zero width plus a weight lets the LinearLayout row share its width by weight;
            // vertical items take the full width instead.
            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            float weight = getWeightOrDefault(position);
            params.weight = weight;
            params.setMargins(3, 3, 3, 3);
        }
        RelativeLayout rlRoot = v.findViewById(R.id.rlRoot);
        rlRoot.setLayoutParams(params);
        RoundedCornerDraweeView srivMedia = v.findViewById(R.id.srivMedia);
        // The drawee gets the caller's aspect ratio only when no weights exist; in layouts that
        // record weights, it gets the weight at this position.
        float ratio = weights.isEmpty() ? aspectRatio : getWeightOrDefault(position);
        srivMedia.setAspectRatio(ratio);
        srivMedia.setTag(R.id.photo_position_id, position);
        srivMedia.setOnClickListener(this);
        displayImage(uri, srivMedia);

        return v;
    }
}
