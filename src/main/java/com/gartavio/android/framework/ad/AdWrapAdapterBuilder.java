package com.gartavio.android.framework.ad;

import android.content.Context;
import android.widget.ListAdapter;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.gartavio.android.framework.ad.controller.AppRaterBannerController;
import com.gartavio.android.framework.ad.controller.FakeBannerController;
import com.gartavio.android.framework.ad.controller.PremiumBannerController;
import com.gartavio.android.framework.ad.controller.promo.PromoBannerController;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Class that build {@link AdWrapListAdapter} for
 * fill list with banners
 *
 */
public final class AdWrapAdapterBuilder {

    /**
     * Type for banner for app rater
     */
    public static final int BANNER_RATE = 1;
    /**
     * Type for premium banner. Show the goal and premium version functionality in application
     */
    public static final int BANNER_PREMIUM = 1 << 1;
    /**
     * Type for fake banner. If need to hide banner
     */
    public static final int BANNER_FAKE = 1 << 2;

    /**
     * Type for promo banner. Can start action in application.
     */
    public static final int BANNER_PROMO = 1 << 3;

    /**
     * Build new {@link AdWrapListAdapter} contains delegate {@link ListAdapter}
     *
     * @param context element context
     * @param adapter delegate for casting
     * @param type    type of banner that will show
     * @param sourceScreen where the view element is called
     * @return adapter for view element
     */
    public static AdWrapListAdapter getAdapter(Context context, ListAdapter adapter, @Banner int type, @AdSourceScreen int sourceScreen) {
        // Building the adapter calls canShow() and markAsShown(), so it can write controller
        // state.
        AdBannerController controller = getBannerController(context, type, sourceScreen);
        AdWrapListAdapter adWrapListAdapter = new AdWrapListAdapter(context, adapter, controller);
        return adWrapListAdapter;
    }

    /**
     * Created controller for banner that consistency with banner type for {@link #getAdapter(Context, ListAdapter, int, int)}
     *
     * @param context element context
     * @param type    type of banner that will show
     * @param sourceScreen where  called the view element
     * @return controller for view element {@link AdBannerController}
     */
    @NonNull
    public static AdBannerController getBannerController(Context context, @Banner int type, @AdSourceScreen int sourceScreen) {
        // Always returns a new controller; nothing is cached between calls.
        return createBannerController(context, type, sourceScreen);
    }

    public static AdBannerController createBannerController(Context context, @Banner int type, @AdSourceScreen int sourceScreen) {
        // Flags are tested in fixed order FAKE, PREMIUM, PROMO, so FAKE wins when several bits are
        // set; e.g. type 6 (PREMIUM|FAKE) yields the fake controller.
        if ((type & BANNER_FAKE) == BANNER_FAKE) {
            return new FakeBannerController();
        } else if ((type & BANNER_PREMIUM) == BANNER_PREMIUM) {
            return new PremiumBannerController(context);
        } else if ((type & BANNER_PROMO) == BANNER_PROMO) {
            return new PromoBannerController(context, sourceScreen);
        }
        // RATE and any value with none of the other bits set, including 0, fall back to the app
        // rater.
        return new AppRaterBannerController(context);
    }

    /**
     * Return the banner type to show, by priority: rate, promo, premium
     *
     * @return current banner type
     */
    public static @Banner
    int getBannerTypeByPriority(Context context, @AdSourceScreen int sourceScreen) {
        // Throwaway controllers are used only for canShow(), so no markAsShown() side effects run
        // here; PremiumBannerController is never consulted.
        AppRaterBannerController appRaterBannerController = new AppRaterBannerController(context);
        if (appRaterBannerController.canShow()) {
            return BANNER_RATE;
        }

        PromoBannerController promoBannerController = new PromoBannerController(context, sourceScreen);
        if (promoBannerController.canShow()) {
            return BANNER_PROMO;
        }
        // Premium is the default even if its own canShow() would be false.
        return BANNER_PREMIUM;
    }

    /**
     * Values are distinct bits (1, 2, 4, 8) so they can be combined with '|'.
     */
    @IntDef(flag = true,
            value = {
                    BANNER_RATE,
                    BANNER_PREMIUM,
                    BANNER_PROMO,
                    BANNER_FAKE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Banner {
    }
}
