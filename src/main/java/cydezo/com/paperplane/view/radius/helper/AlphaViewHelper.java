/*
 * Sets a weakly held target view's alpha to a normal, pressed or disabled level, each starting at
 * 1.0, as a view reports press and enable changes.
 */
package cydezo.com.paperplane.view.radius.helper;

import android.view.View;

import java.lang.ref.WeakReference;

public class AlphaViewHelper {

  private float mNormalAlpha = 1.0f;
  private float mPressedAlpha = 1.0f;
  private float mDisabledAlpha = 1.0f;
  /**
   * Weak so the helper never keeps the view alive; callbacks return early once it is cleared.
   */
  private WeakReference<View> mTarget;

  public AlphaViewHelper(View view) {
    this.mTarget = new WeakReference<View>(view);
  }

  public AlphaViewHelper onPressedChanged(View view, boolean pressed) {
    View target = mTarget.get();
    if (target == null) return this;
    if (view.isEnabled()) {
      float alpha = pressed && view.isClickable() ? mPressedAlpha : mNormalAlpha;
      target.setAlpha(alpha);
    } else {
      target.setAlpha(mDisabledAlpha);
    }
    return this;
  }

  public AlphaViewHelper onEnabledChanged(View view, boolean enabled) {
    View target = mTarget.get();
    if (target == null) return this;
    float alpha = enabled ? mNormalAlpha : mDisabledAlpha;
    // A different reporting view's enabled state is copied onto the target.
    if (view != target) {
      if (target.isEnabled() != enabled) target.setEnabled(enabled);
    }
    target.setAlpha(alpha);
    return this;
  }

}
