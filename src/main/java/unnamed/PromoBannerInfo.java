package unnamed;

import androidx.annotation.NonNull;

/**
 * One promo banner to show: the campaign name, the screen it is shown on and the link it opens.
 */
public class PromoBannerInfo {

    @NonNull
    public final String name;
    @NonNull
    public final String screen;
    @NonNull
    public final String url;

    /**
     * All fields are final and set only here.
     */
    public PromoBannerInfo(@NonNull String name, @NonNull String screen, @NonNull String url) {
        this.name = name;
        this.screen = screen;
        this.url = url;
    }
}
