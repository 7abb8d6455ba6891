package cydezo.com.paperplane.utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    private GlideUtils() {
    }

    public static GlideUtils getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final GlideUtils INSTANCE = new GlideUtils();
    }

    /** Options that load afresh every time: no memory cache, no disk cache. */
    public RequestOptions noneCacheOpt() {
        return new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
    }
}
