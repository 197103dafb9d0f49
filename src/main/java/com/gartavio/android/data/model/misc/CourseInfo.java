/*
 * Immutable card data: title, icon, description and link are fixed by the constructor and only
 * read afterwards.
 */
package com.gartavio.android.data.model.misc;

/**
 * One card of a course's description, read from the course_info.json asset.
 */
public class CourseInfo {
    private final String title;
    /**
     * A card's picture comes from Icon.getUriBySize, so one card can serve any display size.
     */
    private final Icon icon;
    private final String description;
    private final String link;

    public CourseInfo(String title, Icon icon, String description, String link) {
        this.title = title;
        this.icon = icon;
        this.description = description;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }
}
