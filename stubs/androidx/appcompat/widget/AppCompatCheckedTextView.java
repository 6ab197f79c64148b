// Stand-in for androidx.appcompat.widget.AppCompatCheckedTextView (AndroidX AppCompat).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class AppCompatCheckedTextView extends CheckedTextView {
    /**
     * Only this constructor exists here; AndroidX also has one- and two-argument ones.
     */
    public AppCompatCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
