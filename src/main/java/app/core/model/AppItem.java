package app.core.model;

/**
 * One app of the more-apps list, as the server sends it (name, url, logo, description, rating).
 */
public class AppItem {
    public String title;
    public String url;
    public String iconUrl;
    public String description;
    public String rating;

    public AppItem(String title, String url, String iconUrl, String description, String rating) {
        this.title = title;
        this.url = url;
        this.iconUrl = iconUrl;
        this.description = description;
        this.rating = rating;
    }
}
