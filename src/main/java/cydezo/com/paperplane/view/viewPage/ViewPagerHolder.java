/*
 * Makes one pager page's view, then binds one position's data to it.
 */
package cydezo.com.paperplane.view.viewPage;

import android.content.Context;
import android.view.View;

public interface ViewPagerHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
