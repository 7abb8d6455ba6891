/*
 * Shows the result screen after a verification succeeds. It lays the title under a transparent
 * status bar, reads the checked item from LocalDataManager, and fills in the image, name, quantity
 * and price. framType is read in initData from the bundle that method receives, and it decides
 * what leaving the screen does. Back, the title's left button and item_bt each post different
 * RxBus events, then either pop this fragment or finish the whole activity. initData writes to the
 * bound views straight away, so it relies on them being bound first.
 */
package com.gt.planet.delegate.my.verification;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gt.planet.R;
import com.gt.planet.bean.rxbus.JpushResultRxBusBean;
import com.gt.planet.bean.rxbus.SocketCheckRxBusBean;
import com.gt.planet.bean.rxbus.SocketRxBusBean;
import com.gt.planet.bean.rxbus.refreshRxBusBean;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;
import com.orhanobut.hawk.Hawk;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;

public class verificationSuccessDelegate extends PlaneDelegate {
    @BindView(R.id.title)
    RelativeLayout mTitle;
    //商品图片
    @BindView(R.id.item_image)
    ImageView item_image;
    //商品名字
    @BindView(R.id.item_name)
    TextView item_name;
    //数量
    @BindView(R.id.item_number)
    TextView item_number;
    //价格
    @BindView(R.id.item_price)
    TextView item_price;
    //返回标识  返回到哪个页面
    private int framType = 0;

    /**
     * Stores framType in the fragment's arguments under the key "framType". The field itself stays
     * at its default of 0 until initData assigns it.
     */
    public static verificationSuccessDelegate newInstance(int framType) {
        Bundle args = new Bundle();
        args.putInt("framType",framType);
        verificationSuccessDelegate fragment = new verificationSuccessDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_verification_success;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(),R.color.transparent),false);
        // The title bar gets top padding equal to the status bar height so its content is not
        // drawn under the now transparent bar.
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0,statusBarHeight,0,0);
        // When the bundle lacks the key, framType becomes -1. That value matches none of the cases
        // below, so every exit takes its default branch.
        framType = savedInstanceState.getInt("framType",-1);
        SocketCheckRxBusBean socketCheckRxBusBean = LocalDataManager.getInstance().getCheckItem();
        // Glide is started only when the fragment still has a context; the text fields are filled
        // either way.
        if(getContext() != null){
            Glide.with(getContext()).load(socketCheckRxBusBean.getImage()).into(item_image);
        }
        item_name.setText(socketCheckRxBusBean.getName());
        item_number.setText(String.format("数量: %s",socketCheckRxBusBean.getNumber()));
        // Prices above zero are formatted through CommonMethod.DoubleToString. Zero or negative
        // prices show the fixed text "¥ 0".
        if(socketCheckRxBusBean.getPrice() > 0){
            item_price.setText(String.format("¥ %s", CommonMethod.DoubleToString(socketCheckRxBusBean.getPrice())));
        }else{
            item_price.setText("¥ 0");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void init() {
        setTitle("核销成功");
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back with framType 1 posts a single SocketRxBusBean(666). Any other value posts
        // refreshRxBusBean(1) and then SocketRxBusBean(66). Both paths pop and return true,
        // marking back as handled.
        if(framType == 1){
            RxBus.get().post(new SocketRxBusBean(666));
        }else{
            RxBus.get().post(new refreshRxBusBean(1));
            RxBus.get().post(new SocketRxBusBean(66));
        }
        pop();
        return true;
    }

    @Override
    protected void titleLeft() {
        // This has the same two outcomes as back, but the single 666 event is chosen for framType
        // 3. For example, framType 1 posts refreshRxBusBean(1) and SocketRxBusBean(66) here.
        if(framType == 3){
            RxBus.get().post(new SocketRxBusBean(666));
        }else{
            RxBus.get().post(new refreshRxBusBean(1));
            RxBus.get().post(new SocketRxBusBean(66));
        }
        pop();
    }

    @Override
    protected void titleRight() {

    }

    @OnClick({R.id.item_bt})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.item_bt:
                // Before branching, and for every framType, Hawk gets init_position set to 2 and
                // loses get_privilege.
                Hawk.put("init_position",2);
                Hawk.delete("get_privilege");
                // Types 2, 3 and 4 post a growing set of events and then finish the activity. Type
                // 2 posts socket 123, type 3 adds JpushResultRxBusBean(14), and type 4 also adds
                // refreshRxBusBean(123). Any other value only pops this fragment.
                switch (framType){
                    case 2:
                        RxBus.get().post(new SocketRxBusBean(123));
                        getActivity().finish();
                        break;
                    case 3:
                        RxBus.get().post(new SocketRxBusBean(123));
                        RxBus.get().post(new JpushResultRxBusBean(14));
                        getActivity().finish();
                        break;
                    case 4:
                        RxBus.get().post(new SocketRxBusBean(123));
                        RxBus.get().post(new refreshRxBusBean(123));
                        RxBus.get().post(new JpushResultRxBusBean(14));
                        getActivity().finish();
                        break;
                    default:
                        pop();
                }
                break;
        }
    }
}
