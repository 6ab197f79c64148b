package app.model;

/**
 * One sticker pack of the store: its title, thumbnail URL, zip URL and zip size. type is "data"
 * for a pack and "ad" for an ad row.
 */
public class StickerItem {
    public String name;
    public String thumbUrl;
    public String zipUrl;
    public int size;
    public String type;

    public StickerItem() {
    }

    public StickerItem(String name, String thumbUrl, String zipUrl, int size) {
        this.name = name;
        this.thumbUrl = thumbUrl;
        this.zipUrl = zipUrl;
        this.size = size;
    }
}
