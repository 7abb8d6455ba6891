package cydezo.com.paperplane.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.gt.planet.R;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * An activity that shows one stack of screens: its content is a container (id
 * delegate_container) holding the root screen from {@link #setRootDelegate()} and the screens
 * started from it.
 */
public abstract class ProxyActivity extends SupportActivity {

    /** The screen at the bottom of this activity's stack. */
    public abstract PlaneDelegate setRootDelegate();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContainer(savedInstanceState);
    }

    private void initContainer(@Nullable Bundle savedInstanceState) {
        final FrameLayout container = new FrameLayout(this);
        container.setId(R.id.delegate_container);
        setContentView(container);
        // After a restart the fragment manager brings the stack back by itself.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.delegate_container, setRootDelegate());
        }
    }
}
