/*
 * Finds every view of the EvaluateSendDelegate screen inside a root view and assigns each one to a
 * field of the delegate. It also routes clicks on fifteen views to the delegate's single onClick
 * method. All lookups happen in the constructor, so a missing id or a mismatched view type fails
 * at bind time. The clickable views are also held here so that unbind can detach their listeners
 * after nulling the delegate's fields. Binding must come before any use of those fields, and
 * unbind may run only once.
 */
package com.gt.planet.delegate.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.gt.planet.localalbur.widget.AlbumViewPager;
import com.gt.planet.localalbur.widget.FilterImageView;

/**
 * Unbinder lets the owner release the views and listeners in one call when its layout goes away.
 */
public class EvaluateSendDelegate_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind call is detected.
   */
  private EvaluateSendDelegate target;

  /**
   * This clickable view is held only so unbind can clear its listener. The other View fields
   * follow the same pattern, one per onClick binding.
   */
  private View view2131231640;

  private View view2131231641;

  private View view2131231642;

  private View view2131231643;

  private View view2131231644;

  private View view2131231164;

  private View view2131231165;

  private View view2131231166;

  private View view2131231167;

  private View view2131231168;

  private View view2131231169;

  private View view2131231160;

  private View view2131231438;

  private View view2131231579;

  private View view2131230794;

  /**
   * Must run on the main thread. Each lookup searches source for the id and throws
   * IllegalStateException naming the field if the view is missing or of another type, so every id
   * below has to exist in the inflated layout with a matching type.
   */
  @UiThread
  public EvaluateSendDelegate_ViewBinding(final EvaluateSendDelegate target, View source) {
    this.target = target;

    // Scratch variable. Each clickable view is fetched once, cast into the delegate field, and
    // kept for unbind.
    View view;
    target.suggestion = Utils.findRequiredViewAsType(source, R.id.suggestion, "field 'suggestion'", EditText.class);
    target.mediaRecyclerView = Utils.findRequiredViewAsType(source, R.id.mediaRecyclerView, "field 'mediaRecyclerView'", RecyclerView.class);
    target.right_number = Utils.findRequiredViewAsType(source, R.id.right_number, "field 'right_number'", TextView.class);
    target.shop_image = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shop_image'", ImageView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.picRemain = Utils.findRequiredViewAsType(source, R.id.post_pic_remain, "field 'picRemain'", TextView.class);
    // star1 is cast to ImageView while star2 to star5 are cast to TextView, so the layout must
    // declare them with those types or castView throws.
    view = Utils.findRequiredView(source, R.id.star1, "field 'star1' and method 'onClick'");
    target.star1 = Utils.castView(view, R.id.star1, "field 'star1'", ImageView.class);
    view2131231640 = view;
    // All fifteen listeners forward to the same target.onClick. That method therefore has to
    // branch on the clicked view's id to tell apart the five stars, the six item views,
    // is_anonymous, anonymous, post_add_pic and send_btn. DebouncingOnClickListener ignores a
    // click that arrives before the previous one has been processed on the main thread, so a
    // double tap on send_btn or any other view calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star2, "field 'star2' and method 'onClick'");
    target.star2 = Utils.castView(view, R.id.star2, "field 'star2'", TextView.class);
    view2131231641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star3, "field 'star3' and method 'onClick'");
    target.star3 = Utils.castView(view, R.id.star3, "field 'star3'", TextView.class);
    view2131231642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star4, "field 'star4' and method 'onClick'");
    target.star4 = Utils.castView(view, R.id.star4, "field 'star4'", TextView.class);
    view2131231643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star5, "field 'star5' and method 'onClick'");
    target.star5 = Utils.castView(view, R.id.star5, "field 'star5'", TextView.class);
    view2131231644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.evaluate_type = Utils.findRequiredViewAsType(source, R.id.evaluate_type, "field 'evaluate_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item1, "field 'item1' and method 'onClick'");
    target.item1 = Utils.castView(view, R.id.item1, "field 'item1'", TextView.class);
    view2131231164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item2, "field 'item2' and method 'onClick'");
    target.item2 = Utils.castView(view, R.id.item2, "field 'item2'", TextView.class);
    view2131231165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item3, "field 'item3' and method 'onClick'");
    target.item3 = Utils.castView(view, R.id.item3, "field 'item3'", TextView.class);
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item4, "field 'item4' and method 'onClick'");
    target.item4 = Utils.castView(view, R.id.item4, "field 'item4'", TextView.class);
    view2131231167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item5, "field 'item5' and method 'onClick'");
    target.item5 = Utils.castView(view, R.id.item5, "field 'item5'", TextView.class);
    view2131231168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item6, "field 'item6' and method 'onClick'");
    target.item6 = Utils.castView(view, R.id.item6, "field 'item6'", TextView.class);
    view2131231169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is is_anonymous while the delegate field is isAnonymous, and the id decides which
    // view is found. The anonymous id bound further down is a separate view with its own listener.
    view = Utils.findRequiredView(source, R.id.is_anonymous, "field 'isAnonymous' and method 'onClick'");
    target.isAnonymous = Utils.castView(view, R.id.is_anonymous, "field 'isAnonymous'", TextView.class);
    view2131231160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // scrollView is the HorizontalScrollView found at post_scrollview. It is distinct from
    // scrollview below, which is a NestedScrollView, and the two names differ only in letter case.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.post_scrollview, "field 'scrollView'", HorizontalScrollView.class);
    target.picContainer = Utils.findRequiredViewAsType(source, R.id.post_pic_container, "field 'picContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.post_add_pic, "field 'add' and method 'onClick'");
    // add must be a FilterImageView or a subclass of it in the layout, or the cast throws at bind
    // time.
    target.add = Utils.castView(view, R.id.post_add_pic, "field 'add'", FilterImageView.class);
    view2131231438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pagerContainer is a FrameLayout found under the id pagerview, while viewpager is the
    // AlbumViewPager found under albumviewpager. Field names and ids differ here, so layout
    // changes must follow the ids.
    target.pagerContainer = Utils.findRequiredViewAsType(source, R.id.pagerview, "field 'pagerContainer'", FrameLayout.class);
    target.editContainer = Utils.findRequiredViewAsType(source, R.id.post_edit_container, "field 'editContainer'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.albumviewpager, "field 'viewpager'", AlbumViewPager.class);
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.header_bar_photo_count, "field 'mCountView'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'send_btn' and method 'onClick'");
    target.send_btn = Utils.castView(view, R.id.send_btn, "field 'send_btn'", TextView.class);
    view2131231579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.content_main = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'content_main'", LinearLayout.class);
    target.suggestion_title = Utils.findRequiredViewAsType(source, R.id.suggestion_title, "field 'suggestion_title'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    // anonymous gets a listener but no delegate field, so the reference kept here is the only one
    // unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.anonymous, "method 'onClick'");
    view2131230794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateSendDelegate target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the delegate's fields releases its hold on the views. Code in the delegate that
    // reads them afterward gets null.
    target.suggestion = null;
    target.mediaRecyclerView = null;
    target.right_number = null;
    target.shop_image = null;
    target.shop_name = null;
    target.picRemain = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.evaluate_type = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.item5 = null;
    target.item6 = null;
    target.isAnonymous = null;
    target.scrollView = null;
    target.picContainer = null;
    target.add = null;
    target.pagerContainer = null;
    target.editContainer = null;
    target.viewpager = null;
    target.mCountView = null;
    target.mTitle = null;
    target.send_btn = null;
    target.content_main = null;
    target.suggestion_title = null;
    target.scrollview = null;

    // Removing each listener drops the anonymous listener, and the delegate it captured, from the
    // view. The field is then cleared, so this binding keeps no views either.
    view2131231640.setOnClickListener(null);
    view2131231640 = null;
    view2131231641.setOnClickListener(null);
    view2131231641 = null;
    view2131231642.setOnClickListener(null);
    view2131231642 = null;
    view2131231643.setOnClickListener(null);
    view2131231643 = null;
    view2131231644.setOnClickListener(null);
    view2131231644 = null;
    view2131231164.setOnClickListener(null);
    view2131231164 = null;
    view2131231165.setOnClickListener(null);
    view2131231165 = null;
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;
    view2131231168.setOnClickListener(null);
    view2131231168 = null;
    view2131231169.setOnClickListener(null);
    view2131231169 = null;
    view2131231160.setOnClickListener(null);
    view2131231160 = null;
    view2131231438.setOnClickListener(null);
    view2131231438 = null;
    view2131231579.setOnClickListener(null);
    view2131231579 = null;
    view2131230794.setOnClickListener(null);
    view2131230794 = null;
  }
}
