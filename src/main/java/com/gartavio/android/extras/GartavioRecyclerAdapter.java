/*
 * Adapter base whose only addition is isEmpty, true exactly when getItemCount returns 0.
 */
package com.gartavio.android.extras;

import androidx.recyclerview.widget.RecyclerView;

@Deprecated
public abstract class GartavioRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

  @Deprecated
  public boolean isEmpty() {
    return getItemCount() == 0;
  }
}
