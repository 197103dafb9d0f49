// Stand-in for ExoPlayer 2 (not served by any registry here): a player that decodes nothing but keeps a real
// player's state. prepare() reads only the media's duration (MediaMetadataRetriever; under Robolectric a test
// registers it with ShadowMediaMetadataRetriever.addMetadata), then goes READY, or reports a TYPE_SOURCE error
// when the duration can't be read. While playing, the position follows the clock (SystemClock.elapsedRealtime)
// up to the duration, where the state becomes ENDED. Listener calls are posted to the player's looper, as in
// ExoPlayer, so a listener added right after prepare() still sees the state changes.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    private final Context context;
    private final Handler handler;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable endTask = this::checkEnded;

    private ProgressiveMediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int windowIndex;
    // The position at baseRealtime; while playing it advances with the clock from there.
    private long positionMs;
    private long baseRealtime;
    private long durationMs = C.TIME_UNSET;
    // Bumped on every prepare/release so a pending load of an older source is dropped.
    private int loadGeneration;
    private boolean released;

    private SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /**
     * Only onPlayerStateChanged and onPlayerError are ever called; unlike ExoPlayer, this stub
     * never reports loading, track or playback parameter changes.
     */
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void prepare(ProgressiveMediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (released) return;
        this.mediaSource = mediaSource;
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        baseRealtime = SystemClock.elapsedRealtime();
        durationMs = C.TIME_UNSET;
        final int generation = ++loadGeneration;
        setState(STATE_BUFFERING);
        handler.post(() -> load(generation));
    }

    public void seekTo(int windowIndex, long positionMs) {
        if (released) return;
        // Any window index is stored as given, unlike ExoPlayer, which throws
        // IllegalSeekPositionException for an index outside the timeline.
        this.windowIndex = windowIndex;
        long position = Math.max(0, positionMs);
        this.positionMs = durationMs > 0 ? Math.min(position, durationMs) : position;
        baseRealtime = SystemClock.elapsedRealtime();
        if (playbackState == STATE_ENDED && this.positionMs < durationMs) {
            setState(STATE_READY);
        }
        scheduleEnd();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) return;
        freezePosition();
        this.playWhenReady = playWhenReady;
        notifyStateChanged();
        scheduleEnd();
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    // A progressive source can be seeked once its duration is known.
    public boolean isCurrentWindowSeekable() {
        return durationMs != C.TIME_UNSET;
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        if (!isPlaying()) return positionMs;
        long position = positionMs + (SystemClock.elapsedRealtime() - baseRealtime);
        return Math.min(position, durationMs);
    }

    public void release() {
        if (released) return;
        freezePosition();
        released = true;
        loadGeneration++;
        playbackState = STATE_IDLE;
        mediaSource = null;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    private boolean isPlaying() {
        return playWhenReady && playbackState == STATE_READY && durationMs > 0;
    }

    private void freezePosition() {
        positionMs = getCurrentPosition();
        baseRealtime = SystemClock.elapsedRealtime();
    }

    private void load(int generation) {
        if (released || generation != loadGeneration || mediaSource == null) return;
        long duration;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, mediaSource.getUri());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value == null) throw new IOException("No duration for " + mediaSource.getUri());
            duration = Long.parseLong(value.trim());
            if (duration <= 0) throw new IOException("Bad duration " + value + " for " + mediaSource.getUri());
        } catch (Exception e) {
            setState(STATE_IDLE);
            notifyError(new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, e));
            return;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        durationMs = duration;
        positionMs = Math.min(positionMs, durationMs);
        baseRealtime = SystemClock.elapsedRealtime();
        setState(positionMs >= durationMs ? STATE_ENDED : STATE_READY);
        scheduleEnd();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endTask);
        if (isPlaying()) {
            handler.postDelayed(endTask, Math.max(0, durationMs - getCurrentPosition()));
        }
    }

    private void checkEnded() {
        if (!isPlaying()) return;
        if (getCurrentPosition() >= durationMs) {
            positionMs = durationMs;
            baseRealtime = SystemClock.elapsedRealtime();
            setState(STATE_ENDED);
        } else {
            scheduleEnd();
        }
    }

    private void setState(int state) {
        if (playbackState == state) return;
        freezePosition();
        playbackState = state;
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        final boolean ready = playWhenReady;
        final int state = playbackState;
        handler.post(() -> {
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(ready, state);
            }
        });
    }

    private void notifyError(final ExoPlaybackException error) {
        handler.post(() -> {
            for (EventListener listener : listeners) {
                listener.onPlayerError(error);
            }
        });
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        // Kept for the caller's chain; nothing is measured or selected here.
        public Builder setBandwidthMeter(DefaultBandwidthMeter bandwidthMeter) {
            return this;
        }

        /**
         * The selector is dropped, unlike ExoPlayer, which uses it to choose the tracks it
         * renders.
         */
        public Builder setTrackSelector(DefaultTrackSelector trackSelector) {
            return this;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }
}
