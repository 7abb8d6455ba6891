package com.gt.planet.delegate.home.other;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.bean.result.getDetailResultBean;
import com.gt.planet.bean.rxbus.SocketRxBusBean;
import com.gt.planet.delegate.myplanet.ApplyPlanetCarDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.dialog.PopupWindows;
import com.gt.planet.othercontrol.other.BlurUtil;
import com.gt.planet.othercontrol.other.SvgaUtils;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.GlideImageLoader;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.LocationUtils;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.TimeUtils;
import com.gt.planet.utils.util;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.ImageUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.OnItemClickListener;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

public class ShopDetailDelegate extends PlaneDelegate implements SvgaUtils.OnAnimationState{

    protected CompositeDisposable mDisposable;

    MemberInfoResultBean Memberbean;
    public void initRxbus() {
        mDisposable = new CompositeDisposable();

        // This subscription lives until mDisposable is disposed. Unlike the request in getData, it
        // is not bound to a lifecycle event.
        Disposable mSubscription =RxBus.get().toObservable(SocketRxBusBean.class)
                .subscribe(new Consumer<SocketRxBusBean>() {
                    @Override
                    public void accept(@NonNull SocketRxBusBean bean) throws Exception {
                        if(bean.getType()==66){
                            if(Memberbean!=null){
                                // The reload runs 200 ms later, so isAdded is checked again inside
                                // the runnable. getData dereferences Memberbean, so the reload is
                                // scheduled only once a first result has been stored.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(isAdded()) {
                                            getData(TimeUtils.getLocationTime(), TimeUtils.getNextDay());
                                        }
                                    }
                                },200);
                            }
                        }else if(bean.getType()==123){
                            // Flag 1 is POP_BACK_STACK_INCLUSIVE. This pops this delegate's own
                            // back-stack entry and every entry above it, not only the ones above.
                            getActivity().getSupportFragmentManager().popBackStackImmediate(ShopDetailDelegate.class.getName(),1);
                        }
                    }
                });
        mDisposable.add(mSubscription);
    }
    @BindView(R.id.svg_bg)
    TextView mSvgBg;


    private View view;
    private getDetailResultBean mGetDetailBean;
    /**
     * Precondition: Memberbean must be non-null, because its member id forms part of the request.
     * The body and the signature are both built from the same map, so every parameter has to be
     * put before line 123.
     */
    private void getData(long beginTime ,long endTime) {
        // 使用 treemap 进行参数自动排序
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("loginToken", LocalDataManager.getInstance().getToken());
        // activityId -1 means no activity; the key is then left out of both the body and the sign.
        if(activityId!=-1)
            treeMap.put("activityId",(long)activityId);
        Log.d("time6688",beginTime+";;"+endTime);
        treeMap.put("endTime",endTime);
        treeMap.put("beginTime",beginTime);
        // Coordinates are sent as strings, and only when a location is available; without one the
        // request goes out without them.
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        if (location != null) {
            treeMap.put("latitude", String.valueOf(location.getLatitude()));
            treeMap.put("longitude", String.valueOf(location.getLongitude()));
        }
        RequestBody requestBody = StarHttp.getRequestBody(treeMap);
        //获取签名数据
        String sign = StarHttp.getSign(treeMap);
        // AutoDispose cuts the callbacks at ON_DESTROY, so onSuccess and onFailure never run after
        // the view is destroyed.
        StarHttp.getService().getMemberInfo(String.valueOf(Memberbean.getMemberId()), sign, requestBody).compose(ResultTransformer.<MemberInfoResultBean>transformer(0)).as(AutoDispose.<MemberInfoResultBean>autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe(new BaseObserver<MemberInfoResultBean>(_mActivity) {
                     @Override
                     protected void onSuccess(MemberInfoResultBean bean) {
                         // A null result keeps the previous Memberbean and leaves the screen as it
                         // was.
                         if(bean != null) {
                             Memberbean = bean;
                             setData();
                         }
                     }

                    @Override
                    protected void onFailure(int code, String erroMsg) {
                        // Code 3001 opens LoginActivity with type 6 and an empty url. The toast
                        // and the back navigation below still run for every failure code, this one
                        // included.
                        if (code == 3001) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), LoginActivity.class);
                            intent.putExtra("type", 6);
                            intent.putExtra("url", "");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                        }
                        ToastUtil.getInstance().showShortToastCenter(erroMsg);
                        if (getActivity()!=null)
                            getActivity().onBackPressed();
                    }
                });
    }


    /**
     * This walks the full installed-package list on each call; flag 0 asks for no extra package
     * details.
     */
    public static boolean isInstallApk(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo packageInfo = installedPackages.get(i);
            if (packageInfo.packageName.equals(packageName))
                return true;
        }
        return false;
    }

    /**
     * date转string
     * @param date date
     * @param pattern 格式
     * @return string
     */
    public static String dateToString(Date date, String pattern) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe. It uses the
        // default locale and time zone.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * long 转 date
     * @param millisecond 时长
     * @param pattern 格式
     * @return date
     */
    public static Date longToDate(long millisecond, String pattern) {
        Date date = new Date(millisecond);
        String strTime = dateToString(date, pattern);
        Date newDate = null;
        try {
            newDate = stringToDate(strTime, pattern);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return newDate;
    }

    /**
     * string转date
     * @param strTime string
     * @param pattern 格式
     * @return date
     * @throws ParseException
     */
    public static Date stringToDate(String strTime, String pattern)
            throws ParseException {
        // Throws ParseException when strTime does not match pattern.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        Date date = null;
        date = formatter.parse(strTime);
        return date;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The transparent status bar is applied again every time a result comes back to this
        // delegate.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(),R.color.transparent),false);
    }

    /**
     * TYPE 1 fills the banner, description, validity, unavailable and usage times from
     * mGetDetailBean, which must be set. TYPE 2 shows fixed discount text. Any other value shows
     * only the shell.
     */
    private void initPopupCars(int TYPE){
        popupCars = new PopupWindows(getActivity());
        View views = popupCars.initPopupWindow(R.layout.popupwindow_shop_detail);
        LinearLayout parent = views.findViewById(R.id.parent);
        //取消
        PercentRelativeLayout dialog_cancel = views.findViewById(R.id.dialog_cancel);
        //顶部导航栏地点布局
        RelativeLayout back = views.findViewById(R.id.back);
        //banner
        Banner banner = views.findViewById(R.id.banner);
        //顺滑管理器
        NestedScrollView scrollview = views.findViewById(R.id.scrollview);
        //购买须知
        TextView detail = views.findViewById(R.id.detail);
        //购买须知详细信息
        TextView detail_content = views.findViewById(R.id.detail_content);
        //可用时间
        TextView time = views.findViewById(R.id.time);
        //不可用时间
        TextView not_time = views.findViewById(R.id.not_time);
        //使用时间
        TextView use_time = views.findViewById(R.id.use_time);
        //使用规则即预约规则
        TextView appointment = views.findViewById(R.id.appointment);
        //可用时间title
        RelativeLayout use_time_title = views.findViewById(R.id.use_time_title);
        LinearLayout time_content = views.findViewById(R.id.time_content);
        RelativeLayout not_use_time = views.findViewById(R.id.not_use_time);
        RelativeLayout use_time_title_content = views.findViewById(R.id.use_time_title_content);
        // A blurred snapshot of the activity is shown behind the popup. The dismiss listener hides
        // it again.
        mSvgBg.setVisibility(View.VISIBLE);
        mSvgBg.setBackground(ImageUtils.bitmap2Drawable(BlurUtil.getBlurBackground(getActivity())));
        popupCars.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal can arrive after the fragment is detached. popupCars is cleared so the
                // next call builds a fresh popup.
                if(isAdded()) {
                    mSvgBg.setVisibility(View.GONE);
                    if (popupCars != null) {
                        popupCars.dismiss();
                        popupCars = null;
                    }

                }
            }
        });
        back.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick (View view){
                if(isAdded()) {
                    mSvgBg.setVisibility(View.GONE);
                    if (popupCars != null) {
                        popupCars.dismiss();
                        popupCars = null;
                    }
                }
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick (View view){
                // mSvgBg is not hidden here; that is left to the dismiss listener above.
                if (popupCars != null) {
                    popupCars.dismiss();
                    popupCars = null;

                }
            }
        });
        banner.setVisibility(TYPE==1?View.VISIBLE:View.GONE);
        time_content.setVisibility(TYPE==1?View.VISIBLE:View.GONE);
        if (TYPE==1){
            banner = banner.setBannerStyle(1);
            banner.setImageLoader(new GlideImageLoader());
            banner.setBannerAnimation(Transformer.Default);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(6);
            detail.setText("礼遇说明");

            ArrayList<String>  strings= new ArrayList<String>();
            // A null image list leaves the banner visible with no images. An empty list hides it.
            if (mGetDetailBean.getItemImageList()!=null ){
                if(mGetDetailBean.getItemImageList().size()!=0) {
                    banner.setVisibility(View.VISIBLE);
                    for (int t = 0; t < mGetDetailBean.getItemImageList().size(); t++) {
                        strings.add(mGetDetailBean.getItemImageList().get(t).getImage());
                    }
                }else {
                    banner.setVisibility(View.GONE);
                }
            }
            if (Build.VERSION.SDK_INT>=21) {
                banner.stopNestedScroll();
            }
            banner.setImages(strings).start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Clicks are ignored when there are no images to browse.
                    if(strings.size()!=0) {
                        String[] str = strings.toArray(new String[strings.size()]);
                        imageBrower(position, str);
                    }
                }
            });
            if (mGetDetailBean!=null){
                detail_content.setText(mGetDetailBean.getItemIllustration()==null?"暂无相关说明":mGetDetailBean.getItemIllustration());

                if (mGetDetailBean.getValidType() == 1) {
                    use_time_title.setVisibility(View.VISIBLE);
                    String week = "";
                    if (mGetDetailBean.isItemIsWeekendAvailable()){
                        week = "周末";
                    }
                    if (mGetDetailBean.isItemIsHolidayAvailable()){
                        // The == test holds only while week still refers to the "" literal
                        // assigned above. Neither flag gives "长期有效期(通用)", weekend only gives
                        // "长期有效期(周末通用)", and both give "周末，节假日".
                        if (week == ""){
                            week = "节假日";
                        }else {
                            week = week + "，节假日";
                        }
                    }
                    time.setText(String.format("长期有效期(%s通用)",week));
                } else if (mGetDetailBean.getValidType() == 2) {
                    use_time_title.setVisibility(View.VISIBLE);
                    // The year, month and day parts are joined with hyphens into a yyyy-MM-dd
                    // style string.
                    String data = TimeUtils.stampToDateyearMonthDay("yyyy") + "-" + TimeUtils.stampToDateyearMonthDay("MM") + "-" + TimeUtils.stampToDateyearMonthDay("dd");
                    String week = "";
                    if (mGetDetailBean.isItemIsWeekendAvailable()){
                        week = "周末";
                    }
                    if (mGetDetailBean.isItemIsHolidayAvailable()){
                        if (week == ""){
                            week = "节假日";
                        }else {
                            week = week + "，节假日";
                        }
                    }
                    time.setText(String.format("%s(%s通用)", data, week));
                } else if (mGetDetailBean.getValidType() == 3) {
                    use_time_title.setVisibility(View.VISIBLE);
                    String data1 = TimeUtils.stampToDate(mGetDetailBean.getValidBeginTime(), "yyyy-MM-dd");
                    String data2 = TimeUtils.stampToDate(mGetDetailBean.getValidEndTime(), "yyyy-MM-dd");
                    time.setText(data1 + "~" + data2);
                } else {
                    use_time_title.setVisibility(View.GONE);
                }

                // The row is hidden only when both ends are null. With only an end it shows that
                // single date. With only a begin the row is visible but not_time is left
                // unchanged.
                if (mGetDetailBean.getItemUnavailableBeginTime()==null&&mGetDetailBean.getItemUnavailableEndTime()==null){
                    not_use_time.setVisibility(View.GONE);
                }else {
                    not_use_time.setVisibility(View.VISIBLE);
                    if (mGetDetailBean.getItemUnavailableEndTime() != null) {
                        if (mGetDetailBean.getItemUnavailableBeginTime() != null) {
                            String data1 = CommonMethod.stampToDate(mGetDetailBean.getItemUnavailableBeginTime(), "yyyy-MM-dd");
                            String data2 = CommonMethod.stampToDate(mGetDetailBean.getItemUnavailableEndTime(), "yyyy-MM-dd");
                            not_time.setText(data1 + "至" + data2);
                        } else {
                            String data1 = CommonMethod.stampToDate(mGetDetailBean.getItemUnavailableEndTime(), "yyyy-MM-dd");
                            not_time.setText(data1);
                        }
                    }
                }
                String time3 = null;
                String time4 = null;
                // The assignment sits inside the condition. time3 is null when there is no
                // timestamp or when the formatted text is blank. Only this begin time uses
                // "HH:mm"; the other three use stampToDate's one-argument form.
                if(mGetDetailBean.getItemUseBeginTime()==null||StringUtils.isSpace(time3=CommonMethod.stampToDate(mGetDetailBean.getItemUseBeginTime(), "HH:mm")))
                    time3=null;
                if(mGetDetailBean.getItemUseBeginTime2()==null||StringUtils.isSpace(time4=CommonMethod.stampToDate(mGetDetailBean.getItemUseBeginTime2())))
                    time4=null;

                String time5 = null;
                String time6 = null;
                if(mGetDetailBean.getItemUseEndTime()==null||StringUtils.isSpace(time5=CommonMethod.stampToDate(mGetDetailBean.getItemUseEndTime())))
                    time5=null;

                if(mGetDetailBean.getItemUseEndTime2()==null||StringUtils.isSpace(time6=CommonMethod.stampToDate(mGetDetailBean.getItemUseEndTime2())))
                    time6=null;


                // The usage row is hidden only when all four times are null. String concatenation
                // prints a null part as "null", e.g. a begin of 10:00 with no end gives
                // "10:00-null".
                if (mGetDetailBean.getItemUseBeginTime() == null&&mGetDetailBean.getItemUseBeginTime2() == null && mGetDetailBean.getItemUseEndTime() == null&&mGetDetailBean.getItemUseEndTime2() == null ) {
                    use_time_title_content.setVisibility(View.GONE);
                } else {
                    use_time_title_content.setVisibility(View.VISIBLE);
                    // The second range is added only when getItemUseBeginTime2 is set;
                    // getItemUseEndTime2 alone does not add it.
                    if (mGetDetailBean.getItemUseBeginTime2() == null) {
                        use_time.setText(time3 + "-" + time5);
                    } else {
                        use_time.setText(time3 + "-" + time5 + "至" + time4 + "-" + time6);
                    }
                }

                appointment.setText(mGetDetailBean.getUseRule());
            }

        }else if(TYPE==2){
            // post runs after the views are attached. The parent and scroll view then switch to
            // wrap_content, so the popup shrinks to fit the short TYPE 2 text.
            parent.post(new Runnable() {
                @Override
                public void run () {
                    ViewGroup.LayoutParams lp = parent.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    parent.requestLayout();
                }
            });
            scrollview.post(new Runnable() {
                @Override
                public void run () {
                    ViewGroup.LayoutParams lp = scrollview.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    scrollview.requestLayout();
                }
            });
            detail.setText("项目说明");
            detail_content.setText("此折扣仅限于到店消费时使用");
        }
    }


    private List<MemberInfoResultBean.CommentPageEntity.RecordsEntity> bean = new ArrayList<MemberInfoResultBean.CommentPageEntity.RecordsEntity>();
    private PopupWindows popupCars = null;


    /**
     * One row per activity card: a title, an action button, and a nested list of that card's
     * items.
     */
    private CommonAdapter<MemberInfoResultBean.ItemListEntity> createMenuSongAdapter() {
        return new CommonAdapter<MemberInfoResultBean.ItemListEntity>(getActivity(), R.layout.item_song) {
            @Override
            protected void convert(ViewHolder holder, MemberInfoResultBean.ItemListEntity bean, int postion) {
                if (bean.getActivityCardVO().getActivityName()!=null) {
                    holder.setText(R.id.name, String.format("%s超值特权", bean.getActivityCardVO().getActivityName()));
                    TextView name = holder.getView(R.id.name);
                    Drawable drawable = ContextCompat.getDrawable(getActivity(),R.drawable.shop_power_icon);
                    name.setCompoundDrawablesWithIntrinsicBounds(drawable, null,null,null);
                }
                // The button reads "查看权益" once bought. Otherwise it reads "登录领取" when the name
                // contains "木星卡", and "去购买" in every other case.
                holder.setText(R.id.shop_more_title, bean.getActivityCardVO().isBuyStatus()?"查看权益":bean.getActivityCardVO().getActivityName().contains("木星卡")?"登录领取":"去购买");
                holder.setVisible(R.id.item_name, true);

                holder.setOnClickListener(R.id.shop_more, new View.OnClickListener() {
                    @Override
                    public void onClick (View view){
                        if (bean.getActivityCardVO().isBuyStatus()) {
                            // Both purchase paths open ApplyPlanetCarDelegate with request code
                            // 99.
                            if (bean.getActivityCardVO() != null)
                                startForResult(ApplyPlanetCarDelegate.newInstance(2, 0, (int) bean.getActivityCardVO().getActivityId()), 99);
                        } else {
                            if (bean.getActivityCardVO().getActivityName().contains("木星卡")){
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), LoginActivity.class);
                                intent.putExtra("type", 6);
                                intent.putExtra("url", "");
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                            }else {
                                startForResult(ApplyPlanetCarDelegate.newInstance(2, 0, (int)bean.getActivityCardVO().getActivityId()), 99);
                            }

                        }
                    }
                });
                if (bean.getItemList().size() == 0) {
                    holder.setVisible(R.id.recyclerView, false);

                } else {
                    holder.setVisible(R.id.recyclerView, true);
                    RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setNestedScrollingEnabled(false);
                    // A new nested adapter is made on every bind. The mSongItem field holds only
                    // the most recently bound one.
                    mSongItem= mSongItem(postion,bean.getActivityCardVO().getPrice(), bean.getActivityCardVO().isBuyStatus(),bean.getActivityCardVO().getActivityName());
                    mSongItem.addAll(bean.getItemList());
                    recyclerView.setAdapter(mSongItem);
                    mSongItem.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick (ViewHolder holder, int positions, Object o){
                            // The item is looked up again from Memberbean by the outer position,
                            // not from the bound bean. Both indexes are bounds-checked, so a click
                            // is ignored after a refresh has shortened the lists.
                            if (Memberbean.getItemPage().getRecords() != null && postion<Memberbean.getItemPage().getRecords().size()) {
                                List<MemberInfoResultBean.ItemListEntity.NewItemListEntity> itemList = Memberbean.getItemPage().getRecords().get(postion).getItemList();
                                if (positions < itemList.size()) {
                                    getDetail(holder.getConvertView(), itemList.get(positions).getActivityType(), itemList.get(positions).getType(), (int) itemList.get(positions).getId());
                                }
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * -1 means no activity filter in getData.
     */
    private int activityId= -1;

    /**
     * initPopupCars declares its own local list with this name and does not use this field.
     */
    ArrayList<String>  strings= new ArrayList<String>();
    private CommonAdapter<MemberInfoResultBean.ItemListEntity.NewItemListEntity> mSongItem;
}
