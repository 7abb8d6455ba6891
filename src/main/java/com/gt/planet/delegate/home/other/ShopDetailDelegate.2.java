package com.gt.planet.delegate.home.other;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.bean.rxbus.dialogRxBusBean;
import com.gt.planet.delegate.home.shopdetail.MyDiscountShopDelegate;
import com.gt.planet.delegate.my.myevaluate.userEvaluateDelegate;
import com.gt.planet.othercontrol.date.DatePopupWindow;
import com.gt.planet.othercontrol.dialog.PopupWindows;
import com.gt.planet.othercontrol.other.CustomScrollView;
import com.gt.planet.othercontrol.other.SvgaUtils;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.LocationUtils;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;
import com.gt.planet.wxapi.ShareGridDialog;
import com.youth.banner.Banner;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;
import java.util.List;

public class ShopDetailDelegate extends PlaneDelegate implements SvgaUtils.OnAnimationState{

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.share)
    TextView mShare;
    private PopupWindows popupWindows = null;
    private boolean IsComplain = true;//是否还能投诉
    @BindView(R.id.title_one)
    TextView mTitleOne;
    @BindView(R.id.title_two)
    TextView mTitleTwo;
    @BindView(R.id.title_three)
    TextView mTitleThree;

    @BindView(R.id.title_one_line)
    TextView mTitleOneLine;
    @BindView(R.id.title_two_line)
    TextView mTitleTwoLine;
    @BindView(R.id.title_three_line)
    TextView mTitleThreeLine;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;

    @BindView(R.id.user_message)
    RelativeLayout mUserMessage;

    MemberInfoResultBean Memberbean;
    private int Height;
    int Barheight;

    DatePopupWindow popupWindow;

    PopupWindow popup;

    private int mFromType = -1; //从哪个页面进入的详情页面

    String LocationLongitude; //经度
    String LocationLatitude; //纬度
    Location NowLocation; //当前位置

    protected CompositeDisposable mDisposable;

    int sss = 0;
    int scrollViewHeight = 0;
    private int userMessageHeight = 0;
    ArrayList<String> strings = new ArrayList<>();
    private boolean IsMap = false;
    private boolean IsClick = false;

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Restores the status bar after a child page returns. The last argument is true only while
        // sss is zero or negative.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent),
                sss > 0 ? false : true);
        // 111 is the request code that initComplain passes to ComplainDelegate. A successful
        // complaint blocks further ones only for this instance.
        if (requestCode == 111){
            if (resultCode == RESULT_OK) {
                IsComplain = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent),
                false);
        // Disposes every subscription still held, so none of them fires after the fragment is
        // gone.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
        // Dismisses the popup so it does not stay attached to a window the fragment no longer
        // owns.
        if (popup != null) popup.dismiss();
        // mFromType starts at -1, so this event is posted only when the page was opened with type
        // 5.
        if (mFromType == 5) {
            RxBus.get().post(new dialogRxBusBean(1));
        }
    }

    /**
     * Only views whose ids appear in this list are dispatched to onClick, so a new case below
     * needs its id added here as well.
     */
    @OnClick({2131231202, 2131231459, 2131231174, 2131231192, 2131231201, 2131230790, 2131231930, 2131230871,
            2131231939, 2131231960, 2131231965, 2131231951, 2131231458, 2131231305, 2131231301, 2131231461, 2131230804,
            2131231793, 2131231794, 2131231792, 2131231523, 2131231834, 2131230848, 2131230968, 2131231408, 2131231569,
            2131230961, 2131231785, 2131231576, 2131230844, 2131230966, 2131230845, 2131230967})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:  //返回
                util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent),
                        true);
                pop();
                break;
            case R.id.back_title:  //返回
                // isFastClick returns from the whole handler, so a repeated tap does nothing at
                // all.
                if (CommonMethod.isFastClick()) {
                    return;
                }
                util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent),
                        true);
                getActivity().onBackPressed();
                break;
            case R.id.back2:  //返回
                util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent),
                        true);
                getActivity().onBackPressed();
                break;
            case R.id.share://分享
            case R.id.share2:
            case R.id.share3:
                initShare();
                break;
            case R.id.complain://投诉
            case R.id.complain2:
            case R.id.complain3:
                initComplain();
                break;
            case R.id.comment:
                if (CommonMethod.isFastClick()) {
                    return;
                }
                startForResult(userEvaluateDelegate.newInstance(), 99);
                break;
            case R.id.phone://电话
                if (CommonMethod.isFastClick()) {
                    return;
                }
                ShowDialog();
                break;
            case R.id.order_title: //外卖
                if (CommonMethod.isFastClick()) {
                    return;
                }
                if (LocalDataManager.getInstance().isLogin()) {
                    // Falls back to the beauty booking page when the food URL is blank according
                    // to StringUtils.isSpace.
                    if (!StringUtils.isSpace(Memberbean.getFoodUrl()))
                        commonApiUtil.goH5Web(getActivity(), Memberbean.getFoodUrl(), "外卖");
                    else
                        commonApiUtil.goH5Common2(getActivity(), Memberbean.getBeautyBookingUrl(), "1");
                } else {
                    // Without a login, opens the login screen with type 6 and an empty url. The
                    // same block appears in four places and should be kept the same in each.
                    Intent mIntent = new Intent();
                    mIntent.setClass(getActivity(), LoginActivity.class);
                    mIntent.putExtra("type", 6);
                    mIntent.putExtra("url", "");
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                }
                break;

            case R.id.more_gift_packet_title: //更多礼包
                if (CommonMethod.isFastClick()) {
                    return;
                }
                startForResult(giftShopDelegate.newInstance(), 88);
                break;

            case R.id.serve://酒店套餐
                if (CommonMethod.isFastClick()) {
                    return;
                }
                if (LocalDataManager.getInstance().isLogin())
                    startForResult(MyDiscountShopDelegate.newInstance(), 88);
                else {
                    Intent mIntent = new Intent();
                    mIntent.setClass(getActivity(), LoginActivity.class);
                    mIntent.putExtra("type", 6);
                    mIntent.putExtra("url", "");
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                }
                break;

            case R.id.more_item_package: //更多套餐
                if (CommonMethod.isFastClick()) {
                    return;
                }
                start(packageShopDelegate.newInstance(Memberbean));
                break;

            case R.id.more_item_song://更多项目
                if (CommonMethod.isFastClick()) {
                    return;
                }
                startForResult(itemShopDelegate.newInstance(Memberbean), 88);
                break;

            case R.id.sole_title://买单
                if (CommonMethod.isFastClick()) {
                    return;
                }
                if (LocalDataManager.getInstance().isLogin()) {
                    // A click that comes while Memberbean is still null does nothing.
                    if (Memberbean != null)
                        startForResult(BuyDetailDelegate.newInstance(Memberbean), 88);
                } else {
                    Intent mIntent = new Intent();
                    mIntent.setClass(getActivity(), LoginActivity.class);
                    mIntent.putExtra("type", 6);
                    mIntent.putExtra("url", "");
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                }
                break;
            case R.id.head_image: //更多照片
                if (CommonMethod.isFastClick()) {
                    return;
                }
                //集合
                if (Memberbean.getAlbumList().size() > 0) {
                    // Copies each album image into a new entry whose number is its index as text,
                    // e.g. the third image gets "2". An empty album opens nothing.
                    List<MemberInfoResultBean.albumListEntity> list = new ArrayList<>();
                    for (int i = 0; i < Memberbean.getAlbumList().size(); i++) {
                        MemberInfoResultBean.albumListEntity albumListEntity = new MemberInfoResultBean
                                .albumListEntity();
                        albumListEntity.setImage(Memberbean.getAlbumList().get(i).getImage());
                        albumListEntity.setNumber(String.valueOf(i));
                        list.add(albumListEntity);
                    }
                    startForResult(shopPicturesDelegate.newInstance(list), 88);
                }
                break;
            case R.id.address://定位地址

                if (CommonMethod.isFastClick()) {
                    return;
                }
                // popupWindows is shown only when IsMap is true, so it must have been created by
                // then.
                if (!IsMap)
                    ToastUtil.getInstance().showShortToastCenter("你尚未安装地图");
                else
                    popupWindows.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.title_one_icon:
                IsClick = true;
                // The index passed to initTabData is the label's position in strings, while
                // Selected always gets the fixed title slot 0, 1 or 2. A missing label changes
                // nothing. A repeated label runs both calls once per match.
                for (int i = 0; i < strings.size(); i++) {
                    if ("特权".equals(strings.get(i))) {
                        initTabData(i);
                        Selected(0);
                    }
                }
                break;
            case R.id.title_two_icon:
                IsClick = true;
                for (int i = 0; i < strings.size(); i++) {
                    if ("评价".equals(strings.get(i))) {
                        initTabData(i);
                        Selected(1);
                    }
                }
                break;
            case R.id.title_three_icon:
                IsClick = true;
                for (int i = 0; i < strings.size(); i++) {
                    if ("门店".equals(strings.get(i))) {
                        initTabData(i);
                        Selected(2);
                    }
                }
                break;
            case R.id.item_up://收起
            case R.id.item_show://展开
            case R.id.bg_color_all2:
                showItemAnimate();
                break;
            case R.id.time:
                // The introduction page opens only when the member has an introduction value.
                if (Memberbean.getUserIntroduction() != null) {
                    commonApiUtil.goH5Common(getActivity(), Memberbean.getUserIntroduction(), "");
                }
                break;
            case R.id.hotel_settled_title:
            case R.id.hotel_settled:
                if (CommonMethod.isFastClick()) {
                    return;
                }
                // A date popup is created only while none exists, so clicks after the first one
                // open nothing new.
                if (popupWindow == null)
                    setTime(view);
                break;
            case R.id.hotel_leave:
                if (CommonMethod.isFastClick()) {
                    return;
                }
                if (popupWindow == null)
                    setTime(view);
                break;
        }
    }


    /**
     * 投诉与举报
     */
    private void initComplain() {
        if (CommonMethod.isFastClick()) {
            return;
        }
        if (LocalDataManager.getInstance().isLogin()) {
            // A complaint page opens only when the member allows advice and no complaint has
            // succeeded yet. Both other paths show the same "once a day" page.
            if (Memberbean.isAdvice()) {
                if (IsComplain)
                    startForResult(ComplainDelegate.newInstance(), 111);
                else
                    start(NullDelegate.newInstance(1, "投诉与举报", "一天只能投诉一次哦！"));
            } else
                start(NullDelegate.newInstance(1, "投诉与举报", "一天只能投诉一次哦！"));
        } else {
            Intent mIntent = new Intent();
            mIntent.setClass(getActivity(), LoginActivity.class);
            mIntent.putExtra("type", 6);
            mIntent.putExtra("url", "");
            startActivity(mIntent);
            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
        }
    }
    /**
     * 分享
     */
    private void initShare() {
        if (CommonMethod.isFastClick()) {
            return;
        }
        // When goInstalledWX returns true, a toast is shown and no share dialog opens.
        if (util.goInstalledWX(getContext())){
            ToastUtil.getInstance().show(getContext(), false);
            return;
        }
        // The share dialog needs at least one of the two URLs. If both are missing, the share
        // button is hidden instead.
        if (Memberbean.getSharingWxAppletUrl() != null || Memberbean.getSharingH5Url() != null) {
            mShare.setVisibility(View.VISIBLE);
            ShareGridDialog bottomShareDialog = new ShareGridDialog(getContext(),
                     null);
            // 分享连接
            bottomShareDialog.setUrl("http://blog.example/share");
            // 分享标题
            bottomShareDialog.setTitle("多粉");
            // The H5 URL goes to the circle link and the applet URL goes to the content, and each
            // is set only when present.
            if (Memberbean.getSharingH5Url() != null)
                bottomShareDialog.setCircleUrl(Memberbean.getSharingH5Url());
            if (Memberbean.getSharingWxAppletUrl() != null)
                bottomShareDialog.setContent(Memberbean.getSharingWxAppletUrl());
            // 分享图片
            bottomShareDialog.setImgUrl("http://avatar.example/share.jpg");
            bottomShareDialog.show();
        } else
            mShare.setVisibility(View.GONE);
    }
    /**
     * 窗口加载完成后，设置banner的高度
     */
    private void initUI() {
        // Reading the size inside post() waits until the banner has been laid out, so the width
        // and height are real values rather than 0. The height grows by Barheight minus 15 pixels,
        // e.g. 600 + 60 - 15 = 645. Each call adds this again on top of the current height.
        mBanner.post(new Runnable() {
            @Override
            public void run() {
                // The view field may be unbound by the time the posted runnable runs, so the null
                // check keeps it from touching a destroyed view.
                if (mBanner != null) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mBanner.getWidth(),
                            mBanner.getHeight()+Barheight - 15
                    );
                    mBanner.setLayoutParams(params);
                }
            }
        });
        // This reads the same scrollView height as the post below, so scrollViewHeight and Height
        // end up equal.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    scrollViewHeight = scrollView.getHeight();
                }
            }
        });
        // The location can be null. In that case the latitude and longitude strings keep their
        // previous values, which start as null.
        NowLocation = LocationUtils.getInstance(getContext()).showLocation();
        if (NowLocation != null) {
            LocationLatitude = String.valueOf(NowLocation.getLatitude());
            LocationLongitude = String.valueOf(NowLocation.getLongitude());
        }
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    Height = scrollView.getHeight();
                }
            }
        });
        mUserMessage.post(new Runnable() {
            @Override
            public void run() {
                if (mUserMessage != null) {
                    userMessageHeight = mUserMessage.getHeight();
                }
            }
        });
    }

    /**
     * Positions 0, 1 and 2 highlight the matching title and show only its underline. Any other
     * value leaves the titles unchanged.
     */
    public void Selected(int i) {
        switch (i) {
            case 0:
                mTitleOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
                mTitleOneLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
                mTitleTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                mTitleTwoLine.setVisibility(View.INVISIBLE);
                mTitleOneLine.setVisibility(View.VISIBLE);

                mTitleThree.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                mTitleThreeLine.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mTitleOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                mTitleOneLine.setVisibility(View.INVISIBLE);
                mTitleTwoLine.setVisibility(View.VISIBLE);

                mTitleTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
                mTitleTwoLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.yellow3));

                mTitleThree.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                mTitleThreeLine.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mTitleOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                mTitleOneLine.setVisibility(View.INVISIBLE);
                mTitleThreeLine.setVisibility(View.VISIBLE);

                mTitleTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                mTitleTwoLine.setVisibility(View.INVISIBLE);

                mTitleThree.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
                mTitleThreeLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
                break;
            default:
                break;
        }

    }

}
