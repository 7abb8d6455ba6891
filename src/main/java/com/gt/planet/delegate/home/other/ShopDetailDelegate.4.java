package com.gt.planet.delegate.home.other;
import android.graphics.Outline;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.gt.planet.R;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.bean.result.hotelRoomDetailResultBean;
import com.gt.planet.othercontrol.dialog.PopupWindows;
import com.gt.planet.othercontrol.other.SvgaUtils;
import com.gt.planet.utils.GlideImageLoader;
import com.gt.planet.utils.commonApiUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.DoubleCalcUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import java.util.ArrayList;

public class ShopDetailDelegate extends PlaneDelegate implements SvgaUtils.OnAnimationState {
    private PopupWindows popupHotel = null ;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initPopupHotel(hotelRoomDetailResultBean bean, MemberInfoResultBean.roomDetailListEntity roomDetailBean){
        popupHotel = new PopupWindows(getActivity());
        View view = popupHotel.initPopupWindow(R.layout.popupwindow_hotel_detail);
        RelativeLayout back = (RelativeLayout) view.findViewById(R.id.back);
        PercentRelativeLayout main_conetnt = (PercentRelativeLayout) view.findViewById(R.id.main_conetnt);
        Banner hotelImg = (Banner) view.findViewById(R.id.banner);
        TextView wash_room = (TextView) view.findViewById(R.id.room_wash_room);
        TextView bed_num = (TextView) view.findViewById(R.id.bedNum);
        TextView bed_type = (TextView) view.findViewById(R.id.bedType);
        TextView floor = (TextView) view.findViewById(R.id.floor);
        TextView has_window = (TextView) view.findViewById(R.id.hasWindow);
        TextView internet_type = (TextView) view.findViewById(R.id.internetType);
        TextView max_person = (TextView) view.findViewById(R.id.maxPerson);
        TextView refund_rule = (TextView) view.findViewById(R.id.refundRule);
        TextView room_sizes = (TextView) view.findViewById(R.id.roomSizes);
        TextView room_type_name = (TextView) view.findViewById(R.id.roomTypeName);
        TextView room_type_remark = (TextView) view.findViewById(R.id.roomTypeRemark);
        TextView room_price = (TextView) view.findViewById(R.id.room_price);
        TextView room_price_old = (TextView) view.findViewById(R.id.room_price_old);
        TextView order_pre = (TextView) view.findViewById(R.id.order_pre);
        RelativeLayout main_content_message = (RelativeLayout) view.findViewById(R.id.main_content_message);
        // Only a bookable room with a non-blank url gets the yellow 预订 button. Anything else shows
        // the gray 已满 state.
        if(roomDetailBean.isBookStatus()&&!StringUtils.isSpace(roomDetailBean.getUrl())){
            order_pre.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.corner_solid_yellow));
            order_pre.setText("预订");
        }else{
            order_pre.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.corner_solid_gray));
            order_pre.setText("已满");
        }
        wash_room.setText(bean.getBathRoom());
        bed_num.setText(bean.getBedNum());
        bed_type.setText(bean.getBedType());
        floor.setText(bean.getFloor());
        has_window.setText(bean.getHasWindow());
        internet_type.setText(bean.getInternetType());
        max_person.setText(bean.getMaxPerson());
        refund_rule.setText(bean.getRefundRule());
        room_sizes.setText(bean.getRoomSizes());
        room_type_name.setText(bean.getRoomTypeName());
        room_type_remark.setText(bean.getRoomTypeRemark());
        room_price.setText(String.format("¥%s",DoubleCalcUtils.roundDownString(roomDetailBean.getPrice())));
        room_price_old.setText(String.format("¥%s",DoubleCalcUtils.roundDownString(roomDetailBean.getOriginalPrice())));
        //给原价添加删除线
        room_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        order_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonApiUtil.goH5Common2(getActivity(),roomDetailBean.getUrl(),"1");
            }
        });
        //防止穿透的事件
        main_content_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        //设置轮播图样式
        hotelImg.setBannerStyle(1);
        hotelImg.setImageLoader(new GlideImageLoader());
        hotelImg.setBannerAnimation(Transformer.Default);
        hotelImg.setIndicatorGravity(6);
        //设置数据
        final ArrayList<String> strings = new ArrayList<String>();
        // A null picture list leaves the list empty, and the banner then starts with no images.
        if (bean.getRoomPictureList()!=null){
            for (int i = 0; i < bean.getRoomPictureList().size(); i++) {
                strings.add(bean.getRoomPictureList().get(i));
            }
        }
        hotelImg.stopNestedScroll();
        hotelImg.setImages(strings);
        //启动
        hotelImg.start();
        hotelImg.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                //10为圆角
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
            }
        });

        // Without clipping, the rounded outline only shapes the shadow and the images keep square
        // corners.
        hotelImg.setClipToOutline(true);
        hotelImg.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // With no images there is nothing to browse, so clicks are ignored.
                if (strings.size()!=0) {
                    //转成数组交给图片浏览
                    String array[] = strings.toArray(new String[strings.size()]);
                    imageBrower(position, array);
                }
            }
        });
        // Every close path clears popupHotel to null so the field never points at a closed popup.
        // The null check keeps a second close from acting on a cleared field.
        popupHotel.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(popupHotel!=null){
                    popupHotel.dismiss();
                    popupHotel = null;
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(popupHotel!=null){
                    popupHotel.dismiss();
                    popupHotel = null;
                }
            }
        });
        //点击外部区域关闭弹窗
        main_conetnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(popupHotel!=null){
                    popupHotel.dismiss();
                    popupHotel = null;
                }
            }
        });
        if (popupHotel != null) {
            popupHotel.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

}
