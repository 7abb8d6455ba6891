package cydezo.com.paperplane.utils.commonutil;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toasts in the middle of the screen, the loading prompt, and the network check.
 */
public class ToastUtil {

    private Toast mToast;
    private LoadingView mLoadingView;
    private Context mLoadingContext;

    private ToastUtil() {
    }

    public static ToastUtil getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final ToastUtil INSTANCE = new ToastUtil();
    }

    /**
     * Shows the text for a short time in the centre of the screen; a new text replaces the one
     * still showing. Blank texts are not shown.
     */
    public void showShortToastCenter(String text) {
        if (StringUtils.isSpace(text)) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * Shows (true) or hides (false) the loading prompt over the given activity.
     */
    public void show(Context context, boolean show) {
        show(context, show, null);
    }

    /**
     * Shows the loading prompt with the message, or hides it; hiding with a message shows the
     * message as a toast once the prompt is gone.
     */
    public void show(Context context, boolean show, String message) {
        if (show) {
            if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
                return;
            }
            if (mLoadingView == null || mLoadingContext != context) {
                dismissLoading();
                mLoadingView = new LoadingView(context);
                mLoadingContext = context;
            }
            mLoadingView.setMessage(message);
            if (!mLoadingView.isShowing()) {
                mLoadingView.show();
            }
        } else {
            dismissLoading();
            showShortToastCenter(message);
        }
    }

    private void dismissLoading() {
        if (mLoadingView != null && mLoadingView.isShowing()) {
            mLoadingView.dismiss();
        }
        mLoadingView = null;
        mLoadingContext = null;
    }

    /**
     * True when the device has a connected network.
     */
    public boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
