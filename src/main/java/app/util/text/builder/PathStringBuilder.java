package app.util.text.builder;

/**
 * The same helpers under the name AppUtils uses.
 */
public class PathStringBuilder extends common.ui.PathStringBuilder {
}
