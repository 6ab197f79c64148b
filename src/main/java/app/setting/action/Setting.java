package app.setting.action;

/**
 * The setting a ValueAction is applied for.
 */
public class Setting {
}
