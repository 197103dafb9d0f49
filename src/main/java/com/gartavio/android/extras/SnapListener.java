package com.gartavio.android.extras;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * An implementation of the {@link RecyclerView.OnScrollListener OnScrollListener} to listen for snap events.
 */
public class SnapListener extends RecyclerView.OnScrollListener {
  public final SnapEventListener snapEventListener;
  public final SnapHelper snapHelper;

  /**
   * Create a SnapListener that fires an event when a child view is snapped.
   *
   * @param snapListener The implementation of the {@link SnapEventListener SnapEventListener}.
   * @param snapHelper   The object used to snap the views in the recycler view.
   */
  public SnapListener(@NonNull SnapEventListener snapListener, @NonNull SnapHelper snapHelper) {
    snapEventListener = snapListener;
    this.snapHelper = snapHelper;
  }

  /**
   * Gets the position of the snapped view.
   *
   * @param recyclerView The view group to find the view.
   * @return The position in the grouping of the snapped view.
   */
  public final int getSnapPosition(@NonNull RecyclerView recyclerView) {
    // The cast assumes the list uses a LinearLayoutManager or a subclass; any other manager throws
    // ClassCastException here.
    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    View snapView = snapHelper.findSnapView(layoutManager);
    // No snap view, for example with an empty adapter, is reported as -1 rather than passed to
    // getChildAdapterPosition.
    if (snapView == null)
      return -1;
    else
      return recyclerView.getChildAdapterPosition(snapView);
  }

  /**
   * Handles the recycler view scroll state change.
   *
   * @param recyclerView The view group to listen to.
   * @param newState     The current scroll state.
   */
  @Override
  public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    // Only the settled, idle state reports a snap, so one fling gives at most one callback instead
    // of one per scroll frame.
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      int position = getSnapPosition(recyclerView);
      // -1 covers both "no snap view" and a child whose adapter position is gone, such as one
      // being removed; neither reaches the listener.
      if (position == -1) {
        return;
      }
      snapEventListener.onSnap(position);
    }
  }

  /**
   * A callback used for snapping a view.
   */
  public interface SnapEventListener {

    /**
     * Called when the view snaps.
     *
     * @param position The position of the view snapped.
     */
    void onSnap(int position);
  }
}
