/*
 * Shows a vertical list of images from a PrivilegeList, and on one path also shows a button that
 * leads into the home activity. initData decides where the list comes from: the incoming bundle
 * under "bean", a signed network request when that key is empty, or, when there is no bundle, a
 * toast and a pop. init sets the title and back behaviour from firstCome. initRcy fills the
 * RecyclerView through a CommonAdapter once mBean is set.
 */
package com.gt.planet.delegate.splash;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.network_lib.network.BaseResponse;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.activity.HomeActivity;
import com.gt.planet.bean.PrivilegeList;
import com.gt.planet.net.StarHttp;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.ConvertUtils;
import cydezo.com.paperplane.utils.commonutil.ScreenUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;
import cydezo.com.paperplane.view.radius.RadiusTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import okhttp3.RequestBody;

public class PrivilegeDelegate extends PlaneDelegate {
    @BindView(R.id.rcy)
    RecyclerView mRcy;
    @BindView(R.id.tv_come)
    RadiusTextView mTvCome;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;
    private PrivilegeList mBean;
    private CommonAdapter<PrivilegeList.PrivilegeListBean> mAdapter;

    /**
     * True only when the list came from the bundle; it decides whether back navigation is removed
     * and whether tv_come stays visible.
     */
    private boolean firstCome;

    public PrivilegeDelegate() {
    }

    /**
     * Stores the list under "bean", the same key initData reads, so the two keys must match.
     */
    public static PrivilegeDelegate newInstance(PrivilegeList bean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        PrivilegeDelegate fragment = new PrivilegeDelegate();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected Object setLayout() {
        return R.layout.delegate_privilege;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mBean = (PrivilegeList) savedInstanceState.getSerializable("bean");
            firstCome = true;
            if (mBean == null) {
                firstCome = false;
                // TreeMap keeps its keys sorted, and the same map feeds both the sign and the
                // body; the random entry makes each request body differ.
                TreeMap<String, Object> tree = new TreeMap<>();
                tree.put("random", Math.random());
                String sign = StarHttp.getSign(tree);
                RequestBody requestBody = StarHttp.getRequestBody(tree);
                // The request runs on the io scheduler and the result arrives on the main thread.
                // AutoDispose cancels it at ON_DESTROY, so onSuccess never touches the views of a
                // destroyed fragment.
                StarHttp.getService()
                        .getPrivilege(sign, requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new BaseObserver<BaseResponse<PrivilegeList>>(getActivity()) {
                            @Override
                            protected void onSuccess(BaseResponse<PrivilegeList> bean) {
                                mBean = bean.getData();
                                initRcy();
                            }
                        });
            } else {
                initRcy();
            }
        } else {
            // A null bundle is treated as bad data: the user sees a centred toast saying the data
            // is wrong, and the screen is popped.
            ToastUtil.getInstance().showShortToastCenter("数据有误");
            pop();
        }
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        setTitle("我的特权");
        // Reads firstCome, which only initData sets; if initData has not run yet, the default
        // false applies and tv_come is hidden.
        setSwipeBackEnable(!firstCome);
        if (firstCome) {
            removeBackMenu();
            setSwipeBackEnable(false);
        } else {
            mTvCome.setVisibility(View.GONE);
        }
    }

    private void initRcy() {
        mAdapter = createAdapter();
        mRcy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcy.setAdapter(mAdapter);
        // initRcy reads mBean, so it is called only after mBean is assigned, either from the
        // bundle or in onSuccess.
        mAdapter.addAll(mBean.getPrivilegeList());
    }

    @Override
    protected void titleRight() {

    }

    @Override
    protected void titleLeft() {

    }

    private CommonAdapter<PrivilegeList.PrivilegeListBean> createAdapter() {
        return new CommonAdapter<PrivilegeList.PrivilegeListBean>(getActivity(), R.layout.item) {
            @Override
            protected void convert(ViewHolder holder, PrivilegeList.PrivilegeListBean item, int position) {
                ImageView iv = holder.getView(R.id.iv);
                // The image width is the screen width minus 15dp on each side, and the height is
                // 77% of that. On a 1080px screen at density 3, the width is 1080 − 90 = 990 px
                // and the height is (int)(990 × 0.77) = 762 px.
                int width = ScreenUtils.getScreenWidth() - 2 * ConvertUtils.dp2px(15);
                ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = (int) (width * 0.77);
                iv.setLayoutParams(layoutParams);
                holder.setImage(R.id.iv, item.getImage(), ConvertUtils.dp2px(8), R.drawable.shape_bg_gray);
            }
        };
    }

    @OnClick(R.id.tv_come)
    public void onViewClicked() {
        // Finishing the hosting activity after starting home means back from home does not return
        // here.
        startActivity(new Intent(getActivity(), HomeActivity.class));
        getActivity().finish();
    }
}
