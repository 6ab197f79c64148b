package app.setting.action;

/**
 * Receives a setting's new value; a ValueAction hands one fixed value to it.
 */
public interface ValueSetter {
    void setFloatValue(float value);

    void setIntValue(int value);

    void setNameValue(String value);

    void setPathValue(String value);

    interface ValueAction {
        void apply(Setting setting);
    }
}
