/*
 * A seek bar that snaps to four fixed positions and reports the matching Task.Difficulty. Every
 * constructor calls initialize, which inflates the layout, gives the bar a gradient track and
 * tints its thumb. Only releasing a drag does any work. It maps the progress to a difficulty and
 * moves the bar to that band's fixed position. It then notifies the listener, but only when the
 * difficulty differs from the one last stored in the difficulty field.
 */
package com.gartavio.android.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.gartavio.android.R;
import com.gartavio.android.data.model.task.Task;
import com.gartavio.android.framework.ColorFilterLruCache;

public class TaskDifficultyView extends FrameLayout
        implements SeekBar.OnSeekBarChangeListener {

    public interface IOnChangeDifficulty {
        void onChangeDifficulty(Task.Difficulty difficulty);
    }

    public void initialize() {
        inflate(getContext(), R.layout.task_difficult_view, this);
        final SeekBar seekBar = findViewById(R.id.sbDifficulty);
        seekBar.setProgressDrawable(getSeekbarBackgound());
        seekBar.setOnSeekBarChangeListener(this);
        setTintThumbDrawable(seekBar);
    }

    /**
     * The track is a plain rectangle whose shader comes from a factory. The factory is asked again
     * for each new size, so the gradient always spans the bar's measured bounds.
     */
    private Drawable getSeekbarBackgound() {
        ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // Both width and height are passed as the end point, so the gradient runs
                // diagonally from the top-left to the bottom-right corner. It passes through four
                // colors at stops 0, 0.4, 0.6 and 1.
                Shader shader = new LinearGradient(0, 0, width, height,
                        new int[]{ContextCompat.getColor(getContext(), R.color.cerulean_background),
                                ContextCompat.getColor(getContext(), R.color.pastel_green_background_task_seekbar),
                                ContextCompat.getColor(getContext(), R.color.saffron_background_task_seekbar),
                                ContextCompat.getColor(getContext(), R.color.red_orange_background_task_seekbar)},
                        new float[]{0, 0.4f, 0.6f, 1},
                        Shader.TileMode.REPEAT);
                return shader;
            }
        };
        PaintDrawable paint = new PaintDrawable();
        paint.setShape(new RectShape());
        paint.setShaderFactory(shaderFactory);
        return paint;
    }

    /**
     * Static, so every instance of this view reads and fills the same cache.
     */
    public static final ColorFilterLruCache colorFilterCache = new ColorFilterLruCache(1);

    private void setTintThumbDrawable(SeekBar seekBar) {
        int color = ContextCompat.getColor(getContext(), R.color.cerulean_background);
        // A cached filter for this color and mode is reused; a new one is built and stored only on
        // a miss.
        PorterDuffColorFilter colorFilter = colorFilterCache.get(color, PorterDuff.Mode.SRC_IN);
        if (colorFilter == null) {
            colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
            colorFilterCache.put(color, PorterDuff.Mode.SRC_IN, colorFilter);
        }
        Drawable thumbDrawable = seekBar.getThumb();
        // mutate gives this thumb its own drawable state, so the color filter does not tint other
        // views that share the same drawable resource.
        thumbDrawable = thumbDrawable.mutate();
        thumbDrawable.setColorFilter(colorFilter);
        seekBar.setThumb(thumbDrawable);
    }

    public IOnChangeDifficulty listener;
    /**
     * The difficulty last reported to the listener. While it is null, the first release that
     * reaches the comparison below notifies.
     */
    public Task.Difficulty difficulty;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // With no listener set, releasing neither snaps the bar nor updates the difficulty field.
        if (listener != null) {
            int progress = seekBar.getProgress();
            Task.Difficulty newDifficulty;
            // Bands are 0–14 snapping to 0 (ALL), 15–44 to 25 (LOW), 45–74 to 55 (MEDIUM), and 75
            // upward to 90 (HIGH). For example, a release at 60 snaps the bar to 55 and yields
            // MEDIUM.
            if (progress < 15) {
                seekBar.setProgress(0);
                newDifficulty = Task.Difficulty.ALL;
            } else if (progress < 45) {
                seekBar.setProgress(25);
                newDifficulty = Task.Difficulty.LOW;
            } else if (progress < 75) {
                seekBar.setProgress(55);
                newDifficulty = Task.Difficulty.MEDIUM;
            } else {
                seekBar.setProgress(90);
                newDifficulty = Task.Difficulty.HIGH;
            }
            // The listener is called before the field is updated, so during the callback the
            // difficulty field still holds the previous value.
            if (difficulty != newDifficulty) {
                this.listener.onChangeDifficulty(newDifficulty);
                difficulty = newDifficulty;
            }
        }
    }

    public void setOnChangeDifficultListener(IOnChangeDifficulty listener) {
        this.listener = listener;
    }

    public TaskDifficultyView(Context context) {
        super(context);
        initialize();
    }

    public TaskDifficultyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TaskDifficultyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public TaskDifficultyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }
}
