/*
 * Displays a promotional banner and handles its taps. The constructor inflates one of four
 * layouts, chosen by campaign name and screen name, then wires click handlers. Close records a
 * close restriction and tracks it, while the overlay and the More button record a link-open
 * restriction, open the banner URL and track the action. Both go through the controller passed to
 * setController. Without one, a tap only hides the view.
 */
package com.gartavio.android.framework.ad.controller.promo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.R;
import com.gartavio.android.framework.ad.AdBanner;
import com.gartavio.android.framework.ad.AdBannerController;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.Event;
import com.gartavio.android.framework.analytics.event.promo.PromoEventFactory;
import com.gartavio.android.utils.LinkUtils;

import unnamed.PromoBannerInfo;

@SuppressLint("ViewConstructor")
public class PromoBannerView extends RelativeLayout implements AdBanner {

    /**
     * Must equal the controller's timeline string, or the big layouts and the More handler are
     * never used.
     */
    private static final String BANNER_SCREEN_TIMELINE = "Timeline banner";

    @Nullable
    public PromoBannerController controller;

    public PromoBannerView(@NonNull Context context, @NonNull PromoBannerInfo banner) {
        super(context);

        inflate(banner);
    }

    private void setListeners(@NonNull PromoBannerInfo banner) {
        // Only timeline banners get a More handler; the other layouts get just the overlay and
        // close handlers.
        if (BANNER_SCREEN_TIMELINE.equals(banner.screen)) { //set listeners only for big banners
            findViewById(R.id.btnMore).setOnClickListener(view -> onMoreClicked(banner, view));
        }

        findViewById(R.id.vPromoOverlay).setOnClickListener(view -> onOverlayClicked(banner, view));
        findViewById(R.id.ibPromoClose).setOnClickListener(view -> onCloseClicked(banner, view));
    }

    private void onMoreClicked(PromoBannerInfo banner, View view) {
        openLink(banner);
    }

    private void onOverlayClicked(PromoBannerInfo banner, View view) {
        openLink(banner);
    }

    private void onCloseClicked(PromoBannerInfo banner, View view) {
        closeBanner(banner);
    }

    /**
     * Collapses the view by marking it gone and forcing its layout height to 1 pixel; it relies on
     * layout params already being set by a parent.
     */
    public final void hide() {
        setVisibility(GONE);

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = 1;
        setLayoutParams(layoutParams);
    }

    /**
     * The year-pack campaign name selects the year-pack layouts and any other name selects the
     * discount layouts, with the screen name choosing big or small.
     */
    public final void inflate(@NonNull PromoBannerInfo banner) {
        @LayoutRes final int layoutId;
        if (PromoCampaign.PAMPERS_YEAR_PACK.equals(banner.name)) { //year pack banner
            layoutId = BANNER_SCREEN_TIMELINE.equals(banner.screen)
                    ? R.layout.view_pampers_promo_big
                    : R.layout.view_pampers_promo_small;
        } else { //discount banner
            layoutId = BANNER_SCREEN_TIMELINE.equals(banner.screen)
                    ? R.layout.view_huggies_promo_big
                    : R.layout.view_huggies_promo_small;
        }

        inflate(getContext(), layoutId, this);
        // Must follow inflation, because findViewById only finds children once the layout is
        // attached to this view.
        setListeners(banner);
    }

    /**
     * The restriction is written before hiding, so the 7-day pause starts at the moment of the
     * tap.
     */
    public final void closeBanner(@NonNull PromoBannerInfo banner) {
        if (controller != null) {
            controller.setRestriction(PromoBannerController.RestrictType.BANNER_CLOSED);
            trackClose(banner);
        }

        hide();
    }

    /**
     * The link opens and the action is tracked only when a controller is attached; the view hides
     * either way.
     */
    public final void openLink(@NonNull PromoBannerInfo banner) {
        if (controller != null) {
            controller.setRestriction(PromoBannerController.RestrictType.LINK_OPENED);
            LinkUtils.launchIntentViaLink(getContext(), banner.url);
            trackAction(banner);
        }

        hide();
    }

    public final void trackAction(@NonNull PromoBannerInfo banner) {
        Event event = PromoEventFactory.promoBannerAction(banner.name, banner.screen);
        AnalyticsManager.get().track(event);
    }

    public final void trackClose(@NonNull PromoBannerInfo banner) {
        Event event = PromoEventFactory.promoBannerClose(banner.name, banner.screen);
        AnalyticsManager.get().track(event);
    }


    /**
     * Any other controller type clears the field, which turns taps into a plain hide with no
     * restriction or tracking.
     */
    @Override
    public void setController(AdBannerController controller) {
        if (controller instanceof PromoBannerController) {
            this.controller = (PromoBannerController) controller;
        } else {
            this.controller = null;
        }
    }

    @Override
    public View getAdView() {
        return this;
    }

}
