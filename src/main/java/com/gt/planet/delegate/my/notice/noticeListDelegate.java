/*
 * Shows the logged-in user's stored notices as a newest-first list, with a banner asking the user
 * to turn notifications on and a bottom popup that deletes one notice after a long-press. getData
 * builds the list from SharedPreferencesUtil's local store rather than from a request. It keeps
 * entries tied to the current login phone or member id, parses their JSON content with Gson, and
 * fills both the adapter and noticeListBean. initData loads after a 500 ms delay when the network
 * is up; otherwise it first goes through WifiDelegate with request code 1000. A long-press records
 * the row's createTime, and the popup's delete button removes the stored entry with that
 * createTime and reloads.
 */
package com.gt.planet.delegate.my.notice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gt.planet.R;
import com.gt.planet.bean.LoginMessageBean;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.bean.result.noticeListResultBean;
import com.gt.planet.bean.rxbus.JpushResultRxBusBean;
import com.gt.planet.database.SharedPreferencesUtil;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.othercontrol.banner.DemoData;
import com.gt.planet.othercontrol.dialog.PopupWindows;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.NotificationUtil;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.OnItemLongClickListner;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 消息通知列表
 */

public class noticeListDelegate extends PlaneDelegate {
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.set_notice_title)
    RelativeLayout set_notice_title;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;  /*顶部系统通知*/
    @BindView(R.id.system_notice_title)
    RelativeLayout system_notice_title;
    @BindView(R.id.system_notice)
    TextView  system_notice;
    @BindView(R.id.main_content)
    LinearLayout main_content;
    /*当前页数*/
    private int currentPage = 1;
    /**
     * Its rows are bound in initRecycle; getData clears it on page 1 and appends to it otherwise.
     */
    private CommonAdapter<noticeListResultBean> mAdapter;
    private PopupWindows popupWindows = null;
    /**
     * Replaced at the start of each getData and filled with the same items, in the same order, as
     * the adapter, so a long-pressed position can be read back here to get its createTime.
     */
    List<noticeListResultBean> noticeListBean;
    /**
     * Set to the size of the last non-empty load; convert compares it with the row position to
     * find the last row.
     */
    private int mTotal = 0; /*总记录数*/
    private int messageId=-1 ;/*选中的消息内容id*/
    private int mPosition=-1 ;/*选中的消息内容位置*/
    /**
     * Written by the long-press listener and read by the delete button, which removes the stored
     * entry whose parsed createTime equals it.
     */
    long createTime;
    @Override
    protected Object setLayout() {
        return R.layout.delegate_notice_list;
    }

    public static noticeListDelegate newInstance() {
        Bundle args = new Bundle();
        noticeListDelegate delegate = new noticeListDelegate();
        delegate.setArguments(args);
        return delegate;
    }
    /**
     * The delayed callback checks isAdded because the delegate may be detached during the 500 ms
     * wait, and getData needs its view and context. Without a network, cls is set to this class
     * before WifiDelegate is opened with request code 1000, and onFragmentResult retries the load
     * when that returns RESULT_OK.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
         /*判断通知权限是否开启,动态设置状态栏*/
        initNotification();
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        /*获取状态栏高度*/
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        /*设置mTitle的paddingTop，防止沉浸式状态栏与mTitle的重叠*/
        mTitle.setPadding(0, statusBarHeight, 0, 0);
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        getData();
                    }
                }
            }, 500);
        }else{
            cls = noticeListDelegate.class;
            startForResult(WifiDelegate.newInstance(), 1000);
        }
    }
    /**
     * Pull-to-refresh and load-more are turned off here, though initSmartRefreshLayout still
     * installs their listeners. initPopupWindow must run before any long-press, since the listener
     * calls showAtLocation on popupWindows.
     */
    @Override
    protected void init() {
        setTitle("消息中心");
         /*下拉刷新*/
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
        initSmartRefreshLayout();
        initPopupWindow();
        initRecycle();
        initNoticeIcon();
    }
    /**
     * R.id.system is bound here but matches no case, so a click on it does nothing.
     */
    @OnClick({R.id.system, R.id.notice_close, R.id.open_set})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.notice_close:/* 关闭设置消息通知选项*/
                set_notice_title.setVisibility(View.GONE);
                break;
            case R.id.open_set: /*去设置通知*/
                toSetting();
                break;
        }
    }
    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {

    }
    /*接受上一个界面的消息*/
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only the WifiDelegate request (1000) with RESULT_OK is handled. If the network is still
        // down, WifiDelegate is opened again with the same code, so this repeats until a network
        // is found or another result comes back.
        if (requestCode ==1000 && resultCode==RESULT_OK){
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())){
                getData();
            }else{
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        }
    }
    /**
     * Request code 99 comes from toSetting; on return the permission is checked again, so the
     * banner hides once notifications have been turned on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==99){
            initNotification();
        }
    }
    /**
     * The popup is dismissed so it does not outlive the delegate, and an empty RESULT_OK is handed
     * back to the delegate that started this one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popupWindows!=null)
        {
            popupWindows.dismiss();
        }
        setFragmentResult(RESULT_OK,new Bundle());
    }
    /**
     * 初始化消息图标
     */
    private void initNoticeIcon() {
        // Posts a JpushResultRxBusBean built with 2 on RxBus and stores 0 under the Hawk key
        // notice_message, each time the screen is initialised.
        RxBus.get().post(new JpushResultRxBusBean(2));
        Hawk.put("notice_message", 0);
    }
    /**
     * 初始化recycleView
     */
    private void initRecycle() {
        // Each row is filled from one noticeListResultBean using the item_notice layout.
        mAdapter = new CommonAdapter<noticeListResultBean>(_mActivity, R.layout.item_notice) {
            @Override
            @SuppressLint("DefaultLocale")
            protected void convert(ViewHolder holder, noticeListResultBean bean, int position) {
                // Only the last row shows last_blank, and only when more than 20 items are loaded.
                // With 20 or fewer, every row hides it.
                if (mTotal > 20) {
                    if (mTotal - 1 == position) {
                        holder.setVisible(R.id.last_blank, true);
                    } else {
                        holder.setVisible(R.id.last_blank, false);
                    }
                } else {
                    holder.setVisible(R.id.last_blank, false);
                }
                 /*设置消息的标题*/
                holder.setText(R.id.notice_title, String.format("%s", bean.getTitle()));
                /*设置消息的内容*/
                holder.setText(R.id.notice_content, bean.getContent());
                /*设置消息的时间*/
                 /*获取当前时间*/
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH) + 1;
                int date = cal.get(Calendar.DATE);
                // The pattern yyyy-MM-dd HH:mm:ss lets fixed offsets pick fields: 0 to 4 the year,
                // 5 to 7 the month, 8 to 10 the day, and 10 to 16 the space plus HH:mm.
                String myTime = longToString(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                 if ((myTime) != null) {
                String day = myTime.substring(8, 10);
                /*只有同年同月的消息才按今日、昨天显示*/
                boolean sameMonth = year == Integer.parseInt(myTime.substring(0, 4))
                        && month == Integer.parseInt(myTime.substring(5, 7));
                     // With today the 15th of the same month, day 15 shows 今日 with the time, day
                     // 14 shows 昨天, and day 13 falls through to the full timestamp. On the 1st,
                     // yesterday is in the previous month, so it also gets the full timestamp.
                     if (sameMonth && date == (Integer.parseInt(day))) {
                        holder.setText(R.id.notice_time, String.format("今日 %s", myTime.substring(10, 16)));
                    } else if (sameMonth && (date - (Integer.parseInt(day))) == 1) {
                           holder.setText(R.id.notice_time, String.format("昨天 %s", myTime.substring(10, 16)));
                    } else {
                         holder.setText(R.id.notice_time, String.format("%s", myTime));
                    }
                }
                /*设置消息的图标*/
                ImageView imageView = holder.getView(R.id.head_icon);
                // messageType is a 1-based index into DemoData.noticeIcon, so type 1 picks the
                // first icon. A type of 0, or one above the array length, is out of range and
                // throws.
                Glide.with(getContext())
                        .load(ContextCompat.getDrawable(getActivity(), DemoData.noticeIcon[bean.getMessageType() - 1]))
                        .into(imageView);
                TextView noticeIcon = holder.getView(R.id.notice_icon);
                // The unread marker is hidden only when a stored entry for this messageId belongs
                // to the logged-in phone. Otherwise it is shown.
                noticeIcon.setVisibility(View.VISIBLE);
                if (SharedPreferencesUtil.getList().getAll().size() > 0) {
                    if (SharedPreferencesUtil.getList().contains(String.valueOf(bean.getMessageId()))) {
                        HashMap hashMap = SharedPreferencesUtil.getHashMapData(String.valueOf(bean.getMessageId()));
                        if (hashMap.containsKey("loginPhone")) {
                            String content = hashMap.get("loginPhone").toString();
                            LoginMessageBean loginMessage = LocalDataManager.getInstance().getLoginMessage();
                            if (loginMessage != null) {
                                if (!StringUtils.isSpace(content)) {
                                    // The stored loginPhone has its first and last character
                                    // dropped before a case-insensitive compare with the login
                                    // phone. For a stored value of length n, characters 1 to n-2
                                    // are compared.
                                    if (content.substring(1, content.length() - 1).equalsIgnoreCase(String.valueOf(loginMessage.getPhone()))) {
                                        noticeIcon.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
         /*设置删除*/
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListner() {
            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder holder, int position, Object item) {
                // The row's createTime, not its messageId, is what the delete button later matches
                // on. Returning false leaves the long-press unconsumed.
                createTime = noticeListBean.get(position).getCreateTime();
                if (position != -1) {
                    popupWindows.showAtLocation(holder.itemView, Gravity.BOTTOM, 0, 0);
                }
                return false;
            }
        });
    }
    /**
     * 去设置推送消息
     */
    public void toSetting() {
        // The intent depends on the API level. Exactly 21 opens the app's notification settings
        // with package and uid extras. 20 and 22 or above open the app details page. 9 to 19 open
        // app details through a package URI with FLAG_ACTIVITY_NEW_TASK, and 8 or below use the
        // InstalledAppDetails component. Request code 99 brings control back to onActivityResult.
        Intent localIntent = new Intent();
        /*5.0跳到应用通知设置界面*/
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", getContext().getPackageName());
            localIntent.putExtra("app_uid", getContext().getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            //其余版本跳到应用详情界面
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.addCategory("android.intent.category.DEFAULT");
            localIntent.setData(Uri.parse("package:" + getContext().getPackageName()));
        } else {
            //小于6.0跳到应用设置界面
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
            }
            /*2.x系统使用下面方法*/
            else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                localIntent.setAction(Intent.ACTION_VIEW);
                localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                localIntent.putExtra("com.android.settings.ApplicationPkgName", getContext().getPackageName());
            }
        }
        startActivityForResult(localIntent, 99);
    }
    /**
     * 判断通知权限是否开启,并设置开启通知提示栏的显示
     */
    public void initNotification() {
        // The banner is visible only while notifications are disabled; this runs at load and again
        // on return from the settings screen.
        if (NotificationUtil.isNotificationEnabled(getContext())) {
            set_notice_title.setVisibility(View.GONE);
        } else {
            set_notice_title.setVisibility(View.VISIBLE);
        }
    }
    /*
     *将时间转换为字符串
     */
    public static String dateToString(Date data, String formatType) {
        // A new SimpleDateFormat is built on each call, using the default locale and time zone.
        return new SimpleDateFormat(formatType).format(data);
    }

    /*
     * 将字符串转换为时间
     */
    public static Date stringToDate(String dateStr, String formatType) throws ParseException {
        // Throws ParseException when dateStr does not match formatType.
        return new SimpleDateFormat(formatType).parse(dateStr);
    }

    public static String longToString(long currentTime, String formatType) {
        // Formats the millisecond value through longToDate, then formats the resulting Date again
        // with the same pattern.
        return dateToString(longToDate(currentTime, formatType), formatType);
    }

    public static Date longToDate(long currentTime, String formatType) {
        Date dateOld = new Date(currentTime); /*根据long类型的毫秒数生命一个date类型的时间*/
        // Formatting and then parsing with the same pattern drops anything finer than the pattern
        // keeps: with yyyy-MM-dd HH:mm:ss, a time 750 ms past a second comes back at the whole
        // second. If parsing fails, the stack trace is printed and null is returned.
        String sDateTime = dateToString(dateOld, formatType);
        Date date = null;
        try {
            date = stringToDate(sDateTime, formatType);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * 消息按照创建时间升序排序
     * @param  noticeListConfigBeen
     */
    public static void sortIntMethod(List noticeListConfigBeen) {
        // The raw Comparator casts both items, so the list must hold only noticeListResultBean. It
        // returns 1, 0 or -1 by createTime, giving ascending order; getData reverses the list
        // afterwards to put the newest first.
        Collections.sort(noticeListConfigBeen , new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                noticeListResultBean p1 = (noticeListResultBean) o1;
                noticeListResultBean p2 = (noticeListResultBean) o2;
                if (p1.getCreateTime() > p2.getCreateTime()) {
                    return 1;
                }
                if (p1.getCreateTime() == p2.getCreateTime()) {
                    return 0;
                }
                return -1;
            }
        });
    }
    /*获取数据*/
    private void getData() {
         noticeListBean = new ArrayList<noticeListResultBean>();
        List<noticeListResultBean> noticeListConfigBeens = new ArrayList<noticeListResultBean>();
         // The key array is rebuilt on every pass and indexed by i, so the loop relies on the
         // store not changing while it runs. Keys 1 and search_data are skipped.
         int count = SharedPreferencesUtil.getList().getAll().size();
        for (int i = 0; i < count; i++) {
            Set keys = SharedPreferencesUtil.getList().getAll().keySet();
            Object[] messageId = keys.toArray();
            String id = (String) messageId[i];
            if ("1".equalsIgnoreCase(id)){
                continue;
            }
            if ("search_data".equalsIgnoreCase(id)){
                continue;
            }
            if (SharedPreferencesUtil.getList().contains(id)) {
                HashMap hashMap = SharedPreferencesUtil.getHashMapData(id);
                // An entry with loginPhone is kept when that value matches the login phone after
                // its first and last character are dropped. An entry without it falls back to
                // memberId, compared with the user's wxMemberId. Blank content is skipped;
                // otherwise the content is parsed with Gson into a noticeListResultBean.
                if (hashMap.containsKey("loginPhone")) {
                    String phone = hashMap.get("loginPhone").toString();
                    LoginMessageBean loginMessage = LocalDataManager.getInstance().getLoginMessage();
                    if (loginMessage != null) {
                        if (!StringUtils.isSpace(phone)) {
                            if (phone.substring(1, phone.length() - 1).equalsIgnoreCase(String.valueOf(loginMessage.getPhone()))){
                                Gson gSon = new Gson();
                                String content =  hashMap.get("content").toString();
                                if (!StringUtils.isSpace(content)){
                                    noticeListResultBean bean = gSon.fromJson(content,noticeListResultBean.class);
                                    noticeListConfigBeens.add(bean);
                                }
                            }
                        }
                    }
                } else
                {
                    if (hashMap.containsKey("memberId")) {
                        String memberId = hashMap.get("memberId").toString();
                        UserInfoResultBean userInfo = LocalDataManager.getInstance().getUserInfo();
                        if (userInfo != null) {
                            if (!StringUtils.isSpace(memberId)) {
                                if (memberId.equalsIgnoreCase(String.valueOf(userInfo.getWxMemberId()))){
                                    Gson gSon = new Gson();
                                    String content =  hashMap.get("content").toString();
                                    if (!StringUtils.isSpace(content)){
                                        noticeListResultBean bean = gSon.fromJson(content,noticeListResultBean.class);
                                        noticeListConfigBeens.add(bean);
                                        }
                                     }
                            }
                        }
                    }
                }
            }
        }
        /*按照创建时间降序排序*/
        sortIntMethod(noticeListConfigBeens);
        // An ascending sort followed by a reverse gives newest first. Collections.sort is stable,
        // so items sharing a createTime end up in the reverse of their key-walk order.
        Collections.reverse(noticeListConfigBeens);
        // Page 1 clears the adapter and shows either the empty view or the full list; later pages
        // append the whole rebuilt list and finish the load-more animation.
        if (currentPage == 1) {
            /*清空数据*/
            mAdapter.clear();
             if (noticeListConfigBeens.size()==0){
                // The empty state reuses the loading layout. It swaps the gif for the notice_null
                // drawable at a fixed 460 by 309 pixels and sets the empty text.
                mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                 final ImageView imageView = getView().findViewById(R.id.iv_gif);
                Glide.with(getContext())
                        .load(R.drawable.notice_null)
                        .into(imageView);
                 ViewGroup.LayoutParams params = imageView.getLayoutParams();
                 params.width = 460;
                params.height = 309;
                 imageView.setLayoutParams(params);
                 TextView content_null = getView().findViewById(R.id.content_null);
                 content_null.setText("暂无消息通知");
                mLoadingLayout.showEmpty();
            } else {
                 mTotal = noticeListConfigBeens.size();
                mAdapter.addAll(noticeListConfigBeens);
                noticeListBean.addAll(noticeListConfigBeens);
                  if (mLoadingLayout != null) {
                    mLoadingLayout.showContent();
                }
             }
            // These end any pending refresh state, whether the list turned out empty or not.
            mRefreshLayout.resetNoMoreData();
            mRefreshLayout.finishRefresh();
        } else {
            mTotal = noticeListConfigBeens.size();
            mAdapter.addAll(noticeListConfigBeens);
            noticeListBean.addAll(noticeListConfigBeens);
             mRefreshLayout.finishLoadmore();
        }
    }
    /*删除的弹窗*/
    private void initPopupWindow() {
        // The delete popup is built once; its confirm button deletes, while cancel only dismisses.
        popupWindows = new PopupWindows(getActivity());
        View view = popupWindows.initPopupWindow(R.layout.popupwindow_notice);
        Button btnOk = view.findViewById(R.id.device_delete_btn);
        Button btnCancel = view.findViewById(R.id.device_cancel_btn);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = SharedPreferencesUtil.getList().getAll().size();
                if (count > 0) {
                    // Arrays.asList is backed by messageId, so reversing mItems reverses the array
                    // itself, and the loop below walks the keys in reversed order.
                    Set keys =  SharedPreferencesUtil.getList().getAll().keySet();
                    Object[] messageId = keys.toArray();
                    /*排序*/
                    List   mItems = Arrays.asList(messageId);
                    /*降序排序*/
                    Collections.reverse(mItems);
                    for (int i = 0; i < count; i++) {
                        String id = (String) (messageId)[i];
                        if ("1".equalsIgnoreCase(id)) {
                            continue;
                        }
                        if ("search_data".equalsIgnoreCase(id)){
                            continue;
                        }
                          HashMap hashMap = SharedPreferencesUtil.getHashMapData(id);
                          String content = hashMap.get("content").toString();
                          Gson gSon = new Gson();
                          if (!StringUtils.isSpace(content)) {
                              noticeListResultBean bean = gSon.fromJson(content,noticeListResultBean.class);
                              // The first entry whose parsed content has the long-pressed
                              // createTime is deleted, the list is reloaded and the loop stops. If
                              // deleteData returns false, a failure toast is shown and the search
                              // goes on with later keys.
                              if (bean.getCreateTime()==createTime){
                                  if (SharedPreferencesUtil.deleteData(id)) {
                                      ToastUtil.getInstance().showShortToastCenter("删除成功");
                                      /*重新获取数据*/
                                      getData();
                                      break;
                                    } else {
                                        ToastUtil.getInstance().showShortToastCenter("删除失败");
                                  }
                              }
                      }
                  }
                }
                // The popup is dismissed whether or not a matching entry was found or deleted.
                if (popupWindows != null) {
                    popupWindows.dismiss();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindows != null) {
                    popupWindows.dismiss();
                }
            }
        });
    }
    @Override
    protected void onToolbarDoubleClick(View v) {
        // A double-click on the toolbar scrolls the list smoothly back to the first row.
        mRecyclerView.smoothScrollToPosition(0);
    }
    /**
     * 初始化下拉刷新框
     */
    private void initSmartRefreshLayout(){
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);/*是否在全部加载完成时禁止内容追随Footer回弹*/
        // Load-more increments currentPage and refresh resets it to 1; both rebuild the list
        // through getData, which branches on currentPage.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                currentPage++;
                getData();
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                getData();
             }
        });
    }
}
