/*
 * Plays a quest's tooth-brushing video with ExoPlayer inside a popup dialog, showing a countdown
 * timer and timed hint snackbars. onActivityCreated loads the quest by the id in the arguments,
 * takes hints and the video URI from its meta and sets up the views. The player is built in
 * onStart or onResume and released in onStop or onPause, depending on SDK level, and its window
 * index and position are saved so playback can resume. The field playbackState (PREPARED, PAUSE,
 * PLAY, DONE) decides what the play button does, its icon and colour, and whether the handler
 * repeats timerTask every second. When ExoPlayer reports the end, the quest is stored as completed
 * for the current child, and the listener hears of it when the dialog is closed from the DONE
 * state.
 */
package com.gartavio.android.fragment;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.gartavio.android.R;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.NetworkException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.dao.ReminderDAO;
import com.gartavio.android.data.model.course.Quest;
import com.gartavio.android.data.model.course.meta.SplatQuestMeta;
import com.gartavio.android.databinding.ToothBrushingDialogFragmentBinding;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.event.QuestViewEvent;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.utils.LanguageUtils;
import com.gartavio.android.view.ToothBrushingSnackbar;

import java.sql.SQLException;

import org.joda.time.Period;

public class ToothBrushingDialogFragment extends PopupDialogFragment implements Player.EventListener, ReminderDialogFragment.ReminderDialogListener {

    /**
     * Dialog-side playback states: PREPARED lasts until the user first starts playback, setPlaying
     * switches between PLAY and PAUSE, and markFinished sets DONE.
     */
    public static final int PREPARED = 0;
    public static final int PAUSE = 1;
    public static final int PLAY = 2;
    public static final int DONE = 3;

    public Quest quest;
    public String videoUri;
    public ToothBrushingDialogFragmentBinding binding;

    /**
     * Saved resume point. It is written by savePlaybackPosition and reset to C.INDEX_UNSET and
     * C.TIME_UNSET in onActivityCreated. initPlayer seeks here whenever windowIndex is set.
     */
    public int windowIndex;
    public long positionMs;

    @Nullable
    public SimpleExoPlayer player;
    @Nullable
    public ToothBrushingDialogListener listener = null;
    @NonNull
    public SparseArray<String> hints = new SparseArray<>();

    @NonNull
    public Handler handler = new Handler();
    public int playbackState = PREPARED;

    public int childId = 0;

    /**
     * Set in onPause when playback had started and not finished. onResume restarts playback only
     * if the state is still PLAY.
     */
    public boolean pausedWhilePlaying = false;

    /**
     * Reposts itself every 1000 ms until the player is null, counting down the remaining time.
     * Example: duration 120000 and position 30400 give a remaining 89600 ms, shown as "1:29", and
     * hint key round(30.4) = 30.
     */
    public Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            if (player == null) return;

            final long position = player.getCurrentPosition();
            final long duration = player.getDuration();
            if (duration > 0) {
                // show the time left according to the elapsed time
                String oldTimerText = getTimerText();
                setTimerText(duration - position);
                String newTimerText = getTimerText();

                final int key = toSeconds(position);
                // This is true while the remaining text still equals the full duration text, for
                // example on the first tick. That lets a hint keyed at 0 show even though the
                // timer text has not changed yet.
                boolean isVideoFinished = formatTime(duration).equals(newTimerText);
                //if hint found for the elapsed time, show it on snackbar
                if (hints.indexOfKey(key) >= 0) {

                    // A hint shows only on a tick where the displayed second changed, so the same
                    // key is not shown twice on consecutive ticks.
                    if (!(oldTimerText.equals(newTimerText)) || isVideoFinished) {
                        showSnackbar(hints.get(key));
                    }
                }
            }
            // The task keeps rescheduling even while the duration is still unknown (not positive),
            // so the timer starts once the duration is known.
            handler.postDelayed(this, 1000);
        }
    };

    public Runnable showControlsTask = new Runnable() {
        @Override
        public void run() {
            showControls();
        }
    };


    /**
     * The quest id and comics position go into the arguments bundle, so they survive re-creation
     * and are read back by loadQuest and notifyQuestCompleted.
     */
    @NonNull
    public static ToothBrushingDialogFragment getInstance(int questId, int comicsPosition) {
        ToothBrushingDialogFragment fragment = new ToothBrushingDialogFragment();
        Bundle args = new Bundle();
        args.putInt("quest_id", questId);
        args.putInt("comics_position", comicsPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * In the PREPARED state a tap does nothing, because playback is first started through
     * btnStart. In the DONE state a tap reports completion with isCompletedNow true and closes the
     * dialog.
     */
    public final void togglePlayback() {
        switch (playbackState) {
            case PAUSE:
                startPlayback();
                break;
            case PLAY:
                pausePlayback();
                break;
            case DONE:
                notifyQuestCompleted(true);
                closeDialogWithAnimation();
            default:
                //do nothing
        }
    }

    public final void resetPlaybackPosition() {
        windowIndex = C.INDEX_UNSET;
        positionMs = C.TIME_UNSET;
    }

    /**
     * Splits the milliseconds into hours, minutes and seconds and drops the leftover milliseconds.
     * Example: 89600 gives "1:29", and 3725000 gives "1:02:05".
     */
    @NonNull
    public final String formatTime(long elapsedTimeMs) {
        Period period = new Period(elapsedTimeMs);
        int seconds = period.getSeconds();
        int minutes = period.getMinutes();
        int hours = period.getHours();
        if (hours > 0) {
            return String.format(LanguageUtils.getDefaultLocale(), "%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(LanguageUtils.getDefaultLocale(), "%d:%02d", minutes, seconds);
        }
    }

    /**
     * PREPARED shares the pause icon with PLAY, and any other state, meaning DONE, shows the done
     * icon.
     */
    @DrawableRes
    public final int getPlayIconRes() {
        switch (playbackState) {
            case PREPARED:
                return R.drawable.ic_pause;
            case PAUSE:
                return R.drawable.ic_play_white;
            case PLAY:
                return R.drawable.ic_pause;
            default:
                return R.drawable.ic_done_video;
        }
    }

    /**
     * Returns null when no quest has this id or the query fails. onActivityCreated then dismisses
     * the dialog.
     */
    @Nullable
    public final Quest loadQuest() {
        int questId = getArguments().getInt("quest_id");
        Quest quest = null;
        try {
            quest = HelperFactory.getHelper().getQuestDao().queryForId(questId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return quest;
    }

    @NonNull
    public final String getTimerText() {
        return binding.tvTimer.getText().toString();
    }

    /**
     * Rounds to the nearest second, so 30499 ms gives 30 and 30500 ms gives 31.
     */
    public final int toSeconds(long millis) {
        return Math.round(millis / 1000f);
    }

    /**
     * Does nothing if a player already exists, there is no activity, or no video URI has been
     * loaded. This lets onStart and onResume both call it.
     */
    public final void initPlayer() {
        Activity activity = getActivity();
        if (player == null && activity != null && videoUri != null) {

            if (playbackState == PREPARED) {
                showLoading();
            }

            //initialize player
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(activity).build();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();

            DefaultTrackSelector trackSelector =
                    new DefaultTrackSelector(activity, videoTrackSelectionFactory);

            player = new SimpleExoPlayer.Builder(activity).setBandwidthMeter(bandwidthMeter).setTrackSelector(trackSelector).build();

            binding.sePlayer.setPlayer(player);
            binding.sePlayer.setUseController(false);
            binding.sePlayer.requestFocus();

            DefaultDataSourceFactory dataSourceFactory =
                    new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, activity.getPackageName()), bandwidthMeter);

            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(videoUri));

            // The seek happens before prepare, and prepare's resetPosition is false whenever a
            // start position exists, so the seek is not discarded. Without a saved position,
            // playback starts from the beginning.
            boolean haveStartPosition = windowIndex != C.INDEX_UNSET;
            if (haveStartPosition) {
                player.seekTo(windowIndex, positionMs);
            }
            player.prepare(videoSource, !haveStartPosition, false);

            player.addListener(this);
        }
    }

    /**
     * Without readable meta the dialog is dismissed. Otherwise hints and videoUri are filled
     * before the player is first built in onStart or onResume.
     */
    public final void loadHintsAndVideo() {
        SplatQuestMeta meta = SplatQuestMeta.fromQuest(quest);
        if (meta == null) {
            dismissAllowingStateLoss();
            return;
        }

        hints = meta.getHints();
        videoUri = meta.getVideoUri();
    }

    /**
     * The player view and the start button begin fully transparent, and showControls fades them in
     * once the video is ready. All four click listeners route to onClick.
     */
    public final void setupViews() {
        binding.ivReminderBorder.setBackgroundId(R.color.red_orange_background_task_seekbar);
        refreshReminderBorder();
        binding.sePlayer.setAlpha(0.0f);
        binding.btnStart.setAlpha(0.0f);

        binding.btnStart.setOnClickListener(this);
        binding.ibPlay.setOnClickListener(this);
        binding.ibClose.setOnClickListener(this);
        binding.rlReminder.setOnClickListener(this);
    }

    public final void showReminderDialog() {
        ReminderDialogFragment dialog = ReminderDialogFragment.newInstance(quest.getCourse().getId());
        dialog.setDialogListener(this);
        getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "")
                .commitAllowingStateLoss();

    }

    /**
     * The border is visible when the current child has active reminders. INVISIBLE keeps its
     * layout space. On a query failure the visibility is left unchanged.
     */
    public final void refreshReminderBorder() {
        try {
            ReminderDAO reminderDAO = HelperFactory.getHelper().getReminderDAO();
            boolean hasReminders = reminderDAO.hasActiveRemindersByChild(childId);
            binding.ivReminderBorder.setVisibility(hasReminders ? View.VISIBLE : View.INVISIBLE);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * With no player and no saved position, it returns without changing state. With a saved
     * position, such as one kept by releasePlayer, the player is rebuilt first.
     */
    public final void setPlaying(boolean playWhenReady) {
        if (player == null) {
            if (positionMs == C.TIME_UNSET) {
                return;
            } else {
                initPlayer();
            }
        }
        playbackState = playWhenReady ? PLAY : PAUSE;
        updatePlayButton();
        player.setPlayWhenReady(playWhenReady);
        if (playWhenReady) {
            startTimerUpdates();
        } else {
            stopTimerUpdates();
        }
    }

    /**
     * Passes the quest's course id together with the comics position from the arguments. It is a
     * no-op when no listener is set.
     */
    public final void notifyQuestCompleted(boolean isCompletedNow) {
        if (listener != null) {
            int comicsPosition = getArguments().getInt("comics_position");
            listener.onQuestCompleted(quest.getCourse().getId(), comicsPosition, isCompletedNow);
        }
    }

    public final void pausePlayback() {
        setPlaying(false);
    }

    public final void startPlayback() {
        setPlaying(true);
    }

    /**
     * Timer updates stop and the position is saved before release, since the player cannot be
     * queried afterwards. Setting player to null lets initPlayer build a new one.
     */
    public final void releasePlayer() {
        if (player == null) return;
        stopTimerUpdates();
        savePlaybackPosition();
        player.release();
        player = null;
    }

    public final void updatePlayButton() {
        // Green in the PAUSE and DONE states, yellow in PREPARED and PLAY.
        @ColorRes int colorRes = playbackState == PAUSE || playbackState == DONE ? R.color.green_background : R.color.yellow;
        binding.ibPlay.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorRes)));
        binding.ibPlay.setImageResource(getPlayIconRes());
    }

    public final void markQuestCompleted() {
        try {
            HelperFactory.getHelper().getQuestResultDao().setQuestCompletedByQuestAndChild(quest.getId(), childId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public final void showSnackbar(@NonNull String text) {
        ToothBrushingSnackbar.make(binding.llContainer, 5000, text).show();
    }

    /**
     * Releases the player and removes its view before the base close animation runs.
     */
    @Override
    public void closeDialogWithAnimation() {
        releasePlayer();
        binding.llContainer.removeView(binding.sePlayer);
        super.closeDialogWithAnimation();
    }

    public final void showLoading() {
        binding.pbLoading.animate().setDuration(300).alpha(1f);
    }

    /**
     * Any pending tick is removed first so that only one timerTask chain runs. The first tick
     * comes after 10 ms.
     */
    public final void startTimerUpdates() {
        handler.removeCallbacks(timerTask);
        handler.postDelayed(timerTask, 10);
    }

    public final void startFromButton() {
        binding.btnStart.setVisibility(View.GONE);
        setPlaying(true);
        binding.ibPlay.show();
    }

    /**
     * Shows the controls after 1 s. The pending post is removed in onDestroy.
     */
    public final void scheduleControlsHide() {
        handler.postDelayed(showControlsTask, 1000);
    }

    /**
     * Fades in the player and the start button and fades out the loading indicator. In the DONE
     * state the start button stays invisible.
     */
    public final void showControls() {
        binding.sePlayer.animate().setDuration(300).alpha(1f);
        binding.btnStart.setVisibility(playbackState == DONE ? View.INVISIBLE : View.VISIBLE);
        binding.btnStart.animate().setDuration(300).alpha(1f);
        binding.pbLoading.animate().setDuration(300).alpha(0f);
    }

    public final void stopTimerUpdates() {
        handler.removeCallbacks(timerTask);
    }

    public final void markFinished() {
        playbackState = DONE;
        updatePlayButton();
        stopTimerUpdates();
    }

    /**
     * While buffering, the position is kept unless none is saved yet. A non-seekable window stores
     * C.TIME_UNSET, which makes setPlaying return early once the player is gone. Negative
     * positions are clamped to 0.
     */
    public final void savePlaybackPosition() {
        if (player != null) {
            if (player.getPlaybackState() != Player.STATE_BUFFERING || positionMs == C.TIME_UNSET) {
                windowIndex = player.getCurrentWindowIndex();
                positionMs = player.isCurrentWindowSeekable() ? Math.max(0, player.getCurrentPosition())
                        : C.TIME_UNSET;
            }
        }
    }

    public final void setTimerText(long millis) {
        binding.tvTimer.setText(formatTime(millis));
    }

    /**
     * The quest must load first because every later step uses it. childId is read before
     * setupViews because refreshReminderBorder queries by child. Resetting the position here,
     * before onStart, makes the first initPlayer start from the beginning.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        quest = loadQuest();
        if (quest == null) {
            dismissAllowingStateLoss();
            return;
        }
        childId = PreferenceManager.getInstance(getContext()).getLastChildId();
        setupViews();
        loadHintsAndVideo();
        startEnterAnimation();
        resetPlaybackPosition();

        final QuestViewEvent event = new QuestViewEvent(quest.getCourse().getId(), quest.getOrder());
        AnalyticsManager.get().track(event);
    }


    /**
     * Closing from the DONE state reports completion with isCompletedNow false. The keep-screen-on
     * flag follows whether playback is running after the toggle.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibClose:
                if (playbackState == DONE) {
                    notifyQuestCompleted(false);
                }
                closeDialogWithAnimation();
                break;
            case R.id.ibPlay:
                togglePlayback();
                DisplayUtils.manageKeepScreenOnFeature(getActivity(), playbackState == PLAY);
                break;
            case R.id.btnStart:
                startFromButton();
                DisplayUtils.manageKeepScreenOnFeature(getActivity(), true);
                break;
            case R.id.rlReminder:
                showReminderDialog();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Clears the keep-screen-on flag and the pending showControlsTask so nothing touches the
        // views after destruction.
        DisplayUtils.manageKeepScreenOnFeature(getActivity(), false);
        handler.removeCallbacks(showControlsTask);
        super.onDestroy();
    }

    @Override
    public void onDialogDismissed() {
        if (listener != null) {
            listener.onToothBrushingDialogClosed();
        }
    }

    /**
     * Only a started, unfinished playback is marked for resumption. On SDK 23 and below the player
     * is released here, and above that in onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (playbackState != DONE && playbackState != PREPARED) {
            pausedWhilePlaying = true;
            stopTimerUpdates();
        }

        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    /**
     * A TYPE_SOURCE error is treated as a network error. It pauses and releases the player only
     * once playback has started and is not finished. The toast shows for every error.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        boolean isNetworkError = error.type == ExoPlaybackException.TYPE_SOURCE;
        String message = isNetworkError ? ExceptionResolver.resolveText(new NetworkException(), getContext(), R.string.error_universal)
                : getString(R.string.error_universal);

        if (isNetworkError && playbackState != DONE) {
            if (playbackState != PREPARED) {
                pausePlayback();
                releasePlayer();
            }
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * The parameter playbackState is ExoPlayer's state, and this.playbackState is the dialog's.
     * While PREPARED, each READY sets the timer to the full duration if it still reads "0:00",
     * then shows the controls after 1 s. ENDED stores completion in the database and switches to
     * DONE.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (this.playbackState == PREPARED && playbackState == Player.STATE_READY) {
            if (binding.tvTimer.getText().toString().equals("0:00") && player != null) {
                setTimerText(player.getDuration());
            }
            scheduleControlsHide();
        } else if (playbackState == Player.STATE_ENDED) {
            markQuestCompleted();
            markFinished();
            DisplayUtils.manageKeepScreenOnFeature(getActivity(), false);
        }
    }

    @Override
    public void onReminderDialogDismiss() {
        refreshReminderBorder();
    }

    /**
     * initPlayer is a no-op if a player exists. Playback resumes only from PLAY after a pause. In
     * the DONE state the controls return but the player view stays hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ((Util.SDK_INT <= 23 || player == null)) {
            initPlayer();
        }
        if (playbackState == PLAY && pausedWhilePlaying) {
            startTimerUpdates();
            player.setPlayWhenReady(true);
            pausedWhilePlaying = false;
        } else if (playbackState == DONE) {
            showControls();
            binding.sePlayer.setAlpha(0f);
        }
    }


    /**
     * On SDK above 23 the player lives from onStart to onStop, matching the release in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            initPlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    /**
     * The binding is inflated without a parent and handed to the base class container. Every other
     * method reaches views through this binding.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_tooth_brushing, null, false);
        addViewToContainer(binding.getRoot());
    }

    public void setToothBrushingDialogListener(@NonNull ToothBrushingDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    /**
     * Lets the host react to completion, keyed by course id and comics position, and to the dialog
     * closing.
     */
    public interface ToothBrushingDialogListener {
        void onQuestCompleted(int courseId, int comicsPosition, boolean isCompletedNow);

        void onToothBrushingDialogClosed();
    }

}
