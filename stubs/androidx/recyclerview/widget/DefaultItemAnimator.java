// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator (AndroidX RecyclerView).
package androidx.recyclerview.widget;

/** Items change without animation. */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
