/*
 * Gives positional access to items built from a data object of type DT.
 */
package com.gartavio.android.extras.flexrecycler;

import androidx.annotation.Nullable;

public interface FlexDataSource<DT, IT> {

	int getCount();
	@Nullable
	IT getItem(int position);
	long getItemId(int position);
	void setData(@Nullable DT data);
}
