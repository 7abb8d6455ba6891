package cydezo.com.paperplane.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog showing one layout, made by {@link DialogBuilder}; the caller wires its buttons by id.
 */
public class QuickDialog extends Dialog {

    QuickDialog(Context context, int layoutId) {
        super(context);
        setContentView(layoutId);
    }

    /** Runs the listener when the view with this id is tapped. */
    public QuickDialog setOnClickListener(int viewId, View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(listener);
        return this;
    }
}
