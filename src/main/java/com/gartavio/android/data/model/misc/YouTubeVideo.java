package com.gartavio.android.data.model.misc;

/**
 * A YouTube video as described by the server: its id, preview image and watch link.
 */
public class YouTubeVideo {
    private final String youtubeId;
    private final String previewUrl;
    private final String youtubeUri;

    /**
     * Stores the three strings as given; none is checked for null or format.
     */
    public YouTubeVideo(String youtubeId, String previewUrl, String youtubeUri) {
        this.youtubeId = youtubeId;
        this.previewUrl = previewUrl;
        this.youtubeUri = youtubeUri;
    }
}
