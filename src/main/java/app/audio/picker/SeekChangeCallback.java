/*
 * Both callbacks have empty bodies, so any behaviour has to come from a subclass.
 */
package app.audio.picker;

public class SeekChangeCallback {

    public void onLeftChanged(int leftProgress) {

    }

    public void onRightChanged(int rightProgress) {

    }

}
