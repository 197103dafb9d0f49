/*
 * Android view animation that rotates its target in 3D around the view's center, interpolating
 * separate X, Y and Z angles from their start to their end values. initialize records the center
 * and creates the Camera that applyTransformation uses on each frame, so it must run before the
 * first frame.
 */
package com.gartavio.android.framework.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

@SuppressWarnings("unused")
public class Rotate3dAnimation extends Animation {

    public final float fromDegreesX;
    public final float toDegreesX;
    public final float fromDegreesY;
    public final float toDegreesY;
    public final float fromDegreesZ;
    public final float toDegreesZ;

    public int centerX = 0;
    public int centerY = 0;

    public Camera camera;

    public Rotate3dAnimation(float fromDegreesX, float toDegreesX, float fromDegreesY, float toDegreesY, float fromDegreesZ, float toDegreesZ) {
        this.fromDegreesX = fromDegreesX;
        this.toDegreesX = toDegreesX;
        this.fromDegreesY = fromDegreesY;
        this.toDegreesY = toDegreesY;
        this.fromDegreesZ = fromDegreesZ;
        this.toDegreesZ = toDegreesZ;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation per axis: going from 0 to 90 degrees at interpolatedTime 0.5 gives
        // 45.
        final float degreesX = fromDegreesX + (toDegreesX - fromDegreesX) * interpolatedTime;
        final float degreesY = fromDegreesY + (toDegreesY - fromDegreesY) * interpolatedTime;
        final float degreesZ = fromDegreesZ + (toDegreesZ - fromDegreesZ) * interpolatedTime;

        final Matrix matrix = t.getMatrix();

        // Saving and restoring keeps each frame's rotations from piling up in the shared Camera.
        camera.save();
        camera.rotateX(degreesX);
        camera.rotateY(degreesY);
        camera.rotateZ(degreesZ);
        camera.getMatrix(matrix);
        camera.restore();

        // Shifting to the origin before the rotation and back after it makes the view turn about
        // its center instead of its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2;
        centerY = height / 2;

        camera = new Camera();
    }

}
