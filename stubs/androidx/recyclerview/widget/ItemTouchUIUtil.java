// Stand-in for androidx.recyclerview.widget.ItemTouchUIUtil (AndroidX RecyclerView).
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.view.View;

/**
 * Unlike the AndroidX interface, this stub has no onDrawOver method.
 */
public interface ItemTouchUIUtil {
    void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive);

    void onSelected(View view);

    void clearView(View view);
}
