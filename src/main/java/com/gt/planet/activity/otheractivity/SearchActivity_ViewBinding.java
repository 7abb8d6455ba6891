/*
 * Wires the view fields and click handling of SearchActivity to a view hierarchy under
 * ButterKnife's Unbinder contract. The constructor looks up each required view by id and assigns
 * it to a field on the target. For five clickable views it also installs a debouncing listener
 * that forwards to target.onViewClicked(View), and that handler tells the views apart by the View
 * it receives. The binding keeps those five views itself so that unbind can detach their
 * listeners. unbind nulls all 25 target fields it set, clears the listeners, and throws if it is
 * called a second time.
 */
package com.gt.planet.activity.otheractivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.gt.planet.othercontrol.AutoFlowLayout.AutoFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.radius.RadiusTextView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. The constructor sets it and unbind clears it, and null here
   * marks the binding as already released.
   */
  private SearchActivity target;

  /**
   * These fields keep the clickable views whose listeners this binding installed, so unbind can
   * remove those listeners even after the target's own fields have been nulled.
   */
  private View viewIvDel;

  private View viewSearchBack;

  private View viewSearchShopMoreBt;

  private View viewTvCancel;

  private View viewTvSearchDel;

  /**
   * The constructor must run on the UI thread, as the annotation marks. Each findRequired lookup
   * throws when the id is missing from source, and the typed lookups also throw when the view has
   * another class. The quoted description string is used only to build that error message.
   */
  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTflSearch = Utils.findRequiredViewAsType(source, R.id.tfl_search, "field 'mTflSearch'", TagFlowLayout.class);
    target.mRlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'mRlSearchHistory'", RelativeLayout.class);
    target.mRecord = Utils.findRequiredViewAsType(source, R.id.record, "field 'mRecord'", RelativeLayout.class);
    target.mSearchEmpty = Utils.findRequiredViewAsType(source, R.id.search_empty, "field 'mSearchEmpty'", RelativeLayout.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // For clickable views the lookup and the cast are separate steps. The raw View is kept for
    // listener cleanup, and the cast result goes into the typed target field.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'onViewClicked'");
    target.mIvDel = Utils.castView(view, R.id.iv_del, "field 'mIvDel'", ImageView.class);
    viewIvDel = view;
    // The debouncing listener ignores further clicks until its re-enable has been posted to the
    // main thread. A rapid double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mLocationIconTitle = Utils.findRequiredViewAsType(source, R.id.location_icon_title, "field 'mLocationIconTitle'", RelativeLayout.class);
    target.mAflVotent = Utils.findRequiredViewAsType(source, R.id.afl_cotent, "field 'mAflVotent'", AutoFlowLayout.class);
    target.mRecyclerViewShop = Utils.findRequiredViewAsType(source, R.id.recyclerView_shop, "field 'mRecyclerViewShop'", RecyclerView.class);
    target.mRecyclerViewBuy = Utils.findRequiredViewAsType(source, R.id.recyclerView_buy, "field 'mRecyclerViewBuy'", RecyclerView.class);
    target.mSearchShop = Utils.findRequiredViewAsType(source, R.id.search_shop, "field 'mSearchShop'", LinearLayout.class);
    target.mLoadingLayoutBuy = Utils.findRequiredViewAsType(source, R.id.loadingLayout_buy, "field 'mLoadingLayoutBuy'", LoadingLayout.class);
    target.mRefreshLayoutBuy = Utils.findRequiredViewAsType(source, R.id.refreshLayout_buy, "field 'mRefreshLayoutBuy'", SmartRefreshLayout.class);
    target.mRcyMenuMore = Utils.findRequiredViewAsType(source, R.id.recyclerView_more, "field 'mRcyMenuMore'", RecyclerView.class);
    target.mRefreshLayoutMore = Utils.findRequiredViewAsType(source, R.id.refreshLayout_more, "field 'mRefreshLayoutMore'", SmartRefreshLayout.class);
    target.mSaveShopMore = Utils.findRequiredViewAsType(source, R.id.search_shop_more, "field 'mSaveShopMore'", LoadingLayout.class);
    target.mSearchShopBuy = Utils.findRequiredViewAsType(source, R.id.search_shop_buy, "field 'mSearchShopBuy'", LinearLayout.class);
    target.mSearchShopDetail = Utils.findRequiredViewAsType(source, R.id.search_shop_detail, "field 'mSearchShopDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_back, "field 'mSearchBack' and method 'onViewClicked'");
    target.mSearchBack = Utils.castView(view, R.id.search_back, "field 'mSearchBack'", ImageView.class);
    viewSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_shop_more_bt, "field 'mSearchShopMoreBt' and method 'onViewClicked'");
    target.mSearchShopMoreBt = Utils.castView(view, R.id.search_shop_more_bt, "field 'mSearchShopMoreBt'", RadiusTextView.class);
    viewSearchShopMoreBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSearchBuyHeadLine = Utils.findRequiredViewAsType(source, R.id.search_buy_head_line, "field 'mSearchBuyHeadLine'", TextView.class);
    target.mSearchBuyHead = Utils.findRequiredViewAsType(source, R.id.search_buy_head, "field 'mSearchBuyHead'", RelativeLayout.class);
    // tv_cancel and tv_search_del get a click handler but no target field, so this binding holds
    // the only reference to them.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_del, "method 'onViewClicked'");
    viewTvSearchDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call fails here with a clear message, instead of failing later on the null
    // references left by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above trips on any later call even if
    // something below throws.
    this.target = null;

    // Nulling the target's view fields lets the activity stop referring to the view tree once it
    // is unbound.
    target.mEtSearch = null;
    target.mTflSearch = null;
    target.mRlSearchHistory = null;
    target.mRecord = null;
    target.mSearchEmpty = null;
    target.mMessage = null;
    target.mRecyclerView = null;
    target.mIvDel = null;
    target.mTitle = null;
    target.mLocationIconTitle = null;
    target.mAflVotent = null;
    target.mRecyclerViewShop = null;
    target.mRecyclerViewBuy = null;
    target.mSearchShop = null;
    target.mLoadingLayoutBuy = null;
    target.mRefreshLayoutBuy = null;
    target.mRcyMenuMore = null;
    target.mRefreshLayoutMore = null;
    target.mSaveShopMore = null;
    target.mSearchShopBuy = null;
    target.mSearchShopDetail = null;
    target.mSearchBack = null;
    target.mSearchShopMoreBt = null;
    target.mSearchBuyHeadLine = null;
    target.mSearchBuyHead = null;

    // Each listener is removed because the anonymous listener classes capture the target activity.
    // Leaving them attached would keep the activity reachable from the views.
    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewSearchShopMoreBt.setOnClickListener(null);
    viewSearchShopMoreBt = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSearchDel.setOnClickListener(null);
    viewTvSearchDel = null;
  }
}
