/*
 * Factory that supplies holders of a chosen ViewPagerHolder type.
 */
package cydezo.com.paperplane.view.viewPage;

public interface ViewPagerHolderCreator<VH extends ViewPagerHolder> {
    VH createViewHolder();
}
