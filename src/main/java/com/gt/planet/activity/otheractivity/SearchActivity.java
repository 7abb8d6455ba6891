/*
 * Runs a search screen, shown as a fragment. When it opens, it fetches hot-search tags from the
 * server and loads recent terms from the SQLite table SEARCH into a tag cloud. Each text change
 * asks the server for suggestions. Picking a tag, a suggestion or the keyboard search action runs
 * showMoreShop. That method requests a shop strip (type 2) and a paged buy list (type 1), and the
 * "more" button opens a paged grid (type 3). The field mLevel records which layer is showing, and
 * both the back arrow and the system back step through layers by reading it. Terms are kept twice:
 * updateRecord/getSearchRecord keep at most ten rows in SQLite, and SaveData keeps up to ten in
 * preferences, which every search request sends as "history". getSearchRecord uses db, which
 * initWidget opens, so init must run before a hot-search response or a clear arrives.
 */
package com.gt.planet.activity.otheractivity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.Lifecycle;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.network_lib.network.BaseResponse;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.gt.planet.R;
import com.gt.planet.bean.result.getSearchHotDataResultBean;
import com.gt.planet.bean.result.getSearchListDataResultBean;
import com.gt.planet.bean.result.getSearchShopListDataResultBean;
import com.gt.planet.bean.rxbus.JpushResultRxBusBean;
import com.gt.planet.bean.rxbus.searchResultRxBusBean;
import com.gt.planet.database.DBHelper;
import com.gt.planet.database.SharedPreferencesUtil;
import com.gt.planet.delegate.home.HomeFirstDelegate;
import com.gt.planet.delegate.home.other.LoadingDelegate;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.html.webactivity.X5WebBeautyActivity;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.AutoFlowLayout.AutoFlowLayout;
import com.gt.planet.othercontrol.circleimage.RoundImageView;
import com.gt.planet.othercontrol.other.SpacesItemDecoration;
import com.gt.planet.othercontrol.other.SvgaUtils;
import com.gt.planet.othercontrol.picture.MyGridLayoutManager;
import com.gt.planet.othercontrol.smart.CustomRefreshFooter;
import com.gt.planet.othercontrol.suspend.DensityUtils;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.Constant;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.LocationUtils;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.ScreenUtils;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.DoubleCalcUtils;
import cydezo.com.paperplane.utils.commonutil.KeyboardUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.OnItemClickListener;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;
import cydezo.com.paperplane.view.radius.RadiusTextView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * Built through the newInstance factories and shown as a fragment. It reports to its caller
 * through setFragmentResult when destroyed and closes itself through pop when certain RxBus events
 * arrive.
 */
public class SearchActivity extends PlaneDelegate {
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.location_icon_title)
    RelativeLayout mLocationIconTitle;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_del)
    ImageView mIvDel;
    /**
     * Holds one inflated attribute_item view per hot-search entry, in the same order as
     * searchHotBean, so a tap position indexes that list directly.
     */
    @BindView(R.id.afl_cotent)
    AutoFlowLayout mAflVotent;
    /**
     * Text of the "nothing found" panel; it is filled with the searched term wrapped in quotation
     * marks.
     */
    @BindView(R.id.message)
    TextView mMessage;
    @BindView(R.id.search_empty)
    RelativeLayout mSearchEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_search_history)
    RelativeLayout mRlSearchHistory;
    @BindView(R.id.search_back)
    ImageView mSearchBack;
    @BindView(R.id.recyclerView_buy)
    RecyclerView mRecyclerViewBuy;
    @BindView(R.id.recyclerView_shop)
    RecyclerView mRecyclerViewShop;
    @BindView(R.id.refreshLayout_buy)
    SmartRefreshLayout mRefreshLayoutBuy;
    @BindView(R.id.loadingLayout_buy)
    LoadingLayout mLoadingLayoutBuy;
    @BindView(R.id.search_shop_more_bt)
    RadiusTextView mSearchShopMoreBt;
    @BindView(R.id.search_buy_head_line)
    TextView mSearchBuyHeadLine;
    @BindView(R.id.search_buy_head)
    RelativeLayout mSearchBuyHead;
    @BindView(R.id.tfl_search)
    TagFlowLayout mTflSearch;
    @BindView(R.id.search_shop_detail)
    LinearLayout mSearchShopDetail;
    @BindView(R.id.search_shop_buy)
    LinearLayout mSearchShopBuy;
    @BindView(R.id.record)
    RelativeLayout mRecord;
    @BindView(R.id.search_shop)
    LinearLayout mSearchShop;
    @BindView(R.id.refreshLayout_more)
    SmartRefreshLayout mRefreshLayoutMore;
    @BindView(R.id.recyclerView_more)
    RecyclerView mRcyMenuMore;
    /**
     * Loading wrapper around the type-3 "more" grid. Showing or hiding it is how the grid layer
     * opens and closes.
     */
    @BindView(R.id.search_shop_more)
    LoadingLayout mSaveShopMore;
    /**
     * Indexed by the type mapping in createSuggestionAdapter: 0 for the "more" row, 1 for shops, 2
     * for discount and official entries.
     */
    public static int item_icon[] = {
            R.mipmap.search,
            R.drawable.search_item1,
            R.drawable.search_lan
    };
    /**
     * Opened in initWidget and closed in onDestroy; db is its writable handle, shared by
     * updateRecord, getSearchRecord and the clear button.
     */
    private DBHelper dbHelper;
    private SQLiteDatabase db;
    /**
     * Five star views, filled left to right by the buy-list binder according to the rounded-up
     * comment score.
     */
    private int[] starIDs = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
    /**
     * Backs the history TagAdapter. getSearchRecord clears and refills this same list object, so
     * the adapter sees new entries after notifyDataChanged without being replaced.
     */
    private List<String> list = new ArrayList<>();
    /**
     * One-shot flag set by a history-tag tap. The setText that follows reaches afterTextChanged,
     * which then skips the suggestion request once and resets the flag.
     */
    private boolean IsHistory = false;
    /**
     * Latest hot-search list. Its size, not the history size, decides whether mRecord is visible
     * in getSearchRecord.
     */
    private List<getSearchHotDataResultBean> searchHotBean = new ArrayList<>();
    private boolean IsGiveGood = false;

    /**
     * Return value of onBackPressedSupport: true when back only moved between layers inside this
     * screen.
     */
    private boolean IsBack = false;
    /**
     * 定义 mLevel -1 返回首页 1 2 3 查看list 3 返回查看list
     */
    private int mLevel = 0;
    /**
     * Mirrors the rows added to buyAdapter; it is cleared on a first page and appended on later
     * pages.
     */
    List<getSearchShopListDataResultBean.RecordsEntity> SearchShopBuyBean = new ArrayList<>();
    /**
     * Mirrors the rows in mShopMoreAdapt, in the same way as SearchShopBuyBean does for the buy
     * list.
     */
    List<getSearchShopListDataResultBean.RecordsEntity> SearchShopMoreBean = new ArrayList<>();

    /**
     * True when the current results came from tapping a hot or history tag, and false after a
     * typed query went through getSearchDataData. Back from the result layers uses it to choose
     * level 1 or level 2.
     */
    private boolean IsClicked = false;
    private int IndustryId;
    /**
     * Page counter for the type-3 grid. It is incremented before a load-more request and
     * decremented again if that request fails.
     */
    private int currentPageMore = 1;
    /**
     * Page counter shared by types 1 and 2. Only type 1 advances it; showMoreShop and giveGood
     * reset it to INITIAL_PAGE.
     */
    private int currentPage = 1;
    /**
     * Page number of the last response; compared with INITIAL_PAGE and with the
     * page count.
     */
    private int initCurrentPage = 1;
    private final int INITIAL_PAGE = 1;
    /**
     * Holds the push-event subscription made in initRxjava; onDestroy disposes it.
     */
    protected CompositeDisposable mDisposable;
    /**
     * Holds the search-result subscription from initRxjava, disposed in onDestroy with
     * mDisposable.
     */
    protected CompositeDisposable mDisposableBuy;

    /**
     * Points at the helper created for the last tapped like button; a new one is created on every
     * like tap.
     */
    SvgaUtils svgaUtils;
    /**
     * Total record count from the latest first page of the buy list. The buy binder uses it to
     * find the final row.
     */
    private int mTotalBuy;

    public static SearchActivity newInstance() {
        Bundle args = new Bundle();
        SearchActivity fragment = new SearchActivity();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the industry id under the "IndustryId" key of the arguments bundle.
     */
    public static SearchActivity newInstance(int industryId) {
        Bundle args = new Bundle();
        args.putInt("IndustryId", industryId);
        SearchActivity fragment = new SearchActivity();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Makes the status bar transparent, then pads the title by the bar height so the title
        // content starts below the bar.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        int statusBarHeight = BarUtils.getStatusBarHeight(getActivity());
        mTitle.setPadding(0, statusBarHeight, 0, 0);
        // Falls back to -1 when the bundle has no "IndustryId" entry.
        IndustryId = savedInstanceState.getInt("IndustryId", -1);
        initSmartRefreshLayout();
        mRecyclerView.setNestedScrollingEnabled(false);
        // The buy list only pages forward; pull-to-refresh is switched off, so its onRefresh
        // branch is not reached by a pull.
        mRefreshLayoutBuy.setEnableRefresh(false);
        //打开键盘
        showSoftInputFromWindow(mEtSearch);
        initRxjava();
        getSearchHotData();
        initRecycleMore();
    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }

    /**
     * initRecycle runs before initWidget because the TextWatcher that initWidget installs clears
     * and fills suggestionAdapter, which must already exist.
     */
    @Override
    protected void init() {
        initRecycle();
        initWidget();
        //搜索框展开动画
        mEtSearch.post(new Runnable() {
            @Override
            public void run() {
                showItemAnimate(1);
            }
        });
    }


    @OnClick({R.id.tv_cancel, R.id.tv_search_del, R.id.iv_del, R.id.search_back, R.id.search_shop_more_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Setting -1 first makes onBackPressedSupport take its default branch and return
                // false, so this back press leaves the screen instead of stepping back a layer.
                mLevel = -1;
                if (!CommonMethod.isFastClick()) {
                    KeyboardUtils.hideSoftInput(getActivity());
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_search_del://清除
                if (!CommonMethod.isFastClick()) {
                    // Deletes every SEARCH row. getSearchRecord then empties the tag list and
                    // hides the history block, because the list size becomes zero.
                    db.delete("SEARCH", null, null);
                    getSearchRecord();
                }
                break;
            case R.id.iv_del://删除
                if (!CommonMethod.isFastClick()) {
                    mSearchEmpty.setVisibility(View.GONE);
                    mSearchShop.setVisibility(View.GONE);
                    mSaveShopMore.setVisibility(View.GONE);
                    mSearchBuyHead.setVisibility(View.GONE);
                    mSearchBuyHeadLine.setVisibility(View.GONE);
                    mLevel = 1;
                    mSearchBack.setVisibility(View.GONE);
                    // Clearing the text also fires afterTextChanged with an empty editable, which
                    // calls showUI(1), clears suggestions and reloads history a second time.
                    mEtSearch.setText("");
                    suggestionAdapter.clear();
                    suggestionAdapter.notifyDataSetChanged();
                    getSearchRecord();
                }
                break;
            case R.id.search_back://返回
                // Mirrors onBackPressedSupport with one difference: level 1 returns to the history
                // view but leaves mLevel at 1 instead of -1.
                switch (mLevel) {
                    case 1:
                        mRlSearchHistory.setVisibility(View.VISIBLE);
                        mRecord.setVisibility(View.VISIBLE);
                        mSearchBack.setVisibility(View.GONE);
                        mSearchShop.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                        mSearchBuyHead.setVisibility(View.GONE);
                        mSearchBuyHeadLine.setVisibility(View.GONE);
                        mEtSearch.setText("");
                        getSearchRecord();
                        break;
                    case 2:
                        mLevel = 1;
                        mSearchBack.setVisibility(View.GONE);
                        mSearchShop.setVisibility(View.GONE);
                        showItemAnimate(2);
                        break;
                    case 3:
                        // The grid returns to the layer that opened it. A tag tap went straight to
                        // results (level 1), while a typed query reached results through
                        // suggestions (level 2).
                        mLevel = IsClicked ? 1 : 2;
                        mSaveShopMore.setVisibility(View.GONE);
                        break;
                }
                break;
            case R.id.search_shop_more_bt:
                // The grid is made visible before the fast-click check, so a rapid second tap
                // still shows it but sends no request.
                mSaveShopMore.setVisibility(View.VISIBLE);
                if (!CommonMethod.isFastClick()) {
                    // The more grid loads again from its first page.
                    currentPageMore = INITIAL_PAGE;
                    // Uses mSearchName, the term of the last showMoreShop or suggestion query, not
                    // the text currently in the box.
                    getSearchShopDataData(mSearchName, 3);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the RxBus subscriptions need manual disposal here; every network call below is
        // bound to ON_DESTROY through AutoDispose.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
        if (mDisposableBuy != null) {
            mDisposableBuy.dispose();
            mDisposableBuy.clear();
        }

        KeyboardUtils.hideSoftInput(getActivity());
        // Hands RESULT_OK and an empty bundle to the fragment that started this one.
        setFragmentResult(RESULT_OK, new Bundle());
        // After this, db must not be used; any later updateRecord or getSearchRecord would run
        // against a closed helper.
        dbHelper.close();
    }

    /**
     * mContent is the latest typed or chosen text. mSearchName is the term of the latest request,
     * and suggestion responses for any other term are dropped.
     */
    private String mContent, mSearchName;

    /**
     * Asks for six hot terms. The same sorted TreeMap produces both the request body and its
     * signature, so parameters must be added before either is built.
     */
    private void getSearchHotData() {
        TreeMap<String, Object> map = new TreeMap<>();
        //配置参数
        map.put("count", 6);
        //获取body
        RequestBody body = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        StarHttp.getService()
                .searchHotData(sign, body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.<List<getSearchHotDataResultBean>>transformer())
                .as(AutoDispose.<List<getSearchHotDataResultBean>>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<List<getSearchHotDataResultBean>>(_mActivity) {

                    @Override
                    protected void onSuccess(final List<getSearchHotDataResultBean> bean) {
                        if (bean != null) {
                            searchHotBean = bean;
                            // Called here so mRecord's visibility is recomputed from the new
                            // searchHotBean size.
                            getSearchRecord();
                            mAflVotent.clearViews();
                            for (int i = 0; i < bean.size(); i++) {
                                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.attribute_item, null);
                                ((TextView) inflate.findViewById(R.id.item_name)).setText(bean.get(i).getName());
                                mAflVotent.addView(inflate);
                            }
                            //默认选中第一个
                            if (mAflVotent.getChildCount() > 0) {
                                mAflVotent.getChildAt(0).setSelected(true);
                            }
                            mAflVotent.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, View view) {
                                    if (!CommonMethod.isFastClick()) {
                                        // bean is the list captured from this response, so
                                        // positions always match the views inflated from it.
                                        mContent = bean.get(position).getName();
                                        IsClicked = true;
                                        mLevel = 1;
                                        //显示查看更多店铺
                                        showMoreShop(mContent);
                                        updateRecord(mContent);
                                        if (!StringUtils.isSpace(mContent)) {
                                            // Example: an 8-character term is shown as its first 6
                                            // characters plus "...". IsHistory is not set on this
                                            // path, so this setText reaches afterTextChanged the
                                            // way typed text does.
                                            if (mContent.length() > 6) {//只取6个汉字
                                                mEtSearch.setText(mContent.substring(0, 6) + "...");
                                            } else {
                                                mEtSearch.setText(mContent);
                                            }
                                            mEtSearch.setSelection(mContent.length());
                                        } else {
                                            mEtSearch.setText(mContent);
                                        }
                                        if (searchData != null) {//保存数据
                                            SaveData(mContent);
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
    }

    private CommonAdapter<getSearchShopListDataResultBean.RecordsEntity> mShopMoreAdapt;
    private CommonAdapter<getSearchShopListDataResultBean.RecordsEntity> shopAdapter;
    private CommonAdapter<getSearchShopListDataResultBean.RecordsEntity> buyAdapter;

    /**
     * The grid shows two columns of shop cards; the load-more footer and the more-page counter are
     * wired by initSmartRefreshLayoutMore.
     */
    private void initRecycleMore() {
        mRefreshLayoutMore.setEnableRefresh(false);
        initSmartRefreshLayoutMore();
        mRcyMenuMore.setLayoutManager(new LinearLayoutManager(getActivity()));
        mShopMoreAdapt = createShopMoreAdapter();

        // Spacing is the screen width minus 254 px, both converted to dp, divided by 15. If the
        // two conversions give 360 and 84, the spacing is (360 - 84) / 15 = 18.
        int itemSpacing = (DensityUtils.px2dp(getContext(), ScreenUtils.getScreenWidth()) - DensityUtils.px2dp(getContext(), 254.0f)) / 15;
        mRcyMenuMore.addItemDecoration(new SpacesItemDecoration(itemSpacing, 2));

        // This two-column grid replaces the linear manager set a few lines above.
        mRcyMenuMore.setLayoutManager(setMediaLayoutManager());
        mRcyMenuMore.setAdapter(mShopMoreAdapt);
    }

    /**
     * Binds one shop card. A tap on the card opens the shop page in the common H5 container, and
     * the detail button opens the goods page.
     */
    private CommonAdapter<getSearchShopListDataResultBean.RecordsEntity> createShopMoreAdapter() {
        return new CommonAdapter<getSearchShopListDataResultBean.RecordsEntity>(getActivity(), R.layout.item_search_shop) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(ViewHolder holder, final getSearchShopListDataResultBean.RecordsEntity bean, int position) {
                RoundImageView head = holder.getView(R.id.image);
                Glide.with(getContext()).load(bean.getMallDetail().getGoodsImage()).apply(new RequestOptions().placeholder(R.color.bg_gray_all)).into(head);
                // Parses the highlighted name as HTML, so the font tags requested in
                // getSearchShopDataData color the matched text. The flag overload is used on N and
                // later, and the legacy call below that.
                holder.setText(R.id.cotent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(bean.getMallDetail().getHighlightGoodsName(), Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(bean.getMallDetail().getHighlightGoodsName()));
                //现价
                holder.setText(R.id.discount_price, String.format("¥%s", DoubleCalcUtils.roundDownString(bean.getMallDetail().getSettlementPrice())));
                //原价
                holder.setText(R.id.price, String.format("¥%s", DoubleCalcUtils.roundDownString(bean.getMallDetail().getRetailPrice())));
                TextView price = holder.getView(R.id.price);
                // ORs in the strike-through bit so the paint's other flags are kept; this marks
                // the retail price as the original price.
                price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.setText(R.id.search_shop_location, bean.getMallDetail().getShopAddress());
                holder.setText(R.id.search_shop_name, bean.getMallDetail().getShopName());
                holder.setOnClickListener(R.id.item_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonApiUtil.goH5Common2(getActivity(), bean.getMallDetail().getMallShopUrl(), "1");
                    }
                });
                holder.setOnClickListener(R.id.go_shop_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonApiUtil.goH5Common2(getActivity(), bean.getMallDetail().getMallGoodsUrl(), "1");
                    }
                });
            }
        };
    }

    /**
     * 设置纵横布局
     */
    public RecyclerView.LayoutManager setMediaLayoutManager() {
        //设置格子
        return new MyGridLayoutManager(getContext(), 2);
    }

    /**
     * Loads one page of shop search results. Type 1 fills the buy list and pages with currentPage.
     * Type 2 fills the horizontal shop strip. Type 3 fills the "more" grid; it is sent to the
     * server as type 2 but pages with currentPageMore. Each response also sets mLevel, which
     * decides what back does next.
     */
    private void getSearchShopDataData(String search, final int type) {

        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", type == 3 ? currentPageMore : currentPage);
        map.put("size", 20);
        // Location is optional: when showLocation returns null, latitude and longitude are left
        // out of the request.
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        if (location != null) {
            map.put("latitude", String.valueOf(location.getLatitude()));
            map.put("longitude", String.valueOf(location.getLongitude()));
        }
        //historySave
        String savedHistory = (String) SharedPreferencesUtil.getData(Constant.SEARCH_DATA, "");
        if (!StringUtils.isSpace(savedHistory)) {
            map.put("history", new Gson().toJson(StringUtils.getString2Array(savedHistory)));
        }
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        // The server is asked to wrap matched text in these opening and closing font tags. The
        // highlight fields passed to Html.fromHtml later render that markup in color.
        map.put("postTags", "</font>");
        map.put("preTags", "<font color=#FF6500>");
        map.put("search", search);
        map.put("type", type == 3 ? 2 : type);
        //获取body
        RequestBody body = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        StarHttp.getService()
                .searchShopListData(sign, body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.<getSearchShopListDataResultBean>transformer())
                .as(AutoDispose.<getSearchShopListDataResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<getSearchShopListDataResultBean>(_mActivity) {

                    @Override
                    protected void onSuccess(final getSearchShopListDataResultBean bean) {
                        // Drops the response if the fragment is no longer attached, because the
                        // view updates below need getActivity.
                        if (getActivity() != null) {

                            switch (type) {
                                case 1:
                                    if (IsClicked) {//点击
                                        mLevel = 1;
                                    } else {
                                        mLevel = 2;
                                    }
                                    // initCurrentPage is set for every type from the page counter
                                    // that type requests with.
                                    initCurrentPage = currentPage;
                                    break;
                                case 2:
                                    if (IsClicked) {
                                        mLevel = 1;
                                    } else {
                                        mLevel = 2;
                                    }
                                    initCurrentPage = currentPage;
                                    break;
                                case 3:
                                    mLevel = 3;
                                    initCurrentPage = currentPageMore;
                                    break;
                            }
                            if (initCurrentPage == INITIAL_PAGE) {
                                if (bean != null) {
                                    mTotalBuy = bean.getTotal();
                                    // An empty first page hides both result sections and falls
                                    // back to level 1, but shows no empty-message panel; that
                                    // panel is shown only for a null response.
                                    if (bean.getRecords().size() == 0) {
                                        mSearchShopBuy.setVisibility(View.GONE);
                                        mSearchShopDetail.setVisibility(View.GONE);
                                        mLevel = 1;
                                    } else {
                                        mRlSearchHistory.setVisibility(View.GONE);
                                        mSearchEmpty.setVisibility(View.GONE);
                                        mRecord.setVisibility(View.GONE);
                                        // Shows the back arrow and the shop container and hides
                                        // the history block, before one of the three lists is
                                        // filled.
                                        showUI(3);
                                        switch (type) {
                                            case 1:
                                                SearchShopBuyBean.clear();
                                                buyAdapter.clear();
                                                mSearchShopBuy.setVisibility(bean.getRecords().size() > 0 ? View.VISIBLE : View.GONE);
                                                mSearchBuyHead.setVisibility(bean.getRecords().size() > 0 ? View.VISIBLE : View.GONE);
                                                mSearchBuyHeadLine.setVisibility(bean.getRecords().size() > 0 ? View.VISIBLE : View.GONE);
                                                buyAdapter.addAll(bean.getRecords());
                                                buyAdapter.notifyDataSetChanged();
                                                if (mLoadingLayoutBuy != null) {
                                                    mLoadingLayoutBuy.showContent();
                                                }
                                                SearchShopBuyBean.addAll(bean.getRecords());
                                                break;
                                            case 2:
                                                //列表
                                                shopAdapter.clear();
                                                // The "more" button appears only when more than two
                                                // shops came back; for example, 3 records show it
                                                // and 2 do not.
                                                mSearchShopMoreBt.setVisibility(bean.getRecords().size() > 2 ? View.VISIBLE : View.GONE);
                                                mSearchShopDetail.setVisibility(bean.getRecords().size() > 0 ? View.VISIBLE : View.GONE);
                                                shopAdapter.addAll(bean.getRecords());
                                                shopAdapter.notifyDataSetChanged();
                                                break;
                                            case 3:
                                                SearchShopMoreBean.clear();
                                                //查看列表
                                                mShopMoreAdapt.clear();
                                                mShopMoreAdapt.addAll(bean.getRecords());
                                                SearchShopMoreBean.addAll(bean.getRecords());
                                                mShopMoreAdapt.notifyDataSetChanged();
                                                if (mSaveShopMore != null) {
                                                    mSaveShopMore.showContent();
                                                }
                                                break;
                                        }
                                    }
                                } else {
                                    mSearchEmpty.setVisibility(View.VISIBLE);
                                    mMessage.setText(String.format("暂未找到%s相关信息", "“" + search + "”"));
                                }

                            } else {
                                switch (type) {
                                    case 1:
                                        buyAdapter.addAll(bean.getRecords());
                                        mRefreshLayoutBuy.finishLoadmore();
                                        SearchShopBuyBean.addAll(bean.getRecords());
                                        break;
                                    case 3:
                                        mShopMoreAdapt.addAll(bean.getRecords());
                                        SearchShopMoreBean.addAll(bean.getRecords());
                                        mRefreshLayoutMore.finishLoadmore();
                                        break;
                                }
                            }
                            // Stops paging once the page just loaded is the last one. For example,
                            // with 3 pages in total, the response for page 3 turns off load-more.
                            // Type 3 also swaps in a footer that shows the bottom text.
                            if (bean.getPages() <= initCurrentPage) {
                                switch (type) {
                                    case 1:
                                        mRefreshLayoutBuy.setEnableLoadmoreWhenContentNotFull(false);
                                        mRefreshLayoutBuy.finishLoadmore();
                                        break;
                                    case 3:
                                        mRefreshLayoutMore.setEnableLoadmoreWhenContentNotFull(false);
                                        mRefreshLayoutMore.finishLoadmore();
                                        mRefreshLayoutMore.setRefreshFooter(new CustomRefreshFooter(getActivity(), getResources().getString(R.string.bottom_name)));
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more steps the page back so the next attempt asks for it again.
                        if (type == 1 && currentPage > INITIAL_PAGE) {
                            currentPage--;
                            mRefreshLayoutBuy.finishLoadmore();
                        } else if (type == 3 && currentPageMore > INITIAL_PAGE) {
                            currentPageMore--;
                            mRefreshLayoutMore.finishLoadmore();
                        }
                    }
                });
    }


    /**
     * 保存热搜
     */
    private void saveHotSearch(String search) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("search", search);
        //获取body
        RequestBody body = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        StarHttp.getService()
                .saveHotSearch(sign, body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.<BaseResponse>transformerNoData(0))
                .as(AutoDispose.<BaseResponse>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<BaseResponse>(_mActivity) {

                    @Override
                    protected void onSuccess(final BaseResponse bean) {
                    }
                });
    }


    private CommonAdapter<getSearchListDataResultBean> suggestionAdapter;
    /**
     * Fetches suggestion rows for typed text. Setting mLevel, mSearchName and IsClicked here marks
     * the screen as being in the typed-query path before the response arrives.
     */
    private void getSearchDataData(String search) {
        mLevel = 1;
        mSearchName = search;
        IsClicked = false;
        TreeMap<String, Object> map = new TreeMap<>();
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        if (location != null) {
            map.put("latitude", String.valueOf(location.getLatitude()));
            map.put("longitude", String.valueOf(location.getLongitude()));
        }
        //historySave
        String savedHistory = (String) SharedPreferencesUtil.getData(Constant.SEARCH_DATA, "");
        if (!StringUtils.isSpace(savedHistory)) {
            map.put("history", new Gson().toJson(StringUtils.getString2Array(savedHistory)));
        }
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        map.put("postTags", "</font>");
        map.put("preTags", "<font color=#FF6500>");
        map.put("search", search);
        //获取body
        RequestBody body = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        StarHttp.getService()
                .searchListData(sign, body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.<List<getSearchListDataResultBean>>transformer())
                .as(AutoDispose.<List<getSearchListDataResultBean>>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<List<getSearchListDataResultBean>>(_mActivity) {

                    @Override
                    protected void onSuccess(final List<getSearchListDataResultBean> bean) {
                        // Example: type "ab" and then "abc". If the "ab" response arrives after
                        // mSearchName became "abc", it is ignored, so stale suggestions never
                        // overwrite newer ones.
                        if (getActivity() != null && search.equals(mSearchName)) {
                            showUI(4);
                            if (bean.size() != 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                suggestionAdapter.clear();
                                suggestionAdapter.addAll(bean);
                                // SearchBean is the same list the item-click handler in
                                // initRecycle indexes, so it is kept in step with the adapter
                                // contents.
                                SearchBean = bean;
                                suggestionAdapter.notifyDataSetChanged();
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                mSearchEmpty.setVisibility(View.VISIBLE);
                                mMessage.setText(String.format("暂未找到%s相关信息", "“" + search + "”"));
                            }
                        }

                    }
                });
    }

    /**
     * Subscribes to two RxBus event types. Push events of type 14 or 17, and search-result events
     * of type 1, each close this fragment with pop. The subscriptions last until onDestroy.
     */
    public void initRxjava() {
        mDisposable = new CompositeDisposable();
        Disposable disposable = RxBus.get().toObservable(JpushResultRxBusBean.class)
                .subscribe(new Consumer<JpushResultRxBusBean>() {
                    @Override
                    public void accept(@NonNull JpushResultRxBusBean result) throws Exception {
                        if (result.getType() == 14) {
                            pop();
                        } else if (result.getType() == 17) {
                            pop();
                        }
                    }
                });
        mDisposable.add(disposable);
        mDisposableBuy = new CompositeDisposable();
        Disposable disposableBuy = RxBus.get().toObservable(searchResultRxBusBean.class)
                .subscribe(new Consumer<searchResultRxBusBean>() {
                    @Override
                    public void accept(@NonNull searchResultRxBusBean result) throws Exception {
                        if (result.getType() == 1) {
                            pop();
                        }
                    }
                });
        mDisposableBuy.add(disposableBuy);
    }

    /**
     * @param type 1 显示 2取消
     */
    private void showItemAnimate(int type) {
        // The target width is the current width plus the location icon width (type 1) or the back
        // arrow width (type 2). For example, 600 px plus an 80 px icon animates to 680 px over 300
        // ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mEtSearch.getWidth(), type == 1 ? mEtSearch.getWidth() + mLocationIconTitle.getWidth() : mEtSearch.getWidth() + mSearchBack.getWidth());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Runs on every frame, so the location icon is hidden as soon as the first frame
                // of either direction plays.
                mLocationIconTitle.setVisibility(View.GONE);
                int value = (Integer) valueAnimator.getAnimatedValue();
                // Changes the existing layout params in place; requestLayout is what makes the new
                // width take effect on the next pass.
                mEtSearch.getLayoutParams().width = value;
                mEtSearch.requestLayout();
            }
        });

        valueAnimator.setDuration(300);
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    private void initWidget() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box resets the screen: it hides the delete icon and result panels,
                // clears the suggestions and reloads history.
                if (editable.length() == 0) {
                    showUI(1);
                    suggestionAdapter.clear();
                    suggestionAdapter.notifyDataSetChanged();
                    getSearchRecord();
                } else {
                    mIvDel.setVisibility(View.VISIBLE);
                    // A fixed keyword is handled specially. The first time the box equals it
                    // (ignoring case), it is recorded, a type-4 push event is posted, and the
                    // screen exits. oldString stops the same text from triggering this again.
                    if (!editable.toString().equalsIgnoreCase(oldString) && "饭卡".equalsIgnoreCase(editable.toString())) {
                        oldString = editable.toString();
                        updateRecord("饭卡");
                        RxBus.get().post(new JpushResultRxBusBean(4));
                        getActivity().onBackPressed();
                    } else {
                        //发送请求
                        if (!CommonMethod.isFastClick()) {
                            if (!IsHistory) {
                                getSearchDataData(editable.toString());
                            }
                            IsHistory = false;
                        }
                        mContent = editable.toString();
                    }
                }
            }
        });

        // The keyboard search action records non-empty text and then runs showMoreShop even for an
        // empty string. Returning false lets the default editor-action handling continue.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (!CommonMethod.isFastClick()) {
                    if (id == EditorInfo.IME_ACTION_SEARCH) {
                        String s = textView.getText().toString();
                        if (s != null && !"".equalsIgnoreCase(s)) {
                            updateRecord(s);
                        }
                        showMoreShop(s);
                        mContent = s;
                    }
                }
                return false;
            }
        });
        //初始化 DbHelper 类
        dbHelper = new DBHelper(getContext(), "cwhisky.db", null, DBHelper.VERSION);
        db = dbHelper.getWritableDatabase();
        // Each tag is a TextView inflated into mTflSearch without being attached; the flow layout
        // adds it itself.
        mTflSearch.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_textview, mTflSearch, false);
                view.setText(o);
                return view;
            }
        });
        mTflSearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String s = list.get(position);
                if ("饭卡".equalsIgnoreCase(s)) {
                    RxBus.get().post(new JpushResultRxBusBean(4));
                    getActivity().onBackPressed();
                    return true;
                } else {
                    // IsHistory is set before the setText below, so the TextWatcher skips its
                    // suggestion request and showMoreShop alone loads results.
                    IsHistory = true;
                    mContent = s;
                    IsClicked = true;
                    mLevel = 1;
                    if (!StringUtils.isSpace(mContent)) {
                        if (mContent.length() > 6) {//只取6个汉字
                            mEtSearch.setText(mContent.substring(0, 6) + "...");
                        } else {
                            mEtSearch.setText(mContent);
                        }
                        mEtSearch.setSelection(mContent.length());
                    } else {
                        mEtSearch.setText(mContent);
                    }
                    updateRecord(mContent);
                    showMoreShop(mContent);
                }
                return true;
            }
        });
    }

    /**
     * 切换搜索界面状态
     *
     * @param type 1 清空输入 2 搜索历史 3 店铺结果 4 联想列表
     */
    private void showUI(int type) {
        switch (type) {
            case 1:
                mIvDel.setVisibility(View.GONE);
                mSearchEmpty.setVisibility(View.GONE);
                mSearchBack.setVisibility(View.GONE);
                mSearchShop.setVisibility(View.GONE);
                mSaveShopMore.setVisibility(View.GONE);
                break;
            case 2:
                mRlSearchHistory.setVisibility(View.VISIBLE);
                mRecord.setVisibility(View.VISIBLE);
                mSearchBack.setVisibility(View.GONE);
                mSearchShop.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                mSearchBuyHead.setVisibility(View.GONE);
                mSearchBuyHeadLine.setVisibility(View.GONE);
                // Clearing the text here also fires afterTextChanged, which runs showUI(1) and
                // reloads history.
                mEtSearch.setText("");
                break;
            case 3:
                mRlSearchHistory.setVisibility(View.GONE);
                mRecord.setVisibility(View.GONE);
                mSearchBack.setVisibility(View.VISIBLE);
                mSearchShop.setVisibility(View.VISIBLE);
                break;
            case 4:
                mRlSearchHistory.setVisibility(View.GONE);
                mRecord.setVisibility(View.GONE);
                mSaveShopMore.setVisibility(View.GONE);
                mSearchShop.setVisibility(View.GONE);
                mRecord.setVisibility(View.GONE);
                mSearchBack.setVisibility(View.GONE);
                mSearchEmpty.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each level moves one layer back and returns true, so the press is consumed. Example: typed
     * query, then a shop search sets level 2; back goes to 1, back again shows history and sets
     * -1, and a third back returns false so the screen closes.
     */
    @Override
    public boolean onBackPressedSupport() {
        switch (mLevel) {
            case 1:
                getSearchRecord();
                IsBack = true;
                mLevel = -1;
                showUI(2);
                break;
            case 2:
                IsBack = true;
                mLevel = 1;
                mSearchBack.setVisibility(View.GONE);
                mSearchShop.setVisibility(View.GONE);
                showItemAnimate(2);
                break;
            case 3:
                IsBack = true;
                mLevel = IsClicked ? 1 : 2;
                mSaveShopMore.setVisibility(View.GONE);
                break;
            default:
                IsBack = false;
                break;
        }

        return IsBack;
    }


    /**
     * Uses the same pair of fade animations for every transition, whatever transit or nextAnim
     * hold.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            return AnimationUtils.loadAnimation(getActivity(), R.anim.search_jianbian_in);
        } else {
            return AnimationUtils.loadAnimation(getActivity(), R.anim.search_jianbian_out);
        }
    }

    /**
     * Suggestion rows come from SearchBean. Each row's type picks what a tap does: more results,
     * shop detail, discount or self-run goods, or the mall web page.
     */
    private void initRecycle() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        suggestionAdapter = createSuggestionAdapter();
        mRecyclerView.setAdapter(suggestionAdapter);
        suggestionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position, Object o) {
                if (!CommonMethod.isFastClick()) {
                    // Records mContent, the text in the box, rather than the name of the tapped
                    // row.
                    updateRecord(mContent);
                    //没有选中默认店铺  普通跟折扣
                    KeyboardUtils.hideSoftInput(getActivity());
                    // Guards against a tap on a row index that SearchBean, replaced on each
                    // response, no longer has.
                    if (position < SearchBean.size()) {
                        switch (SearchBean.get(position).getType()) {
                            case -1:
                                //查看更多商品
                                mEtSearch.clearFocus();
                                showMoreShop(SearchBean.get(position).getName());
                                break;
                            case 1:
                                //店铺详情
                                SaveData(SearchBean.get(position).getName());
                                KeyboardUtils.hideSoftInput(getActivity());
                                if (LocalDataManager.getInstance().isLogin()) {
                                    saveHotSearch(SearchBean.get(position).getName());
                                    // Re-requests suggestions for the current text before opening
                                    // the shop, which also resets mLevel to 1 and IsClicked to
                                    // false.
                                    getSearchDataData(mContent);
                                    // A goods type that is zero or negative is sent as 1; for
                                    // example, type 0 opens with 1. The last two arguments, -1 and
                                    // -1, mean no goods id and no activity type here.
                                    start(LoadingDelegate.newInstance((int) SearchBean.get(position).getMemberId(), SearchBean.get(position).getDiscountServiceGoodsType() > 0 ? SearchBean.get(position).getDiscountServiceGoodsType() : 1, -1, -1));
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), LoginActivity.class);
                                    intent.putExtra("type", 2);
                                    intent.putExtra("url", "");
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                                }
                                break;
                            case 2:
                                saveHotSearch(SearchBean.get(position).getName());
                                //折扣详情
                                start(LoadingDelegate.newInstance((int) SearchBean.get(position).getMemberId(), SearchBean.get(position).getDiscountServiceGoodsType() > 0 ? SearchBean.get(position).getDiscountServiceGoodsType() : 1, SearchBean.get(position).getDiscountServiceGoodsId(), 1));
                                break;
                            case 3:
                                saveHotSearch(SearchBean.get(position).getName());
                                //官方自营
                                start(LoadingDelegate.newInstance((int) SearchBean.get(position).getMemberId(), SearchBean.get(position).getDiscountServiceGoodsType() > 0 ? SearchBean.get(position).getDiscountServiceGoodsType() : 1, SearchBean.get(position).getDiscountServiceGoodsId(), 1));
                                break;
                            case 4:
                                saveHotSearch(SearchBean.get(position).getName());
                                //官方商城
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), X5WebBeautyActivity.class);
                                intent.putExtra("url", SearchBean.get(position).getMallGoodsUrl());
                                intent.putExtra("title", "1");
                                // Started from the host activity with request code 22222, so the
                                // result goes to the activity, not to this fragment.
                                getActivity().startActivityForResult(intent, 22222);
                                getActivity().overridePendingTransition(R.anim.right_in, R.anim.activity_stay);
                                break;
                        }
                    }
                }
            }
        });

        // Any touch on the list hides the keyboard and removes focus from the box. Returning false
        // lets scrolling and item clicks go on as normal.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                util.hideSoftInput(getContext(), mEtSearch);
                mEtSearch.clearFocus();
                return false;
            }
        });
    }


    /**
     * 显示列表
     */
    private void showMoreShop(String s) {
        util.hideSoftInput(getContext(), mEtSearch);
        currentPage = currentPageMore = INITIAL_PAGE;
        //请求NetWork  //s  type  1 product 2 shop
        getSearchShopDataData(s, 2);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewShop.setLayoutManager(manager);
        shopAdapter = mainItemShopAdapter();
        mRecyclerViewShop.setNestedScrollingEnabled(false);
        mRecyclerViewShop.setAdapter(shopAdapter);

        // The type-2 request above uses s directly. mSearchName is set here so that the type-1
        // request, and later load-more and like refreshes, use the same term.
        mSearchName = s;
        getSearchShopDataData(mSearchName, 1);
        buyAdapter = mainItemBuyAdapter();
        mRecyclerViewBuy.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewBuy.setAdapter(buyAdapter);
    }

    /**
     * Same card as createShopMoreAdapter, except that each tap first reports a term to
     * saveHotSearch: the goods name for the card and the shop name for the detail button.
     */
    private CommonAdapter<getSearchShopListDataResultBean.RecordsEntity> mainItemShopAdapter() {
        return new CommonAdapter<getSearchShopListDataResultBean.RecordsEntity>(getContext(), R.layout.item_search_shop) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(ViewHolder holder, final getSearchShopListDataResultBean.RecordsEntity bean, int position) {
                RoundImageView head = holder.getView(R.id.image);
                Glide.with(getContext()).load(bean.getMallDetail().getGoodsImage()).apply(new RequestOptions().placeholder(R.color.bg_gray_all)).into(head);
                holder.setText(R.id.cotent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(bean.getMallDetail().getHighlightGoodsName(), Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(bean.getMallDetail().getHighlightGoodsName()));
                //现价
                holder.setText(R.id.discount_price, String.format("¥%s", DoubleCalcUtils.roundDownString(bean.getMallDetail().getSettlementPrice())));
                //原价
                holder.setText(R.id.price, String.format("¥%s", DoubleCalcUtils.roundDownString(bean.getMallDetail().getRetailPrice())));
                TextView price = holder.getView(R.id.price);
                price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.setText(R.id.search_shop_location, bean.getMallDetail().getShopAddress());
                holder.setText(R.id.search_shop_name, bean.getMallDetail().getShopName());
                holder.setOnClickListener(R.id.item_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveHotSearch(bean.getMallDetail().getGoodsName());
                        commonApiUtil.goH5Common2(getActivity(), bean.getMallDetail().getMallShopUrl(), "1");
                    }
                });
                holder.setOnClickListener(R.id.go_shop_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveHotSearch(bean.getMallDetail().getShopName());
                        commonApiUtil.goH5Common2(getActivity(), bean.getMallDetail().getMallGoodsUrl(), "1");
                    }
                });
            }
        };
    }


    /**
     * Binds one merchant row of the buy list: logo, highlighted name, card discounts, stars,
     * sales, distance, badges, labels, an item strip, and a like button that updates the screen
     * before the server answers.
     */
    private CommonAdapter<getSearchShopListDataResultBean.RecordsEntity> mainItemBuyAdapter() {
        return new CommonAdapter<getSearchShopListDataResultBean.RecordsEntity>(getContext(), R.layout.item_search_buy) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(final ViewHolder holder, final getSearchShopListDataResultBean.RecordsEntity bean, int position) {
                //最后一个item  显示透明layout
                if (mTotalBuy - 1 == position) {
                    holder.setVisible(R.id.last_blank, true);
                } else {
                    holder.setVisible(R.id.last_blank, false);
                }
                //头像
                holder.setOnClickListener(R.id.head_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LocalDataManager.getInstance().isLogin()) {
                            saveHotSearch(bean.getMemberDetail().getMemberName());
                            start(LoadingDelegate.newInstance((int) bean.getMemberDetail().getMemberId(), 1, -1, -1));
                        } else {
                            //跳转默认登录
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), LoginActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("url", "");

                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                        }

                    }
                });
                //查看更多详情
                holder.setVisible(R.id.search_buy_detail, bean.getMemberDetail().isPayInShop());
                holder.setOnClickListener(R.id.search_buy_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), BuyDetailActivity.class);
                        intent.putExtra("memberId", (int) bean.getMemberDetail().getMemberId());
                        startActivity(intent);
                    }
                });

                //点赞人数
                final TextView give_good_num = holder.getView(R.id.give_good_num);
                // INVISIBLE, not GONE, so the count keeps its space in the row when it is zero.
                give_good_num.setVisibility(bean.getMemberDetail().getLikeNumber() == 0 ? View.INVISIBLE : View.VISIBLE);
                if (bean.getMemberDetail().isLikeStatus()) {
                    holder.setVisible(R.id.give_good_false, false);
                    holder.setVisible(R.id.give_good_true, true);
                    holder.setTextColor(R.id.give_good_num, ContextCompat.getColor(getActivity(), R.color.give_good));
                } else {
                    holder.setVisible(R.id.give_good_false, true);
                    holder.setVisible(R.id.give_good_true, false);
                    holder.setTextColor(R.id.give_good_num, ContextCompat.getColor(getActivity(), R.color.give_good_false));
                }
                holder.setText(R.id.give_good_num, String.valueOf(bean.getMemberDetail().getLikeNumber()));
                //点赞
                holder.setOnClickListener(R.id.give_good_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // IsGiveGood blocks like taps on every row until giveGood's request ends
                        // or no network is found.
                        if (!IsGiveGood) {
                            if (LocalDataManager.getInstance().isLogin()) {

                                IsGiveGood = true;
                                // Updates the screen before the request. Example: a liked count of
                                // 5 shows 4 with the empty icon, and an unliked count of 5 shows
                                // 6.
                                if (bean.getMemberDetail().isLikeStatus()) {
                                    give_good_num.setVisibility(View.VISIBLE);
                                    holder.setText(R.id.give_good_num, String.valueOf(bean.getMemberDetail().getLikeNumber() - 1));
                                    holder.setVisible(R.id.give_good_false, true);
                                    holder.setVisible(R.id.give_good_true, false);
                                    holder.setTextColor(R.id.give_good_num, ContextCompat.getColor(getActivity(), R.color.give_good_false));
                                } else {
                                    give_good_num.setVisibility(View.VISIBLE);
                                    holder.setVisible(R.id.give_good_false, false);
                                    holder.setTextColor(R.id.give_good_num, ContextCompat.getColor(getActivity(), R.color.give_good));
                                    holder.setText(R.id.give_good_num, String.valueOf(bean.getMemberDetail().getLikeNumber() + 1));
                                }
                                // With a network, a new like plays the "give_good" animation and
                                // sends the request once the listener reports state false. An
                                // unlike sends the request at once.
                                if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                                    SVGAImageView image = holder.getView(R.id.svgaImage);
                                    svgaUtils = new SvgaUtils(getContext(), image);
                                    svgaUtils.setAnimationStateListen(new SvgaUtils.OnAnimationState() {
                                        @Override
                                        public void onAnimationState(boolean state) {
                                            if (!state) {
                                                //回调执行操作
                                                giveGood((int) bean.getMemberDetail().getMemberId(), bean.getMemberDetail().isLikeStatus());
                                                give_good_num.setVisibility(View.VISIBLE);
                                                holder.setVisible(R.id.give_good_false, false);
                                                holder.setVisible(R.id.give_good_true, true);
                                            }
                                        }
                                    });
                                    svgaUtils.initAnimator(-1);
                                    if (!bean.getMemberDetail().isLikeStatus()) {
                                        svgaUtils.startAnimator("give_good");
                                    } else {
                                        //直接执行接口
                                        giveGood((int) bean.getMemberDetail().getMemberId(), bean.getMemberDetail().isLikeStatus());
                                    }
                                } else {
                                    // Without a network the flag is released at once, and the
                                    // parent fragment opens WifiDelegate with request code 1000.
                                    // The cast needs that parent to be a HomeFirstDelegate.
                                    IsGiveGood = false;
                                    HomeFirstDelegate fragment = (HomeFirstDelegate) SearchActivity.this.getParentFragment();
                                    fragment.startForResult(WifiDelegate.newInstance(), 1000);
                                }
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), LoginActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("url", "");

                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                            }

                        }

                    }
                });
                //商店logo
                SimpleDraweeView imageView = holder.getView(R.id.image);
                Uri uri;
                // A non-empty logo goes through Fresco with 20-pixel rounded corners and animation
                // autoplay. An empty one is passed to Glide, so its placeholder is drawn.
                if (!com.gt.planet.othercontrol.localalbur.StringUtils.isEmpty(bean.getMemberDetail().getMemberLogo())) {
                    RoundingParams roundingParams = new RoundingParams();
                    roundingParams.setCornersRadius(20f);
                    GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
                    hierarchy.setRoundingParams(roundingParams);
                    imageView.setHierarchy(hierarchy);
                    if (bean.getMemberDetail().getMemberLogo() != null) {
                        uri = Uri.parse(bean.getMemberDetail().getMemberLogo());
                    } else {
                        uri = null;
                    }
                    DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
                    imageView.setController(controller);
                } else {
                    Glide.with(getContext()).load(bean.getMemberDetail().getMemberLogo()).apply(new RequestOptions().placeholder(R.drawable.bg_null)).into(imageView);
                }
                //折扣
                holder.setVisible(R.id.search_item_icon_title, bean.getMemberDetail().getPrivilegeCardDiscount() > 0);
                // The discount fraction is multiplied by 10 before formatting; for example, 0.8
                // becomes 8. The label stays hidden when the fraction is not positive.
                holder.setText(R.id.search_item_discount, String.format("66卡买单%s折", DoubleCalcUtils.roundDownString(bean.getMemberDetail().getPrivilegeCardDiscount() * 10)));

                holder.setVisible(R.id.search_item_icon99_title, bean.getMemberDetail().getVenusCardDiscount() > 0);
                holder.setText(R.id.search_item99, String.format("99卡买单%s折", DoubleCalcUtils.roundDownString(bean.getMemberDetail().getVenusCardDiscount() * 10)));

                holder.setText(R.id.shop_name, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(bean.getMemberDetail().getHighlightMemberName(), Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(bean.getMemberDetail().getHighlightMemberName()));
                //自定义星星评分
                double filledStars = Math.ceil(bean.getMemberDetail().getCommentScore());
                // Stars are updated only for scores below 6. For higher scores the views keep
                // whatever state they had from earlier binds.
                if (bean.getMemberDetail().getCommentScore() - 1 < starIDs.length) {
                    for (int i = 1; i < 6; i++) {
                        if (i <= filledStars) {
                            holder.setBackgroundRes(starIDs[i - 1], R.drawable.evaluate_true);
                        } else {
                            holder.setBackgroundRes(starIDs[i - 1], R.drawable.evaluate_false);
                        }
                    }
                }
                //销售
                holder.setText(R.id.sell_number, "已售" + String.valueOf((int) bean.getMemberDetail().getConsumeCount()));
                //距离
                holder.setText(R.id.distance, bean.getMemberDetail().getDistance() == null ? "" : String.format("<%s", bean.getMemberDetail().getDistance()));
                //标签
                RecyclerView badgeRecyclerView = holder.getView(R.id.badgeRecyclerView);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                badgeRecyclerView.setLayoutManager(manager);
                // New adapters are built on every bind. The BadgeAdapter,
                // industryLabelAdapter and merchantItemAdapter fields hold only the ones
                // for the row bound last.
                BadgeAdapter = BadgeListAdapter();
                //默认显示前3个item
                List<String> badgeList = new ArrayList<>();
                int totalCount = bean.getMemberDetail().getBadgeList().size();
                // At most three badges are shown; for example, 5 badges show only the first 3.
                if (totalCount > 3) {
                    for (int i = 0; i < 3; i++) {
                        badgeList.add(bean.getMemberDetail().getBadgeList().get(i));
                    }
                } else {
                    for (int i = 0; i < totalCount; i++) {
                        badgeList.add(bean.getMemberDetail().getBadgeList().get(i));
                    }
                }
                BadgeAdapter.addAll(badgeList);
                badgeRecyclerView.setAdapter(BadgeAdapter);

                badgeRecyclerView.setNestedScrollingEnabled(false);

                //业务标签
                RecyclerView labelRecyclerView = holder.getView(R.id.RecyclerView);
                LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
                manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                labelRecyclerView.setLayoutManager(manager2);
                industryLabelAdapter = createIndustryLabelAdapter();
                labelRecyclerView.setNestedScrollingEnabled(false);
                industryLabelAdapter.addAll(bean.getMemberDetail().getIndustryLabelNameList());
                labelRecyclerView.setAdapter(industryLabelAdapter);

                //商店价格
                RecyclerView mediaRecyclerView = holder.getView(R.id.mediaRecyclerView);
                // Three or more items are laid out horizontally as image cards, and fewer as
                // vertical text rows. searchItemListAdapter switches its row layout on the same
                // threshold of 3.
                if (bean.getMemberDetail().getMerchantItemList().size() >= 3) {
                    LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
                    manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mediaRecyclerView.setLayoutManager(manager1);
                } else {
                    mediaRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                }
                List<getSearchShopListDataResultBean.RecordsEntity.MemberDetailEntity.MerchantItemListEntity> itemsData = new ArrayList<>();
                int size = bean.getMemberDetail().getMerchantItemList().size();
                merchantItemAdapter = searchItemListAdapter(size);
                mediaRecyclerView.setNestedScrollingEnabled(false);
                if (bean.getMemberDetail().getMerchantItemList() != null) {
                    itemsData.addAll(bean.getMemberDetail().getMerchantItemList());
                    merchantItemAdapter.addAll(itemsData);
                }
                mediaRecyclerView.setAdapter(merchantItemAdapter);
                mediaRecyclerView.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
                // The divider above the item strip shows only when the merchant has items.
                holder.setVisible(R.id.line1, size == 0 ? false : true);

                merchantItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewHolder holder, int position, Object o) {
                        //获取数据操作
                        SaveData(bean.getMemberDetail().getMemberName());
                        if (LocalDataManager.getInstance().isLogin()) {
                            if (position < bean.getMemberDetail().getMerchantItemList().size()) {
                                saveHotSearch(bean.getMemberDetail().getMerchantItemList().get(position).getName());
                                // Opens the merchant with the tapped item's type, id and activity
                                // type. The index check skips taps on positions past the current
                                // item list.
                                start(LoadingDelegate.newInstance((int) bean.getMemberDetail().getMemberId(), bean.getMemberDetail().getMerchantItemList().get(position).getType(), bean.getMemberDetail().getMerchantItemList().get(position).getId(), bean.getMemberDetail().getMerchantItemList().get(position).getActivityType()));
                            }
                        } else {
                            //跳转默认登录
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), LoginActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("url", "");

                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                        }
                    }
                });
            }
        };
    }

    /**
     * Scratch list that SaveData rebuilds on every call before writing it to preferences.
     */
    private ArrayList<String> searchData = new ArrayList<>(10);
    /**
     * Cap used by getSearchRecord: rows past this many, newest first, are deleted from SEARCH.
     */
    public static final int SHOW_HISTORY_COUNT = 10;

    /**
     * Keeps the newest ten distinct terms in preferences. A term already saved is skipped entirely
     * and its position does not change. Example: with 12 saved, entries 3 to 11 are kept and the
     * new term is appended, giving 10.
     */
    private void SaveData(String s) {
        if (searchData != null) {
            searchData.clear();
            //获取之前存储的数据
            ArrayList<String> savedHistory = StringUtils.getString2Array((String) SharedPreferencesUtil.getData(Constant.SEARCH_DATA, ""));
            if (!savedHistory.contains(s)) {//判断数据是否重复
                if (savedHistory.size() <= 9) {
                    for (int i = 0; i < savedHistory.size(); i++) {
                        searchData.add(String.valueOf(savedHistory.get(i)));
                    }
                    searchData.add(s);
                } else {
                    for (int i = savedHistory.size() - 9; i < savedHistory.size(); i++) {
                        searchData.add(String.valueOf(savedHistory.get(i)));
                    }
                    searchData.add(s);
                }
                //保存数据
                SharedPreferencesUtil.putData(Constant.SEARCH_DATA, String.valueOf(searchData));
            }
        }

    }

    private CommonAdapter<String> BadgeAdapter;

    /**
     * Sends the opposite of the current like status for the member. On success it reloads the buy
     * list from page 1, so counts and icons are redrawn from the server. On onFailure it only
     * releases IsGiveGood.
     */
    public void giveGood(int memberId, boolean isLikeStatus) {
        TreeMap<String, Object> map = new TreeMap<>();

        map.put("loginToken", LocalDataManager.getInstance().getToken());
        map.put("likeStatus", !isLikeStatus);

        //请求body
        RequestBody requestBody = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        StarHttp.getService()
                .planetLike(memberId, sign, requestBody)
                .compose(ResultTransformer.<BaseResponse>transformerNoData(0))
                .as(AutoDispose.<BaseResponse>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<BaseResponse>(_mActivity) {
                    @Override
                    protected void onSuccess(BaseResponse bean) {
                        IsGiveGood = false;
                        // Reloads the buy list from the first page so like counts and states come
                        // from the server.
                        currentPage = INITIAL_PAGE;
                        getSearchShopDataData(mSearchName, 1);
                    }

                    @Override
                    protected void onFailure(int error, String errorMsg) {
                        IsGiveGood = false;
                        super.onFailure(error, errorMsg);
                    }
                });
    }


    private CommonAdapter<getSearchShopListDataResultBean.RecordsEntity.MemberDetailEntity.MerchantItemListEntity> merchantItemAdapter;

    /**
     * size is the merchant's full item count, captured when this adapter is built. It picks the
     * row layout for every item: price text rows below 3, image cards from 3 up.
     */
    private CommonAdapter<getSearchShopListDataResultBean.RecordsEntity.MemberDetailEntity.MerchantItemListEntity> searchItemListAdapter(int size) {

        return new CommonAdapter<getSearchShopListDataResultBean.RecordsEntity.MemberDetailEntity.MerchantItemListEntity>(_mActivity, R.layout.search_buy_item) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(ViewHolder holder, final getSearchShopListDataResultBean.RecordsEntity.MemberDetailEntity.MerchantItemListEntity o, int position) {
                holder.setVisible(R.id.small_number, size < 3);
                holder.setVisible(R.id.most_number, size >= 3);
                if (size < 3) {
                    //特惠泡单
                    holder.setText(R.id.search_item_price_name, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(o.getHighlightName(), Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(o.getHighlightName()));
                    //价格
                    holder.setText(R.id.search_item_price_discount, String.format("¥%s", DoubleCalcUtils.roundDownString(o.getBestPreferentialPrice())));
                    holder.setText(R.id.search_item_price_old, String.format("¥%s", DoubleCalcUtils.roundDownString(o.getRetailPrice())));
                    TextView price = holder.getView(R.id.search_item_price_old);
                    price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                } else {
                    RoundImageView head = holder.getView(R.id.item_image);
                    Glide.with(getContext()).load(o.getImage()).apply(new RequestOptions().placeholder(R.drawable.bg_null)).into(head);
                    // The price block is shown only when at least one of the two prices is
                    // positive.
                    if (o.getRetailPrice() > 0 || o.getBestPreferentialPrice() > 0) {
                        holder.setVisible(R.id.price_title, true);
                        //现价
                        holder.setText(R.id.discount_price, String.format("¥%s", DoubleCalcUtils.roundDownString(o.getBestPreferentialPrice())));
                        //原价
                        holder.setText(R.id.price, String.format("¥%s", DoubleCalcUtils.roundDownString(o.getRetailPrice())));
                    } else {
                        holder.setVisible(R.id.price_title, false);
                    }
                    // The price background is shown when either price is non-zero or the item has
                    // an activity name.
                    if ((o.getRetailPrice() != 0 || o.getBestPreferentialPrice() != 0) || !com.gt.planet.othercontrol.localalbur.StringUtils.isEmpty(o.getActivityName())) {
                        holder.setVisible(R.id.price_bg_title, true);
                    } else {
                        holder.setVisible(R.id.price_bg_title, false);
                    }
                    //设置删除线
                    TextView price = holder.getView(R.id.price);
                    price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // The struck-through original price is hidden when the retail price is not
                    // positive.
                    price.setVisibility(o.getRetailPrice() > 0 ? View.VISIBLE : View.GONE);
                    holder.setVisible(R.id.item_name, !com.gt.planet.othercontrol.localalbur.StringUtils.isEmpty(o.getName()));
                    holder.setText(R.id.item_name, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(o.getHighlightName(), Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(o.getHighlightName()));
                }
            }
        };
    }

    private CommonAdapter<String> industryLabelAdapter;

    private CommonAdapter<String> createIndustryLabelAdapter() {
        return new CommonAdapter<String>(_mActivity, R.layout.item_allsellerl) {
            @Override
            protected void convert(ViewHolder holder, String allSeller, int position) {
                holder.setText(R.id.item_shop, allSeller);
            }
        };
    }

    private CommonAdapter<String> BadgeListAdapter() {
        return new CommonAdapter<String>(_mActivity, R.layout.item_badge) {
            @Override
            protected void convert(ViewHolder holder, String badge, int position) {
                holder.setText(R.id.item_badge, badge);
            }
        };
    }


    private List<getSearchListDataResultBean> SearchBean = new ArrayList<>();

    /**
     * Each suggestion row gets an icon picked by its type. Only shop rows (type 1) show the
     * content area, and only "more" rows (type -1) show the result count.
     */
    private CommonAdapter<getSearchListDataResultBean> createSuggestionAdapter() {
        return new CommonAdapter<getSearchListDataResultBean>(getContext(), R.layout.item_search) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(ViewHolder holder, getSearchListDataResultBean o, int position) {
                //店家
                holder.setText(R.id.name, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(o.getHighlightName(), Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(o.getHighlightName()));
                ImageView image = holder.getView(R.id.item_image);
                int iconIndex;
                switch (o.getType()) {
                    case -1://查看更多商品
                        iconIndex = 0;
                        break;
                    case 1://店铺详情
                        iconIndex = 1;
                        break;
                    case 2://折扣详情
                    case 3://官方自营
                    case 4://官方商城
                        iconIndex = 2;
                        break;
                    default:
                        iconIndex = -1;
                        break;
                }
                holder.setVisible(R.id.content, o.getType() == 1);
                holder.setVisible(R.id.item_result, o.getType() == -1);
                // The count is formatted into every row, but the view is visible only on the
                // "more" rows.
                holder.setText(R.id.item_result, String.format("约%s个结果", String.valueOf(o.getCount())));
                //图标设置
                Glide.with(getContext()).load(item_icon[iconIndex]).into(image);
                //位置
                holder.setText(R.id.distance, o.getDistance());
                //位置标记
                holder.setVisible(R.id.item_position, o.isViewed());
                //线条
                holder.setVisible(R.id.line, o.getDistance() != null);
                holder.setText(R.id.address, o.getAddress());
            }
        };
    }

    /**
     * 弹出键盘
     *
     * @param editText
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Load-more advances currentPage before requesting, and the request's onError steps it back on
     * failure. onRefresh restarts at the first page.
     */
    private void initSmartRefreshLayout() {
        mRefreshLayoutBuy.setEnableScrollContentWhenLoaded(true);
        mRefreshLayoutBuy.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayoutBuy.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                currentPage++;
                getSearchShopDataData(mSearchName, 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = INITIAL_PAGE;
                getSearchShopDataData(mSearchName, 1);
            }
        });
    }

    /**
     * Same paging rules for the type-3 grid, using currentPageMore.
     */
    private void initSmartRefreshLayoutMore() {
        mRefreshLayoutMore.setEnableScrollContentWhenLoaded(true);
        mRefreshLayoutMore.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayoutMore.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                currentPageMore++;
                getSearchShopDataData(mSearchName, 3);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPageMore = INITIAL_PAGE;
                getSearchShopDataData(mSearchName, 3);
            }
        });
    }

    /**
     * Last text that triggered the keyword exit in afterTextChanged; it stops that exit from
     * firing twice for the same text.
     */
    private String oldString;

    /**
     * Inserts a new term with the current time, or updates TIME on the existing row.
     * getSearchRecord sorts by TIME descending, so a term used again moves to the front of the
     * history.
     */
    private void updateRecord(String content) {
        // 查找是否已经有相同的数据。
        Cursor cursor = db.query("SEARCH", new String[]{"SEARCH_ID"}, "CONTENT = ?", new String[]{content}, null, null, null);
        String searchId = null;
        // If several rows have the same content, the loop keeps the id of the last one returned,
        // and only that row's time is updated.
        while (cursor.moveToNext()) {
            searchId = cursor.getString(cursor.getColumnIndex("SEARCH_ID"));
        }
        cursor.close();
        if (TextUtils.isEmpty(searchId)) {
            // 插入操作。
            ContentValues contentValues = new ContentValues();
            contentValues.put("CONTENT", content);
            contentValues.put("TIME", System.currentTimeMillis());
            db.insert("SEARCH", null, contentValues);
        } else {
            // 更新操作。
            ContentValues contentValues = new ContentValues();
            contentValues.put("TIME", System.currentTimeMillis());
            db.update("SEARCH", contentValues, "SEARCH_ID = ?", new String[]{searchId});
        }
    }

    /**
     * 得到最近的
     */
    private void getSearchRecord() {
        list.clear();
        List<String> deleteList = new ArrayList<>();
        // 查询SEARCH表中所有的数据。
        Cursor cursor = db.query("SEARCH", new String[]{"CONTENT"}, null, null, null, null, "TIME desc");
        int index = 0;
        while (cursor.moveToNext()) {
            if (index >= SHOW_HISTORY_COUNT) {
                deleteList.add(cursor.getString(cursor.getColumnIndex("CONTENT")));
            } else {
                list.add(cursor.getString(cursor.getColumnIndex("CONTENT")));
            }
            index++;
        }
        cursor.close();
        util.deleteSqlData(deleteList, db, "CONTENT", "SEARCH");
        mRlSearchHistory.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        // mRecord's visibility follows the hot-search count, not the history size.
        mRecord.setVisibility(searchHotBean.size() > 0 ? View.VISIBLE : View.GONE);
        mTflSearch.getAdapter().notifyDataChanged();
    }

}
