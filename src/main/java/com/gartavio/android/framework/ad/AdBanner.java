package com.gartavio.android.framework.ad;

import android.view.View;

/**
 * Interface of banner, that wrap view for
 * showing with list
 */
public interface AdBanner {

    /**
     * Returned view is what the list shows at the banner row; AdWrapListAdapter may reuse it later
     * as convertView.
     */
    View getAdView();

    /**
     * Called each time the banner row is bound, including when a recycled view is reused.
     */
    void setController(AdBannerController controller);
}
