/*
 * Shows one image from a StarPassBean, loaded with Glide from getActivityRights. Tapping the image
 * or the back control leaves the screen. newInstance stores the bean under "CarsBean" in the
 * arguments, and initData reads "CarsBean" from the Bundle it receives.
 */
package com.gt.planet.delegate.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gt.planet.R;
import com.gt.planet.bean.StarPassBean;

import cydezo.com.paperplane.delegates.PlaneDelegate;

public class RightMessage extends PlaneDelegate {
    @BindView(R.id.image)
    ImageView Image;

    private StarPassBean CarsBean;

    /**
     * Both ids have the same effect, so tapping anywhere on the image dismisses the screen.
     */
    @OnClick({R.id.back,R.id.image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.image:
                getActivity().onBackPressed();
                break;
        }
    }

    public static RightMessage newInstance(StarPassBean CarsBean) {
        Bundle bundle = new Bundle();
        // The bean travels as a Serializable under the key "CarsBean", the same key initData
        // reads.
        bundle.putSerializable("CarsBean",CarsBean);

        RightMessage fragment = new RightMessage();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.right_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The image loads only when a bean with non-null rights data is present and a context is
        // attached; otherwise the ImageView is left as laid out.
        CarsBean= (StarPassBean) savedInstanceState.getSerializable("CarsBean");
        if(CarsBean!=null&&CarsBean.getActivityRights()!=null&&getContext()!=null){
            Glide.with(getContext()).load(CarsBean.getActivityRights()).into(Image);
        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }


}
