/*
 * Arranges photos over three rows, firstLine, an optional secondLine and bottomLine, using the
 * total from getCount() to decide placement. For each photo, addPhotoToList picks a row, computes
 * a weight, appends it to the PhotoView weight list and inflates the item, which reads the weight
 * back by position. Photos must therefore be added in position order from 0, after setCount.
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

public class PhotoHorizontalView extends PhotoView {

    public LinearLayout bottomLine;
    public LinearLayout firstLine;
    public LinearLayout secondLine;

    public int lineCapacity = 2; //only 2 possible values: 1 or 2

    public final void init() {
        View.inflate(getContext(), R.layout.multi_horizontal_view, this);
        bottomLine = findViewById(R.id.llBottomLine);
        firstLine = findViewById(R.id.llFirstLine);
        secondLine = findViewById(R.id.llSecondLine);

        clearAll();
    }

    public void clearAll() {
        lineCapacity = 2;
    }

    public PhotoHorizontalView(Context context) {
        super(context);
        init();
    }

    @Override
    public void addImage(int position, @NonNull Image image) {
        String uri = image.getUri(480);
        addPhotoToList(position, image.getWidth(), image.getHeight(), uri);
    }

    @Override
    public void addImage(int position, @NonNull String uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            if (uri.contains("http")) { // Image from remote server
                addPhotoToList(position, 480, 640, uri);
            } else {  // Image from local source
                String path = Uri.parse(uri).getPath();
                File f = new File(path);
                BitmapFactory.decodeFile(f.getAbsolutePath(), options);
                addPhotoToList(position, options.outWidth, options.outHeight, uri);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addPhotoToList(int position, int width, int height, @NonNull String uri) {
        boolean isLandscape = width > height;
        float aspectRatio = width / (float) height;
        LinearLayout parent = firstLine;

        // secondLine is used only when the total is at least 7 and it holds fewer than three
        // photos; otherwise overflow goes to bottomLine. With 8 photos, positions 0 and 1 fill
        // firstLine, 2 to 4 fill secondLine (1/3 each), and 5 to 7 go to bottomLine.
        if (isLineFull(parent, isLandscape, position)) {
            parent = secondLine;
            if (hasThreeChildren(parent) || getCount() < 7) {
                parent = bottomLine;
            }
        }

        float weight = parent == bottomLine ? calculateBottomLineWeight() :
                parent == firstLine ? calculateFirstLineWeight(width, height, position) : calculateSecondLineWeight();
        addWeight(weight);

        View v = getNewImage(uri, position, false, aspectRatio);
        parent.addView(v);
        if (parent == secondLine) {
            parent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rewrites lineCapacity, which calculateFirstLineWeight then reads, so this must run before
     * the weight is computed. Once capacity drops to 1 it stays there, sending every later photo
     * past firstLine until clearAll.
     */
    public final boolean isLineFull(LinearLayout line, boolean isLandscape, int position) {
        if (lineCapacity == 1) {
            return true;
        }

        // A landscape first photo in a set of five takes the whole first line alone.
        lineCapacity = isLandscape && position == 0 && getCount() == 5 ? 1 : 2;
        return line.getChildCount() == lineCapacity;
    }

    public final boolean hasThreeChildren(LinearLayout line) {
        return line.getChildCount() == 3;
    }

    public float calculateFirstLineWeight(int width, int height, int position) {
        if (lineCapacity == 1 && position == 0) {
            return 1;
        }

        float currentPhotoWeight = 0.5f;
        boolean first = position == 0;

        if (first) {
            //width > height - prioritize height and lower width
            if (width > height) {
                currentPhotoWeight = 0.6f;
            }
        } else {
            // The second photo takes the rest of the line: after a landscape first photo at 0.6,
            // it gets 0.4.
            currentPhotoWeight = 1 - getWeightAtPosition(0);
        }

        return currentPhotoWeight;
    }

    public float calculateSecondLineWeight() {
        return 0.33333334f;
    }

    public float calculateBottomLineWeight() {
        int linesPhotoCount = firstLine.getChildCount() + secondLine.getChildCount();
        // Splits the width equally among the photos not in the first two lines: with 5 photos and
        // a lone landscape first photo, each of the other four gets 1 / (5 - 1) = 0.25.
        return 1f / (getCount() - linesPhotoCount);
    }
}
