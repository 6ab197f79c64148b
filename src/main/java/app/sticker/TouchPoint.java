/*
 * Mutable float x/y pair for touch and layout coordinates.
 */
package app.sticker;

public class TouchPoint {

	public float x;
	public float y;
	
	public TouchPoint(float x, float y) {
		super();
		this.x = x;
		this.y = y;
	}
	
	@Override
	public String toString() {
		return "x: " + x + ",y: " + y;
	}
}
