// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX RecyclerView).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

/**
 * Places the items one after another, down or across; a grid places them in rows (or columns)
 * of spanCount cells, each item taking spanSize cells.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored, and any orientation other than VERTICAL lays items out across;
        // the library lays out from the end when reverseLayout is true and throws
        // IllegalArgumentException for an unknown orientation.
        this.orientation = orientation;
    }

    int spanCount() {
        return 1;
    }

    int spanSize(int position) {
        return 1;
    }

    @Override
    Point fill(RecyclerView view, int widthSpec, int heightSpec) {
        boolean vertical = orientation == VERTICAL;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossMode = MeasureSpec.getMode(crossSpec);
        int mainPadding = vertical ? view.getPaddingTop() + view.getPaddingBottom() : view.getPaddingLeft() + view.getPaddingRight();
        int crossPadding = vertical ? view.getPaddingLeft() + view.getPaddingRight() : view.getPaddingTop() + view.getPaddingBottom();
        int available = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding);
        int spans = Math.max(1, spanCount());
        int main = 0, line = 0, column = 0, crossEnd = 0;
        Rect insets = new Rect();
        for (int i = 0; i < view.holders.size(); i++) {
            View child = view.holders.get(i).itemView;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // A span size is clamped to 1 through spans here; the library throws
            // IllegalArgumentException when an item asks for more spans than the grid has.
            int span = Math.max(1, Math.min(spanSize(i), spans));
            if (column + span > spans) {
                main += line;
                line = 0;
                column = 0;
            }
            view.getItemInsets(child, insets);
            int insetMain = vertical ? insets.top + insets.bottom : insets.left + insets.right;
            int insetCross = vertical ? insets.left + insets.right : insets.top + insets.bottom;
            int cellStart = available * column / spans;
            int cell = available * (column + span) / spans - cellStart;
            int cellSpec = crossMode == MeasureSpec.UNSPECIFIED ? crossSpec : MeasureSpec.makeMeasureSpec(cell, crossMode);
            int childCross = ViewGroup.getChildMeasureSpec(cellSpec, insetCross, vertical ? lp.width : lp.height);
            int childMain = ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), insetMain, vertical ? lp.height : lp.width);
            if (vertical) child.measure(childCross, childMain); else child.measure(childMain, childCross);
            int width = child.getMeasuredWidth(), height = child.getMeasuredHeight();
            int x = vertical ? view.getPaddingLeft() + cellStart + insets.left : view.getPaddingLeft() + main + insets.left;
            int y = vertical ? view.getPaddingTop() + main + insets.top : view.getPaddingTop() + cellStart + insets.top;
            lp.frame.set(x, y, x + width, y + height);
            line = Math.max(line, (vertical ? height : width) + insetMain);
            crossEnd = Math.max(crossEnd, cellStart + (vertical ? width : height) + insetCross);
            column += span;
        }
        main += line + mainPadding;
        crossEnd += crossPadding;
        return vertical ? new Point(crossEnd, main) : new Point(main, crossEnd);
    }
}
