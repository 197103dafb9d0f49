/*
 * Shows up to three photos in fixed slots, one large view and two on the right, filled strictly in
 * call order whatever position is passed. Each slot is tagged 0, 1 or 2 so the shared onClick in
 * PhotoView reports which one was tapped. A fourth photo is ignored. No weights are recorded, so
 * the PhotoView weight list stays empty.
 */
package com.gartavio.android.view.photo;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.gartavio.android.R;
import com.gartavio.android.data.model.misc.Image;
import com.gartavio.android.view.drawee.RoundedCornerDraweeView;

public class PhotoGridView extends PhotoView {

    public RoundedCornerDraweeView bigView;
    public RoundedCornerDraweeView rightView1;
    public RoundedCornerDraweeView rightView2;

    public boolean bigFilled = false;
    public boolean rightFilled1 = false;
    public boolean rightFilled2 = false;

    public PhotoGridView(@NonNull Context context) {
        super(context);
        init();
    }

    public void init() {
        View.inflate(getContext(), R.layout.multi_mixed_grid_view, this);
        bigView = findViewById(R.id.srivBig);
        rightView1 = findViewById(R.id.srivRightCropped1);
        rightView2 = findViewById(R.id.srivRightCropped2);

        bigView.setOnClickListener(this);
        rightView1.setOnClickListener(this);
        rightView2.setOnClickListener(this);

        clearAll();
    }

    /**
     * Resets only the fill flags; images already shown stay until the next addImage calls
     * overwrite them.
     */
    public final void clearAll() {
        bigFilled = false;
        rightFilled1 = false;
        rightFilled2 = false;
    }

    @Override
    public void addImage(int position, @NonNull Image image) {
        //position is not important here
        setImages(image.getUri(320));
    }

    @Override
    public void addImage(int position, @NonNull String uri) {
        //position is not important here: grid has only 3 photos -> not necessary to restore positions
        setImages(uri);
    }

    /**
     * Each flag is set right after its view is filled, so the next call moves on to the following
     * slot.
     */
    private void setImages(@NonNull String uri) {
        if (!bigFilled) {
            displayImage(uri, bigView);
            bigView.setTag(R.id.photo_position_id, 0);
            bigFilled = true;
        } else if (!rightFilled1) {
            displayImage(uri, rightView1);
            rightView1.setTag(R.id.photo_position_id, 1);
            rightFilled1 = true;
        } else if (!rightFilled2) {
            displayImage(uri, rightView2);
            rightView2.setTag(R.id.photo_position_id, 2);
            rightFilled2 = true;
        }

    }
}
