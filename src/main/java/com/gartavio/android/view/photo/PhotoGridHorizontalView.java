/*
 * Lays photos out two per row across up to four rows, weighting each so a pair fills its row. Each
 * add computes a weight with calculateWeight and appends it to the PhotoView weight list, then
 * inflates the item, which reads that weight back by position. Images must therefore arrive in
 * position order starting at 0. remainingWeight carries the rest of a row from an even slot to the
 * following odd slot.
 */
package com.gartavio.android.view.photo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.gartavio.android.R;
import com.gartavio.android.data.model.misc.Image;

import java.io.File;

public class PhotoGridHorizontalView extends PhotoView {

    public float remainingWeight = 1f; //share space between notFull slots

    public LinearLayout firstRow;
    public LinearLayout secondRow;
    public LinearLayout thirdRow;
    public LinearLayout fourthRow;

    public final void init() {
        View.inflate(getContext(), R.layout.multi_horizontal_grid_view, this);
        firstRow = findViewById(R.id.llFirstRow);
        secondRow = findViewById(R.id.llSecondRow);
        thirdRow = findViewById(R.id.llThirdRow);
        fourthRow = findViewById(R.id.llForthRow);
        clearAll();
    }

    public void clearAll() {
        remainingWeight = 1f;
    }

    public PhotoGridHorizontalView(@NonNull Context context) {
        super(context);
        init();
    }

    public float calculateWeight(@NonNull Image image, int position) {
        return calculateWeight(image.getWidth(), image.getHeight(), position);
    }

    public float calculateWeight(int width, int height, int position) {
        // A completed row leaves exactly 0, because the odd slot takes all of remainingWeight;
        // this resets it to a full row for the next pair.
        if (remainingWeight == 0) {
            remainingWeight = 1f;
        }

        float currentPhotoWeight = 0.5f;
        boolean even = isEvenSlot(position);

        if (even) {
            //width > height - prioritize height and lower width
            if (width > height) {
                currentPhotoWeight = 0.6f;
            }
        } else {
            //odd slot takes the rest of the row
            currentPhotoWeight = remainingWeight;
        }

        // Example: a landscape photo at position 0 gets 0.6 and leaves 0.4; position 1 then gets
        // 0.4 and leaves 0, which the next call resets.
        remainingWeight -= currentPhotoWeight;
        return currentPhotoWeight;
    }

    @Override
    public void addImage(int position, @NonNull Image image) {
        float weight = calculateWeight(image, position);
        addWeight(weight);

        String uri = image.getUri(320);
        float aspectRatio = image.getAspectRatio();
        addPhotoView(position, uri, aspectRatio);
    }

    @Override
    public void addImage(int position, @NonNull String uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            float aspectRatio;

            // Remote images are not measured; they are treated as 320 by 480 portrait, which gives
            // weight 0.5 in an even slot.
            if (uri.contains("http")) { // Image from remote server
                aspectRatio = 2 / 3f;
                addWeight(calculateWeight(320, 480, position));
            } else {  // Image from local source
                String path = Uri.parse(uri).getPath();
                File f = new File(path);
                // inJustDecodeBounds makes this fill only outWidth and outHeight without loading
                // pixels.
                BitmapFactory.decodeFile(f.getAbsolutePath(), options);
                int width = options.outWidth;
                int height = options.outHeight;
                addWeight(calculateWeight(width, height, position));
                aspectRatio = width / (float) height;
            }
            addPhotoView(position, uri, aspectRatio);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addPhotoView(int position, @NonNull String uri, float aspectRatio) {
        View itemView = getNewImage(uri, position, false, aspectRatio);

        // Fills rows top to bottom, two views each, and makes a later row visible when it gets its
        // first view. Once all four rows hold two views, the item is discarded.
        if (firstRow.getChildCount() != 2) {
            firstRow.addView(itemView);
        } else if (secondRow.getChildCount() != 2) {
            secondRow.setVisibility(VISIBLE);
            secondRow.addView(itemView);
        } else if (thirdRow.getChildCount() != 2) {
            thirdRow.setVisibility(VISIBLE);
            thirdRow.addView(itemView);
        } else if (fourthRow.getChildCount() != 2) {
            fourthRow.setVisibility(VISIBLE);
            fourthRow.addView(itemView);
        }

    }

    /**
     * Positions 6 and above count as odd, so they take whatever remainingWeight holds.
     */
    public final boolean isEvenSlot(int position) {
        return position == 0 || position == 2 || position == 4;
    }


}
