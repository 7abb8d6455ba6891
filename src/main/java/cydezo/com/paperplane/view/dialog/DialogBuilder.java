/*
 * Holds a context and a layout id and hands both to a new QuickDialog on create(); each create()
 * call makes a separate dialog.
 */
package cydezo.com.paperplane.view.dialog;

import android.content.Context;

/**
 * Builds a {@link QuickDialog}: DialogBuilder.create(context).setContentView(layout).create().
 */
public class DialogBuilder {

    private final Context mContext;
    /**
     * Stays 0 unless setContentView is called before create().
     */
    private int mLayoutId;

    private DialogBuilder(Context context) {
        mContext = context;
    }

    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    public DialogBuilder setContentView(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public QuickDialog create() {
        return new QuickDialog(mContext, mLayoutId);
    }
}
