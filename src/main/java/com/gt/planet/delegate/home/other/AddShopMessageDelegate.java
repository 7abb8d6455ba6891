/*
 * Runs a merchant entry application form. The user fills in enterprise and contact fields, picks a
 * city from a province/city/district picker, picks an industry from a popup list, and attaches
 * shop photos and business licence images. Images picked in the local album come back through
 * onActivityResult, are compressed and uploaded, and the URLs the server returns are kept both for
 * display in two three-column grids and for the submit request. Submitting builds a sorted
 * parameter map, signs it, posts it, and on success replaces this screen with a confirmation page.
 * When applyType is neither 0 nor -1, the form is disabled and, after a short delay, filled from
 * the application already on the server.
 */
package com.gt.planet.delegate.home.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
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
import com.gt.planet.activity.ImagePagerActivity;
import com.gt.planet.bean.result.addShopMessageResultBean;
import com.gt.planet.bean.result.FirstIndexDataResultBean;
import com.gt.planet.city.CityBean;
import com.gt.planet.city.DistrictBean;
import com.gt.planet.city.JDCityPicker;
import com.gt.planet.city.OnCityItemClickListener;
import com.gt.planet.city.ProvinceBean;
import com.gt.planet.delegate.home.SpacesItemDecoration;
import com.gt.planet.dialog.PopupWindows;
import com.gt.planet.localalbur.LocalAlbum;
import com.gt.planet.localalbur.LocalImageHelper;
import com.gt.planet.net.StarHttp;
import com.gt.planet.picture.MyGridLayoutManager;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.util;
import com.orhanobut.hawk.Hawk;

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

/**
 * 入驻申请
 */

public class AddShopMessageDelegate extends PlaneDelegate {
    /**
     * Title bar; it is padded down by the status bar height in initData, and its margins are reset
     * when an industry is picked.
     */
    @BindView(R.id.title)
    RelativeLayout mTitle;
    /**
     * Adapter for the business licence grid; its add slot disappears once two images are counted.
     */
    private CommonAdapter<String> mMenuAdapterShop;
    /**
     * Adapter for the shop photo grid; its add slot disappears once six images are counted.
     */
    private CommonAdapter<String> mMenuAdapter;
    private CommonAdapter<String> mMenuIndustryAdapter;
    /**
     * URLs shown in the shop photo grid and handed to the image viewer. Images prefilled from the
     * server are added here but not to selectedImagesServer.
     */
    ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Shop photo URLs uploaded in this session; they are sent as shopPhotoList on submit.
     */
    ArrayList<String> selectedImagesServer = new ArrayList<>();
    ArrayList<String> selectedImagesShop = new ArrayList<>();
    ArrayList<String> selectedImagesShopServer = new ArrayList<>();
    /**
     * Uploaded shop photo URLs; their count is reported to LocalImageHelper before and after each
     * album round trip.
     */
    ArrayList<String> itemsLabel = new ArrayList<>();
    ArrayList<String> itemsLabelShop = new ArrayList<>();
    private String msg;
    /**
     * Records which grid opened the album, so onActivityResult routes the result: 1 for shop
     * photos, 2 for licence images, -1 before either has been tapped.
     */
    int type = -1;

    @BindView(R.id.add_shop_apply)
    TextView add_shop_apply;
    @BindView(R.id.mediaRecyclerView)
    RecyclerView mediaRecyclerView;
    @BindView(R.id.mediaRecyclerViewShop)
    RecyclerView mediaRecyclerViewShop;

    @BindView(R.id.city)
    RelativeLayout city;
    @BindView(R.id.result_tv)
    TextView resultV;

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
    @BindView(R.id.industry)
    TextView industry;
    private PopupWindows popupWindows = null;
    /**
     * Replaced in init by the cached industry list; its order sets the positions used by the
     * industry popup.
     */
    List<FirstIndexDataResultBean.IndustryListEntity> IndustryBean = new ArrayList<>();
    /**
     * Stays -1 until an industry is tapped in the popup; it is sent as industryId.
     */
    private int IndustryId = -1;
    /**
     * Loading dialog, created lazily by show and reused afterwards.
     */
    LoadingDialog dialog1;
    /**
     * 0 or -1 means an editable new application; any other value switches the screen to read-only
     * with prefilled data.
     */
    private int applyType = -1;

    /**
     * Stores both applyType and msg; the non-blank msg suppresses the status bar padding in
     * initData.
     */
    public static AddShopMessageDelegate newInstance(int applyType,String msg) {
        Bundle args = new Bundle();
        args.putInt("applyType",applyType);
        args.putString("msg",msg);
        AddShopMessageDelegate fragment = new AddShopMessageDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores only applyType, so msg is absent from the arguments.
     */
    public static AddShopMessageDelegate newInstance(int applyType) {
        Bundle args = new Bundle();
        args.putInt("applyType",applyType);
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
        util.setStatusBarNull(getActivity(),getResources().getColor(R.color.bantouming));

        // Reads the same keys that newInstance writes.
        msg = savedInstanceState.getString("msg");
        // The title is padded by the status bar height only when msg is blank or whitespace
        // according to StringUtils.isSpace.
        if(StringUtils.isSpace(msg)){
            int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
            mTitle.setPadding(0,statusBarHeight,0,0);
        }

        // A missing key yields -1, which is treated like 0, that is, editable mode.
        applyType = savedInstanceState.getInt("applyType",-1);

    }

    /**
     * Collects every form field into one map, sends it to addShopApply, and on success leaves this
     * screen.
     */
    public void ShopApply(){
        // A TreeMap iterates its keys in sorted order, and the same map instance feeds both the
        // request body and the signature.
        TreeMap<String,Object> maps = new TreeMap<String,Object>();
        // loginToken is sent only when the stored token is non-empty.
        if(!LocalDataManager.getInstance().getToken().equalsIgnoreCase("")){
            maps.put("loginToken",LocalDataManager.getInstance().getToken());
        }
        maps.put("city",resultV.getText().toString());
        // -1 is sent here if no industry was picked in the popup.
        maps.put("industryId",IndustryId);
        maps.put("enterpriseName",apply_shop_name.getText().toString());
        maps.put("directorName",apply_shop_user.getText().toString());
        maps.put("directorPhone",apply_shop_phone.getText().toString());
        maps.put("directorEmail",apply_shop_email.getText().toString());
        maps.put("enterpriseAddress",apply_shop_address.getText().toString());
        Gson gson = new Gson();
        // Each image list is sent as a JSON array string, for example two uploads become
        // ["u1","u2"].
        maps.put("shopPhotoList",gson.toJson(selectedImagesServer));
        maps.put("businessLicenseImageList",gson.toJson(selectedImagesShopServer));
        RequestBody body = StarHttp.getRequestBody(maps);
        String sig  = StarHttp.getSign(maps);
        StarHttp.getService().addShopApply(sig,body).compose(ResultTransformer.<BaseResponse>transformerNoData()).
                subscribe(new BaseObserver<BaseResponse>(_mActivity) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // Clearing the uploaded lists after success keeps them from carrying into
                        // any later submission.
                        selectedImagesServer.clear();
                        selectedImagesShopServer.clear();
                        startWithPop(NullDelegate.newInstance(2,"商家入驻","您已提交入驻申请",1));
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // Shows the server's failure message; the form stays as it is, so the user
                        // can retry.
                        ToastUtil.getInstance().showShortToastCenter(msg);
                    }
                });
    }

    /**
     * Both image grids use three columns.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager() {
        return new MyGridLayoutManager(getContext(),3);
    }

    /**
     * Loads an existing application and writes its values into the form; init calls it only in
     * read-only mode, after the adapters exist.
     */
    public void getShopApplyMessage(){
        TreeMap<String,Object> maps = new TreeMap<String,Object>();
        if(!LocalDataManager.getInstance().getToken().equalsIgnoreCase("")){
            maps.put("loginToken",LocalDataManager.getInstance().getToken());
        }
        RequestBody body = StarHttp.getRequestBody(maps);
        String sig  = StarHttp.getSign(maps);
        StarHttp.getService().addShopMessage(sig,body).compose(new DialogTransformer(getContext()).transformer()).
                compose(ResultTransformer.<addShopMessageResultBean>transformer(0)).subscribe(new BaseObserver<addShopMessageResultBean>(_mActivity) {
            @Override
            protected void onSuccess(addShopMessageResultBean bean) {
                if(bean!=null){
                    apply_shop_name.setText(bean.getEnterpriseName());
                    apply_shop_user.setText(bean.getDirectorName());
                    apply_shop_phone.setText(bean.getDirectorPhone());
                    apply_shop_email.setText(bean.getDirectorEmail());
                    apply_shop_address.setText(bean.getEnterpriseAddress());
                    resultV.setText(bean.getCity());
                    // The industry name is found by comparing ids against the cached list; with no
                    // match the label keeps its text, and IndustryId is not changed either way.
                    for (int i = 0; i < IndustryBean.size(); i++) {
                        if (IndustryBean.get(i).getId()== bean.getIndustryId()){
                            industry.setText(IndustryBean.get(i).getName());
                        }
                    }

                    // Server image URLs are appended to the display list only, so they never reach
                    // selectedImagesServer or the count behind the "n/6" label.
                    for(int i = 0;i< bean.getShopPhotoList().size();i++){
                        selectedImages.add(bean.getShopPhotoList().get(i).getImage());
                    }
                    mMenuAdapter.addAll(selectedImages);

                    // Licence images follow the same path into the licence grid.
                    for(int i = 0;i< bean.getBusinessLicenseImageList().size();i++){
                        selectedImagesShop.add(bean.getBusinessLicenseImageList().get(i).getImage());
                    }
                    mMenuAdapterShop.addAll(selectedImagesShop);
                }
            }
        });
    }

    @Override
    protected void init() {
        apply_shop_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
            }
        });


        apply_shop_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
            }
        });

        // Must run before initpopupWindow, which builds the popup names from this list.
        IndustryBean = LocalDataManager.getInstance().getIndustryMessage();
        // The linear layout manager is replaced a few lines later by the three-column grid.
        mediaRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMenuAdapter = createMenuAdapter();
        mediaRecyclerView.setLayoutManager(setMediaLayoutManager());
        mediaRecyclerView.addItemDecoration(new SpacesItemDecoration(47,4));
        mediaRecyclerView.setAdapter(mMenuAdapter);

        mediaRecyclerViewShop.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMenuAdapterShop = createMenuShopAdapter();
        mediaRecyclerViewShop.setLayoutManager(setMediaLayoutManager());
        mediaRecyclerViewShop.addItemDecoration(new SpacesItemDecoration(47,4));
        mediaRecyclerViewShop.setAdapter(mMenuAdapterShop);



        // The picked result is joined as "province city district" with single spaces; that text is
        // what ShopApply sends as city.
        cityPicker= new JDCityPicker();
        cityPicker.init(getContext());
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                resultV.setText(province.getName()+" "+city.getName()+" "+district.getName());
            }

            @Override
            public void onCancel() {
            }
        });
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showJD();
            }
        });

        initpopupWindow();
        // Read-only mode: inputs are disabled first, then the saved application is fetched 300 ms
        // later on the main thread handler.
        if(applyType!=0&&applyType!=-1){
            setEnable(false);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getShopApplyMessage();
                }
            },300);
        }
    }

    /**
     * Toggles every input area, and the submit button is made invisible on every call; here it is
     * only called with false.
     */
    public void setEnable(boolean isEnable){
        city.setEnabled(isEnable);
        industry_title.setEnabled(isEnable);
        apply_shop_name.setEnabled(isEnable);
        apply_shop_user.setEnabled(isEnable);
        apply_shop_phone.setEnabled(isEnable);
        apply_shop_email.setEnabled(isEnable);
        apply_shop_address.setEnabled(isEnable);
        add_shop_apply.setVisibility(View.INVISIBLE);
    }




    /**
     * Builds the industry popup; names are added in IndustryBean order, so a tapped position
     * indexes both the name list and IndustryBean.
     */
    private void initpopupWindow() {
        final List<String> list = new ArrayList<String>();
        if(IndustryBean.size()!=0)
            for (int i = 0 ; i < IndustryBean.size();i++)
                list.add(IndustryBean.get(i).getName());

        popupWindows = new PopupWindows(getActivity());
        View inflate = popupWindows.initPopupWindow(R.layout.popupwindow);
        final RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMenuIndustryAdapter = createIndustryMenuAdapter();
        mMenuIndustryAdapter.addAll(list);
        recyclerView.setAdapter(mMenuIndustryAdapter);
        mMenuIndustryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position, Object data) {

                // The cast requires mTitle's layout params to be PercentRelativeLayout params;
                // otherwise it throws ClassCastException.
                PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) mTitle.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                mTitle.setLayoutParams(layoutParams);
                industry.setText(list.get(position));
                // Tapping position 2, for example, shows the third name and stores the id of the
                // third IndustryBean entry.
                IndustryId = IndustryBean.get(position).getId();
                if(popupWindows!=null)
                    popupWindows.dismiss();
            }
        });
    }


    /**
     * Creates the loading dialog once with a non-cancelable "加载中" message, and shows it only if it
     * is not already showing.
     */
    public void show(){
        if (dialog1 == null){
            dialog1 = new LoadingDialog.Builder(getContext()).setMessage("加载中").setCancelable(false).create();
            if (!dialog1.isShowing() && null != dialog1)
                dialog1.show();
        }else {
            if (!dialog1.isShowing() && null != dialog1)
                dialog1.show();
        }
    }

    /**
     * Safe to call before show, because it does nothing while dialog1 is null.
     */
    public void dismiss(){
        if(dialog1!=null)
            dialog1.dismiss();
    }


    /**
     * Uploads the album picks for the shop photo grid and merges the returned URLs into the photo
     * lists, the count and the adapter.
     */
    private void upLoadIcon(List<LocalImageHelper.LocalFile> localFiles){
        show();
        TreeMap<String, Object> maps = new TreeMap<>();
        // The signed parameter is an int from 1 to 10; for example Math.random() = 0.37 gives 4.7,
        // which the cast truncates to 4.
        maps.put("random", (int) (Math.random() * 10 + 1));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        for (int i = 0; i<localFiles.size();i++) {
            // Each image is decoded from its thumbnail URI and compressed to a new file, and that
            // file is what goes into a "file" form part.
            Bitmap bitmap = ImageUtils.bitmapFactory(getActivity(), Uri.parse(localFiles.get(i).getThumbnailUri()));
            File newFile =ImageUtils.compressImage(bitmap);
            if (!com.gt.planet.localalbur.StringUtils.isEmpty(localFiles.get(i).getPath()))  {
                RequestBody Requestbody = RequestBody.create(MediaType.parse("image/jpg"), new File(newFile.getPath()));
                builder.addFormDataPart("file", new File(newFile.getPath()).getName(), Requestbody);
            }else {
                RequestBody Requestbody = RequestBody.create(MediaType.parse("image/jpg"), new File(newFile.getPath()));
                builder.addFormDataPart("file", new File(newFile.getPath()).getName(), Requestbody);
            }
        }
        // An empty name/value form part is appended after the files, and the finished body's parts
        // are passed to uploadImage.
        MultipartBody requestBody = builder.addFormDataPart("", "").build();
        List<MultipartBody.Part> parts = requestBody.parts();


        // The signature covers only the random parameter, not the image parts.
        String sign = StarHttp.getSign(maps);
        RequestBody body = StarHttp.getRequestBody(maps);
        StarHttp.getService().uploadImage(sign,parts,body).compose(ResultTransformer.<List<String>>transformer())
                .subscribe(new BaseObserver<List<String>>(_mActivity) {
                    @Override
                    protected void onSuccess(List<String> stringList) {
                        if(stringList!=null){
                            for(int i=0;i<stringList.size();i++){
                                // The count goes up once per URL returned by a successful upload.
                                mCount++;
                                itemsLabel.add(stringList.get(i));
                                selectedImagesServer.add(stringList.get(i));
                                selectedImages.add(stringList.get(i));
                            }
                            // The current number of uploaded URLs is reported to LocalImageHelper,
                            // on failure as well.
                            LocalImageHelper.getInstance().setCurrentSize(itemsLabel.size());
                            dismiss();
                            // By this point selectedImages holds only the URLs of this upload,
                            // because onActivityResult cleared it before the call.
                            mMenuAdapter.addAll(selectedImages);
                            mMenuAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        LocalImageHelper.getInstance().setCurrentSize(itemsLabel.size());
                        ToastUtil.getInstance().showShortToastCenter(msg);
                        dismiss();
                    }
                });
    }

    /**
     * Same flow as upLoadIcon, but it feeds the licence lists, mCountShop and the licence adapter.
     */
    private void upLoadIconShop(List<LocalImageHelper.LocalFile> localFiles){
        show();
        TreeMap<String, Object> maps = new TreeMap<>();
        maps.put("random", (int) (Math.random() * 10 + 1));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        for (int i = 0; i<localFiles.size();i++) {
            Bitmap bitmap = ImageUtils.bitmapFactory(getActivity(), Uri.parse(localFiles.get(i).getThumbnailUri()));
            File newFile =ImageUtils.compressImage(bitmap);
            if (!com.gt.planet.localalbur.StringUtils.isEmpty(localFiles.get(i).getPath()))  {
                RequestBody Requestbody = RequestBody.create(MediaType.parse("image/jpg"), new File(newFile.getPath()));
                builder.addFormDataPart("file", new File(newFile.getPath()).getName(), Requestbody);
            }else {
                RequestBody Requestbody = RequestBody.create(MediaType.parse("image/jpg"), new File(newFile.getPath()));
                builder.addFormDataPart("file", new File(newFile.getPath()).getName(), Requestbody);
            }
        }
        MultipartBody requestBody = builder.addFormDataPart("", "").build();
        List<MultipartBody.Part> parts = requestBody.parts();


        String sign = StarHttp.getSign(maps);
        RequestBody body = StarHttp.getRequestBody(maps);
        StarHttp.getService().uploadImage(sign,parts,body).compose(ResultTransformer.<List<String>>transformer())
                .subscribe(new BaseObserver<List<String>>(_mActivity) {
                    @Override
                    protected void onSuccess(List<String> stringList) {
                        if(stringList!=null){
                            for(int i=0;i<stringList.size();i++){
                                // The count goes up once per URL returned, which drives the "n/2"
                                // label and hides the add slot at 2.
                                mCountShop++;
                                itemsLabelShop.add(stringList.get(i));
                                selectedImagesShopServer.add(stringList.get(i));
                                selectedImagesShop.add(stringList.get(i));
                            }
                            LocalImageHelper.getInstance().setCurrentSize(itemsLabelShop.size());
                            dismiss();
                            mMenuAdapterShop.addAll(selectedImagesShop);
                            mMenuAdapterShop.notifyDataSetChanged();
                        }

                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        LocalImageHelper.getInstance().setCurrentSize(itemsLabelShop.size());
                        ToastUtil.getInstance().showShortToastCenter(msg);
                        dismiss();
                    }
                });
    }


    @Override
    public boolean onBackPressedSupport() {
        dismiss();
        return super.onBackPressedSupport();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both grids open the album with request code 2, so type decides which upload runs.
        if (requestCode == 2) {
            if (LocalImageHelper.getInstance().isResultOk()) {
                // The flag is reset first, so the same result is not handled again.
                LocalImageHelper.getInstance().setResultOk(false);
                //获取选中的图片
               List<LocalImageHelper.LocalFile> localFiles = LocalImageHelper.getInstance().getCheckedItems();
                if (type == 1){
                    // The display list is emptied before the upload, so on success only the new
                    // URLs are added to it.
                    selectedImages.clear();
                    upLoadIcon(localFiles);
                }else if(type==2){
                    selectedImagesShop.clear();
                    upLoadIconShop(localFiles);
                }
                // Clearing afterwards does not affect the upload, because the upload method builds
                // its multipart parts synchronously before it returns.
                localFiles.clear();
            }
        }
    }

    /**
     * Shop photos uploaded minus those deleted; it drives the "n/6" label and hides the add slot
     * at 6.
     */
    int mCount = 0;
    /**
     * Licence images uploaded minus those deleted; it drives the "n/2" label and hides the add
     * slot at 2.
     */
    int mCountShop = 0;


    /**
     * Binds the licence grid: a null item renders as the add slot, and any other item renders as
     * an image with delete and preview actions.
     */
    private CommonAdapter<String> createMenuShopAdapter(){
        CommonAdapter<String> itemAdapter = new CommonAdapter<String>(getActivity(), R.layout.item_image_add_shop, 1, 2) {
            @Override
            protected void convert(ViewHolder holder, final String image, final int position) {
                if (image == null) {
                    // Once two licence images are counted, the add slot is hidden entirely.
                    if (mCountShop==2) {
                        holder.setVisible(R.id.add, false);
                        holder.setVisible(R.id.media_del, false);
                        holder.setVisible(R.id.media_item, false);
                        holder.setVisible(R.id.media_item_title, false);
                    }else{
                        // In read-only mode the add slot is hidden as well.
                        if (applyType!=0&&applyType!=-1){
                            holder.setVisible(R.id.add, false);
                            holder.setVisible(R.id.media_del, false);
                            holder.setVisible(R.id.media_item, false);
                            holder.setVisible(R.id.media_item_title, false);
                        }else{
                            holder.setVisible(R.id.media_del, false);
                            holder.setVisible(R.id.media_item, false);
                            holder.setVisible(R.id.media_item_title, false);
                            holder.setVisible(R.id.add, true);
                            if (mCountShop == 0){
                                holder.setText(R.id.image_number,"添加照片");
                            }else {
                                // Shows the running count, for example "1/2" after one upload.
                                holder.setText(R.id.image_number,String.valueOf(mCountShop)+"/"+"2");
                            }
                            holder.setImage(R.id.add_image,R.drawable.add_image);
                            holder.setOnClickListener(R.id.add, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Stores 2 under the Hawk key h5_num, and sets type to 2 so
                                    // that onActivityResult routes the picks to upLoadIconShop.
                                    Hawk.put("h5_num",2);
                                    type = 2;
                                    LocalImageHelper.getInstance().setCurrentSize(itemsLabelShop.size());
                                    Intent intent = new Intent(getContext(), LocalAlbum.class);
                                    startActivityForResult(intent, 2);
                                }
                            });
                        }
                    }
                } else {

                    if (mCountShop == 6){
                        holder.setVisible(R.id.add, false);
                    }
                    holder.setVisible(R.id.add, false);
                    // The delete button shows only in editable mode.
                    if (applyType!=0&&applyType!=-1){
                        holder.setVisible(R.id.media_del, false);
                    }else{
                        holder.setVisible(R.id.media_del, true);
                    }

                    holder.setVisible(R.id.media_item, true);
                    holder.setVisible(R.id.media_item_title, true);
                    // Resource id 0 clears the slot's background.
                    holder.setBackgroundRes(R.id.bg_image,0);

                    holder.setImage(R.id.media_item, image);
                    holder.setOnClickListener(R.id.media_del, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mMenuAdapterShop==null)return;
                            // Delete removes the adapter item by position and the URL by value
                            // from both lists; itemsLabelShop loses its entry at that position
                            // only when the position is in range, so with one label, deleting
                            // position 1 leaves it unchanged.
                            mCountShop--;
                            mMenuAdapterShop.remove(position);
                            selectedImagesShop.remove(image);
                            selectedImagesShopServer.remove(image);
                            if (position < itemsLabelShop.size()){
                                itemsLabelShop.remove(position);
                            }
                            LocalImageHelper.getInstance().setCurrentSize(itemsLabelShop.size());
                            mMenuAdapterShop.notifyDataSetChanged();
                        }
                    });

                    holder.setOnClickListener(R.id.media_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The viewer gets a snapshot of the current licence URLs and starts at
                            // the tapped position.
                            String[] strings = selectedImagesShop.toArray(new String[selectedImagesShop.size()]);
                            imageBrower(position, strings);
                        }
                    });

                }
            }
        };
        return itemAdapter;
    }


    /**
     * Binds one industry name per row of the popup list.
     */
    private CommonAdapter<String> createIndustryMenuAdapter(){
        CommonAdapter<String> itemAdapter = new CommonAdapter<String>(getActivity(), R.layout.item_add_shop_industry, 1) {
            @Override
            protected void convert(ViewHolder holder, final String image, final int position) {
                holder.setText(R.id.item,image);
            }
        };
        return itemAdapter;
    }


    /**
     * Binds the shop photo grid in the same way as the licence grid, but with a limit of 6, the
     * h5_num value 6, and type 1.
     */
    private CommonAdapter<String> createMenuAdapter(){
        CommonAdapter<String> itemAdapter = new CommonAdapter<String>(getActivity(), R.layout.item_image_add_shop, 1, 6) {
            @Override
            protected void convert(ViewHolder holder, final String image, final int position) {
                if (image == null) {
                    if (mCount==6) {
                        holder.setVisible(R.id.add, false);
                        holder.setVisible(R.id.media_del, false);
                        holder.setVisible(R.id.media_item, false);
                        holder.setVisible(R.id.media_item_title, false);
                    }else{
                        if (applyType!=0&&applyType!=-1){
                            holder.setVisible(R.id.add, false);
                            holder.setVisible(R.id.media_del, false);
                            holder.setVisible(R.id.media_item, false);
                            holder.setVisible(R.id.media_item_title, false);
                        }else{
                            holder.setVisible(R.id.media_del, false);
                            holder.setVisible(R.id.media_item, false);
                            holder.setVisible(R.id.media_item_title, false);
                            holder.setVisible(R.id.add, true);
                            if (mCount == 0){
                                holder.setText(R.id.image_number,"添加照片");
                            }else {
                                // After three uploads, for example, the label reads "3/6".
                                holder.setText(R.id.image_number,String.valueOf(mCount)+"/"+"6");
                            }
                            holder.setImage(R.id.add_image,R.drawable.add_image);

                            holder.setOnClickListener(R.id.add, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Hawk.put("h5_num",6);
                                    type = 1;
                                    LocalImageHelper.getInstance().setCurrentSize(itemsLabel.size());
                                    Intent intent = new Intent(getContext(), LocalAlbum.class);
                                    startActivityForResult(intent, 2);
                                }
                            });

                        }
                    }
                } else {

                    if (mCount == 6){
                        holder.setVisible(R.id.add, false);
                    }
                    holder.setVisible(R.id.add, false);
                    if (applyType!=0&&applyType!=-1){
                        holder.setVisible(R.id.media_del, false);
                    }else{
                        holder.setVisible(R.id.media_del, true);
                    }
                    holder.setVisible(R.id.media_item, true);
                    holder.setVisible(R.id.media_item_title, true);
                    holder.setBackgroundRes(R.id.bg_image,0);
                    holder.setImage(R.id.media_item, image);
                    holder.setOnClickListener(R.id.media_del, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mMenuAdapter==null)return;
                            // Delete decrements mCount, then removes the item from the adapter by
                            // position and the URL from both lists by value.
                            mCount--;
                            mMenuAdapter.remove(position);
                            selectedImages.remove(image);
                            selectedImagesServer.remove(image);
                            // The label is removed only when the position is within itemsLabel's
                            // size; a prefilled item at a higher index leaves the labels
                            // untouched.
                            if (position < itemsLabel.size()){
                                itemsLabel.remove(position);
                            }
                            LocalImageHelper.getInstance().setCurrentSize(itemsLabel.size());
                            mMenuAdapter.notifyDataSetChanged();
                        }
                    });

                    holder.setOnClickListener(R.id.media_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] strings = selectedImages.toArray(new String[selectedImages.size()]);
                            imageBrower(position, strings);
                        }
                    });

                }
            }
        };
        return itemAdapter;
    }

    /**
     * Opens ImagePagerActivity with the URL array under "image_urls" and the start index under
     * "image_index".
     */
    private void imageBrower(int position, String[] myArrayList) {
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putExtra("image_urls", myArrayList);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }

    @Override
    protected void titleLeft() {

    }

    /**
     * Created and wired to the result label in init; showJD opens it when the city row is tapped.
     */
    JDCityPicker cityPicker;

    private void showJD(){
        cityPicker.showCityPicker();
    }


    @Override
    protected void titleRight() {

    }

    /**
     * Handles the back button, opens the industry popup at the bottom of the screen, and validates
     * the phone number before submitting.
     */
    @OnClick({R.id.back, R.id.industry_title, R.id.add_shop_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                    getActivity().onBackPressed();
                break;
            case R.id.industry_title:
                popupWindows.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.add_shop_apply:
                // The only check before submit is that the phone text is exactly 11 characters; a
                // 10-digit number shows the format toast and nothing is sent.
                if(apply_shop_phone.length()!=11){
                    ToastUtil.getInstance().showShortToastCenter("手机号格式不正确");
                    return;
                }
                ShopApply();
                break;
        }
    }


}
