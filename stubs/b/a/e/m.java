// Stand-in for androidx.appcompat.widget.AppCompatCheckedTextView (AndroidX AppCompat).
package b.a.e;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class m extends CheckedTextView {
    public m(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
