/*
 * Base fragment showing a RecyclerView inside a swipe-to-refresh layout, next to a container for
 * an empty state. setAdapter moves one shared data observer from the old adapter to the new one.
 * Each change, insert or removal the adapter reports then decides whether the list or the empty
 * container is visible. The container holds one view at a time: the loading animation set in
 * onViewCreated or a not-found message. Most helpers read binding directly, so they must run while
 * the view exists.
 */
package com.gartavio.android.extras;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gartavio.android.R;
import com.gartavio.android.databinding.GartavioRecyclerFragmentBinding;

public class GartavioRecyclerFragment extends GartavioFragment {
  public GartavioRecyclerFragmentBinding binding;
  /**
   * Item-changed and moved events are not overridden because they leave the item count unchanged;
   * the three events that can change it recompute visibility.
   */
  public final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
    @Override
    public void onChanged() {
      updateEmptyState();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
      updateEmptyState();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
      updateEmptyState();
    }
  };

  public RecyclerView.Adapter getAdapter() {
    return binding.rlList.getAdapter();
  }

  public RecyclerView getList() {
    return binding.rlList;
  }

  public boolean isRefreshing() {
    return binding.srlRefresh.isRefreshing();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // A vertical linear layout is set once the activity exists; size is not fixed, since items can
    // change the list's extent.
    binding.rlList.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.rlList.setHasFixedSize(false);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fr_recycler_list_refresh, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    // Passing null unregisters the observer from the current adapter, so it stops calling
    // updateEmptyState once the view is gone.
    setAdapter(null);
    super.onDestroyView();
  }

  @Override
  public void onStop() {
    super.onStop();
    binding.srlRefresh.setOnRefreshListener(null);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    binding.srlRefresh.setColorScheme();

    setEmptyViewLoading();


  }

  /**
   * Does nothing when no adapter is set, so visibility stays as the layout left it until
   * setAdapter. For example, 0 items show the empty container and hide the list; one insert makes
   * the observer swap them.
   */
  public final void updateEmptyState() {
    RecyclerView.Adapter adapter = getAdapter();
    if (adapter != null) {
      final boolean isEmpty;
      // The deprecated adapter's isEmpty gives the same answer as the count check below.
      if (adapter instanceof GartavioRecyclerAdapter) {
        isEmpty = ((GartavioRecyclerAdapter) adapter).isEmpty();
      } else {
        isEmpty = adapter.getItemCount() == 0;
      }

      binding.flEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
      binding.rlList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
  }

  public void removeEmptyView() {
    binding.flEmpty.removeAllViews();
  }

  public void setAdapter(RecyclerView.Adapter adapter) {
    // Unregistering the old adapter first keeps the single observer from listening to two
    // adapters; the final updateEmptyState applies the new adapter's count right away.
    final RecyclerView.Adapter oldAdapter = getAdapter();
    if (oldAdapter != null) {
      oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
    }
    binding.rlList.setAdapter(adapter);
    if (adapter != null) {
      adapter.registerAdapterDataObserver(adapterDataObserver);
    }
    updateEmptyState();
  }

  public void setEmptyView(View view) {
    // A null view is ignored, leaving the current empty view in place; otherwise the container is
    // cleared so only one view shows.
    if (view != null) {
      binding.flEmpty.removeAllViews();
      binding.flEmpty.addView(view);
    }
  }

  public void setEmptyViewLoading() {
    // Inflated without a parent and then added by setEmptyView; the bird image's background must
    // be an AnimationDrawable for the cast and start to work.
    View fullView = LayoutInflater.from(getActivity()).inflate(R.layout.list_empty_loading, null);

    ImageView ivBird = fullView.findViewById(R.id.ivBird);
    AnimationDrawable frameAnimation = (AnimationDrawable) ivBird.getBackground();
    frameAnimation.start();

    setEmptyView(fullView);
  }

  public void setEmptyViewNotFound(String text) {
    final FragmentActivity activity = getActivity();
    if (activity == null) {
      // fragment was detached
      return;
    }
    // The given text replaces the text in the not-found layout's tvEmptyText.
    View fullView = LayoutInflater.from(activity).inflate(R.layout.list_empty_not_found, null);
    TextView tvEmpty = fullView.findViewById(R.id.tvEmptyText);
    tvEmpty.setText(text);
    setEmptyView(fullView);
  }

  public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
    binding.srlRefresh.setOnRefreshListener(listener);
  }

  public void setRefreshing(boolean refreshing) {
    binding.srlRefresh.setRefreshing(refreshing);
  }
}
