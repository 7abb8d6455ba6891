/*
 * Shows a shop application form with city, industry and contact fields plus two image grids, shop
 * photos up to six and business licences up to two, and either submits it or shows an earlier
 * application read-only. applyType 0 or -1 keeps the form editable; any other value disables the
 * inputs and loads the saved application after a short delay. Both add tiles open LocalAlbum with
 * request code 2, and the type field tells onActivityResult which grid's upload method to run.
 * Each upload appends the returned URLs to a display list, a submit list and a count list for its
 * grid. ShopApply sends the submit lists as JSON together with the form text.
 */
package com.gt.planet.delegate.my.addshop;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.network_lib.network.BaseResponse;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.google.gson.Gson;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.ImagePagerActivity;
import com.gt.planet.bean.result.FirstIndexDataResultBean;
import com.gt.planet.bean.result.addShopMessageResultBean;
import com.gt.planet.delegate.home.other.NullDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.city.CityBean;
import com.gt.planet.othercontrol.city.DistrictBean;
import com.gt.planet.othercontrol.city.JDCityPicker;
import com.gt.planet.othercontrol.city.OnCityItemClickListener;
import com.gt.planet.othercontrol.city.ProvinceBean;
import com.gt.planet.othercontrol.dialog.PopupWindows;
import com.gt.planet.othercontrol.localalbur.LocalAlbum;
import com.gt.planet.othercontrol.localalbur.LocalImageHelper;
import com.gt.planet.othercontrol.other.SpacesItemDecoration;
import com.gt.planet.othercontrol.picture.MyGridLayoutManager;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.util;
import com.orhanobut.hawk.Hawk;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ImageUtils;
import cydezo.com.paperplane.utils.commonutil.LoadingDialog;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.OnItemClickListener;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddShopMessageDelegate extends PlaneDelegate {

    /**
     * Optional text from the arguments; when it is blank, initData pads the title bar down by the
     * status bar height.
     */
    private String msg;
    private CommonAdapter<String> mMenuAdapter;
    private CommonAdapter<String> mMenuAdapterShop;
    private CommonAdapter<String> mMenuIndustryAdapter;
    /**
     * Images shown in the shop photo grid, in display order: the saved application's images in
     * read-only mode, otherwise the uploaded URLs.
     */
    ArrayList<String> selectedImages = new ArrayList<String>();
    /**
     * Uploaded shop photo URLs sent as shopPhotoList on submit and cleared after a successful
     * submit; delete removes from it at the same index as uploadedPhotos.
     */
    ArrayList<String> selectedImagesServer = new ArrayList<String>();

    /**
     * Images shown in the licence grid, filled the same way as selectedImages.
     */
    ArrayList<String> selectedImagesShop = new ArrayList<String>();
    /**
     * Uploaded licence URLs sent as businessLicenseImageList on submit and cleared after a
     * successful submit.
     */
    ArrayList<String> selectedImagesShopServer = new ArrayList<String>();

    /**
     * Uploaded shop photo URLs whose size is passed to LocalImageHelper.setCurrentSize before a
     * pick and after each upload or delete.
     */
    ArrayList<String> uploadedPhotos= new ArrayList<String>();
    /**
     * Uploaded licence URLs whose size is passed to LocalImageHelper.setCurrentSize in the same
     * places as uploadedPhotos.
     */
    ArrayList<String> uploadedLicences= new ArrayList<String>();
    /**
     * Says which grid the pending album result belongs to: 1 for shop photos, 2 for licences. At
     * -1, before any add tile is tapped, onActivityResult uploads nothing.
     */
    int type = -1;
    JDCityPicker cityPicker;

    private PopupWindows popupWindows = null;
    /**
     * Industry list read from LocalDataManager in init; its order matches the names in the popup,
     * so a popup position indexes it directly.
     */
    List<FirstIndexDataResultBean.IndustryListEntity> IndustryBean=new ArrayList<>();

    /**
     * Chosen industry id, sent as industryId; it stays -1 if the popup was never used.
     */
    private  int IndustryId=-1;

    /**
     * 0 or -1 means editable; any other value puts the screen in read-only mode.
     */
    private  int applyType=-1;

    /**
     * Shop photo count shown on the add tile as n/6. It goes up once per picked file before the
     * upload and down on failure or delete; at 6 the add tile is hidden.
     */
    int mCount = 0;
    /**
     * Licence count kept the same way, shown as n/2; the add tile is hidden at 2.
     */
    int mCountShop = 0;

    /**
     * Stores only applyType in the arguments; no msg key is written.
     */
    public static AddShopMessageDelegate newInstance(int  applyType) {
        Bundle args = new Bundle();
        args.putInt("applyType", applyType);
        AddShopMessageDelegate fragment = new AddShopMessageDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the other factory, but also stores msg.
     */
    public static AddShopMessageDelegate newInstance(int  applyType,String msg) {
        Bundle args = new Bundle();
        args.putInt("applyType", applyType);
        args.putString("msg", msg);
        AddShopMessageDelegate fragment = new AddShopMessageDelegate();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected Object setLayout() {
        return R.layout.add_shop_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        util.setStatusBarNull(getActivity(),ContextCompat.getColor(getActivity(), R.color.transparent),false);
        // Reads both values from the bundle handed to initData, using the keys newInstance writes.
        msg =  savedInstanceState.getString("msg");
        // With no msg, the title is pushed below the status bar by its height; for example, a 72px
        // status bar gives a 72px top padding.
        if (StringUtils.isSpace(msg)) {
            int height = BarUtils.getStatusBarHeight(getContext());
            mTitle.setPadding(0,height,0,0);
        }

        // Falls back to -1, which counts as editable, when the key is missing.
        applyType=savedInstanceState.getInt("applyType",-1);
    }

    @Override
    protected void init() {
        // The industry list must be loaded before initpopupWindow builds the popup names from it.
        IndustryBean= LocalDataManager.getInstance().getIndustryMessage();
        initRecycle();
        initpopupWindow();

        //不可编辑，请求网络
        if(applyType!=0&&applyType!=-1){
            setEnable(false);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (isAdded()) {
                        getShopApplyMessage();
                    }
                }
            }, 300);
        }
    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }



    @BindView(R.id.result_tv)
    TextView resultV;

    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.mediaRecyclerView)
    RecyclerView mediaRecyclerView;
    @BindView(R.id.mediaRecyclerViewShop)
    RecyclerView mediaRecyclerViewShop;

    /**
     * Handles the back button, the industry row and the submit button. Submit checks only that the
     * phone text has exactly 11 characters; for example, 10 digits shows a toast and nothing is
     * sent.
     */
    @OnClick({R.id.back,R.id.industry_title, R.id.add_shop_apply})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.industry_title:
                // Shows the industry popup built in initpopupWindow at the bottom of the screen.
                popupWindows.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.add_shop_apply:
                if(apply_shop_phone.length()!=11){
                    ToastUtil.getInstance().showShortToastCenter("手机号格式不正确");
                    return;
                }
                ShopApply();
                break;
        }
    }

    @BindView(R.id.city)
    RelativeLayout city;
    @BindView(R.id.industry)
    TextView industry;

    @BindView(R.id.apply_shop_name)
    EditText apply_shop_name;
    @BindView(R.id.apply_shop_user)
    EditText apply_shop_user;
    @BindView(R.id.apply_shop_phone)
    EditText apply_shop_phone;
    @BindView(R.id.apply_shop_email)
    EditText apply_shop_email;
    @BindView(R.id.apply_shop_address)
    EditText apply_shop_address;

    @BindView(R.id.industry_title)
    RelativeLayout industry_title;

    @BindView(R.id.add_shop_apply)
    TextView add_shop_apply;



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 2, which both grids' add tiles use, and only when
        // LocalImageHelper reports a result. The flag is reset so the next return needs a new OK.
        if(requestCode == 2  && LocalImageHelper.getInstance().isResultOk()){
            LocalImageHelper.getInstance().setResultOk(false);
            //获取选中的图片
            List<LocalImageHelper.LocalFile> files = LocalImageHelper.getInstance().getCheckedItems();
            // The display list keeps the earlier images. The upload's success handler appends
            // the returned URLs to it and passes only the new ones to the adapter.
            if (type ==1) {
                upLoadIcon(files);
            } else if (type == 2) {
                upLoadIconShop(files);
            }
            // Clearing happens after the upload method has already built its request and taken the
            // file count, both synchronously.
            files.clear();
        }
    }


    @Override
    public boolean onBackPressedSupport() {
        // Closes the upload loading dialog before the normal back handling.
        dismiss();
        return super.onBackPressedSupport();
    }

    private void initRecycle() {
        // This linear manager is replaced two lines later by a three-column grid, and the grid is
        // the one that takes effect.
        mediaRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMenuAdapter = createMenuAdapter();
        mediaRecyclerView.setLayoutManager(setMediaLayoutManager());
        mediaRecyclerView.addItemDecoration(new SpacesItemDecoration(47, 4));
        mediaRecyclerView.setAdapter(mMenuAdapter);


        mediaRecyclerViewShop.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMenuAdapterShop = createMenuShopAdapter();
        mediaRecyclerViewShop.setLayoutManager(setMediaLayoutManager());
        mediaRecyclerViewShop.addItemDecoration(new SpacesItemDecoration(47, 4));
        mediaRecyclerViewShop.setAdapter(mMenuAdapterShop);

        // The picker writes province, city and district joined by spaces into resultV, and
        // ShopApply sends that text as city. Cancel leaves the text unchanged.
        cityPicker = new JDCityPicker();
        cityPicker.init(getContext());
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                resultV.setText(province.getName() + " " + city.getName() + " " + district.getName());
            }

            @Override
            public void onCancel() {
            }
        });
        // The city row opens the picker; setEnable(false) disables this row in read-only mode.
        city.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showJD();
            }
        });
    }
    /**
     * Created lazily by show and then reused; dismiss does nothing until it exists.
     */
    LoadingDialog loadingDialog;
    /**
     * Builds a sorted parameter map from the form fields and the two submit lists, derives both
     * the request body and the signature from that same map, and posts it. No field is checked
     * here beyond the phone length test in onClick.
     */
    public void ShopApply() {
        TreeMap map = new TreeMap();
        // loginToken is included unless the stored token equals the empty string.
        if(!"".equalsIgnoreCase(LocalDataManager.getInstance().getToken())){
            map.put("loginToken", LocalDataManager.getInstance().getToken());
        }

        map.put("city", resultV.getText().toString());
        // Sent as a long; it is -1 when no industry has been picked.
        map.put("industryId", (long) IndustryId);
        map.put("enterpriseName",apply_shop_name.getText().toString());
        map.put("directorName", apply_shop_user.getText().toString());
        map.put("directorPhone", apply_shop_phone.getText().toString());
        map.put("directorEmail", apply_shop_email.getText().toString());
        map.put("enterpriseAddress", apply_shop_address.getText().toString());
        Gson gson=new Gson();
        // Both image lists are sent as JSON array strings, for example ["u1","u2"], not as
        // repeated parameters.
        map.put("shopPhotoList", gson.toJson(selectedImagesServer));
        map.put("businessLicenseImageList", gson.toJson(selectedImagesShopServer));
        RequestBody requestBody = StarHttp.getRequestBody(map);
        // The signature is computed from the same map that produced the body.
        String sign = StarHttp.getSign(map);

        StarHttp.getService().addShopApply(sign, requestBody)
                .compose(ResultTransformer.transformerNoData())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<BaseResponse>(_mActivity) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // The submit lists are cleared before NullDelegate, with its submitted
                        // notice, takes this screen's place through startWithPop.
                        selectedImagesServer.clear();
                        selectedImagesShopServer.clear();
                        startWithPop(NullDelegate.newInstance(2,"商家入驻","您已提交入驻申请",1));
                    }


                    @Override
                    protected void onFailure(int code, String msg) {
                        // The server message is shown as it comes, and the form keeps its contents
                        // for another try.
                        ToastUtil.getInstance().showShortToastCenter(msg);
                    }

                });
    }


    private void showJD() {
        cityPicker.showCityPicker();
    }



    /**
     * Three-column grid used by both image lists.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager() {
        return new MyGridLayoutManager(getContext(), 3);
    }
    /**
     * Posts only the login token and fills the form from the returned application. The display
     * lists and adapters receive the saved image URLs, while the submit and count lists stay
     * empty; it is called only on the read-only path.
     */
    public void getShopApplyMessage() {
        TreeMap map = new TreeMap();
        if(!"".equalsIgnoreCase(LocalDataManager.getInstance().getToken())){
            map.put("loginToken", LocalDataManager.getInstance().getToken());
        }

        RequestBody requestBody = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        StarHttp.getService().addShopMessage(sign, requestBody)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<addShopMessageResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(addShopMessageResultBean resultBean) {
                        if (resultBean != null) {
                            apply_shop_name.setText(resultBean.getEnterpriseName());
                            apply_shop_user.setText(resultBean.getDirectorName());
                            apply_shop_phone.setText(resultBean.getDirectorPhone());
                            apply_shop_email.setText(resultBean.getDirectorEmail());
                            apply_shop_address.setText(resultBean.getEnterpriseAddress());
                            resultV.setText(resultBean.getCity());
                            // The industry name is looked up by id in the local list. The loop
                            // does not stop early, so the last match wins; with no match, the
                            // industry text is left as it was.
                            for (int i = 0; i < IndustryBean.size(); i++) {
                                if(IndustryBean.get(i).getId()==resultBean.getIndustryId()){
                                    industry.setText(IndustryBean.get(i).getName());
                                }
                            }

                            // Saved images go into the display lists and adapters. Because
                            // applyType is non-editable on this path, the rows show no delete
                            // button.
                            for (int i = 0; i < resultBean.getShopPhotoList().size(); i++) {
                                selectedImages.add(resultBean.getShopPhotoList().get(i).getImage());
                            }
                            mMenuAdapter.addAll(selectedImages);

                            for (int i = 0; i < resultBean.getBusinessLicenseImageList().size(); i++) {
                                selectedImagesShop.add(resultBean.getBusinessLicenseImageList().get(i).getImage());
                            }
                            mMenuAdapterShop.addAll(selectedImagesShop);

                        }

                    }


                });
    }
    /**
     * Disables the city row, the industry row and every text field. The submit button is set
     * INVISIBLE whatever enable is, and INVISIBLE keeps its space in the layout.
     */
    public void setEnable(boolean enable) {
        city.setEnabled(enable);
        industry_title.setEnabled(enable);
        apply_shop_name.setEnabled(enable);
        apply_shop_user.setEnabled(enable);
        apply_shop_phone.setEnabled(enable);
        apply_shop_email.setEnabled(enable);
        apply_shop_address.setEnabled(enable);
        add_shop_apply.setVisibility(View.INVISIBLE);
    }
    /**
     * Builds the industry popup once. Names are copied in IndustryBean order, so the clicked
     * position picks both the shown name and the id at that index in IndustryBean.
     */
    private void initpopupWindow() {
        final List<String> list = new ArrayList<>();
        if(IndustryBean.size()!=0) {
            for (int i = 0; i < IndustryBean.size(); i++) {
                list.add(IndustryBean.get(i).getName());
            }
        }
        popupWindows = new PopupWindows(getActivity());
        RecyclerView recyclerView = popupWindows.initPopupWindow(R.layout.popupwindow_recycler).findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mMenuIndustryAdapter = createIndustryMenuAdapter();


        mMenuIndustryAdapter.addAll(list);
        // 设置adapter
        recyclerView.setAdapter(mMenuIndustryAdapter);
        mMenuIndustryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position, Object o) {

                // Resets mTitle's margins to zero. The cast needs mTitle's layout params to be
                // PercentRelativeLayout ones, or it throws.
                PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) mTitle.getLayoutParams();
                layoutParams.setMargins(0,0,0,0);
                mTitle.setLayoutParams(layoutParams);
                industry.setText(list.get(position));
                // The id is narrowed to int here and widened back to long in ShopApply.
                IndustryId= (int) IndustryBean.get(position).getId();
                if (popupWindows != null) {
                    popupWindows.dismiss();
                }
            }
        });
    }
    /**
     * Creates the non-cancelable loading dialog on first use and shows it if it is not already
     * showing, so repeated calls reuse one dialog.
     */
    public void show(){
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(getContext()).setMessage("加载中").setCancelable(false).create();
            if (!loadingDialog.isShowing() && loadingDialog != null) {
                loadingDialog.show();
            }
        } else {
            if (!loadingDialog.isShowing() && loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }
    /**
     * Safe to call before show, since it skips a dialog that was never created.
     */
    public void dismiss() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
    /**
     * Compresses each picked shop photo and posts them all in one multipart request; on success it
     * adds the returned URLs to the photo lists and the grid. The loading dialog opens at the
     * start and closes in both callbacks.
     */
    private void upLoadIcon(List<LocalImageHelper.LocalFile> files) {
        show();
        TreeMap map = new TreeMap();

        // random holds an int from 1 to 10: Math.random() is in [0,1), times 10 plus 1 gives
        // [1,11), and the cast truncates.
        map.put("random",(int)(Math.random()*10+1));

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Taken before the loop, and before onActivityResult clears files, so onFailure can undo
        // exactly this batch's increments.
        final int picked = files.size();
        for (int i = 0; i < files.size(); i++) {
            mCount++;
            // Each image is decoded from its thumbnail URI and compressed to a file; a null file
            // means that step failed.
            File file = ImageUtils.compressImage(ImageUtils.bitmapFactory(getActivity(), Uri.parse(files.get(i).getThumbnailUri())));
            // A picture that cannot be written stops this batch and takes back its count.
            if (file == null) {
                // For example, with three picked and the second failing, i is 1, so the two
                // increments made so far are undone and mCount returns to its earlier value.
                mCount -= i + 1;
                return;
            }
            // Both branches attach the compressed file the same way: a "file" part named after the
            // file, with type image/jpg.
            if (!com.gt.planet.othercontrol.localalbur.StringUtils.isEmpty(files.get(i).getPath())){
                RequestBody byte_data = RequestBody.create(MediaType.parse("image/jpg"),new File(file.getPath()));
                builder.addFormDataPart("file",new File(file.getPath()).getName(),byte_data);
            }else {
                RequestBody byte_data = RequestBody.create(MediaType.parse("image/jpg"),new File(file.getPath()));
                builder.addFormDataPart("file",new File(file.getPath()).getName(),byte_data );
            }
        }
        // The extra empty part keeps build() from throwing when no file was added, since OkHttp
        // rejects a multipart body with no parts.
        List<MultipartBody.Part> parts = builder.addFormDataPart("", "").build().parts();

        // The map, holding only random, is signed and sent as its own body next to the file parts.
        String sign = StarHttp.getSign(map);
        RequestBody req=StarHttp.getRequestBody(map);
        StarHttp.getService().uploadImage(sign,parts,req)
                .compose(ResultTransformer.transformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<List<String>>(_mActivity) {
                    @Override
                    protected void onSuccess(List<String> o) {
                        if (o != null) {
                            // Each returned URL goes into three lists: uploadedPhotos counts images
                            // for the picker limit, selectedImagesServer is sent on submit, and
                            // selectedImages is displayed.
                            for (int i = 0; i < o.size(); i++) {
                                uploadedPhotos.add(o.get(i));
                                selectedImagesServer.add(o.get(i));
                                selectedImages.add(o.get(i));
                            }
                            // The picker is told the new total so its next selection counts photos
                            // already uploaded.
                            LocalImageHelper.getInstance().setCurrentSize(uploadedPhotos.size());

                            dismiss();
                            // Only the new URLs go to the adapter, since it already holds the
                            // earlier ones.
                            mMenuAdapter.addAll(o);
                            mMenuAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // The picked count was added in full before the upload, so it is taken
                        // back in full; for example, mCount 2 with 3 picked went to 5 and returns
                        // to 2.
                        mCount -= picked;
                        LocalImageHelper.getInstance().setCurrentSize(uploadedPhotos.size());
                        ToastUtil.getInstance().showShortToastCenter(msg);
                        dismiss();
                    }
                });
    }
    /**
     * Same flow as upLoadIcon, for licence images, using mCountShop and the licence lists; it
     * closes the loading dialog when a file cannot be written.
     */
    private void upLoadIconShop(List<LocalImageHelper.LocalFile> files) {
        show();
        TreeMap map = new TreeMap();

        map.put("random",(int)(Math.random()*10+1));

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Kept so onFailure can undo this batch even after files has been cleared.
        final int picked = files.size();
        for (int i = 0; i < files.size(); i++) {
            mCountShop++;
            File file = ImageUtils.compressImage(ImageUtils.bitmapFactory(getActivity(), Uri.parse(files.get(i).getThumbnailUri())));
            // A picture that cannot be written stops this batch and takes back its count.
            if (file == null) {
                // For example, with two picked and the first failing, i is 0 and the single
                // increment is undone.
                mCountShop -= i + 1;
                dismiss();
                return;
            }
            if (!com.gt.planet.othercontrol.localalbur.StringUtils.isEmpty(files.get(i).getPath())){
                RequestBody byte_data = RequestBody.create(MediaType.parse("image/jpg"),new File(file.getPath()));
                builder.addFormDataPart("file",new File(file.getPath()).getName(),byte_data);
            }else {
                RequestBody byte_data = RequestBody.create(MediaType.parse("image/jpg"),new File(file.getPath()));
                builder.addFormDataPart("file",new File(file.getPath()).getName(),byte_data );
            }
        }
        // Empty part added so build() has at least one part when no licence file was attached.
        List<MultipartBody.Part> parts = builder.addFormDataPart("", "").build().parts();

        String sign = StarHttp.getSign(map);
        RequestBody req=StarHttp.getRequestBody(map);
        StarHttp.getService().uploadImage(sign,parts,req)
                .compose(ResultTransformer.transformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<List<String>>(_mActivity) {
                    @Override
                    protected void onSuccess(List<String> o) {
                        if (o != null) {
                            for (int i = 0; i < o.size(); i++) {
                                uploadedLicences.add(o.get(i));
                                selectedImagesShopServer.add(o.get(i));
                                selectedImagesShop.add(o.get(i));
                            }
                            // The picker gets the licence total, the same number the add tile
                            // passes before opening the album.
                            LocalImageHelper.getInstance().setCurrentSize(uploadedLicences.size());
                            dismiss();
                            mMenuAdapterShop.addAll(o);
                            mMenuAdapterShop.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // Undoes the increments made for this batch, for example 1 plus 2 picked
                        // going to 3 and back to 1.
                        mCountShop -= picked;
                        LocalImageHelper.getInstance().setCurrentSize(uploadedLicences.size());
                        ToastUtil.getInstance().showShortToastCenter(msg);
                        dismiss();
                    }
                });
    }


    /**
     * Licence grid adapter. A null item is drawn as the add tile, and a non-null item as an image
     * with a delete button in editable mode; in read-only mode the add tile shows nothing.
     */
    private CommonAdapter<String> createMenuShopAdapter() {
        return new CommonAdapter<String>(getActivity(), R.layout.item_image_add_shop, 1, 2) {
            @Override
            protected void convert(ViewHolder holder, String item, final int position) {
                if (item == null) {
                    // At two licences the add tile shows nothing.
                    if (mCountShop == 2) {
                        holder.setVisible(R.id.add, false);
                        holder.setVisible(R.id.media_del, false);
                        holder.setVisible(R.id.media_item, false);
                        holder.setVisible(R.id.media_item_title, false);
                    } else {
                        if(applyType==0||applyType==-1){
                            holder.setVisible(R.id.media_del, false);
                            holder.setVisible(R.id.media_item, false);
                            holder.setVisible(R.id.media_item_title, false);
                            holder.setVisible(R.id.add, true);
                            // With no licences the tile shows placeholder text, otherwise the
                            // count over 2, for example 1/2.
                            if (mCountShop == 0) {
                                holder.setText(R.id.image_number, "添加照片");
                            } else {
                                holder.setText(R.id.image_number, String.valueOf(mCountShop)+"/2");
                            }
                            holder.setImage(R.id.add_image, R.drawable.add_image);
                            holder.setOnClickListener(R.id.add, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Stores 2 under h5_num in Hawk and sets type to 2 so the
                                    // album result goes to upLoadIconShop.
                                    Hawk.put("h5_num", 2);
                                    type=2;
                                    LocalImageHelper.getInstance().setCurrentSize(uploadedLicences.size());//设置当前选中的图片数量
                                    Intent intent = new Intent(getContext(), LocalAlbum.class);
                                    startActivityForResult(intent, 2);
                                }
                            });
                        }else{
                            holder.setVisible(R.id.add, false);
                            holder.setVisible(R.id.media_del, false);
                            holder.setVisible(R.id.media_item, false);
                            holder.setVisible(R.id.media_item_title, false);
                        }

                    }
                } else {
                    if (mCountShop == 6) {
                        holder.setVisible(R.id.add, false);
                    }
                    holder.setVisible(R.id.add, false);

                    // The delete button appears only in editable mode.
                    if(applyType==0||applyType==-1){
                        holder.setVisible(R.id.media_del, true);
                    }else{
                        holder.setVisible(R.id.media_del, false);
                    }


                    holder.setVisible(R.id.media_item, true);
                    holder.setVisible(R.id.media_item_title, true);
                    holder.setBackgroundRes(R.id.bg_image, 0);
                    holder.setImage(R.id.media_item, item);
                    holder.setOnClickListener(R.id.media_del, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mMenuAdapterShop == null) {
                                return;
                            }
                            // The position is the one captured when this row was bound. The row is
                            // removed from the adapter and from uploadedLicences at the same index;
                            // the size check keeps a shorter uploadedLicences from being overrun.
                            mCountShop--;
                            mMenuAdapterShop.remove(position);
                            if (position < uploadedLicences.size()) {
                                uploadedLicences.remove(position);
                                selectedImagesShopServer.remove(position);
                                selectedImagesShop.remove(position);
                            }
                            LocalImageHelper.getInstance().setCurrentSize(uploadedLicences.size());//设置当前选中的图片数量
                            mMenuAdapterShop.notifyDataSetChanged();
                        }
                    });
                    holder.setOnClickListener(R.id.media_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The viewer gets every licence URL and starts at this row's position.
                            String[] strArray = selectedImagesShop.toArray(new String[selectedImagesShop.size()]);
                            imageBrower(position, strArray);
                        }
                    });
                }
            }
        };
    }


    /**
     * Popup rows show only the industry name.
     */
    private CommonAdapter<String> createIndustryMenuAdapter() {
        return new CommonAdapter<String>(getActivity(), R.layout.item_add_shop_industry, 1) {
            @Override
            protected void convert(ViewHolder holder, String item, final int position) {
                holder.setText(R.id.item, item);
            }
        };
    }

    /**
     * Shop photo grid adapter, built like the licence one but with a count over 6.
     */
    private CommonAdapter<String> createMenuAdapter() {
        return new CommonAdapter<String>(getActivity(), R.layout.item_image_add_shop, 1, 6) {
            @Override
            protected void convert(ViewHolder holder, String item, final int position) {
                if (item == null) {
                    // At six photos the add tile shows nothing.
                    if (mCount == 6) {
                        holder.setVisible(R.id.add, false);
                        holder.setVisible(R.id.media_del, false);
                        holder.setVisible(R.id.media_item, false);
                        holder.setVisible(R.id.media_item_title, false);
                    } else {
                        if(applyType==0||applyType==-1) {
                            holder.setVisible(R.id.media_del, false);
                            holder.setVisible(R.id.media_item, false);
                            holder.setVisible(R.id.media_item_title, false);
                            holder.setVisible(R.id.add, true);
                            if (mCount == 0) {
                                holder.setText(R.id.image_number, "添加照片");
                            } else {
                                // For example, three uploaded photos show 3/6.
                                holder.setText(R.id.image_number, String.valueOf(mCount)+"/6");
                            }

                            holder.setImage(R.id.add_image, R.drawable.add_image);
                            holder.setOnClickListener(R.id.add, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Stores 6 under h5_num and sets type to 1 so onActivityResult
                                    // sends the album result to upLoadIcon.
                                    Hawk.put("h5_num", 6);
                                    type=1;
                                    LocalImageHelper.getInstance().setCurrentSize(uploadedPhotos.size());//设置当前选中的图片数量
                                    Intent intent = new Intent(getContext(), LocalAlbum.class);
                                    startActivityForResult(intent, 2);
                                }
                            });
                        }else{
                            holder.setVisible(R.id.add, false);
                            holder.setVisible(R.id.media_del, false);
                            holder.setVisible(R.id.media_item, false);
                            holder.setVisible(R.id.media_item_title, false);
                        }

                    }
                } else {
                    if (mCount == 6) {
                        holder.setVisible(R.id.add, false);
                    }
                    holder.setVisible(R.id.add, false);

                    // The delete button appears only in editable mode.
                    if(applyType==0||applyType==-1) {
                        holder.setVisible(R.id.media_del, true);
                    }else{
                        holder.setVisible(R.id.media_del, false);
                    }
                    holder.setVisible(R.id.media_item, true);
                    holder.setVisible(R.id.media_item_title, true);

                    holder.setBackgroundRes(R.id.bg_image, 0);
                    holder.setImage(R.id.media_item, item);

                    holder.setOnClickListener(R.id.media_del, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mMenuAdapter == null) {
                                return;
                            }
                            // The count, the adapter row and the matching uploadedPhotos entry are all
                            // removed together. The picker is then told the new size.
                            mCount--;
                            mMenuAdapter.remove(position);
                            if (position < uploadedPhotos.size()) {
                                uploadedPhotos.remove(position);
                                selectedImagesServer.remove(position);
                                selectedImages.remove(position);
                            }
                            LocalImageHelper.getInstance().setCurrentSize(uploadedPhotos.size());//设置当前选中的图片数量
                            mMenuAdapter.notifyDataSetChanged();
                        }
                    });
                    holder.setOnClickListener(R.id.media_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The viewer gets every displayed photo URL and starts at this row's
                            // position.
                            String[] strArray = selectedImages.toArray(new String[selectedImages.size()]);
                            imageBrower(position, strArray);
                        }
                    });
                }
            }
        };
    }




    /**
     * Opens ImagePagerActivity with the URL array under image_urls and the start index under
     * image_index.
     */
    private void imageBrower(int position, String[] urls) {
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }

}
