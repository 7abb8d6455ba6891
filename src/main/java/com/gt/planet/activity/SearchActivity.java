/*
 * Runs a search screen that queries a remote service and keeps a local search history in SQLite.
 * initData binds the status-bar padding, calls init to set up the list, the history tags and the
 * database, and then attaches a text watcher. Typing, the keyboard search action, history tags and
 * the hot-tag views all call search, except for the fixed keyword, which leaves the screen
 * instead; each of these paths then stores its query in mContent. A network reply is applied only
 * while its query still equals mContent, and it fills both the adapter and SearchBean, which item
 * clicks index by position. History rows are written by updateRecord and read back newest first by
 * getSearchRecord, which keeps at most SHOW_HISTORY_COUNT of them on screen.
 */
package com.gt.planet.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Bundle;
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.result.SearchResultBean;
import com.gt.planet.bean.rxbus.JpushResultTypeBean;
import com.gt.planet.db.DBHelper;
import com.gt.planet.delegate.home.other.LoadingDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.smart.CustomRefreshFooter;
import com.gt.planet.utils.DisplayUtil;
import com.gt.planet.utils.LocationUtils;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.OnItemClickListener;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * Created through newInstance, which puts its arguments in a Bundle; setLayout supplies the
 * layout, and SearchActivity_ViewBinding fills the annotated view fields before initData runs.
 */
public class SearchActivity extends PlaneDelegate {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.iv_del)
    ImageView iv_del;
    @BindView(R.id.tfl_search)
    TagFlowLayout tflSearch;
    @BindView(R.id.empty)
    RelativeLayout mEmpty;
    @BindView(R.id.message)
    TextView mMessage;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.rl_search_history)
    RelativeLayout rlSearchHistory;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    /**
     * Opened in init and shared by updateRecord, getSearchRecord and the delete-all click; it is
     * released through dbHelper in onDestroy.
     */
    private SQLiteDatabase db;// 数据库
    private DBHelper dbHelper;
    /**
     * Backing list of the history TagAdapter; getSearchRecord clears and refills this same
     * instance, so replacing it with a new list would leave the tags showing stale data.
     */
    private List<String> list = new ArrayList<>();
    private CommonAdapter<SearchResultBean> SearchDataList;
    /**
     * getSearchRecord shows the first 15 rows by time and passes the rest to util.deleteSqlData.
     */
    public static final int SHOW_HISTORY_COUNT = 15;//显示搜索历史的个数
    /**
     * Set to INITIAL_PAGE on refresh and incremented on load-more; search does not send it.
     */
    private int currentPage = 1;
    private final int PAGE_SIZE = 10;
    private final int INITIAL_PAGE = 1;
    /**
     * A value of -1 means no industry filter, and search then leaves industryId out of the
     * request.
     */
    private int IndustryId;
    /**
     * Latest query; the reply check, the match highlighting and the item-click record all read it,
     * and it stays null until the first query.
     */
    private String mContent;

    public SearchActivity() {
    }

    /**
     * Replaced together with the adapter contents on every non-empty reply, so a list position
     * maps to the same SearchResultBean in both.
     */
    private List<SearchResultBean> SearchBean = new ArrayList<>();

    public static SearchActivity newInstance() {
        Bundle bundle = new Bundle();
        SearchActivity fragment = new SearchActivity();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the id under "IndustryId" in the argument bundle.
     */
    public static SearchActivity newInstance(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("IndustryId", i);
        SearchActivity fragment = new SearchActivity();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * convert builds the name as HTML with query characters wrapped in a colored font tag;
     * mContent is non-null whenever this runs, because items are added only when the reply query
     * equals mContent.
     */
    private CommonAdapter<SearchResultBean> EvaluateFinishAdapter() {
        return new CommonAdapter<SearchResultBean>(getContext(), R.layout.item_search) {
            @Override
            protected void convert(ViewHolder holder, SearchResultBean searchResultBean, int position) {
                // A one-character query colors only its first occurrence: for name "abca" and
                // query "a", start is 0 and shortIndex is 1, giving "" + colored "a" + "bca".
                if (mContent.length() == 1) {
                    if (searchResultBean.getMemberName().contains(mContent)) {
                        int start = searchResultBean.getMemberName().indexOf(mContent);
                        int end = mContent.length();
                        int shortIndex = start + end;
                        String front = searchResultBean.getMemberName().substring(0, start);
                        String color = "<font color=#e6b84f>" + searchResultBean.getMemberName().substring(start, shortIndex) + "</font>";
                        String behide = searchResultBean.getMemberName().substring(shortIndex, searchResultBean.getMemberName().length());
                        holder.setText(R.id.name, Html.fromHtml(front + color + behide));
                    } else {
                        holder.setText(R.id.name, searchResultBean.getMemberName());
                    }
                } else {
                    // Longer queries are split into single characters, and addChild colors every
                    // occurrence of any of them, in any order; an empty query leaves the list
                    // empty and the name plain.
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < mContent.length(); i++) {
                        list.add(mContent.substring(i, i + 1));
                    }
                    StringBuffer sb = new StringBuffer("");
                    holder.setText(R.id.name, Html.fromHtml(addChild(searchResultBean.getMemberName(), list, sb).toString()));

                }
                holder.setText(R.id.distance, searchResultBean.getDistance());
                // The divider line is shown only when a distance is present.
                holder.setVisible(R.id.line, searchResultBean.getDistance() != null);
                holder.setText(R.id.address, searchResultBean.getMemberAddress());
            }
        };
    }

    /**
     * Finds, among the remaining characters in listStr, the one with the smallest index in mStr,
     * appends the text before it and the wrapped character, then recurses on the rest. Characters
     * missing from mStr are removed from listStr, the caller's list, which is safe because every
     * later call works on a suffix of mStr. The recursion ends when no character is found.
     */
    public static StringBuffer addChild(String mStr, List<String> listStr, StringBuffer info) {
        String listval = "";
        int starNum = mStr.length();
        for (int i = listStr.size() - 1; i >= 0; i--) {
            String s = listStr.get(i);
            int t = mStr.indexOf(s);
            if (t == -1) {
                listStr.remove(i);
                continue;
            }
            // starNum starts at mStr.length(), so it stays there only when no remaining character
            // occurs in mStr.
            if (t < starNum) {
                listval = s;
                starNum = t;
            }
        }
        // Base case, also reached for an empty mStr, which appends an empty string.
        if (starNum == mStr.length()) {
            info.append(mStr);
        } else {
            info.append(mStr.substring(0, starNum));
            info.append("<font color='#e6b84f'>" + mStr.substring(starNum, starNum + listval.length()) + "</font>");
            // Example with "abc" and ["c","a"]: "a" is found at 0 and wrapped; in "bc" the "a" is
            // dropped and "c" is found at 1, giving "b" plus a wrapped "c"; on "" the list empties
            // and recursion stops.
            addChild(mStr.substring(starNum + listval.length(), mStr.length()), listStr, info);
        }
        return info;
    }

    @Override
    protected Object setLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Colors the status bar, then pads the title by the status bar height so that it sits
        // below the bar.
        util.setStatusBarNull(getActivity(), getResources().getColor(R.color.bantouming));
        int top = BarUtils.getStatusBarHeight(getActivity());
        mTitle.setPadding(0, top, 0, 0);
        // Falls back to -1, which means no industry filter.
        IndustryId = savedInstanceState.getInt("IndustryId", -1);
        init();
        initSmartRefreshLayout();
        // Pull-to-refresh is switched off; only the load-more footer behavior set in
        // initSmartRefreshLayout remains.
        mRefreshLayout.setEnableRefresh(false);
        // Focuses the search box and raises the keyboard when the screen opens.
        showSoftInputFromWindow(etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text empties the results, hides the empty message and reloads the
                // history panel instead of searching.
                if (s.length() == 0) {
                    iv_del.setVisibility(View.GONE);
                    SearchDataList.clear();
                    mEmpty.setVisibility(View.GONE);
                    SearchDataList.notifyDataSetChanged();
                    getSearchRecord();
                } else {
                    iv_del.setVisibility(View.VISIBLE);
                    // The fixed keyword is recorded, posts a JpushResultTypeBean with type 4 on
                    // RxBus and closes the screen; the return skips the search.
                    if (s.toString().equalsIgnoreCase("饭卡")) {
                        updateRecord("饭卡");
                        RxBus.get().post(new JpushResultTypeBean(4));
                        getActivity().onBackPressed();
                        return;
                    }
                    // The reply arrives through the observer callback and is compared with
                    // mContent, so mContent must be set for every query passed to search.
                    search(s.toString());
                    mContent = s.toString();
                }
            }
        });
    }

    @Override
    protected void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SearchDataList = EvaluateFinishAdapter();
        mRecyclerView.setAdapter(SearchDataList);
        // Touching the list hides the keyboard; returning false lets the RecyclerView still scroll
        // and handle clicks.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                util.hideSoftInput(getContext(), etSearch);
                etSearch.clearFocus();
                return false;
            }
        });
        SearchDataList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position, Object o) {
                // Records the current query only when it is non-empty, then opens LoadingDelegate
                // for the member at the clicked position in SearchBean.
                if (mContent != null && !mContent.equalsIgnoreCase("")) {
                    updateRecord(mContent);
                }
                start(LoadingDelegate.newInstance(SearchBean.get(position).getMemberId(), 1));
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action records only non-empty text but searches either way;
                // returning false leaves the default IME handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String textSearch = v.getText().toString();
                    if (!(textSearch == null || textSearch.equalsIgnoreCase(""))) {
                        updateRecord(textSearch);
                    }
                    search(textSearch);
                    mContent = textSearch;
                }
                return false;
            }
        });
        // Must run before getSearchRecord at the end of init and before any updateRecord call,
        // since both use db.
        dbHelper = new DBHelper(getContext(), "cwhisky.db", null, 2);
        db = dbHelper.getWritableDatabase();
        tflSearch.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is inflated from item_textview with 30dp horizontal and 10dp vertical
                // padding and 14sp text.
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_textview, tflSearch, false);
                tv.setPadding(DisplayUtil.dip2px(getActivity(), 30), DisplayUtil.dip2px(getActivity(), 10),
                        DisplayUtil.dip2px(getActivity(), 30), DisplayUtil.dip2px(getActivity(), 10));
                tv.setTextSize(14);
                tv.setText(s);
                return tv;
            }
        });
        tflSearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String value = list.get(position);
                // Like the text path, the keyword tag posts the event and closes the screen, but
                // it writes no history row.
                if (value.equalsIgnoreCase("饭卡")) {
                    RxBus.get().post(new JpushResultTypeBean(4));
                    getActivity().onBackPressed();
                    return true;
                }
                // setText also fires the text watcher; setSelection puts the cursor after the
                // inserted value.
                etSearch.setText(value);
                etSearch.setSelection(value.length());
                updateRecord(value);
                search(value);
                mContent = value;
                return true;
            }
        });
        // Fills the history panel once the database and tag adapter are ready.
        getSearchRecord();
    }

    @Override
    protected void titleLeft() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends result code -1 with an empty Bundle back to the starting delegate, then closes the
        // database helper.
        setFragmentResult(-1, new Bundle());
        dbHelper.close();
    }

    @Override
    protected void titleRight() {

    }

    /**
     * Focus is requested first because showSoftInput acts on the view that has input focus.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    private void initSmartRefreshLayout() {
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        // Only currentPage changes here; finishing the load-more animation happens in the search
        // reply.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                currentPage++;

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = INITIAL_PAGE;
            }
        });
    }

    private void search(String search) {
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        // A TreeMap iterates its keys in sorted order, so getRequestBody and getSign see the
        // parameters in the same order.
        TreeMap mapParams = new TreeMap<>();
        if (IndustryId != -1) {
            mapParams.put("industryId", IndustryId);
        }
        // Without a known location the coordinates are left out of the request.
        if (location != null) {
            mapParams.put("latitude", String.valueOf(location.getLatitude()));
            mapParams.put("longitude", String.valueOf(location.getLongitude()));
        }
        mapParams.put("search", search);
        RequestBody requestBody = StarHttp.getRequestBody(mapParams);
        String sign = StarHttp.getSign(mapParams);
        StarHttp.getService().SearchContent(sign, requestBody).compose(ResultTransformer.transformer(0))
                .subscribe(new BaseObserver<List<SearchResultBean>>(getContext()) {
                    @Override
                    protected void onSuccess(List<SearchResultBean> repBeans) {
                        // The delegate may already be detached when the reply arrives, so view
                        // updates are skipped.
                        if (getActivity() == null) {
                            return;
                        }
                        // Only the reply to the latest query is shown.
                        if (!search.equals(mContent)) {
                            return;
                        }
                        // The reply hides the history panel, whether it found results or not.
                        rlSearchHistory.setVisibility(View.GONE);
                        // Non-empty reply: hide the empty view, replace the adapter contents, and
                        // stop the load-more indicator.
                        if (repBeans.size() != 0) {
                            mEmpty.setVisibility(View.GONE);
                            SearchDataList.clear();
                            if (repBeans.size() == 0) {
                                mEmpty.setVisibility(View.VISIBLE);
                                mMessage.setText(String.format("暂未找到%s相关信息", "“" + search + "”"));
                            } else {
                                SearchDataList.addAll(repBeans);
                                // Keeps SearchBean in step with the adapter so item clicks find
                                // the same bean by position.
                                SearchBean = repBeans;
                                SearchDataList.notifyDataSetChanged();
                                mLoadingLayout.showContent();
                                mRefreshLayout.finishLoadmore();
                                // Installs a CustomRefreshFooter carrying the given text after
                                // each successful load.
                                mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(), "星球边缘"));
                            }
                        }else {
                            SearchDataList.clear();
                            SearchDataList.notifyDataSetChanged();
                            mEmpty.setVisibility(View.VISIBLE);
                            mMessage.setText(String.format("暂未找到%s相关信息", "“" + search + "”"));
                        }

                    }
                });
    }

    /**
     * 更新搜索记录
     */
    private void updateRecord(String record) {
        // Looks up existing rows with the same CONTENT to decide between an insert and a timestamp
        // update.
        Cursor cursor = db.query("SEARCH", new String[]{"SEARCH_ID"}, "CONTENT = ?", new String[]{record},
                null, null, null);
        String flag = null;
        // If duplicates exist, the id of the last row returned is kept.
        while (cursor.moveToNext()) {
            flag = cursor.getString(cursor.getColumnIndex("SEARCH_ID"));
        }
        cursor.close();
        // A new query gets a row; a repeated one only gets a fresh TIME, so it sorts first in
        // getSearchRecord.
        if (TextUtils.isEmpty(flag)) {
            ContentValues values = new ContentValues();
            values.put("CONTENT", record);
            values.put("TIME", System.currentTimeMillis());
            db.insert("SEARCH", null, values);
        } else {
            ContentValues values = new ContentValues();
            values.put("TIME", System.currentTimeMillis());
            db.update("SEARCH", values, "SEARCH_ID = ?", new String[]{flag});
        }
    }

    /**
     * 获取搜索记录
     */
    private void getSearchRecord() {
        list.clear();
        List<String> list2 = new ArrayList<>();
        int count = 0;
        // Rows come newest first, because TIME holds System.currentTimeMillis values.
        Cursor cursor = db.query("SEARCH", new String[]{"CONTENT"}, null, null, null, null,
                "TIME desc");
        while (cursor.moveToNext()) {
            // With 18 rows, the newest 15 go into list for display and the 3 oldest go into list2.
            if (count >= SHOW_HISTORY_COUNT) {// 只显示15个搜索历史
                list2.add(cursor.getString(cursor.getColumnIndex("CONTENT")));
            } else {
                list.add(cursor.getString(cursor.getColumnIndex("CONTENT")));
            }
            count++;
        }
        cursor.close();
        util.deleteSqlData(list2, db, "CONTENT", "SEARCH");
        // The history panel is hidden when there are no rows.
        rlSearchHistory.setVisibility(list.size() <= 0 ? View.GONE : View.VISIBLE);
        tflSearch.getAdapter().notifyDataChanged();
    }

    @OnClick({R.id.tv_cancel, R.id.iv_del, R.id.tv_search_del, R.id.tv_search_hot_1, R.id.tv_search_hot_2, R.id.tv_search_hot_3
    , R.id.tv_search_hot_4, R.id.tv_search_hot_5, R.id.tv_search_hot_6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                getActivity().onBackPressed();
                break;
            case R.id.iv_del:
                // setText("") also triggers the watcher's empty-text path, which reloads the
                // history as well.
                etSearch.setText("");
                SearchDataList.clear();
                SearchDataList.notifyDataSetChanged();
                getSearchRecord();
                break;
            case R.id.tv_search_del:
                // Deletes every history row; the reload that follows then hides the panel.
                db.delete("SEARCH", null, null);
                getSearchRecord();
                break;
            case R.id.tv_search_hot_1:
            case R.id.tv_search_hot_2:
            case R.id.tv_search_hot_3:
            case R.id.tv_search_hot_4:
            case R.id.tv_search_hot_5:
            case R.id.tv_search_hot_6:
                // Hot tags search their own text directly, without writing a history row or
                // filling the search box.
                TextView textView = (TextView) view;
                search(textView.getText().toString());
                mContent = ((TextView) view).getText().toString();
                break;
        }
    }
}
