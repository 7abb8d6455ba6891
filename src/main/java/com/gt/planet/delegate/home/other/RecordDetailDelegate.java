/*
 * Shows the detail screen for one consumption order, built from either a serialized RecordBean or
 * a JSON string that Gson maps to a feeDetailResultBean. The two factory methods store their input
 * in the argument bundle. initData reads that bundle into mRecord, jsonStr, mType and mUrl, and
 * init then fills the views from whichever source is present, using two parallel blocks. Both
 * blocks set the status label, member name and avatar, time, order number, amounts, discount rows,
 * gift item rows and paid amount. Tapping shop_url opens mUrl in an in-app web page only when mUrl
 * is not blank.
 */
package com.gt.planet.delegate.home.other;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gt.planet.R;
import com.gt.planet.bean.RecordBean;
import com.gt.planet.bean.result.feeDetailResultBean;
import com.gt.planet.utils.DisplayUtil;
import com.gt.planet.utils.PlaneUtils;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ConvertUtils;
import cydezo.com.paperplane.utils.commonutil.DoubleCalcUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;

public class RecordDetailDelegate extends PlaneDelegate {

    /**
     * Views injected by RecordDetailDelegate_ViewBinding from delegate_record_detail; they must be
     * bound before init touches them and are set back to null by unbind.
     */
    @BindView(R.id.tv_name) TextView                 mTvName;
    @BindView(R.id.tv_time) TextView                 mTvTime;
    @BindView(R.id.tv_orderNo) TextView              mTvOrderNo;
    @BindView(R.id.consumeMoney) TextView            mTvConsumeMoney;
    @BindView(R.id.tv_discount)  TextView            mTvDiscount;
    @BindView(R.id.tv_discountMoney) TextView        mTvDiscountMoney;
    @BindView(R.id.tv_integralMoney)  TextView       mTvIntegralMoney;
    @BindView(R.id.area_discount) LinearLayout       mAreaDiscount;
    @BindView(R.id.tv_payType)    TextView           mTvPayType;
    @BindView(R.id.area_payType)  RelativeLayout     mAreaPayType;
    @BindView(R.id.ll_getItem) LinearLayout mLlGetItem;
    @BindView(R.id.area_giveItem) LinearLayout mAreaGiveItem;
    @BindView(R.id.tv_payMoney)   TextView           mTvPayMoney;
    @BindView(R.id.tv_giveIntegral)   TextView mTvGiveIntegral;
    @BindView(R.id.view_diver_giveItem) View mViewDiverGiveItem;
    @BindView(R.id.shop_image) ImageView shop_image;
    @BindView(R.id.shop_name) TextView shop_name;
    @BindView(R.id.shop_fee) TextView shop_fee;
    @BindView(R.id.tv_packetdiscount) TextView tv_packetdiscount;
    @BindView(R.id.tv_integralMoney_title) RelativeLayout tv_integralMoney_title;
    @BindView(R.id.tv_discountMoney_title) RelativeLayout tv_discountMoney_title;
    @BindView(R.id.tv_packetdiscount_title) RelativeLayout tv_packetdiscount_title;
    @BindView(R.id.shop_url)    TextView  shop_url;   //h5网页跳转
    @BindView(R.id.tv_giveIntegral_title) LinearLayout tv_giveIntegral_title;
    @BindView(R.id.tv_orderState) TextView tv_orderState;      //小票状态
    @BindView(R.id.title) RelativeLayout mTitle;

    /**
     * Set only when the RecordBean factory was used; for the JSON factory it stays null, which
     * makes init return right after the JSON block.
     */
    private RecordBean mRecord;
    /**
     * Starts empty so the click handler's blank check skips navigation until one of the two
     * sources supplies a URL.
     */
    private String mUrl="";
    private String jsonStr;
    /**
     * Read from the bundle with a default of -1; only the JSON factory stores a value, so a
     * record-based screen always sees -1.
     */
    private int mType=0;

    /**
     * Stores no "type" key, so initData reads -1 and adds status-bar padding to the title.
     */
    public static RecordDetailDelegate newInstance(RecordBean data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("record", data);
        final RecordDetailDelegate fragment = new RecordDetailDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The string is stored with putSerializable but read back with getString; this works because a
     * String is Serializable and is stored as the same object. Passing type 1 skips the title
     * padding.
     */
    public static RecordDetailDelegate newInstance(String str, int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("jsonStr", str);
        bundle.putInt("type", type);
        final RecordDetailDelegate fragment = new RecordDetailDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_record_detail;
    }

    /**
     * Only the shop_url view is routed here. StringUtils.isSpace filters out a blank mUrl, so an
     * order without a URL does nothing when tapped.
     */
    @OnClick({R.id.shop_url})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.shop_url:
                if(!StringUtils.isSpace(mUrl) ){
                    commonApiUtil.goH5Web(getActivity(), mUrl, "订单详情");
                }
                break;
        }
    }


    @Override
    protected void initData(Bundle b) {
        util.setStatusBarNull(getActivity(), getResources().getColor(R.color.bantouming));
        jsonStr = b.getString("jsonStr");
        mType=b.getInt("type",-1);
        // Every type except 1, including the default -1, pads the title by the status bar height
        // so the title sits below the translucent status bar.
        if(mType!=1) {
            int statusHeight = BarUtils.getStatusBarHeight(getContext());
            mTitle.setPadding(0,statusHeight,0,0);
        }
        // Returns null when the JSON factory was used, so mUrl keeps its empty value until init
        // reads the URL from the JSON.
        mRecord = (RecordBean) b.getSerializable("record");
        if(mRecord!=null){
            mUrl=mRecord.getUrl();
        }

    }

   /**
    * Label table that init indexes with the order status minus one, only for statuses 1 to 5; for
    * example, status 3 reads index 2.
    */
   String[] orderStatus = new String[]{"", "已支付", "", "退款中","已退款", "", "已核销"};

    @Override
    protected void init() {
        setTitle("订单详情");
        // The JSON branch does not return, so after it init still checks mRecord. A jsonStr that
        // is not a JSON object makes parse or getAsJsonObject throw here.
        if(jsonStr!=null) {
            JsonParser parser = new JsonParser();  //创建JsonParser

            JsonObject object = parser.parse(jsonStr).getAsJsonObject();
            Gson gson = new Gson();
            feeDetailResultBean record = gson.fromJson(object, feeDetailResultBean.class);
            mUrl=record.getUrl();
            // INVISIBLE rather than GONE keeps the link's space in the layout when the order
            // source is not 1.
            if (record.getOrderSource() == 1) {
                shop_url.setVisibility(View.VISIBLE);
            } else {
                shop_url.setVisibility(View.INVISIBLE);
            }
            // Status 2 is drawn black and the other statuses in range are drawn red; for example,
            // status 4 becomes red with orderStatus[3]. Out of range, the label keeps its layout
            // text and colour.
            if (record.getOrderStatus() > 0 && record.getOrderStatus() < 6) {
                if(record.getOrderStatus() !=2)
                    tv_orderState.setTextColor(getResources().getColor(R.color.red));
                else
                    tv_orderState.setTextColor(getResources().getColor(R.color.black));
                tv_orderState.setText(orderStatus[record.getOrderStatus() - 1]);
            }
            shop_name.setText(record.getMemberName());
            mTvName.setText(record.getMemberName());
            // Uses String.valueOf on the raw amount, so this text follows Java's default number
            // formatting, unlike the DisplayUtil-formatted fields.
            shop_fee.setText("￥" + String.valueOf(record.getPayMoney()));
            Glide.with(this)
                    .load(record.getMemberImage())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(shop_image);
            PlaneUtils.setTime(mTvTime, record.getConsumeTime());
            mTvOrderNo.setText(record.getOrderNumber());
            // Zero is tested by formatting the amount and comparing it with "0". A non-zero amount
            // not eligible for discount is appended in brackets after the consumed amount.
            if(DisplayUtil.DoubleToString(record.getNoDiscountMoney()).equalsIgnoreCase("0"))
                mTvConsumeMoney.setText(String.format("￥%s", DisplayUtil.DoubleToString(record.getConsumeMoney())));
            else
                mTvConsumeMoney.setText(String.format("￥%s [不享受优惠：￥%s]", DisplayUtil.DoubleToString(record.getConsumeMoney()),DisplayUtil.formatZero(record.getNoDiscountMoney())));

            // The combined discount is the merchant discount plus the points-deduction money, both
            // passed to DoubleCalcUtils.add with the leading 2; for example, 3 and 1.5 give 4.5.
            double discountMoney = DoubleCalcUtils.add(2, record.getDiscountMoney(), record.getIntegralMoney());

            PlaneUtils.setPayType(mTvPayType, record.getPayType());
            // When the combined discount is zero the whole discount area is hidden. Otherwise each
            // of the three rows below is shown only when its own amount formats to something other
            // than "0".
            if (discountMoney != 0) {
                //红包优惠金额
                if(DisplayUtil.DoubleToString(record.getNoDiscountMoney()-record.getDiscountMoney()).equalsIgnoreCase("0"))
                    tv_packetdiscount_title.setVisibility(View.GONE);
                else
                    tv_packetdiscount_title.setVisibility(View.VISIBLE);
                // In this branch the red-packet amount is derived as noDiscountMoney minus
                // discountMoney; for example, 10 and 3 give 7. The record branch reads
                // getLuckyMoneyAmount instead.
                tv_packetdiscount.setText(String.format("-￥%s", DisplayUtil.DoubleToString(record.getNoDiscountMoney()-record.getDiscountMoney())));
                // The summary line shows the combined total computed above, not any single row.
                PlaneUtils.setMoneyText(mTvDiscount, discountMoney);
                //商家优惠金额
                if(DisplayUtil.DoubleToString(record.getDiscountMoney()).equalsIgnoreCase("0"))
                    tv_discountMoney_title.setVisibility(View.GONE);
                else
                    tv_discountMoney_title.setVisibility(View.VISIBLE);
                // The leading empty string concatenation does not change the pattern.
                mTvDiscountMoney.setText(String.format("" + "-￥%s", DisplayUtil.formatZero(record.getDiscountMoney())));
                //积分优惠
                if(DisplayUtil.DoubleToString(record.getUseIntegral()).equalsIgnoreCase("0"))
                    tv_integralMoney_title.setVisibility(View.GONE);
                else
                    tv_integralMoney_title.setVisibility(View.VISIBLE);
                // This row's visibility is decided by the number of points used, while its text
                // shows both the money deducted and those points.
                mTvIntegralMoney.setText(String.format("-￥%s [抵扣%s积分]", DisplayUtil.DoubleToString(record.getIntegralMoney()), DisplayUtil.DoubleToString(record.getUseIntegral())));
            } else {
                mAreaDiscount.setVisibility(View.GONE);
            }

            // A null list and an empty list both hide the divider, and no rows are added.
            if (record.getItemList() != null) {
                if (record.getItemList().size() == 0)
                    mViewDiverGiveItem.setVisibility(View.GONE);
                else {
                    for (int i = 0; i < record.getItemList().size(); i++) {
                        RecordBean.ItemListBean itemBean = record.getItemList().get(i);
                        // Inflating against mLlGetItem without attaching gives the row
                        // LinearLayout.LayoutParams, which makes the cast below valid. The row is
                        // then added by hand.
                        View view = getLayoutInflater().inflate(R.layout.item_give_item, mLlGetItem, false);
                        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
                        TextView tvRight = (TextView) view.findViewById(R.id.tv_right);
                        tvLeft.setText(itemBean.getName());
                        tvRight.setText(String.format("×%d", itemBean.getNumber()));
                        // Only rows after the first get the dp_12 top margin, so spacing appears
                        // between rows but not above the first one.
                        if (i != 0) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
                            lp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp_12), 0, 0);
                            view.setLayoutParams(lp);
                        }
                        mLlGetItem.addView(view);
                    }
                }
            } else
                mViewDiverGiveItem.setVisibility(View.GONE);

            PlaneUtils.setMoneyText(mTvPayMoney, record.getPayMoney());
            // The gift-points row is hidden unless the points are strictly positive.
            if(record.getGiveIntegral()>0) {
                tv_giveIntegral_title.setVisibility(View.VISIBLE);
                mTvGiveIntegral.setText(DisplayUtil.DoubleToString(record.getGiveIntegral()));
            }
            else
                tv_giveIntegral_title.setVisibility(View.GONE);
        }
        // Record branch, reached only when the RecordBean factory supplied mRecord.
        if(mRecord==null)
            return;
        if (mRecord.getOrderSource() == 1)
            shop_url.setVisibility(View.VISIBLE);
        else
            shop_url.setVisibility(View.INVISIBLE);
        // Same status rule as the JSON branch: statuses 1 to 5 only, black for 2, red otherwise.
        if (mRecord.getOrderStatus() > 0 && mRecord.getOrderStatus() < 6) {
            if(mRecord.getOrderStatus() !=2)
                tv_orderState.setTextColor(getResources().getColor(R.color.red));
            else
                tv_orderState.setTextColor(getResources().getColor(R.color.black));
            tv_orderState.setText(orderStatus[mRecord.getOrderStatus() - 1]);
        }
        shop_name.setText(mRecord.getMemberName());
        mTvName.setText(mRecord.getMemberName());
        shop_fee.setText("￥" + String.valueOf(mRecord.getPayMoney()));
        Glide.with(this)
                .load(mRecord.getMemberImage())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(shop_image);
        PlaneUtils.setTime(mTvTime, mRecord.getConsumeTime());
        mTvOrderNo.setText(mRecord.getOrderNumber());
        // In this branch the zero case formats the consumed amount with formatZero, and the
        // bracketed case uses DoubleToString for both amounts.
        if(DisplayUtil.DoubleToString(mRecord.getNoDiscountMoney()).equalsIgnoreCase("0"))
            mTvConsumeMoney.setText(String.format("￥%s", DisplayUtil.formatZero(mRecord.getConsumeMoney())));
        else
            mTvConsumeMoney.setText(String.format("￥%s [不享受优惠：￥%s]", DisplayUtil.DoubleToString(mRecord.getConsumeMoney()),DisplayUtil.DoubleToString(mRecord.getNoDiscountMoney())));

        double discountMoney = DoubleCalcUtils.add(2, mRecord.getDiscountMoney(), mRecord.getIntegralMoney());

        PlaneUtils.setPayType(mTvPayType, mRecord.getPayType());
        // The three discount rows follow the same show-only-when-non-zero rule as the JSON branch.
        if (discountMoney != 0) {
            //红包优惠金额
            if(DisplayUtil.DoubleToString(mRecord.getLuckyMoneyAmount()).equalsIgnoreCase("0"))
                tv_packetdiscount_title.setVisibility(View.GONE);
            else
                tv_packetdiscount_title.setVisibility(View.VISIBLE);
            // The red-packet row shows the stored lucky-money amount directly.
            tv_packetdiscount.setText(String.format("-￥%s", DisplayUtil.formatZero(mRecord.getLuckyMoneyAmount())));
            PlaneUtils.setMoneyText(mTvDiscount, discountMoney);
            //商家优惠金额
            if(DisplayUtil.DoubleToString(mRecord.getDiscountMoney()).equalsIgnoreCase("0"))
                tv_discountMoney_title.setVisibility(View.GONE);
            else
                tv_discountMoney_title.setVisibility(View.VISIBLE);
            mTvDiscountMoney.setText(String.format("" + "-￥%s", DisplayUtil.DoubleToString(mRecord.getDiscountMoney())));
            //积分优惠
            if(DisplayUtil.DoubleToString(mRecord.getUseIntegral()).equalsIgnoreCase("0"))
                tv_integralMoney_title.setVisibility(View.GONE);
            else
                tv_integralMoney_title.setVisibility(View.VISIBLE);
            mTvIntegralMoney.setText(String.format("-￥%s [抵扣%s积分]",  DisplayUtil.DoubleToString(mRecord.getIntegralMoney()), DisplayUtil.DoubleToString(mRecord.getUseIntegral())));
        } else {
            mAreaDiscount.setVisibility(View.GONE);
        }

        if (mRecord.getItemList() != null){
            if (mRecord.getItemList().size() ==0)
                mViewDiverGiveItem.setVisibility(View.GONE);
            else{
                // Builds the gift item rows the same way as the JSON branch, with dp_12 spacing
                // after the first row.
                for (int i = 0; i <mRecord.getItemList().size() ; i++) {
                    RecordBean.ItemListBean itemBean=  mRecord.getItemList().get(i);
                    View view = getLayoutInflater().inflate(R.layout.item_give_item, mLlGetItem, false);
                    TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
                    TextView tvRight=(TextView) view.findViewById(R.id.tv_right);
                    tvLeft.setText(itemBean.getName());
                    tvRight.setText(String.format("×%d",itemBean.getNumber()));
                    if (i != 0) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
                        lp.setMargins(0,getResources().getDimensionPixelSize(R.dimen.dp_12),0,0);
                        view.setLayoutParams(lp);
                    }
                    mLlGetItem.addView(view);
                }
            }
        }
        else
            mViewDiverGiveItem.setVisibility(View.GONE);

        PlaneUtils.setMoneyText(mTvPayMoney, mRecord.getPayMoney());
        // The gift-points text is always set, and tv_giveIntegral_title's visibility is not
        // changed in this branch.
        mTvGiveIntegral.setText(DisplayUtil.DoubleToString(mRecord.getGiveIntegral()));
    }



    /**
     * The title's left action forwards to the host activity's back handling.
     */
    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {

    }
}
