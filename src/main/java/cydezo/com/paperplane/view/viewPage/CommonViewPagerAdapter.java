package cydezo.com.paperplane.view.viewPage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A ViewPager adapter whose pages come from holders made by one {@link ViewPagerHolderCreator}:
 * each page's view is created by its holder and bound to that page's item.
 */
public class CommonViewPagerAdapter<T> extends PagerAdapter {

    private final List<T> mData;
    private final ViewPagerHolderCreator mCreator;

    public CommonViewPagerAdapter(List<T> data, ViewPagerHolderCreator creator) {
        mData = data;
        mCreator = creator;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, int position) {
        ViewPagerHolder<T> holder = mCreator.createViewHolder();
        View view = holder.createView(container.getContext());
        holder.onBind(container.getContext(), position, mData.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
