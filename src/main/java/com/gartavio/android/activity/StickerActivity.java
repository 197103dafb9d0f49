package com.gartavio.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.facebook.drawee.drawable.ScalingUtils;
import com.gartavio.android.R;
import com.gartavio.android.adapter.StickerAdapter;
import com.gartavio.android.databinding.StickerFragmentBinding;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.framework.MediaChooser;
import com.gartavio.android.framework.multitouch.ImageEntity;
import com.gartavio.android.framework.multitouch.MultiTouchEntity;
import com.gartavio.android.utils.TintColorUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Puts stickers on a photo of a new post. In: "uri" (the original photo), "param_position" and
 * "param_sticker_list" (stickers placed before, to edit again). Done returns RESULT_OK with "uri"
 * (the photo with the stickers drawn in, or the original when none are left), the same position
 * and the sticker list.
 * <p>
 * Stickers live on photoSortr, laid over the photo in the collapsing header. While the header is
 * fully expanded, a sticker that is touched moves to the full-screen photoSortrOverlay, so it can
 * be dragged over the whole screen and dropped on the bin at the bottom; dropped anywhere else it
 * goes back onto the photo at the same place (both layers then share their origin).
 */
public class StickerActivity extends GartavioAuthorizedActivity implements StickerAdapter.OnStickerListener {

    /**
     * Longest side of the saved image.
     */
    public static final int MAX_IMAGE_SIZE = 2048;

    public StickerFragmentBinding binding;
    public String photoPath;
    public int position;
    @Nullable
    public MultiTouchEntity draggedEntity;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.fr_sticker);
        photoPath = getIntent().getStringExtra("uri");
        // Returned unchanged in the result; 0 when absent.
        position = getIntent().getIntExtra("param_position", 0);
        if (photoPath == null) {
            finish();
            return;
        }

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        binding.toolbar.setSettingsGearVisibility(false);
        binding.toolbar.setTitle(getString(R.string.sticker_title));
        binding.toolbarLayout.setContentScrimColor(ContextCompat.getColor(this,
                TintColorUtils.getActionBarColor(this, TintColorUtils.ColorType.CHILDREN)));
        updateStatusBarColor(TintColorUtils.ColorType.CHILDREN);

        // The whole photo is shown, so that sticker positions map onto it when the image is saved.
        binding.ivHeader.mActualScaleType = ScalingUtils.ScaleType.FIT_CENTER;
        binding.ivHeader.setUri(toUri(photoPath).toString());

        StickerAdapter adapter = new StickerAdapter(this);
        adapter.setOnStickerListener(this);
        binding.rvStickers.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rvStickers.setAdapter(adapter);

        binding.photoSortrOverlay.setOnTouchListener(this::onOverlayTouch);

        // Saved state takes precedence, so stickers changed before recreation are not replaced by
        // the ones passed in.
        ArrayList<MultiTouchEntity> stickers = savedInstanceState != null
                ? (ArrayList<MultiTouchEntity>) savedInstanceState.getSerializable("param_sticker_list")
                : (ArrayList<MultiTouchEntity>) getIntent().getSerializableExtra("param_sticker_list");
        if (stickers != null) {
            for (MultiTouchEntity sticker : stickers) {
                binding.photoSortr.addEntity(sticker);
            }
        }
    }

    @NonNull
    public static Uri toUri(@NonNull String path) {
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    @Override
    public void onStickerClick(int width, int height, int resID) {
        // Expanded so the new sticker is visible and can be picked up onto the overlay.
        binding.appBarLayout.setExpanded(true);
        binding.photoSortr.addEntity(new ImageEntity(resID, getResources()));
    }

    /**
     * Runs before the overlay's own touch handling, which then drags the sticker moved onto it.
     */
    public final boolean onOverlayTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedEntity = takeStickerFromPhoto(event.getX(), event.getY());
                if (draggedEntity != null) {
                    binding.relBinLayout.setVisibility(View.VISIBLE);
                    binding.ivBin.setAlpha(0.5f);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggedEntity != null) {
                    binding.ivBin.setAlpha(isOverBin(event) ? 1f : 0.5f);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedEntity != null) {
                    // A cancelled gesture never deletes; the sticker goes back onto the photo.
                    boolean drop = event.getActionMasked() == MotionEvent.ACTION_UP && isOverBin(event);
                    // Removed first, so the sticker is never on both layers.
                    binding.photoSortrOverlay.removeEntity(draggedEntity);
                    if (!drop) {
                        binding.photoSortr.addEntity(draggedEntity);
                    }
                    draggedEntity = null;
                    binding.relBinLayout.setVisibility(View.GONE);
                }
                break;
        }
        return false;
    }

    /**
     * The topmost sticker of the photo under the point, moved onto the overlay; null when there is
     * none or when the header is collapsed (the photo layer is then shifted against the overlay, and
     * the sticker is dragged within the photo only).
     */
    @Nullable
    public final MultiTouchEntity takeStickerFromPhoto(float x, float y) {
        int[] photoOrigin = new int[2];
        int[] overlayOrigin = new int[2];
        binding.photoSortr.getLocationInWindow(photoOrigin);
        binding.photoSortrOverlay.getLocationInWindow(overlayOrigin);
        // Touch coordinates belong to the overlay and are tested against photo stickers directly;
        // this works only while both layers share their origin.
        if (photoOrigin[0] != overlayOrigin[0] || photoOrigin[1] != overlayOrigin[1]) {
            return null;
        }
        ArrayList<MultiTouchEntity> stickers = binding.photoSortr.getEntities();
        // Searched from the end: the last sticker added is drawn on top and is picked first.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            MultiTouchEntity sticker = stickers.get(i);
            if (sticker.containsPoint(x, y)) {
                binding.photoSortr.removeEntity(sticker);
                binding.photoSortrOverlay.addEntity(sticker);
                return sticker;
            }
        }
        return null;
    }

    public final boolean isOverBin(MotionEvent event) {
        Rect bin = new Rect();
        // Raw screen coordinates against the bin's on-screen rectangle; false while the bin is not
        // visible.
        return binding.ivBin.getGlobalVisibleRect(bin) && bin.contains((int) event.getRawX(), (int) event.getRawY());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.id_menu_done) {
            saveAndFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void saveAndFinish() {
        // A copy, so the list returned in the result is not the view's own list.
        ArrayList<MultiTouchEntity> stickers = new ArrayList<>(binding.photoSortr.getEntities());
        String resultPath = photoPath;
        // Without stickers, no file is written and the original path is returned.
        if (!stickers.isEmpty()) {
            try {
                resultPath = drawStickers(stickers);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.error_universal, Toast.LENGTH_LONG).show();
                // On failure the screen stays open and no result is set.
                return;
            }
        }

        Intent data = new Intent();
        data.putExtra("uri", resultPath);
        data.putExtra("param_position", position);
        data.putExtra("param_sticker_list", stickers);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Draws the stickers onto the original photo and saves it as a new JPEG, returning its path.
     * Sticker coordinates belong to photoSortr, which covers the header photo shown fit-centre.
     */
    @NonNull
    public final String drawStickers(@NonNull ArrayList<MultiTouchEntity> stickers) throws IOException {
        Bitmap photo = decodePhoto(toUri(photoPath));
        if (photo == null) {
            throw new IOException("Cannot decode " + photoPath);
        }

        float viewWidth = binding.photoSortr.getWidth();
        float viewHeight = binding.photoSortr.getHeight();
        // Example: a 1080x600 view and a 2048x1536 photo give scale = min(0.527, 0.391) = 0.391;
        // the photo is shown 800x600, left = 140, top = 0.
        float scale = Math.min(viewWidth / photo.getWidth(), viewHeight / photo.getHeight());
        float left = (viewWidth - photo.getWidth() * scale) / 2f;
        float top = (viewHeight - photo.getHeight() * scale) / 2f;

        Canvas canvas = new Canvas(photo);
        // Scale, then translate: a view point (x, y) maps to ((x - left) / scale, (y - top) /
        // scale), so (140, 0) maps to (0, 0) and (940, 600) to (2048, 1536).
        canvas.scale(1f / scale, 1f / scale);
        canvas.translate(-left, -top);
        for (MultiTouchEntity sticker : stickers) {
            sticker.draw(canvas);
        }

        File file = MediaChooser.createTempFile(this);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            // Recycled even when writing fails; the bitmap is not used after this point.
            photo.recycle();
            if (out != null) {
                out.close();
            }
        }
        return file.getAbsolutePath();
    }

    @Nullable
    public final Bitmap decodePhoto(@NonNull Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size; the stream is opened again because this pass
        // consumes it.
        options.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        options.inSampleSize = 1;
        // Example: 5000x3000 needs 5000 > 2048 and then 2500 > 2048, giving inSampleSize 4 and
        // 1250x750. A 4096 side stops at 2, because 2048 is not larger than the limit.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_IMAGE_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // Canvas accepts only a mutable bitmap, and drawStickers draws onto this one.
        options.inMutable = true;
        in = getContentResolver().openInputStream(uri);
        try {
            // May return null for data that cannot be decoded; drawStickers turns that into an
            // IOException.
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null) {
            // Copied into an ArrayList for putSerializable; onCreateActivity reads it back before
            // the intent's list.
            outState.putSerializable("param_sticker_list", new ArrayList<>(binding.photoSortr.getEntities()));
        }
    }
}
