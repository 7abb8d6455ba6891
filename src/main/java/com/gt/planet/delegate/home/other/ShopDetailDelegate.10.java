package com.gt.planet.delegate.home.other;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.gt.planet.R;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.delegate.myplanet.ApplyPlanetCarDelegate;
import com.gt.planet.othercontrol.circleimage.BorderTextView;
import com.gt.planet.othercontrol.date.CalendarUtil;
import com.gt.planet.othercontrol.date.DateInfo;
import com.gt.planet.othercontrol.date.DatePopupWindow;
import com.gt.planet.othercontrol.date.DayInfo;
import com.gt.planet.othercontrol.other.BlurUtil;
import com.gt.planet.othercontrol.other.SvgaUtils;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.ScreenUtils;
import com.gt.planet.utils.TimeUtils;
import com.opensource.svgaplayer.SVGAImageView;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.DoubleCalcUtils;
import cydezo.com.paperplane.utils.commonutil.ImageUtils;
import cydezo.com.paperplane.view.radius.RadiusTextView;
import java.util.List;

/**
 * 商家详情
 */
public class ShopDetailDelegate extends PlaneDelegate implements SvgaUtils.OnAnimationState {
    @BindView(R.id.shop_line)
    TextView mShopLine;
    @BindView(R.id.bg_color)
    RelativeLayout mBgColor;
    @BindView(R.id.time_address)
    RelativeLayout mTimeAddress;
    @BindView(R.id.item_discount_message)
    LinearLayout mItemDiscountMessage;
    @BindView(R.id.item_packet_message)
    LinearLayout mItemPacketMessage;
    @BindView(R.id.item_integrate_message)
    LinearLayout mItemIntegrateMessage;
    @BindView(R.id.shop_gift)
    LinearLayout mShopGift;
    @BindView(R.id.right_content)
    LinearLayout mRightContent;
    @BindView(R.id.evaluate_content)
    LinearLayout mEvaluateContent;
    @BindView(R.id.shop_title)
    LinearLayout mShopTitle;
    @BindView(R.id.pay)
    LinearLayout mPay;
    @BindView(R.id.line11)
    TextView mLine11;
    @BindView(R.id.line12)
    TextView mLine12;
    @BindView(R.id.line4)
    TextView mLine4;
    @BindView(R.id.bg_color_all)
    TextView mBgColorAll;
    @BindView(R.id.hotel_settled)
    TextView mHotelSettled;
    @BindView(R.id.hotel_leave)
    TextView mHotelLeave;
    @BindView(R.id.all_time)
    RadiusTextView mAllTime;
    @BindView(R.id.user_message)
    RelativeLayout mUserMessage;
    @BindView(R.id.item_show)
    RelativeLayout mItemShow;
    @BindView(R.id.item_up)
    ImageView mItemUp;
    @BindView(R.id.content_bottom)
    RelativeLayout mContentBottom;
    private boolean show = false;
    MemberInfoResultBean Memberbean;
    private int userMessageHeight = 0;
    private boolean IsPulling = false;
    @BindView(R.id.bg_color_all2)
    TextView mBgColorAll2;

    /**
     * Requires Memberbean to be set, since every branch reads it; true lays out the expanded view,
     * false the collapsed one.
     */
    public void initShow(boolean show) {
        if (show) {
            mItemShow.setVisibility(View.GONE);
            mItemUp.setVisibility(View.VISIBLE);
            mItemDiscountMessage.setVisibility(Memberbean.getMemberDiscount() > 0 ? View.VISIBLE : View.GONE);
            mItemPacketMessage.setVisibility(Memberbean.getRedPackReward() > 0 ? View.VISIBLE : View.GONE);
            mItemIntegrateMessage.setVisibility(Memberbean.getIntegralReward() > 0 ? View.VISIBLE : View.GONE);
            mShopGift.setVisibility(View.GONE);
            mRightContent.setVisibility(View.GONE);
            mEvaluateContent.setVisibility(View.GONE);
            mShopTitle.setVisibility(View.GONE);
            mPay.setVisibility(View.GONE);
            mLine11.setVisibility(View.GONE);
            mLine12.setVisibility(View.GONE);
            mLine4.setVisibility(View.GONE);
            mBgColor.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bantouming));
            mBgColorAll.setVisibility(View.VISIBLE);
            mBgColorAll2.setVisibility(View.VISIBLE);
            // The blurred screenshot is taken only on the first expand; later expands reuse that
            // first background.
            if (!IsBgColor){
                IsBgColor=true;
                Bitmap bitmap = BlurUtil.getBlurBackground(getActivity());
                mBgColorAll.setBackground(ImageUtils.bitmap2Drawable(bitmap));
            }
            mContentBottom.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        } else {
            mItemShow.setVisibility(View.VISIBLE);
            mItemUp.setVisibility(View.GONE);
            mItemDiscountMessage.setVisibility(Memberbean.getMemberDiscount() > 0 ? View.VISIBLE : View.GONE);
            mItemPacketMessage.setVisibility(Memberbean.getRedPackReward() > 0 ? View.VISIBLE : View.GONE);
            mItemIntegrateMessage.setVisibility(Memberbean.getIntegralReward() > 0 ? View.VISIBLE : View.GONE);
            mShopGift.setVisibility(View.GONE);
            mRightContent.setVisibility(View.VISIBLE);
            mEvaluateContent.setVisibility(View.VISIBLE);
            // getShopList() must not return null here, or this line throws.
            mShopTitle.setVisibility(Memberbean.getShopList().size() > 0 ? View.VISIBLE : View.GONE);
            mPay.setVisibility(View.VISIBLE);
            mLine11.setVisibility(View.VISIBLE);
            mLine12.setVisibility(View.VISIBLE);
            mLine4.setVisibility(View.VISIBLE);
            mBgColor.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            mBgColorAll.setVisibility(View.GONE);
            mBgColorAll2.setVisibility(View.GONE);
            mContentBottom.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));

        }
        mBgColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the parameter, which hides the field of the same name, so a tap
                // collapses the panel only after initShow(true) was called.
                if (show) {
                    showItemAnimate();
                }
            }
        });
    }

    private boolean IsBgColor=false;
    private boolean IsBgColor2=false;
    /**
     * Toggles the user panel between userMessageHeight and userMessageHeight plus a third of the
     * screen height; for example, a 1920 px screen adds 640 px. The flag is flipped before the
     * animation runs, so the listeners below see the new state.
     */
    private void showItemAnimate() {
        ValueAnimator valueAnimator;
        if (!show) {
            valueAnimator = ValueAnimator.ofInt(userMessageHeight, userMessageHeight + ScreenUtils.getScreenHeight() / 3);
            show = true;
        }
        else {
            valueAnimator = ValueAnimator.ofInt(userMessageHeight + ScreenUtils.getScreenHeight() / 3, userMessageHeight);
            show = false;
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Frames can still arrive after the fragment is detached, so the view is touched
                // only while the fragment is added.
                if (isAdded()) {
                    int curValue = (int) animator.getAnimatedValue(); //表示随着时间的变化，curValue 实时的取值。
                    mUserMessage.getLayoutParams().height = curValue;
                    mUserMessage.requestLayout(); //让其在布局容器中的位置刷新
                }
            }
        });
        valueAnimator.setDuration(500); //动画的时间

        valueAnimator.start();
        // Expanding swaps the layout at once, so the content shows while the panel grows.
        if ( show  && Memberbean != null )
        {
            mTimeAddress.setVisibility(View.GONE);
            mShopLine.setVisibility(View.GONE);
            IsPulling=true;
            initShow(true);
        }
        // Added after start(), but frames come later, so the end callback still fires for this
        // run.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Collapsing restores the layout only once the panel has shrunk back, which avoids
                // a jump mid-animation.
                if ( !show  && Memberbean != null )
                {
                    mShopLine.setVisibility(View.VISIBLE);
                    mTimeAddress.setVisibility(View.VISIBLE);
                    IsPulling=false;
                    initShow(false);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void titleRight() {

    }

    @Override
    protected void titleLeft() {

    }

    private String mStartTime;
    private String mEndTime;
    private String mStartTime2;
    private String mEndTime2;
    private String mServiceDate;
    DatePopupWindow popupWindow;

    public void setTime(View view) {
        mServiceDate = TimeUtils.getLocationTimeString("yyyy-MM-dd");
        popupWindow = new DatePopupWindow(getActivity(), mServiceDate);
        // All four indices stay -1 until a range is picked; only a complete earlier selection is
        // restored.
        if (startchild != -1 && startGroup != -1 && endGroup != -1 && endchild != -1) {
            popupWindow.setInit(startGroup, startchild, endGroup, endchild);
        } else {
            popupWindow.setDefaultSelect();
        }
        popupWindow.setDateOnClickListener(new DatePopupWindow.DateOnClickListener() {
            @Override
            public void getDate(List<DateInfo> date, int js, int js2, int lk, int lk2, int all_time) {
                if (popupWindow != null) {
                    popupWindow = null;
                }
                startGroup = js;
                startchild = js2;
                endGroup = lk;
                endchild = lk2;
                mStartTime = CalendarUtil.FormatDate(((DayInfo) date.get(js).getList().get(js2)).getDate());
                mStartTime2 = CalendarUtil.FormatDate2(((DayInfo) date.get(js).getList().get(js2)).getDate());
                mEndTime = CalendarUtil.FormatDate(((DayInfo) date.get(lk).getList().get(lk2)).getDate());
                mEndTime2 = CalendarUtil.FormatDate2(((DayInfo) date.get(lk).getList().get(lk2)).getDate());
                mHotelSettled.setText(mStartTime);
                mHotelLeave.setText(mEndTime);
                mAllTime.setText(String.format("共%s晚", String.valueOf(all_time)));
                // Both dates are taken at midnight, so the query covers whole days.
                getData(TimeUtils.string2Millis(mStartTime2 + " 0:0:0"), TimeUtils.string2Millis(mEndTime2 + " 0:0:0"));
            }

            @Override
            public void Diss() {
                // The reference is dropped on both selection and dismissal, so each setTime call
                // builds a fresh picker.
                if (popupWindow != null) {
                    popupWindow = null;
                }
            }
        });
        popupWindow.create(view);
    }

    /**
     * Indexed by badge type minus one, so types 1 to 11 are valid; 10 and 11 repeat the animations
     * of 1 and 2. Any other type throws ArrayIndexOutOfBoundsException.
     */
    private String[] svgType = {"bedge_planet_privi", "bedge_jin_planet", "bedge_gift", "bedge_packet_icon"
            , "bedge_shop", "bedge_sole", "bedge_good", "bedge_money", "jifentongyong", "bedge_planet_privi", "bedge_jin_planet"};
    /**
     * Indexed by level minus one for type 6; levels 1 to 3 only.
     */
    private String[] svgSoleType = {"bedge_sole1", "bedge_sole3", "bedge_sole"};
    /**
     * Indexed by level minus one for type 7; levels 1 to 3 only.
     */
    private String[] svgGoodType = {"bedge_good1", "bedge_good3", "bedge_good2"};
    PopupWindow popup;
    SvgaUtils svgaUtils;

    private void initBedgeDialog(final MemberInfoResultBean.badgeListEntity bean) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bedge, null);
        // -1 is MATCH_PARENT, so the popup covers the whole screen.
        popup = new PopupWindow(v, -1, -1);
        popup.setTouchable(true); // 设置popupwindow可点击
        popup.setOutsideTouchable(true); // 设置popupwindow外部可点击
        RelativeLayout title = (RelativeLayout) v.findViewById(R.id.title);
        TextView content = (TextView) v.findViewById(R.id.item_content);
        TextView bg1 = (TextView) v.findViewById(R.id.bg1);
        TextView bg2 = (TextView) v.findViewById(R.id.bg2);
        BorderTextView button = (BorderTextView) v.findViewById(R.id.item_button);
        SVGAImageView svgaImageView = (SVGAImageView) v.findViewById(R.id.svgaImage);
        // As with the page background, the blur for the badge dialog is computed once per
        // fragment.
        if (!IsBgColor2){
            IsBgColor2=true;
            Bitmap bitmap = BlurUtil.getBlurBackground(getActivity());
            bg1.setBackground(ImageUtils.bitmap2Drawable(bitmap));
        }
        svgaUtils = new SvgaUtils(getContext(), svgaImageView);
        svgaUtils.initAnimator(1);
        svgaUtils.setAnimationStateListen(this);
        if (bean.getType() != 6 && bean.getType() != 7) {
            svgaUtils.startAnimator(svgType[bean.getType() - 1]);
        }
        else {
            switch (bean.getType()) {
                case 6:
                    svgaUtils.startAnimator(svgSoleType[bean.getLevel() - 1]);
                    break;
                case 7:
                    svgaUtils.startAnimator(svgGoodType[bean.getLevel() - 1]);
                    break;
            }
        }
        // The button starts visible; only cases that set it to GONE hide it. Types with no case
        // below leave the layout's default text and a button whose click only closes the dialog.
        button.setVisibility(View.VISIBLE);
        switch (bean.getType()) {
            case 1://折扣权
                // With no discount, neither the text nor the button is set.
                if (bean.getDiscount() > 0)
                {
                    content.setText(String.format("本店消费可享受%s折特权", CommonMethod.DoubleToString(DoubleCalcUtils.multiply(1, bean.getDiscount(), 10.00))));
                    button.setText("前往买单");
                    button.setVisibility(bean.isPayInShop()?View.VISIBLE:View.GONE);
                }
                break;
            case 2://高级会员特权
                content.setText("可在此店使用星球卡特权");
                button.setText("查看星球卡");
                break;
            case 3://送礼权
                content.setText("本店参与了以多个商家联盟\n方式发起的特权礼包");
                button.setText("查看礼包");
                break;
            case 4://红包权
                // With no red packet amount, the button stays visible with the layout's default
                // text.
                if (bean.getMemberRedPacketMoney() > 0) {
                    content.setText(String.format("进行到店买单最高可领%s元\n店铺红包可在下次消费时抵扣", String.valueOf(bean.getMemberRedPacketMoney())));
                    button.setVisibility(View.GONE);
                }
                break;
            case 5://推荐权
                content.setText("综合评分较高\n平台授予“推荐商家\"称号");
                button.setVisibility(View.GONE);
                break;
            case 6://金牌销量之冠
                // Level 1 means 500 orders, level 2 means 2000, and any other level means 10000.
                content.setText(String.format("销量超过%s单", bean.getLevel() == 1 ? "500" : (bean.getLevel() == 2 ? "2000" : "10000")));
                button.setVisibility(View.GONE);
                break;
            case 7://有口皆碑
                // Level 1 means 100 reviews, level 2 means 500, and any other level means 1000.
                content.setText(String.format("五星好评数超过%s条", bean.getLevel() == 1 ? "100" : (bean.getLevel() == 2 ? "500" : "1000")));
                button.setVisibility(View.GONE);
                break;
            case 8://品牌保障
                content.setText("本店已缴纳特权保障金");
                button.setVisibility(View.GONE);
                break;
            case 9:
                // The ratio is printed as a percentage, with a % sign appended after formatZero.
                content.setText(String.format("可使用积分抵扣%s的消费金额", CommonMethod.formatZero(bean.getIntegralExchangeRatio()) + "%"));
                button.setVisibility(View.GONE);
                break;
        }
        if (popup != null) {
            popup.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Dims the activity behind the dialog; every close path sets alpha back to 1.
        lp.alpha = 0.3f;
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        getActivity().getWindow().setAttributes(lp);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                getActivity().getWindow().setAttributes(lp);
                if (popup != null) {
                    popup.dismiss();
                }
                svgaUtils.stopSVGA();
                switch (bean.getType()) {
                    case 1://折扣权
                        if (Memberbean != null) {
                            // The pay screen needs the member data, so nothing opens until it has
                            // loaded.
                            start(BuyDetailDelegate.newInstance(Memberbean));
                        }
                        break;
                    case 2://高级会员特权
                        // Request codes 99 and 88 distinguish the results of the two screens
                        // opened here.
                        startForResult(ApplyPlanetCarDelegate.newInstance(2, 0), 99);
                        break;
                    case 3://送礼权
                        startForResult(FirstGiftListDelegate.newInstance(), 88);
                        break;
                }
            }
        });
        // This also runs when the popup is closed by an outside touch, so the dimming is undone on
        // every way out.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() { // 添加pop窗口关闭事件
            @Override
            public void onDismiss() {
                if (popup != null) {
                    popup.dismiss();
                }
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdded()) {
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.alpha = 1f;
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                    getActivity().getWindow().setAttributes(lp);
                    if (popup != null) {
                        popup.dismiss();
                    }
                    svgaUtils.stopSVGA();
                }
            }
        });
    }

    /**
     * -1 means no stay range has been chosen yet; see setTime.
     */
    private int startGroup = -1;
    private int endGroup = -1;
    private int startchild = -1;
    private int endchild = -1;

    @Override
    public void onAnimationState(boolean flag) {

    }
}
