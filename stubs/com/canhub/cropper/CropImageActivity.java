// Stand-in for the CanHub image cropper (not served by any registry here): the crop screen, built in code.
// It lets the user pick an image (ACTION_GET_CONTENT), shows the crop it will make (centred; square when the
// aspect ratio is fixed; minus the padding ratio on each side) and on "Crop" writes it as JPEG to the output
// Uri (or a file in the cache dir) and returns that Uri with RESULT_OK. "Cancel", back, or a failure to read
// the image return RESULT_CANCELED.
// Manifest entry it needs: <activity android:name="com.canhub.cropper.CropImageActivity"/>
package com.canhub.cropper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private static final int PICK_IMAGE_REQUEST_CODE = 1;
    private static final int MAX_SIDE = 2048;
    private static final String STATE_SOURCE_URI = "source_uri";
    private static final String STATE_PICKING = "picking";

    private ImageView imageView;
    private Uri sourceUri;
    private boolean picking;
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildViews());
        if (savedInstanceState != null) {
            sourceUri = savedInstanceState.getParcelable(STATE_SOURCE_URI);
            picking = savedInstanceState.getBoolean(STATE_PICKING);
        }
        if (sourceUri != null) {
            showCrop();
        } else if (!picking) {
            pickImage();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_SOURCE_URI, sourceUri);
        outState.putBoolean(STATE_PICKING, picking);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST_CODE) return;
        picking = false;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            sourceUri = data.getData();
            showCrop();
        } else {
            cancel();
        }
    }

    private LinearLayout buildViews() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);

        Button cancelButton = new Button(this);
        cancelButton.setText("Cancel");
        cancelButton.setOnClickListener(v -> cancel());
        buttons.addView(cancelButton);

        Button cropButton = new Button(this);
        cropButton.setText("Crop");
        int icon = getIntent().getIntExtra(CropImage.EXTRA_CROP_BUTTON_ICON, 0);
        if (icon != 0) {
            cropButton.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }
        cropButton.setOnClickListener(v -> saveCrop());
        buttons.addView(cropButton);

        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void pickImage() {
        // Only a content picker is offered in this stub; CanHub's crop activity by default also
        // lets the user take a photo with the camera.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        try {
            picking = true;
            startActivityForResult(pick, PICK_IMAGE_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            picking = false;
            cancel();
        }
    }

    private void showCrop() {
        try {
            cropped = crop(loadBitmap(sourceUri));
            imageView.setImageBitmap(cropped);
        } catch (IOException e) {
            Toast.makeText(this, "Can't read the image", Toast.LENGTH_LONG).show();
            cancel();
        }
    }

    private void saveCrop() {
        if (cropped == null) return;
        Uri outputUri = getIntent().getParcelableExtra(CropImage.EXTRA_OUTPUT_URI);
        if (outputUri == null) {
            outputUri = Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        }
        try (OutputStream out = openOutput(outputUri)) {
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) throw new IOException("compress failed");
        } catch (IOException e) {
            Toast.makeText(this, "Can't save the image", Toast.LENGTH_LONG).show();
            cancel();
            return;
        }
        // The result carries only the output Uri under this stub's own extra; CanHub returns a
        // parcelable ActivityResult under CropImage.CROP_IMAGE_EXTRA_RESULT.
        setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, outputUri));
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    // Centred crop of the image minus the padding on each side; square when the aspect ratio is fixed.
    private Bitmap crop(Bitmap source) {
        boolean fixAspectRatio = getIntent().getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false);
        // A ratio outside 0 to 0.45 is clamped here without complaint; CanHub rejects a padding
        // ratio below 0, or of 0.5 and above, with an IllegalArgumentException.
        float padding = Math.max(0f, Math.min(0.45f, getIntent().getFloatExtra(CropImage.EXTRA_PADDING_RATIO, 0f)));
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = Math.max(1, Math.round(width * (1 - 2 * padding)));
        int cropHeight = Math.max(1, Math.round(height * (1 - 2 * padding)));
        if (fixAspectRatio) {
            cropWidth = cropHeight = Math.min(cropWidth, cropHeight);
        }
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    // Decodes the image at most MAX_SIDE pixels on its longer side, turned upright by its EXIF orientation.
    private Bitmap loadBitmap(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = openInput(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = openInput(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("Not an image: " + uri);

        int degrees = 0;
        try (InputStream in = openInput(uri)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) degrees = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) degrees = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) degrees = 270;
        } catch (IOException | RuntimeException ignored) {
            // No readable EXIF: keep the image as decoded.
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    private InputStream openInput(Uri uri) throws IOException {
        InputStream in = "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath())
                : getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Can't open " + uri);
        return in;
    }

    private OutputStream openOutput(Uri uri) throws IOException {
        OutputStream out = "file".equals(uri.getScheme())
                ? new FileOutputStream(uri.getPath())
                : getContentResolver().openOutputStream(uri);
        if (out == null) throw new IOException("Can't open " + uri);
        return out;
    }
}
