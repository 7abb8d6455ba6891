/*
 * Shows the logged-in member's system notices from the store in SharedPreferencesUtil, newest
 * first, with an unread dot, navigation when a notice is tapped, and deletion after a long-press.
 * initData waits 200 ms and then calls getData. When offline it first opens WifiDelegate and
 * retries getData once that screen returns with request code 1000. getData keeps only stored
 * entries of type "2" whose memberId matches the user's wxMemberId, parses their JSON content into
 * beans, and fills the adapter plus the noticeBean and noticeListBean lists, which the click
 * handlers index by position. A tap rewrites the stored entry with check set to 1, and the popup's
 * delete button removes the long-pressed entry by messageId and reloads. Screens opened with
 * request code 88 cause a redraw on return, so unread dots are read again from the store.
 */
package com.gt.planet.delegate.home.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gt.planet.R;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.bean.result.systemNoticeRedListResultBean;
import com.gt.planet.database.SharedPreferencesUtil;
import com.gt.planet.delegate.my.addshop.AddShopMessageDelegate;
import com.gt.planet.delegate.my.fee.feeMainDelegate;
import com.gt.planet.delegate.my.record.RecordDetailDelegate;
import com.gt.planet.othercontrol.banner.DemoData;
import com.gt.planet.othercontrol.dialog.PopupWindows;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.commonApiUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import cydezo.com.paperplane.app.Configurator;
import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.OnItemClickListener;
import cydezo.com.paperplane.view.list.adapter.OnItemLongClickListner;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class systemNoticeListDelegate extends PlaneDelegate {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.main_content)
    LinearLayout main_content;
    @BindView(R.id.title)
    RelativeLayout mTitle;

    /**
     * Page selector for getData. A value of 1 clears the adapter and noticeBean and can show the
     * empty state. Any other value appends the new batch instead.
     */
    private int currentPage = 1;

    private CommonAdapter<systemNoticeRedListResultBean> mAdapter;

    /**
     * getData replaces noticeListBean with a fresh list on every call, so it stays empty when
     * nothing matches. noticeBean is cleared and refilled on page 1. The tap and long-press
     * handlers index both lists by adapter position, so both must stay aligned with the adapter
     * rows.
     */
    List<systemNoticeRedListResultBean> noticeListBean;
    List<systemNoticeRedListResultBean> noticeBean=new ArrayList<>();

    /**
     * Message id of the last long-pressed notice. While it is -1, the popup's delete button
     * deletes nothing.
     */
    private int messageId=-1;

    private PopupWindows popupWindows = null;

    /**
     * Row count of the last non-empty load. The row binder uses it to decide which row gets the
     * bottom spacer.
     */
    private int mTotal = 0;

    public static systemNoticeListDelegate newInstance() {
        Bundle args = new Bundle();
        systemNoticeListDelegate fragment = new systemNoticeListDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_system_notice_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Pads the title bar by the status bar height so its contents sit below the status bar.
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);

        if(ToastUtil.getInstance().isNetworkAvailable(getContext())){
            // The isAdded() check inside the delayed runnable skips getData if the fragment has
            // been detached during the 200 ms wait, because getData touches views.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) getData();
                }
            }, 200);
        }else {
            // Offline path: opens WifiDelegate with request code 1000. onFragmentResult loads the
            // data once that screen returns RESULT_OK.
            cls= systemNoticeListDelegate.class;
            startForResult(WifiDelegate.newInstance(), 1000);
        }
    }

    @Override
    protected void init() {
        setTitle("系统通知");
        // Both pull gestures are off, so the list is filled in a single pass by getData rather
        // than paged by the refresh layout.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
        initSmartRefreshLayout();
        initPopupWindow();
        initRecycle();
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {}


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 88 is used for every screen opened from a tapped notice. Rebinding the rows
        // redraws the unread dots from the check flags in the store.
        if (requestCode == 88) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Returning from WifiDelegate loads the list if the network is now available. Otherwise it
        // reopens WifiDelegate, so the check repeats until the network is up or a different result
        // comes back.
        if (requestCode == 1000 &&
                resultCode == RESULT_OK) {
            if(ToastUtil.getInstance().isNetworkAvailable(getContext())){
                getData();
            }else {
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        }else if (requestCode == 88) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popupWindows!=null)
            popupWindows.dismiss();
        // Reports RESULT_OK with an empty bundle to the fragment that started this one, after the
        // popup has been dismissed.
        setFragmentResult(RESULT_OK, new Bundle());
    }

    private void initRecycle() {
        // Each row is built from one systemNoticeRedListResultBean. The time label, icon and
        // unread dot are worked out per position inside convert.
        mAdapter = new CommonAdapter<systemNoticeRedListResultBean>(_mActivity, R.layout.item_system_notice) {
            @SuppressLint("DefaultLocale")
            @Override
            protected void convert(ViewHolder holder, systemNoticeRedListResultBean bean, final int i) {
                // With more than 20 rows, only the row at index mTotal-1 shows the bottom spacer;
                // for example, with 25 rows that is index 24. With 20 rows or fewer, this block
                // leaves last_blank as the layout or the recycled holder already has it.
                if(mTotal>20){
                    if((mTotal-1)==i){
                        holder.setVisible(R.id.last_blank, true);
                    }else{
                        holder.setVisible(R.id.last_blank, false);
                    }
                }
                // Notices with message type 5 hide the content_title view; every other type shows
                // it.
                if (bean.getMessageType() == 5){
                    holder.setVisible(R.id.content_title, false);
                }else {
                    holder.setVisible(R.id.content_title, true);
                }

                holder.setText(R.id.notice_title, bean.getTitle());
                holder.setText(R.id.notice_content,bean.getContent());
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int today = calendar.get(Calendar.DAY_OF_MONTH);
                // Because createDate always has the pattern yyyy-MM-dd HH:mm:ss, fixed substrings
                // can be used. Indices 0-4 give the year, 5-7 the month and 8-10 the day, and
                // 10-16 give a leading space plus HH:mm.
                String createDate= longToString(bean.getCreateTime(),"yyyy-MM-dd HH:mm:ss");
                if (createDate!=null){
                    boolean sameMonth = year == Integer.parseInt(createDate.substring(0,4))
                            && month == Integer.parseInt(createDate.substring(5,7));
                    // A notice from the same year, month and day gets the today label plus the
                    // time. A day difference of exactly 1 within the same month gets the yesterday
                    // label. Across a month boundary, for example today being day 1 and the notice
                    // day 31, sameMonth is false, so the full timestamp is shown.
                    if (sameMonth && today==Integer.parseInt(createDate.substring(8,10))){
                        holder.setText(R.id.notice_time,String.format("今日 %s", createDate.substring(10,16)));
                    }
                    else if (sameMonth && today-Integer.parseInt(createDate.substring(8,10))==1){
                        holder.setText(R.id.notice_time,String.format("昨天 %s", createDate.substring(10,16)));
                    }
                    else {
                        holder.setText(R.id.notice_time,String.format("%s", createDate));
                    }
                }
                // The head icon is looked up in DemoData.integral using messageType as the index,
                // so every stored message type must be a valid index into that array.
                holder.setImage(R.id.head_icon, ContextCompat.getDrawable(getActivity(),DemoData.integral[bean.getMessageType()]));

                TextView hintView = holder.getView(R.id.notice_icon);

                // The dot is reset to invisible on every bind because holders are recycled. It is
                // shown only when the stored entry for this messageId belongs to the current
                // member and its check flag is "0".
                hintView.setVisibility(View.INVISIBLE);

                if(SharedPreferencesUtil.getList().getAll().size() > 0) {
                    if(SharedPreferencesUtil.getList().contains(String.valueOf(bean.getMessageId()))){
                        HashMap hashMapData = SharedPreferencesUtil.getHashMapData(String.valueOf(bean.getMessageId()));
                        String check = hashMapData.get("check").toString();
                        String memberId = hashMapData.get("memberId").toString();
                        UserInfoResultBean memberBean = LocalDataManager.getInstance().getUserInfo();
                        if (memberBean != null && !StringUtils.isSpace(memberId) && memberId.equalsIgnoreCase(String.valueOf(memberBean.getWxMemberId()))){
                            if ("0".equalsIgnoreCase(check)){
                                hintView.setVisibility(View.VISIBLE);
                            }else{
                                hintView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder viewHolder, int i, Object o) {

                // detailContent is read from noticeBean before the stored entry is rewritten and
                // before any navigation.
                String detailContent0 = noticeBean.get(i).getDetailContent();

                // Scans the stored entries, skipping key "1", for the type "2" entry whose key
                // equals the tapped notice's messageId.
                int size = SharedPreferencesUtil.getList().getAll().size();
                if (size > 0) {
                    Object[] arrayOfKeys = SharedPreferencesUtil.getList().getAll().keySet().toArray();
                    for (int j = 0; j < size; j++) {
                        String key = (String) arrayOfKeys[j];
                        if (!"1".equalsIgnoreCase(key)) {

                            HashMap hashMapData = SharedPreferencesUtil.getHashMapData(key);
                            String type = hashMapData.get("type").toString();
                            String content = hashMapData.get("content").toString();
                            String memberId = hashMapData.get("memberId").toString();

                            JsonParser parser = new JsonParser();
                            // content is parsed for every scanned entry, not just the matching
                            // one, so each scanned entry's content must be a JSON object string
                            // for the parse to succeed.
                            JsonObject obj = parser.parse(content).getAsJsonObject();

                            // mark the clicked notice as read
                            if ("2".equalsIgnoreCase(type)){
                                if (key.equalsIgnoreCase(String.valueOf(noticeListBean.get(i).getMessageId()))){
                                    // Rewrites the matching entry with check set to 1 and keeps
                                    // the other fields: type and memberId are stored back as
                                    // integers and content as the parsed JsonObject. The scan
                                    // stops at the first match.
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("type", Integer.parseInt(type));
                                    map.put("check", 1);
                                    map.put("content", obj);
                                    map.put("memberId", Integer.parseInt(memberId));
                                    SharedPreferencesUtil.putHashMapData(String.valueOf(noticeListBean.get(i).getMessageId()), map);
                                    break;
                                }
                            }
                        }
                    }
                }

                // Routing by message type: type 7 opens the record detail with the raw
                // detailContent, type 8 branches on applyStatus read from detailContent's JSON,
                // and any other type except 1 may open the packet list, fee page or seller web
                // page.
                if (noticeBean.get(i).getMessageType() == 7){
                    startForResult(RecordDetailDelegate.newInstance(detailContent0,2),88);
                }else if (noticeBean.get(i).getMessageType() == 8){
                    JsonParser parser = new JsonParser();
                    JsonObject obj = parser.parse(detailContent0).getAsJsonObject();
                    int applyStatus = obj.get("applyStatus").getAsInt();
                    // applyStatus 0 opens the shop application form. Values 1, 2 and 3 open a
                    // NullDelegate showing the matching application status text with that status
                    // number. Any other value opens nothing.
                    switch (applyStatus){
                        case 0:
                            startForResult(AddShopMessageDelegate.newInstance(0),88);
                            break;
                        case 1:
                            startForResult(
                                    NullDelegate.newInstance(
                                            2,"商家入驻", "您已提交入驻申请",
                                            1)
                                    , 88);
                            break;
                        case 2:
                            startForResult(
                                    NullDelegate.newInstance(
                                            2,"商家入驻", "您提交的入驻申请审核通过",
                                            2)
                                    , 88);
                            break;
                        case 3:
                            startForResult(
                                    NullDelegate.newInstance(
                                            2,"商家入驻", "您提交的入驻申请审核不通过",
                                            3)
                                    , 88);
                            break;
                        default:break;
                    }
                }else if (noticeBean.get(i).getMessageType() !=1){
                    if (noticeListBean.get(i).getMessageType() == 6){
                        start(packetListDelegate.newInstance());
                    }
                    else if (noticeListBean.get(i).getMessageType() == 9){
                        start(feeMainDelegate.newInstance());
                    }
                    else  if (noticeListBean.get(i).getMessageType() == 10){
                        // Type 10 opens the common H5 seller page built on Configurator.CommonURL.
                        String url0= Configurator.CommonURL+ "/static/h5-common/index.html#/seller";
                        commonApiUtil.goH5Common2(getActivity(),url0,"0");
                    }
                }
                // Redraws right away so the tapped row loses its unread dot without waiting for a
                // reload.
                mAdapter.notifyDataSetChanged();
            }
        });

        mAdapter.setOnItemLongClickListener(new OnItemLongClickListner() {
            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, int i, Object o) {
                // Ignores positions past the end of noticeListBean. Otherwise it remembers the id
                // for the popup's delete button and shows the popup at the bottom.
                if (i < noticeListBean.size()) {
                    messageId = noticeListBean.get(i).getMessageId();
                    popupWindows.showAtLocation(viewHolder.itemView, Gravity.BOTTOM, 0, 0);
                }
                return false;
            }
        });
    }

    /**
     * 将long类型的时间转换为指定格式的String类型
     */
    public static String longToString(long currentTime, String formatType) {
        // Goes through longToDate, which cuts the time down to the precision of formatType, and
        // then formats that Date with the same pattern.
        Date date = longToDate(currentTime, formatType); // long类型转成Date类型
        return dateToString(date, formatType); // date类型转成String
    }
    /**
     * 将Date类型转为指定格式的String类型
     */
    public static String dateToString(Date data, String formatType) {
        // Creates a new SimpleDateFormat on each call, using the default locale and time zone, so
        // no formatter instance is shared between calls.
        return new SimpleDateFormat(formatType).format(data);
    }
    /**
     * 字符串转成时间
     */

    public static Date stringToDate(String strTime, String formatType)
            throws ParseException {
        return new SimpleDateFormat(formatType).parse(strTime);
    }
    /**
     * long转Date，精度截取到指定格式；解析失败时返回null
     */

    public static Date longToDate(long currentTime, String formatType) {
        // Formats the millis and parses the text back, which drops anything the pattern does not
        // show, such as milliseconds under yyyy-MM-dd HH:mm:ss. Returns null if the text fails to
        // parse.
        Date dateOld = new Date(currentTime); // 根据long类型的毫秒数声明一个date类型的时间
        String sDateTime = dateToString(dateOld, formatType); // 把date类型的时间转换为string
        Date date = null;
        try {
            date = stringToDate(sDateTime, formatType); // 把String类型转换为Date类型
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /*按创建时间对列表数据进行正序排序
   */
    public static void sortIntMethod(List list) {
        // Orders by ascending createTime using explicit 1/0/-1 comparisons of the long values, not
        // a subtraction cast to int, which could overflow. Collections.sort is stable, so notices
        // with equal times keep their order from the store.
        Collections.sort(list, new Comparator() {

            @Override
            public int compare(Object lhs, Object rhs) {
                systemNoticeRedListResultBean a = (systemNoticeRedListResultBean) lhs;
                systemNoticeRedListResultBean b = (systemNoticeRedListResultBean) rhs;
                if ((a.getCreateTime()) > (b.getCreateTime())) {
                    return 1;
                } else if ((a.getCreateTime()) == (b.getCreateTime())) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Each load starts noticeListBean and listBean empty, so stale rows from an earlier load
        // never carry over.
        noticeListBean = new ArrayList<>();
        List<systemNoticeRedListResultBean> listBean = new ArrayList<>();
        // size is read once before the loop, while the key array is rebuilt from getAll() on each
        // pass. Apart from key "1", each entry is a map with type, memberId and content. Only type
        // "2" entries of the logged-in member with non-blank content become rows.
        int size = SharedPreferencesUtil.getList().getAll().size();
        for (int sizeI = 0; sizeI < size; sizeI++) {
            String key0 = (String) SharedPreferencesUtil.getList().getAll().keySet().toArray()[sizeI];
            if (!"1".equalsIgnoreCase(key0)) {
                HashMap hashMapData = SharedPreferencesUtil.getHashMapData(key0);
                String type = hashMapData.get("type").toString();
                String memberId = hashMapData.get("memberId").toString();
                UserInfoResultBean userInfoResultBean = LocalDataManager.getInstance().getUserInfo();
                if (userInfoResultBean!= null && !StringUtils.isSpace(memberId) && memberId.equalsIgnoreCase(String.valueOf(userInfoResultBean.getWxMemberId()))){
                    if ("2".equalsIgnoreCase(type)){
                        Gson gson = new Gson();
                        String content = hashMapData.get("content").toString();
                        if (!StringUtils.isSpace(content)){
                            listBean.add(gson.fromJson(content, systemNoticeRedListResultBean.class));
                        }
                    }
                }
            }
        }

        // Ascending sort followed by a reverse gives newest first. For example, createTimes 100,
        // 300, 200 end up as 300, 200, 100.
        sortIntMethod(listBean);
        Collections.reverse(listBean);

        if (currentPage == 1) {
            mAdapter.clear();
            noticeBean.clear();
            if (listBean.size() == 0) {
                // Empty state: swaps in the rocket loading layout, loads the notice_null image
                // into it at a fixed 460 by 309 pixels, sets the no-notices text and shows it.
                mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                ImageView giflayout = getView().findViewById(R.id.iv_gif);
                if (getContext() != null) {
                    Glide.with(getContext())
                            .load(R.drawable.notice_null)
                            .into(giflayout); // imageView是你要显示图片的控件
                }
                ViewGroup.LayoutParams layoutParams = giflayout.getLayoutParams();
                layoutParams.width = 460;
                layoutParams.height = 309;
                giflayout.setLayoutParams(layoutParams);
                TextView ifnull = getView().findViewById(R.id.content_null);
                ifnull.setText("暂无系统通知");
                mLoadingLayout.showEmpty();
            } else {
                // mTotal, noticeBean, the adapter and noticeListBean are all set from the same
                // listBean, which keeps positions aligned for convert and the click handlers.
                mTotal = listBean.size();
                noticeBean.addAll(listBean);
                mAdapter.addAll(listBean);
                noticeListBean =listBean ;
                if (mLoadingLayout != null) {
                    mLoadingLayout.showContent();
                }
            }
            // Clears any no-more-data flag and ends the refresh state after the first page is
            // shown.
            mRefreshLayout.resetNoMoreData();
            mRefreshLayout.finishRefresh();
        } else {
            // Other pages append to noticeBean and the adapter, but noticeListBean and mTotal hold
            // only this batch.
            mTotal = listBean.size();
            noticeBean.addAll(listBean);
            mAdapter.addAll(listBean);
            noticeListBean =listBean ;
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    protected void onToolbarDoubleClick(View pView) {
        // Double-tapping the toolbar scrolls the list back to the first notice.
        mRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * Builds the popup from popupwindow_notice once. Its delete button acts on messageId from the
     * last long-press, and its cancel button only closes it.
     */
    private void initPopupWindow(){
        popupWindows = new PopupWindows(getActivity());
        View view = popupWindows.initPopupWindow(R.layout.popupwindow_notice);
        Button btn_del = view.findViewById(R.id.device_delete_btn);
        Button btn_cancle = view.findViewById(R.id.device_cancel_btn);
        // 删除长按选中的通知
        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Deletes only when some stored entry other than key "1" is a type "2" entry of
                // the current member and the long-pressed messageId is still stored. On success it
                // shows a toast, reloads through getData and stops scanning. On failure it shows a
                // toast and the scan continues.
                int size = SharedPreferencesUtil.getList().getAll().size();

                if(size > 0) {
                    Object[] arrayOfKeys = SharedPreferencesUtil.getList().getAll().keySet().toArray();
                    for (int j = 0; j < size; j++) {
                        String key = (String) arrayOfKeys[j];
                        if (!"1".equalsIgnoreCase(key)){

                            HashMap hashMapData = SharedPreferencesUtil.getHashMapData(key);
                            String type = hashMapData.get("type").toString();
                            String memberId = hashMapData.get("memberId").toString();

                            UserInfoResultBean memberBean = LocalDataManager.getInstance().getUserInfo();
                            if (memberBean != null && !StringUtils.isSpace(memberId) && memberId.equalsIgnoreCase(String.valueOf(memberBean.getWxMemberId()))){
                                if ("2".equalsIgnoreCase(type)){
                                    if (messageId != -1 && SharedPreferencesUtil.getList().contains(String.valueOf(messageId))){
                                        boolean delete = SharedPreferencesUtil.deleteData(String.valueOf(messageId));
                                        if (delete){
                                            ToastUtil.getInstance().showShortToastCenter("删除成功");
                                            getData();
                                            break;
                                        }else{
                                            ToastUtil.getInstance().showShortToastCenter("删除失败");
                                        }
                                    }
                                }
                            }



                        }
                    }
                }

                // The popup closes whether or not an entry was deleted.
                if (popupWindows!=null)
                    popupWindows.dismiss();
            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindows!=null)
                    popupWindows.dismiss();
            }
        });
    }

    private void initSmartRefreshLayout() {
        // Both listener callbacks are empty, so the refresh layout changes only its scrolling and
        // footer behaviour. The list contents change only through getData.
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });
    }
}
