/*
 * Shows the signed-in user's avatar, name and phone from locally cached user info, and lets the
 * user replace the avatar. Tapping the rl_instructions row opens LocalAlbum with request code 2.
 * onActivityResult then takes the first checked image from the LocalImageHelper singleton and
 * passes it to a crop activity, which is asked to write a 250x250 JPEG to the cutphone file in
 * external storage and returns with request code 3. upLoadIcon uploads that file and stores the
 * returned URL in mIconUrl. saveInfo posts the URL, and on success updateUserInfo writes it into
 * the local user info before the screen closes.
 */
package com.gt.planet.delegate.my.set;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.common.network_lib.network.BaseResponse;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.circleimage.CircleImageView;
import com.gt.planet.othercontrol.localalbur.LocalAlbum;
import com.gt.planet.othercontrol.localalbur.LocalImageHelper;
import com.gt.planet.othercontrol.localalbur.StringUtils;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.util;
import com.orhanobut.hawk.Hawk;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class setUserInfoDelegate extends PlaneDelegate {

    @BindView(R.id.head_image)
    CircleImageView mHeadImage;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.user_photo)
    TextView mUserPhoto;
    /**
     * Request code for the crop activity; onActivityResult matches it against 3, while the album
     * request uses the literal 2.
     */
    private int REQUEST_TO_PHOTOCUTED = 3;
    /**
     * Cached user info read in initData; init fills the views from it and leaves them untouched
     * when it is null.
     */
    private UserInfoResultBean mUserInfo;
    /**
     * URL of the uploaded avatar, set only in upLoadIcon's success callback; saveInfo and
     * updateUserInfo skip it while it is empty.
     */
    private String mIconUrl;

    public static setUserInfoDelegate newInstance() {
        Bundle args = new Bundle();
        setUserInfoDelegate fragment = new setUserInfoDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.set_user_info_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Makes the status bar transparent; the padding set below keeps the title from drawing
        // under it.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        //设置状态栏的高度，占位用
        mTitle.setPadding(0, statusBarHeight, 0, 0);
        mUserInfo = LocalDataManager.getInstance().getUserInfo();
    }

    @Override
    protected void init() {
        setTitle("个人信息");
        if (null != mUserInfo) {
            // Loads the avatar circle-cropped into the head image view, with the same options that
            // are used after a successful upload.
            Glide.with(this).load(mUserInfo.getAccountImage()).apply(new RequestOptions().apply(RequestOptions.bitmapTransform(new CircleCrop()))).into(mHeadImage);
            mUserName.setText(mUserInfo.getAccountName());
            mUserPhoto.setText(mUserInfo.getPhone());
        }
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {

    }

    @OnClick({R.id.set_phone, R.id.rl_instructions})
    public void onClick(View view) {
        // Resets the image helper's current size to 0 and stores h5_num = 1 in Hawk before opening
        // the album with request code 2.
        if (view.getId() == R.id.rl_instructions) {
            LocalImageHelper.getInstance().setCurrentSize(0);
            Hawk.put("h5_num", 1);
            startActivityForResult(new Intent(getContext(), LocalAlbum.class), 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The checked items are read for every request code, so both the album and crop results
        // depend on the selection still held by the singleton; with nothing checked, the result is
        // ignored.
        List<LocalImageHelper.LocalFile> check = LocalImageHelper.getInstance().getCheckedItems();
        if (check.size() != 0) {
            // Album result: the first checked image's thumbnail URI is sent to the crop step, and
            // an empty URI ends the flow here.
            if (requestCode == 2) {
                if (!StringUtils.isEmpty(check.get(0).getThumbnailUri())) {
                    cutImage(Uri.parse(check.get(0).getThumbnailUri()));
                }
            } else if (requestCode == REQUEST_TO_PHOTOCUTED && resultCode == RESULT_OK) {
                // Crop result with RESULT_OK: uploads the same file path the crop intent was told
                // to write, then clears the selection so a later result does not reuse it.
                upLoadIcon(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/cutphone")).getPath());
                check.clear();
            }
        }
    }

    /**
     * @Description 更新本地用户信息.
     */
    @SuppressLint("CheckResult")
    private void updateUserInfo() {
        // Re-reads the stored user info instead of using mUserInfo, sets the new avatar URL on it
        // when one exists, and writes it back; a null result is passed to upDateUserInfo as is.
        UserInfoResultBean result = LocalDataManager.getInstance().getUserInfo();
        if (null != result && !TextUtils.isEmpty(mIconUrl)) {
            result.setAccountImage(mIconUrl);
        }
        LocalDataManager.getInstance().upDateUserInfo(result);
    }

    /**
     * @Description 保存个人信息.
     */

    private void saveInfo() {
        // The same sorted map feeds both the request body and the signature, so both cover the
        // same keys.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        if (!TextUtils.isEmpty(mIconUrl)) {
            // headImg is sent only when an upload produced a URL; otherwise only the token is
            // posted.
            map.put("headImg", mIconUrl);
        }
        RequestBody requestBody = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        // Shows a progress dialog during the call, expects a response without data, and disposes
        // the subscription at ON_DESTROY, so the callback cannot run after the fragment is
        // destroyed.
        StarHttp.getService()
                .updateUserInfo(sign, requestBody)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformerNoData())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<BaseResponse>(this._mActivity) {
                    @Override
                    protected void onSuccess(BaseResponse s) {
                        // On success the local copy is updated first, then the right title button
                        // is disabled, a 保存成功 toast is shown and the screen is closed.
                        updateUserInfo();
                        getMTvRight().setEnabled(false);
                        ToastUtil.getInstance().showShortToastCenter("保存成功");
                        getActivity().onBackPressed();
                    }
                });
    }

    /**
     * @Description 裁剪图片.
     */

    public void cutImage(Uri uri) {
        // Asks for a square 1:1 crop scaled to 250x250 and saved as JPEG to the cutphone file
        // instead of being returned as intent data; onActivityResult uploads that same path when
        // request code 3 comes back.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);// 输出图片大小
        intent.putExtra("outputY", 250);
        intent.putExtra("output", Uri.fromFile(new File(
                Environment.getExternalStorageDirectory(), "/cutphone")));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face
        startActivityForResult(intent, REQUEST_TO_PHOTOCUTED);
    }

    /**
     * upLoadIcon头像请求.
     */
    private void upLoadIcon(String fileName) {
        // random is an int from 1 to 10: Math.random() lies in [0,1), so times 10 plus 1 gives
        // [1,11), which truncates to 1..10. It is signed and sent in the body with the token,
        // while the image travels as separate multipart parts.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("random", (int) (Math.random() * 10 + 1));
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        String sign = StarHttp.getSign(map);
        RequestBody body = StarHttp.getRequestBody(map);
        // The form carries the file under the field name file, with its own file name and type
        // image/jpg, plus an extra part whose name and value are empty; only the parts list is
        // passed on.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"),
                new File(fileName));
        multipartBuilder.addFormDataPart("file", new File(fileName).getName(),
                fileBody);
        multipartBuilder.addFormDataPart("", "");
        List<MultipartBody.Part> parts = multipartBuilder
                .build().parts();
        StarHttp.getService()
                .newUploadImage(sign, parts, body)
                .compose(ResultTransformer.transformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<String>(this._mActivity) {
                    @Override
                    protected void onSuccess(String s) {
                        // The returned string is used as the avatar URL. It is shown
                        // circle-cropped only if the fragment still has a context, but it is
                        // stored and saved either way.
                        if (null != getContext())
                            Glide.with(getContext()).load(s).apply(new RequestOptions().apply(RequestOptions.bitmapTransform(new CircleCrop()))).into(mHeadImage);
                        mIconUrl = s;
                        saveInfo();
                    }
                });
    }
}
