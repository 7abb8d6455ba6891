/*
 * Builds a loading dialog: the Builder collects a message and a cancel flag, and create() inflates
 * the layout, clears the window background to transparent, and applies both settings to a new
 * dialog. The message view is hidden when the message is null or empty, and the one flag sets both
 * back-press cancelling and cancelling by a touch outside.
 */
package cydezo.com.paperplane.utils.commonutil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gt.planet.R;

/**
 * A modal "loading" dialog with a spinner and a message, made through its {@link Builder}.
 */
public class LoadingDialog extends Dialog {

    /**
     * Private, so the Builder is the only way to make one.
     */
    private LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context mContext;
        private String mMessage;
        /**
         * Cancelable unless setCancelable(false) is called before create().
         */
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(mContext);
            dialog.setContentView(R.layout.layout_loading_dialog);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            TextView message = dialog.findViewById(R.id.loading_dialog_message);
            message.setText(mMessage);
            message.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelable);
            return dialog;
        }
    }
}
