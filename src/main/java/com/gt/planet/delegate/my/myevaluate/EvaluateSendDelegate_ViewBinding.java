/*
 * Attaches EvaluateSendDelegate's review form to its layout. title, suggestion, right_number,
 * shop_image, shop_name, mediaRecyclerView and evaluate_type become fields. Fifteen views forward
 * taps to onClick: item1 to item6, star1 to star5 and is_anonymous, which are also fields, plus
 * send_btn, post_add_pic and anonymous, which have no field. unbind() nulls all nineteen fields
 * and removes all fifteen listeners, and only the first call to unbind() succeeds.
 */
package com.gt.planet.delegate.my.myevaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gt.planet.R;

public class EvaluateSendDelegate_ViewBinding implements Unbinder {
  /**
   * Held only between construction and the first unbind(); null afterwards.
   */
  private EvaluateSendDelegate target;

  /**
   * The view* fields mirror the fifteen clickable views, so unbind() can strip their listeners
   * even for the three that have no delegate field.
   */
  private View viewSendBtn;
  private View viewStar1;
  private View viewIsAnonymous;
  private View viewStar2;
  private View viewStar3;
  private View viewStar4;
  private View viewStar5;
  private View viewItem1;
  private View viewItem2;
  private View viewItem3;
  private View viewItem4;
  private View viewItem5;
  private View viewItem6;
  private View viewPostAddPic;
  private View viewAnonymous;

  @UiThread
  public EvaluateSendDelegate_ViewBinding(final EvaluateSendDelegate target, View source) {
    this.target = target;

    View view;
    // Plain lookups come first; findRequiredViewAsType throws IllegalStateException naming the
    // field when the id is missing or the view is not of the given class.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mSuggestion = Utils.findRequiredViewAsType(source, R.id.suggestion, "field 'mSuggestion'", EditText.class);
    target.mRightNumber = Utils.findRequiredViewAsType(source, R.id.right_number, "field 'mRightNumber'", TextView.class);
    // shop_image keeps the layout id as its field name, unlike the m-prefixed fields, and the
    // description string uses that exact name.
    target.shop_image = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shop_image'", ImageView.class);
    target.mMediaRecyclerView = Utils.findRequiredViewAsType(source, R.id.mediaRecyclerView, "field 'mMediaRecyclerView'", RecyclerView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    // For each clickable field the view is found untyped, cast separately, stored in a view* field
    // and then given its listener. The cast needs a TextView, so item1 in the layout must be one
    // or a subclass.
    view = Utils.findRequiredView(source, R.id.item1, "field 'mItem1' and method 'onClick'");
    target.mItem1 = Utils.castView(view, R.id.item1, "field 'mItem1'", TextView.class);
    viewItem1 = view;
    // Every item and star listener calls the same onClick with the tapped view, so onClick has to
    // tell the fifteen sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item2, "field 'mItem2' and method 'onClick'");
    target.mItem2 = Utils.castView(view, R.id.item2, "field 'mItem2'", TextView.class);
    viewItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item3, "field 'mItem3' and method 'onClick'");
    target.mItem3 = Utils.castView(view, R.id.item3, "field 'mItem3'", TextView.class);
    viewItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item4, "field 'mItem4' and method 'onClick'");
    target.mItem4 = Utils.castView(view, R.id.item4, "field 'mItem4'", TextView.class);
    viewItem4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item5, "field 'mItem5' and method 'onClick'");
    target.mItem5 = Utils.castView(view, R.id.item5, "field 'mItem5'", TextView.class);
    viewItem5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item6, "field 'mItem6' and method 'onClick'");
    target.mItem6 = Utils.castView(view, R.id.item6, "field 'mItem6'", TextView.class);
    viewItem6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEvaluateType = Utils.findRequiredViewAsType(source, R.id.evaluate_type, "field 'mEvaluateType'", TextView.class);
    // The five stars follow the same pattern with ImageView; binding them from star1 to star5 has
    // no effect on behaviour, since each listener is independent.
    view = Utils.findRequiredView(source, R.id.star1, "field 'mStar1' and method 'onClick'");
    target.mStar1 = Utils.castView(view, R.id.star1, "field 'mStar1'", ImageView.class);
    viewStar1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star2, "field 'mStar2' and method 'onClick'");
    target.mStar2 = Utils.castView(view, R.id.star2, "field 'mStar2'", ImageView.class);
    viewStar2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star3, "field 'mStar3' and method 'onClick'");
    target.mStar3 = Utils.castView(view, R.id.star3, "field 'mStar3'", ImageView.class);
    viewStar3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star4, "field 'mStar4' and method 'onClick'");
    target.mStar4 = Utils.castView(view, R.id.star4, "field 'mStar4'", ImageView.class);
    viewStar4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star5, "field 'mStar5' and method 'onClick'");
    target.mStar5 = Utils.castView(view, R.id.star5, "field 'mStar5'", ImageView.class);
    viewStar5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // is_anonymous and anonymous are separate ids; only is_anonymous is stored in a field, as
    // MisAnonymous, but taps on both reach onClick.
    view = Utils.findRequiredView(source, R.id.is_anonymous, "field 'MisAnonymous' and method 'onClick'");
    target.MisAnonymous = Utils.castView(view, R.id.is_anonymous, "field 'MisAnonymous'", TextView.class);
    viewIsAnonymous = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // send_btn, post_add_pic and anonymous are click-only; the view* field is the binding's only
    // reference to each of them.
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'onClick'");
    viewSendBtn = view;
    // The debounce is global in ButterKnife: after any debounced tap, others are ignored until the
    // re-enable posted to the main thread runs, so a rapid second tap on send_btn does not call
    // onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_add_pic, "method 'onClick'");
    viewPostAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anonymous, "method 'onClick'");
    viewAnonymous = view;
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
    // Reached with null only when unbind() is called again on the same binding, which this check
    // turns into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners, and any delegate method that runs after this sees null
    // fields.
    target.mTitle = null;
    target.mSuggestion = null;
    target.mRightNumber = null;
    target.shop_image = null;
    target.mMediaRecyclerView = null;
    target.mShopName = null;
    target.mItem1 = null;
    target.mItem2 = null;
    target.mItem3 = null;
    target.mItem4 = null;
    target.mItem5 = null;
    target.mItem6 = null;
    target.mEvaluateType = null;
    target.mStar1 = null;
    target.mStar2 = null;
    target.mStar3 = null;
    target.mStar4 = null;
    target.mStar5 = null;
    target.MisAnonymous = null;

    // Detaching the listeners removes each view's reference to its anonymous listener, and through
    // it to target, so the delegate can be collected even if the views live on.
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
    viewStar1.setOnClickListener(null);
    viewStar1 = null;
    viewIsAnonymous.setOnClickListener(null);
    viewIsAnonymous = null;
    viewStar2.setOnClickListener(null);
    viewStar2 = null;
    viewStar3.setOnClickListener(null);
    viewStar3 = null;
    viewStar4.setOnClickListener(null);
    viewStar4 = null;
    viewStar5.setOnClickListener(null);
    viewStar5 = null;
    viewItem1.setOnClickListener(null);
    viewItem1 = null;
    viewItem2.setOnClickListener(null);
    viewItem2 = null;
    viewItem3.setOnClickListener(null);
    viewItem3 = null;
    viewItem4.setOnClickListener(null);
    viewItem4 = null;
    viewItem5.setOnClickListener(null);
    viewItem5 = null;
    viewItem6.setOnClickListener(null);
    viewItem6 = null;
    viewPostAddPic.setOnClickListener(null);
    viewPostAddPic = null;
    viewAnonymous.setOnClickListener(null);
    viewAnonymous = null;
  }
}
