/*
 * Shows the detail of one complimentary item: an image banner, a description, and a usage-rule
 * text built from the server's validity, time and booking fields. newInstance packs the member id
 * and the tapped item into the arguments. initData reads them back, closes the screen if either is
 * missing, and requests the detail by member id and item id. onSuccess fills the views from the
 * response. onCreateView binds the views and onDestroyView unbinds them, which sets the view
 * fields to null, so the mBanner check drops a response that arrives after the view is gone.
 */
package com.gt.planet.delegate.member;

import android.os.Bundle;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.ComplimentDetailBean;
import com.gt.planet.bean.ComplimentaryBean;
import com.gt.planet.net.StarHttp;
import com.gt.planet.proxy.ShowPictureActivity;
import com.gt.planet.utils.GlideImageLoader;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.PlaneUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.transformer.DefaultTransformer;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import java.util.ArrayList;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * 描述:赠送项目详情
 */
public class ComplimentDetailDelegate extends PlaneDelegate {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_item_explain)
    TextView mTvItemExplain;
    @BindView(R.id.tv_usageRule)
    TextView mTvUsageRule;
    /**
     * Holds the binding made in onCreateView so that onDestroyView can release it.
     */
    Unbinder unbinder;
    private int mMemberId;
    private ComplimentaryBean mComplimentaryBean;

    /**
     * The item travels as a Serializable, so ComplimentaryBean has to stay serializable for the
     * arguments to carry it.
     */
    public static ComplimentDetailDelegate newInstance(int memberId,ComplimentaryBean bean) {
        Bundle args = new Bundle();
        args.putInt("memberId", memberId);
        args.putSerializable("complimentaryBean", bean);
        ComplimentDetailDelegate fragment = new ComplimentDetailDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_compliment_detail;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(Bundle state) {
        mMemberId = state.getInt("memberId",0);
        mComplimentaryBean = (ComplimentaryBean) state.getSerializable("complimentaryBean");
        // Either a zero id or an absent item counts as bad input, and the screen shows a toast and
        // closes before any request is sent.
        if (mMemberId == 0||mComplimentaryBean==null) {
            ToastUtil.getInstance().showShortToastCenter("数据有误，请重试");
            pop();
            return;
        }
        // Only the token goes into the signed params, while the member id and item id are passed
        // as separate call arguments.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("loginToken", LocalDataManager.getInstance().getToken());
        final String sign = StarHttp.getSign(params);
        final RequestBody body = StarHttp.getRequestBody(params);
        StarHttp.getService()
                .getComplimentaryDetail(mMemberId, mComplimentaryBean.getId(), sign, body)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<ComplimentDetailBean>(_mActivity) {
                    @Override
                    protected void onSuccess(ComplimentDetailBean bean) {
                        // mBanner is null once onDestroyView has unbound the views, so a late
                        // response is ignored instead of writing to released views.
                        if (mBanner == null) {
                            return;
                        }
                        // The banner keeps the visibility the layout gives it unless at least one
                        // image comes back, in which case it is filled and shown.
                        if (bean.getItemImageList()!=null&&bean.getItemImageList().size()!=0) {
                            final ArrayList<String> list = new ArrayList<>();
                            for (ComplimentDetailBean.ItemImageListBean b:bean.getItemImageList()){
                                list.add(b.getImage());
                            }
                            mBanner.setImageLoader(new GlideImageLoader())
                                    .setOnBannerListener(position -> {
                                        Intent intent = new Intent(getActivity(), ShowPictureActivity.class);
                                        intent.putExtra("imagelist", list);
                                        intent.putExtra("position", position);
                                        startActivity(intent);
                                    })
                                    .setImages(list)
                                    .setBannerStyle(BannerConfig.NOT_INDICATOR)
                                    .setBannerAnimation(DefaultTransformer.class)
                                    .start();
                            mBanner.setVisibility(View.VISIBLE);
                        }
                        setTitle(bean.getItemName());
                        if (!TextUtils.isEmpty(bean.getItemIllustration())){
                            mTvItemExplain.setText(bean.getItemIllustration());
                        }
                        // Rules are appended one per line; for example, validType 2 with validDay
                        // 30 gives 有效期：30天.
                        StringBuffer sb = new StringBuffer();
                        // validType chooses the validity line: 1 means long-term, 2 means a number
                        // of days, and 3 means dates; any other value adds no line.
                        if (bean.getValidType()==1){
                            sb.append("有效期：长期有效\n");
                        }else if (bean.getValidType()==2){
                            sb.append("有效期："+bean.getValidDay()+"天\n");
                        }else if (bean.getValidType()==3){
                            // With both dates the range is shown, with only an end date just that
                            // date is shown, and with neither nothing is added.
                            if (!TextUtils.isEmpty(bean.getValidBeginTime())&&!TextUtils.isEmpty(bean.getValidEndTime())){
                                sb.append("有效期："+ PlaneUtils.formatTime(bean.getValidBeginTime(),"yyyy-MM-dd")
                                +" 到 "+PlaneUtils.formatTime(bean.getValidEndTime(),"yyyy-MM-dd")+"\n");
                            }else if (!TextUtils.isEmpty(bean.getValidEndTime())){
                                sb.append("有效期："+ PlaneUtils.formatTime(bean.getValidEndTime(),"yyyy-MM-dd")+"\n");
                            }
                        }
                        // The unavailable period is added whenever a begin time is present, and
                        // both ends are formatted as dates.
                        if (!TextUtils.isEmpty(bean.getItemUnavailableBeginTime())){
                            sb.append("不可使用时间："+PlaneUtils.formatTime(bean.getItemUnavailableBeginTime(),"yyyy-MM-dd")+"到"
                                    +PlaneUtils.formatTime(bean.getItemUnavailableEndTime(),"yyyy-MM-dd")+"\n");
                        }
                        // Use hours are shown as HH:mm spans, and a second span, when present,
                        // follows after 、 on the same line, as in 09:00-12:00、14:00-18:00.
                        if (!TextUtils.isEmpty(bean.getItemUseBeginTime())){
                            sb.append("使用时间："+PlaneUtils.formatTime(bean.getItemUseBeginTime(),"HH:mm")+"-"
                                    +PlaneUtils.formatTime(bean.getItemUseEndTime(),"HH:mm"));
                            if (!TextUtils.isEmpty(bean.getItemUseBeginTime2())){
                                sb.append("、"+PlaneUtils.formatTime(bean.getItemUseBeginTime2(),"HH:mm")+"-"
                                        +PlaneUtils.formatTime(bean.getItemUseEndTime2(),"HH:mm")+"\n");
                            }else{
                                sb.append("\n");
                            }
                        }

                        // Booking text appears only when getItemIsAppointment returns 0; then an
                        // appointment time of 0 reads as no booking needed, and a time of 2 reads
                        // as book 2 hours ahead.
                        if (bean.getItemIsAppointment()==0){
                            if (bean.getItemAppointmentTime()==0){
                                sb.append("无需预约");
                            }else{
                                sb.append(String.format("提前%d小时预约", bean.getItemAppointmentTime()));
                            }

                        }
                        mTvUsageRule.setText(sb.toString());

                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null; only one unbind may follow each bind, because a
        // second call throws.
        unbinder.unbind();
    }

    @Override
    protected void titleRight() {
    }

    @Override
    protected void titleLeft() {
    }

}
