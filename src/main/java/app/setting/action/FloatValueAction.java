/*
 * Applies a stored float by passing it to the target's setFloatValue; the Setting handed to apply
 * is not read.
 */
package app.setting.action;

public class FloatValueAction implements ValueSetter.ValueAction {
    public final ValueSetter target;
    public final float value;

    public FloatValueAction(ValueSetter target, float value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void apply(Setting setting) {
        this.target.setFloatValue(this.value);
    }
}
