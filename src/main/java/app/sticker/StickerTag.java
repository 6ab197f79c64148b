/*
 * Pairs a sticker index with its text, read from a view's tag.
 */
package app.sticker;

public class StickerTag {
	public int index = -1;
	public String text = "";

	public StickerTag(int index, String text) {
		super();
		this.index = index;
		this.text = text;
	}
}
