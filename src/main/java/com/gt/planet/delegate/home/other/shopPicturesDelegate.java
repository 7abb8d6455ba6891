/*
 * Fragment showing a merchant's album as a two-column image grid; tapping an image opens it full
 * screen with a shared-element transition. newInstance stores the album entries under
 * "BannerBean", initData takes that list from the bundle it is given, and initRecycle and the
 * click handler both read it. Each item tags its container with the image URL and names its image
 * after the entry's number. When the user returns, the exit callback in initImage uses the static
 * flag to find the matching item.
 */
package com.gt.planet.delegate.home.other;

import android.app.SharedElementCallback;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.ImageDetailsActivity;
import com.gt.planet.bean.CommonImage;
import com.gt.planet.bean.result.DiscountServiceBean;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.othercontrol.circleimage.RoundImageView;
import com.gt.planet.othercontrol.other.SpacesItemDecoration;
import com.gt.planet.othercontrol.picture.MyGridLayoutManager;
import com.gt.planet.utils.ScreenUtils;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商家相册
 */

public class shopPicturesDelegate extends PlaneDelegate {


    protected CompositeDisposable mDisposable;
    @BindView(R.id.recyclerView)
    RecyclerView mRcyMenu;

    /**
     * Filled with each entry's image URL in initRecycle.
     */
    ArrayList<String> strings = new ArrayList<String>();
    private CommonAdapter<DiscountServiceBean.RecordsBean> mAdapterServe;
    private CommonAdapter<MemberInfoResultBean.albumListEntity> mAdapter;
    List<MemberInfoResultBean.albumListEntity> BannerBean;

    /**
     * Static, so every instance shares it; the exit callback compares it with item tags, which are
     * image URLs, so it matches only when it holds one.
     */
    public static String flag;

    /**
     * The cast throws ClassCastException if the list is not Serializable, and its elements must be
     * serializable too for the bundle to be saved.
     */
    public static shopPicturesDelegate newInstance(List<MemberInfoResultBean.albumListEntity> BannerBean) {
        Bundle args = new Bundle();
        args.putSerializable("BannerBean", (Serializable) BannerBean);
        shopPicturesDelegate fragment = new shopPicturesDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_shop_pictures;
    }

    /**
     * Rebuilt on every image tap and sent to ImageDetailsActivity.
     */
    List<CommonImage> images = new ArrayList<CommonImage>();

    @BindView(R.id.title)
    RelativeLayout mTitle;

    @Override
    protected void init() {
        setTitle("商家相册");
        initRecycle();
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {

    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }


    @Override
    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }

        super.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        // Example: a 60-pixel status bar gives the title 60 pixels of top padding, so it sits
        // below the transparent bar.
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);


        // Unchecked cast: the value under "BannerBean" must be a list of album entries, and the
        // bundle itself must not be null.
        BannerBean = (List<MemberInfoResultBean.albumListEntity>) savedInstanceState.getSerializable("BannerBean");

        initImage();
    }

    // Maps the shared element back to the image whose item is tagged with flag
    private void initImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    super.onMapSharedElements(names, sharedElements);
                    // Once the fragment is detached its views are gone, so mapping is skipped.
                    if (!isAdded()) {
                        return;
                    }
                    // The tag lookup uses equals, so flag must equal an item's image URL; it
                    // searches only the views currently in the list.
                    ViewGroup itemView = mRcyMenu.findViewWithTag(flag);
                    if (itemView != null) {
                        View shopImage = itemView.findViewById(R.id.shop_image);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            sharedElements.put(shopImage.getTransitionName(), shopImage);
                        }
                    } else {
                        // With no matching item both collections are emptied, so the return runs
                        // without a shared-element animation rather than animating to a wrong
                        // view.
                        names.clear();
                        sharedElements.clear();
                    }
                }
            });
        }
    }


    //Recycle列表
    private void initRecycle() {

        // Three layout managers are set in turn and each call replaces the one before, so the
        // two-column MyGridLayoutManager set last is the one in use.
        mRcyMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = createMenuAdapter();

        if (BannerBean != null) {
            for (int i = 0; i < BannerBean.size(); i++) {
                strings.add(BannerBean.get(i).getImage());
            }
        }

        mAdapter.addAll(BannerBean);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, OrientationHelper.VERTICAL, false);

        mRcyMenu.setLayoutManager(layoutManager);
        // With a 1080-pixel-wide screen the spacing is (1080 - 660) / 12 = 35 pixels; integer
        // division drops the remainder, and a screen narrower than 660 gives a negative value.
        int offset = (ScreenUtils.getScreenWidth() - 660) / 12;

        mRcyMenu.addItemDecoration(new SpacesItemDecoration(offset, 2));

        mRcyMenu.setLayoutManager(setMediaLayoutManager());
        mRcyMenu.setAdapter(mAdapter);
    }

    public RecyclerView.LayoutManager setMediaLayoutManager() {
        return new MyGridLayoutManager(getContext(), 2);
    }

    private CommonAdapter<MemberInfoResultBean.albumListEntity> createMenuAdapter() {
        return new CommonAdapter<MemberInfoResultBean.albumListEntity>(getActivity(), R.layout.item_picture_list) {
            @Override
            protected void convert(final ViewHolder holder, final MemberInfoResultBean.albumListEntity bean, int position) {

                // Binding is skipped once the fragment is detached, because getContext then
                // returns null and Glide would fail.
                if (!isAdded()) {
                    return;
                }
                RoundImageView shopImage = holder.getView(R.id.shop_image);

                Glide.with(getContext()).load(bean.getImage())
                        .apply(new RequestOptions().placeholder(R.drawable.bg_null))
                        .into(shopImage);

                // Tagging the container with the image URL is what lets the exit callback find
                // this item through flag.
                holder.getView(R.id.rl_bg).setTag(bean.getImage());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The transition name must match the name passed to
                    // makeSceneTransitionAnimation below; both use the entry's number.
                    shopImage.setTransitionName(bean.getNumber());
                }

                holder.setOnClickListener(R.id.rl_bg, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The full list is rebuilt from BannerBean on every tap, numbered by index
                        // 0, 1, 2 and so on, so the detail screen gets every image and not only
                        // the tapped one.
                        images.clear();
                        for (int i = 0; i < BannerBean.size(); i++) {
                            CommonImage image = new CommonImage();
                            image.setImage(BannerBean.get(i).getImage());
                            image.setNumber(String.valueOf(i));
                            images.add(image);
                        }
                        Intent intent = new Intent(getContext(), ImageDetailsActivity.class);
                        intent.putExtra("images", (Serializable) images);
                        // Uses the adapter position rather than the bound position argument, so
                        // the index stays current if items move after binding; it is -1 while the
                        // item has no position.
                        intent.putExtra("position", holder.getAdapterPosition());
                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                makeSceneTransitionAnimation(getActivity(), shopImage, bean.getNumber());

                        ActivityCompat.startActivity(getContext(), intent, options.toBundle());
                    }
                });


            }
        };
    }


}
