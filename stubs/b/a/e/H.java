// Stand-in for androidx.appcompat.widget.AppCompatTextView (AndroidX AppCompat).
package b.a.e;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class H extends TextView {
    public H(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
