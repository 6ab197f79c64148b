/*
 * Applies a stored string by passing it to the target's setPathValue; the Setting handed to apply
 * is not read.
 */
package app.setting.action;

public class PathValueAction implements ValueSetter.ValueAction {
    public final ValueSetter target;
    public final String value;

    public PathValueAction(ValueSetter target, String value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void apply(Setting setting) {
        this.target.setPathValue(this.value);
    }
}
