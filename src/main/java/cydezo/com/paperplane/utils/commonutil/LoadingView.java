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
 * The loading prompt: a small dialog with a spinner and an optional message, shown while a
 * request runs (see {@link ToastUtil#show(Context, boolean)}).
 */
public class LoadingView extends Dialog {

    private final TextView mMessage;

    public LoadingView(Context context) {
        super(context);
        setContentView(R.layout.layout_loading_view);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mMessage = findViewById(R.id.loading_view_message);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
        mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
