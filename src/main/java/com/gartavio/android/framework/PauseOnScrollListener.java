/*
 * Pauses Fresco's image pipeline while a list is scrolled or flung and resumes it when scrolling
 * stops. It then forwards every scroll event to an optional wrapped listener.
 */
package com.gartavio.android.framework;

import android.widget.AbsListView;

import com.facebook.imagepipeline.core.ImagePipeline;

public class PauseOnScrollListener implements AbsListView.OnScrollListener {

    public final boolean pauseOnScroll;
    public final boolean pauseOnFling;

    public final AbsListView.OnScrollListener scrollListener;
    public ImagePipeline imagePipeline;

    public PauseOnScrollListener(ImagePipeline imagePipeline, boolean pauseOnScroll, boolean pauseOnFling) {

        // No listener is wrapped, so events stop here once the pipeline is handled.
        this(imagePipeline, pauseOnScroll, pauseOnFling, null);
    }

    public PauseOnScrollListener(ImagePipeline imagePipeline, boolean pauseOnScroll, boolean pauseOnFling, AbsListView.OnScrollListener customListener) {

        this.imagePipeline = imagePipeline;

        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;

        this.scrollListener = customListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        switch (scrollState) {
            // Idle always resumes, whatever the flags, so a pause from either moving state ends
            // here.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                imagePipeline.resume();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (pauseOnScroll) {
                    imagePipeline.pause();
                }
                break;
            // If pauseOnScroll is true but pauseOnFling is false, a touch scroll that turns into a
            // fling leaves the pipeline paused until idle, because fling does not resume it.
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                if (pauseOnFling) {
                    imagePipeline.pause();
                }
                break;
        }
        // The wrapped listener is called after the pipeline update.
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
