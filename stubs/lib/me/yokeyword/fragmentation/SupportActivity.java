// Stand-in for me.yokeyword.fragmentation.SupportActivity (Fragmentation 1.x): an activity whose
// fragments form a stack in a container; back goes to the top fragment first, then pops, then
// finishes the activity.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /**
     * Loads the first screen into containerId, as the bottom of the stack.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        SupportFragment.addToStack(getSupportFragmentManager(), containerId, toFragment);
    }

    /**
     * The newest fragment of that class in this activity's stack, or null.
     */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportFragment.findIn(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    public void onBackPressed() {
        if (!SupportFragment.dispatchBack(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    /**
     * Called when no fragment consumed back: pops while more than one screen is stacked, else
     * finishes.
     */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            SupportFragment.popOnce(fm);
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
