// Stand-in for me.yokeyword.fragmentation.SwipeBackLayout (Fragmentation 1.x swipe-back): holds the
// swipe listeners that screens add; no swipe gesture runs in this stand-in, so none is reported.
package me.yokeyword.fragmentation;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackLayout {

    private final List<OnSwipeListener> mListeners = new ArrayList<>();

    public void addSwipeListener(OnSwipeListener listener) {
        mListeners.add(listener);
    }

    public interface OnSwipeListener {
        void onDragStateChange(int state);

        void onEdgeTouch(int oritentationEdgeFlag);

        void onDragScrolled(float scrollPercent);
    }
}
