/*
 * Pairs a sticker view with an index; StickerDragListener walks these to hide buttons.
 */
package app.sticker;

import com.ValvoTix.TextStrickers.ClgSingleFingerView;

public class StickerViewIndex {
	public ClgSingleFingerView view;
	public int index;
	
	public StickerViewIndex(ClgSingleFingerView view, int index) {
		super();
		this.view = view;
		this.index = index;
	}
	
}
