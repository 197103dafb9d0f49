/*
 * Decides whether a promotional banner may appear on a screen and builds the banner data it shows.
 * The constructor reads two campaign flags and an optional URL from remote config, picks one
 * campaign (at random when both flags are on), then opens a private preferences file and seeds a
 * restriction record if none exists. canShow runs a chain of checks (screen, locale country, paid
 * account, flags, install age, child age) before reading that record: a close pauses the banner
 * for 7 days and a link open pauses it for 14. markAsShown and the view's close and open handlers
 * write the record, and the last tracked campaign is saved so a show event is sent only when the
 * campaign differs.
 */
package com.gartavio.android.framework.ad.controller.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.framework.AppInstallation;
import com.gartavio.android.framework.ad.AdBanner;
import com.gartavio.android.framework.ad.AdBannerController;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.Event;
import com.gartavio.android.framework.analytics.event.promo.PromoEventFactory;
import com.gartavio.android.framework.firebase.FirebaseRemoteConfigService;
import com.gartavio.android.utils.DateUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.joda.time.LocalDateTime;

import unnamed.PromoBannerInfo;

public class PromoBannerController implements AdBannerController {

    public final Context context;
    public final int screen;

    public final boolean pampersEnabled;
    public final boolean huggiesEnabled;
    @NonNull
    public final String huggiesUrl;

    @NonNull
    public final PromoBannerInfo banner;

    public final SharedPreferences prefs;
    public final PreferenceManager preferenceManager;

    public PromoBannerController(@NonNull Context context, int screen) {
        this.context = context;
        this.screen = screen;

        this.pampersEnabled = FirebaseRemoteConfigService.get().getBool("png_pampers_enabled");
        this.huggiesEnabled = FirebaseRemoteConfigService.get().getBool("huggies_enabled");
        this.huggiesUrl = FirebaseRemoteConfigService.get().getString("huggies_url");

        // Must stay after the three remote-config reads, because the campaign choice and the
        // fallback URL depend on them; createBanner does not read prefs, which is still unassigned
        // at this point.
        this.banner = createBanner();

        this.prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        this.preferenceManager = PreferenceManager.getInstance(context);

        // Must run after prefs is assigned, because it reads the stored restriction type.
        initRestriction();
    }

    @NonNull
    public final PromoBannerInfo createBanner() {
        // Screen 0 yields the timeline name and any other value, including 2, yields the tasks
        // name; canShow lets only 0 and 2 through.
        final String screenName = screen == 0
                ? BANNER_SCREEN_TIMELINE
                : BANNER_SCREEN_TASKS;
        final String campaign;

        boolean preferPampers = pampersEnabled;
        // With only one flag on, preferPampers simply follows the year-pack flag. With neither on,
        // the discount campaign is chosen, but canShow returns false anyway.
        if (pampersEnabled && huggiesEnabled) { //both enabled, make random choice
            int rnd = new Random().nextInt(100) + 1; //random value between 1 and 100
            // nextInt(100) + 1 gives 1 to 100, and 1 to 40 selects the year pack: for example, rnd
            // 40 picks the year pack and rnd 41 picks the discount.
            preferPampers = rnd <= 40; //40% - year pack campaign, 60% - discount campaign
        }

        if (preferPampers) {
            campaign = PromoCampaign.PAMPERS_YEAR_PACK;
        } else {
            campaign = PromoCampaign.HUGGIES_DISCOUNT;
        }

        final String url = preferPampers ? PAMPERS_YEARPACK_LINK : getHuggiesLink();
        return new PromoBannerInfo(campaign, screenName, url);
    }

    /**
     * Returns false when nothing has been saved yet, because a non-null string never equals null.
     */
    public final boolean isSameCampaign(@NonNull String campaign) {
        return campaign.equals(prefs.getString(RESTRICTION_CAMPAIGN, null));
    }

    /**
     * Writes INITIAL with the current time only when the type is missing or empty, so an existing
     * pause survives new controller instances.
     */
    public final void initRestriction() {
        String restrictType = prefs.getString(RESTRICTION_TYPE, null);
        if (TextUtils.isEmpty(restrictType)) { //nothing was restricted
            setRestriction(RestrictType.INITIAL);
        }
    }

    @Override
    public boolean canShow() {
        // Every other screen value hides the banner.
        if (screen != 0 && screen != 2) {
            return false;
        }

        Locale locale = Locale.getDefault();
        // Only the default locale's country is compared, not its language.
        if (!locale.getCountry().equals("RU")) {
            return false;
        }

        UserAccount account = preferenceManager.getUserAccount();
        if (account.isGolden()) {
            return false;
        }

        if (!pampersEnabled && !huggiesEnabled) {
            return false;
        }

        long installationTime = AppInstallation.get().getInstallationTime(context);
        long daysAfterInstalled = DateUtils.getDifference(new Date(installationTime));
        // Uses the value DateUtils.getDifference returns for the install date; anything below 2
        // hides the banner.
        if (daysAfterInstalled < 2) { //installed < 2-x days ago
            return false;
        }

        int childAge = getChildAge();
        // Ages 0 and 1 pass. getChildAge also returns 0 when there is no child or the lookup
        // fails, so those cases pass too.
        if (childAge > 1) { //1-year-old child restriction
            return false;
        }

        // A missing time defaults to now. Example: a close at Monday 10:00 adds 7 days, so the
        // banner shows again from the next Monday 10:00.
        long restrictTime = prefs.getLong(RESTRICTION_TIME, System.currentTimeMillis());
        String restrictType = prefs.getString(RESTRICTION_TYPE, null);
        Calendar restrictDate = Calendar.getInstance();
        restrictDate.setTimeInMillis(restrictTime);

        // Only the two pause types can hide the banner here; INITIAL, CURRENT_SESSION and any
        // unrecognised stored string all allow it.
        switch (restrictType) {
            case RestrictType.BANNER_CLOSED:
                restrictDate.add(Calendar.DAY_OF_YEAR, 7);
                return restrictDate.getTimeInMillis() <= System.currentTimeMillis();
            case RestrictType.LINK_OPENED:
                restrictDate.add(Calendar.DAY_OF_YEAR, 14);
                return restrictDate.getTimeInMillis() <= System.currentTimeMillis();
            case RestrictType.INITIAL:
            case RestrictType.CURRENT_SESSION: //nothing was restricted, show banner
            default:
                return true;
        }
    }

    /**
     * Loads the child whose id is the last stored child id, parses its short ISO birthdate and
     * counts whole years up to now; the result stays 0 when the child is absent or a SQLException
     * is swallowed.
     */
    public final int getChildAge() {
        int childAge = 0;
        try {
            int lastChildId = preferenceManager.getLastChildId();
            Children children = HelperFactory.getHelper().getChildrenDao().getChildren(lastChildId);
            if (children != null) {
                childAge = DateUtils.yearsBetween(DateUtils.iso8601shortToDate(children.getBirthdate()), new Date());
            }
        } catch (SQLException ignored) {
        }

        return childAge;
    }

    /**
     * Prefers the remote URL. When it is empty, fills the template with the lowercase English
     * month name and a two-digit year. Either way, an empty utm_term parameter is appended.
     */
    @NonNull
    public final String getHuggiesLink() {
        String url = this.huggiesUrl; //computed remote url
        if (url.isEmpty()) { //build default url
            LocalDateTime now = LocalDateTime.now();
            String monthName = new SimpleDateFormat("MMMM", Locale.ENGLISH).format(now.toDate());
            // substring(2) drops the first two digits, so a four-digit year keeps its last two.
            String shortYear = String.valueOf(now.getYear()).substring(2);

            url = String.format(HUGGIES_DISCOUNT_LINK, monthName.toLowerCase(), shortYear);
        }

        return String.format("%s&utm_term=", url);
    }

    /**
     * apply writes in the background, so a read straight after sees the new value only through
     * this same SharedPreferences instance.
     */
    public final void saveCampaign(@NonNull String campaign) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(RESTRICTION_CAMPAIGN, campaign);
        editor.apply();
    }

    public final void trackBannerShow(@NonNull PromoBannerInfo banner) {
        Event event = PromoEventFactory.promoBannerShow(banner.name, banner.screen);
        AnalyticsManager.get().track(event);
    }

    /**
     * Builds a new view from the banner chosen at construction. The view's controller is not set
     * here; taps record restrictions only after setController attaches one.
     */
    @Override
    public AdBanner getAdBanner(Context context) {
        return new PromoBannerView(context, banner);
    }

    /**
     * Re-checks canShow first, so an expired pause is replaced by CURRENT_SESSION. That type is
     * not rewritten when already stored, which keeps its original timestamp.
     */
    @Override
    public void markAsShown() {
        String prevRestrictType = prefs.getString(RESTRICTION_TYPE, null);
        if (canShow()) {
            if (!RestrictType.CURRENT_SESSION.equals(prevRestrictType)) {
                setRestriction(RestrictType.CURRENT_SESSION);
            }
            // Tracking and then saving the campaign means repeated shows of the same campaign send
            // one show event, and switching campaigns sends a new one.
            if (!isSameCampaign(banner.name)) {
                trackBannerShow(banner);
                saveCampaign(banner.name);
            }
        }
    }

    /**
     * Type and time are stored together; the time is where any 7- or 14-day pause starts counting.
     */
    public void setRestriction(@NonNull String restrictType) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(RESTRICTION_TYPE, restrictType);
        editor.putLong(RESTRICTION_TIME, System.currentTimeMillis());
        editor.apply();
    }


    /**
     * These strings are persisted. Renaming one makes old stored values fall into canShow's
     * default branch, which shows the banner.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RestrictType {
        String INITIAL = "initial";
        String CURRENT_SESSION = "current_session";

        String BANNER_CLOSED = "banner_closed";
        String LINK_OPENED = "link_opened";
    }

    /**
     * The same name also prefixes the three keys below.
     */
    private static final String PREF_FILE = "pref_gartavio_pampers_promo_banner";

    private static final String RESTRICTION_CAMPAIGN = PREF_FILE + ".campaign";
    private static final String RESTRICTION_TYPE = PREF_FILE + ".restriction_type";
    private static final String RESTRICTION_TIME = PREF_FILE + ".restriction_time";

    private static final String PAMPERS_YEARPACK_LINK =
            "https://yearpack.partner-promo.example/" +
                    "?utm_source=babyapp" +
                    "&utm_campaign=yearpack_noretailer_PS_DE_0101" +
                    "&utm_medium=cpa" +
                    "&utm_content=";
    /**
     * The two %s placeholders receive the month name and the two-digit year from getHuggiesLink.
     */
    private static final String HUGGIES_DISCOUNT_LINK =
            "https://www.diapers-promo.example/actions/epome200" +
                    "?utm_source=babyapp" +
                    "&utm_medium=banner" +
                    "&utm_campaign=0042_21_ms_epome_%s_%s" +
                    "&utm_content=banner-display";

    /**
     * The view keeps its own copy of this string to pick the big layouts and the More button, so
     * the two must match.
     */
    private static final String BANNER_SCREEN_TIMELINE = "Timeline banner";
    private static final String BANNER_SCREEN_TASKS = "Tasks banner";
}
