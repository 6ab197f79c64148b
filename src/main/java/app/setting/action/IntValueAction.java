/*
 * Applies a stored int by passing it to the target's setIntValue; the Setting handed to apply is
 * not read.
 */
package app.setting.action;

public class IntValueAction implements ValueSetter.ValueAction {
    public final ValueSetter target;
    public final int value;

    public IntValueAction(ValueSetter target, int value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void apply(Setting setting) {
        this.target.setIntValue(this.value);
    }
}
