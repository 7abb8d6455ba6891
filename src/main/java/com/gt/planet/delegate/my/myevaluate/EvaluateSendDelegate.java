/*
 * Builds the screen where a user reviews an order: a 1 to 5 star score, up to six tag labels, free
 * text, an anonymity toggle and up to six pictures, all posted together with the order number.
 * Pictures are uploaded as soon as they are picked. The LocalAlbum picker returns to
 * onActivityResult, which hands the checked files to upLoadIcon, and the returned URLs fill three
 * parallel lists and the grid adapter. mCount, imageUrls, uploadedImages and the LocalImageHelper
 * singleton's current size are shared by the upload callbacks, the grid rows and the delete
 * handler, so they must be changed together. Leaving the screen goes through a confirmation dialog
 * before back navigation is allowed.
 */
package com.gt.planet.delegate.my.myevaluate;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.google.gson.Gson;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.ImagePagerActivity;
import com.gt.planet.bean.result.SendEvaluateResultBean;
import com.gt.planet.bean.rxbus.refreshRxBusBean;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.dialog.AlertIOSDialog;
import com.gt.planet.othercontrol.localalbur.LocalAlbum;
import com.gt.planet.othercontrol.localalbur.LocalImageHelper;
import com.gt.planet.othercontrol.localalbur.StringUtils;
import com.gt.planet.othercontrol.other.SoftKeyBoardListener;
import com.gt.planet.othercontrol.picture.ContextWrap;
import com.gt.planet.othercontrol.picture.MyGridLayoutManager;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.orhanobut.hawk.Hawk;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ImageUtils;
import cydezo.com.paperplane.utils.commonutil.LoadingDialog;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发送评价
 */
public class EvaluateSendDelegate extends PlaneDelegate {


    /**
     * Shop avatar URL and shop name, read from the arguments in initData and shown in init.
     */
    private String shopImage;
    private String shopName;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.suggestion)
    EditText mSuggestion;
    @BindView(R.id.right_number)
    TextView mRightNumber;
    @BindView(R.id.shop_image)
    ImageView shop_image;
    @BindView(R.id.mediaRecyclerView)
    RecyclerView mMediaRecyclerView;
    @BindView(R.id.shop_name)
    TextView mShopName;
    @BindView(R.id.item1)
    TextView mItem1;
    @BindView(R.id.item2)
    TextView mItem2;
    @BindView(R.id.item3)
    TextView mItem3;
    @BindView(R.id.item4)
    TextView mItem4;
    @BindView(R.id.item5)
    TextView mItem5;
    @BindView(R.id.item6)
    TextView mItem6;

    @BindView(R.id.evaluate_type)
    TextView mEvaluateType;


    @BindView(R.id.star1)
    ImageView mStar1;
    @BindView(R.id.star2)
    ImageView mStar2;
    @BindView(R.id.star3)
    ImageView mStar3;
    @BindView(R.id.star4)
    ImageView mStar4;
    @BindView(R.id.star5)
    ImageView mStar5;

    /**
     * Order being reviewed. SendEvaluateMessage posts nothing while it is null or empty.
     */
    private String orderNo;

    @BindView(R.id.is_anonymous)
    TextView MisAnonymous;

    int size;
    int padding;

    /**
     * Only shown in the counter next to the text box, so after 12 typed characters it reads
     * "12/140".
     */
    final int maxNum = 140;


    /**
     * URLs returned by the upload service. Its size is what gets pushed into
     * LocalImageHelper.setCurrentSize after each change.
     */
    ArrayList<String> uploadedImages = new ArrayList<>();
    /**
     * URLs sent as imageList and passed to the full-screen viewer. Rows are removed from it by
     * adapter position, so it must match the adapter's order.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Holds only the URLs of the latest upload batch, because onActivityResult clears it before
     * each upload. That lets onSuccess add just the new batch to the adapter.
     */
    ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Tag texts the user has selected, in the order they were tapped, sent as labelList.
     */
    ArrayList<String> itemsArray = new ArrayList<>();
    private CommonAdapter<String> mMenuAdapter;
    DisplayImageOptions options;
    /**
     * Star score sent with the review. It starts at 5 and is set to 1 to 5 by the star clicks.
     */
    int score = 5;

    /**
     * True means the matching tag is currently unselected. A click on a tag with a true flag
     * selects it and sets the flag to false.
     */
    private boolean
            Isitem1 = true,
            Isitem2 = true,
            Isitem3 = true,
            Isitem4 = true,
            Isitem5 = true,
            Isitem6 = true;

    /**
     * Sent as the "anonymous" field. Both anonymity views toggle it.
     */
    private boolean is_anonymous = false;


    /**
     * Caption for each score, indexed by score minus 1. For example, the third star gives "还不错".
     */
    String[] evaluateType = {"差", "一般", "还不错", "满意", "非常好"};
    private ContextWrap contextWrap;
    private PopupWindow popupwindow;
    /**
     * Set only by the positive button of the close dialog. Until then, every back press is caught
     * and shows the dialog instead.
     */
    private boolean IsBack = false;

    /**
     * Status bar height, added into the keyboard-height calculation in the global layout listener.
     */
    int heightBar = 0;
    int KeyHeight = 0;

    /**
     * Picture count shown on the add tile as "n/6". It is raised per picture in upLoadIcon and
     * lowered on failure or delete. At 6 the add tile is hidden.
     */
    int mCount = 0;
    LoadingDialog loadingDialog;


    private List<LocalImageHelper.LocalFile> pictures = new ArrayList();

    /**
     * Kept in a field so onDestroy can unregister the same listener instance from the decor view.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;


    /**
     * The bundle keys "image", "name" and "order" must stay equal to the ones read in initData.
     */
    public static EvaluateSendDelegate newInstance(String shopImage, String shopName, String orderNo) {
        Bundle args = new Bundle();

        args.putString("image", shopImage);
        args.putString("name", shopName);
        args.putString("order", orderNo);

        EvaluateSendDelegate fragment = new EvaluateSendDelegate();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected Object setLayout() {
        return R.layout.evaluate_send_delegate;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initData(Bundle bundle) {
        // Swipe-back is turned off so the only way out is the back path guarded by the close
        // dialog.
        setSwipeBackEnable(false);
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        heightBar = BarUtils.getStatusBarHeight(getContext());
        int stateHeight = BarUtils.getStatusBarHeight(getContext());
        // The status bar is made transparent above, so the title gets top padding equal to the
        // status bar height to sit below it.
        mTitle.setPadding(0, stateHeight, 0, 0);

        shopImage = bundle.getString("image");
        shopName = bundle.getString("name");
        orderNo = bundle.getString("order");
        // ADJUST_PAN shifts the window instead of resizing it when the keyboard opens. The global
        // layout listener then pads the text box itself.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void init() {
        setTitle("评价");
        initTextData();
        View decorView = getActivity().getWindow().getDecorView();
        View contentView = getActivity().findViewById(android.R.id.content);
        // The listener is registered on the decor view and removed again in onDestroy, since the
        // tree observer outlives this fragment's views.
        globalLayoutListener = getGlobalLayoutListener(decorView, contentView);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        contextWrap = ContextWrap.of(this);

        //初始化瀑布流
        mMediaRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created before the grid layout manager is set. The four-column
        // MyGridLayoutManager replaces the LinearLayoutManager set just above and is the one that
        // stays.
        mMenuAdapter = createMenuAdapter();
        mMediaRecyclerView.setNestedScrollingEnabled(false);
        mMediaRecyclerView.setLayoutManager(setMediaLayoutManager());
        mMediaRecyclerView.setAdapter(mMenuAdapter);

        // Glide crops the shop avatar to a circle and uses the default icon while it loads or when
        // the URL is null.
        Glide.with(this)
                .load(shopImage)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_icon_norm)
                        .fallback(R.mipmap.ic_icon_norm))
                .into(shop_image);

        mShopName.setText(shopName);
        //设置网络图片显示参数
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false)
                .showImageForEmptyUri(R.drawable.dangkr_no_picture_small).showImageOnFail(R.drawable.dangkr_no_picture_small)
                .showImageOnLoading(R.drawable.dangkr_no_picture_small)
                .bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer()).build();
        size = (int) getResources().getDimension(R.dimen.dp_100);
        padding = (int) getResources().getDimension(R.dimen.dp_10);
    }


    @Override
    protected void titleLeft() {
        // With the popup showing, the title's back button only closes it. Otherwise the button
        // asks for confirmation like the system back key.
        if (popupwindow != null && popupwindow.isShowing()) {
            popupwindow.dismiss();
        } else {
            ShowDialog();
        }
    }

    @Override
    protected void titleRight() {

    }

    private void initTextData() {
        // Only afterTextChanged does work. It rewrites the counter on every edit, including
        // programmatic changes to the text.
        mSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mRightNumber.setText(s.length() + "/" + maxNum);
            }
        });
    }

    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {

        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // getWindowVisibleDisplayFrame fills r with the part of the window not covered by
                // the keyboard, so r.bottom moves up when the keyboard opens.
                Rect r = new Rect();
                //获取当前界面可视部分
                decorView.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;

                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom + heightBar;
                // The listener can fire after the views are unbound, so a null mSuggestion is
                // skipped.
                if (mSuggestion != null) {
                    //键盘高度不为0，则表示键盘处于弹起状态。否则键盘状态为关闭状态。
                    if (heightDifference != 0) {
                        // For example, with a screen height of 1920, r.bottom of 1100 and a 60 px
                        // status bar, the difference is 880. Unless the bottom padding already
                        // equals 880, the text box gets a fixed 150 px bottom padding, not the
                        // measured height.
                        if (mSuggestion.getPaddingBottom() != heightDifference) {
                            mSuggestion.setPadding(10, 10, 10, 150);
                        }
                    } else {
                        // A difference of exactly 0 resets the bottom padding to 0. The setPadding
                        // call is skipped when it is already 0, which avoids relayouts that would
                        // fire this listener again.
                        if (mSuggestion.getPaddingBottom() != 0) {
                            mSuggestion.setPadding(10, 10, 10, 0);
                        }
                    }
                }
            }
        };
    }


    /**
     * Stores the keyboard height reported by SoftKeyBoardListener in KeyHeight. Hide events are
     * ignored.
     */
    private void initKeySoft() {
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                KeyHeight = height;
            }

            @Override
            public void keyBoardHide(int height) {

            }
        });
    }


    /**
     * Four picture tiles per row.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager() {
        return new MyGridLayoutManager(getContext(), 4);
    }


    @Override
    public boolean onBackPressedSupport() {
        // When IsBack is set, the loading dialog is closed and the base class handles the back
        // press. Otherwise the press is consumed by returning true and the confirmation dialog is
        // shown.
        if (IsBack) {
            dismiss();
            return super.onBackPressedSupport();
        } else {
            ShowDialog();
            return true;
        }
    }

    private void ShowDialog() {

        // The dialog is not cancelable, so the user must choose one of the two buttons. "再想想" just
        // closes it and leaves the screen as it was.
        new AlertIOSDialog(getContext(), R.layout.view_alertdialog, 0.85)
                .builder()
                .setTitle("确定关闭评价 ？")
                .setMsg("")
                .setCancelable(false)
                .setPositiveButton("关闭评价", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // IsBack is set first, so the activity's back press, dispatched again
                        // here, passes the check in onBackPressedSupport and leaves the screen.
                        IsBack = true;
                        getActivity().onBackPressed();
                    }
                })
                .setNegativeButton("再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();


    }


    /**
     * Builds the loading dialog lazily on first use and reuses it afterwards. It is shown only
     * when not already showing, so repeated calls do not stack dialogs.
     */
    public void show() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(getContext())
                    .setMessage("加载中").setCancelable(false).create();
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Safe to call before show(): it does nothing while the dialog is null or hidden.
     */
    public void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (globalLayoutListener != null && _mActivity != null) {
            _mActivity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }
        LocalImageHelper.getInstance().setCurrentSize(0);
    }

    /**
     * Turns a content URI into a file path through the MediaStore DATA column, falling back to the
     * URI's own path when the query returns no cursor. The file is then decoded twice: once for
     * bounds only, and once downsampled.
     */
    public Bitmap bitmapFactory(Uri uri) {
        String imagePath;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            // Reads only the first row. The URI is expected to point at a single image.
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(proj[0]);
            imagePath = cursor.getString(columnIndex);
            cursor.close();
        } else {
            imagePath = uri.getPath();
        }
        BitmapFactory.Options option = new BitmapFactory.Options();
        // 先不加载图片，检查图片尺寸
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, option);
        // 重新加载图片，注意这次要把inJustDecodeBounds 设为 false
        option.inJustDecodeBounds = false;
        // 防止超出内存压缩图片
        option.inSampleSize = caculateSampleSize(option, 500, 50);
        return BitmapFactory.decodeFile(imagePath, option);
    }

    //压缩图片
    private int caculateSampleSize(BitmapFactory.Options option, int width, int height) {
        int originWidth = option.outWidth;
        int originHeight = option.outHeight;
        int sampleSize = 1;
        if (originWidth > width || originHeight > height) {
            int halfWidth = originWidth / 2;
            int halfHeight = originHeight / 2;
            while (halfWidth / sampleSize > width || halfHeight / sampleSize > height) {
                sampleSize = sampleSize * 2;
            }
        }
        return sampleSize;
    }

    /**
     * Compresses each picked picture and sends them all in one multipart request. The URLs from
     * the response are added to the lists and the grid. mCount is raised before the request, so it
     * counts pictures in flight, and onFailure lowers it again.
     */
    private void upLoadIcon(List<LocalImageHelper.LocalFile> pictures) {
        // Signed parameters go in a TreeMap, so its keys are always in sorted order when StarHttp
        // builds the sign and body from it.
        TreeMap<String, Object> map = new TreeMap<>();
        // A whole number from 1 to 10 placed in the signed parameters.
        int random = (int) (Math.random() * 10 + 1);
        map.put("random", random);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The batch size is captured as a final local so the failure callback can subtract exactly
        // this batch from mCount.
        final int uploadCount = pictures.size();
        for (int i = 0; i < pictures.size(); i++) {
            mCount++;
            // Each picture is decoded from its thumbnail URI and written to a compressed file. The
            // upload sends that file, not the original.
            File file = ImageUtils.compressImage(ImageUtils.bitmapFactory(getActivity(), Uri.parse(pictures.get(i).getThumbnailUri())));
            // A picture that cannot be written stops this batch and takes back its count.
            if (file == null) {
                mCount -= i + 1;
                return;
            }
            // Both branches add the compressed file as a "file" part with the same content type,
            // whether or not the picture has a path.
            if (!StringUtils.isEmpty(pictures.get(i).getPath())) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), new File(file.getPath()));
                builder.addFormDataPart("file", new File(file.getPath()).getName(), fileBody);
            } else {
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), new File(file.getPath()));
                builder.addFormDataPart("file", new File(file.getPath()).getName(), fileBody);
            }
        }
        // An empty name/value part is added last. Only the list of parts is passed to the service,
        // beside the sign and the parameter body.
        MultipartBody body = builder.addFormDataPart("", "").build();
        List<MultipartBody.Part> parts = body.parts();
        String sign = StarHttp.getSign(map);
        RequestBody requestBody = StarHttp.getRequestBody(map);
        // AutoDispose ties the subscription to ON_DESTROY, so a response that arrives after the
        // fragment is destroyed is dropped and does not touch the views.
        StarHttp.getService()
                .uploadImage(sign, parts, requestBody)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<List<String>>(_mActivity) {
                    @Override
                    protected void onSuccess(List<String> list) {
                        // A null list is ignored, which leaves mCount raised for this batch while
                        // no URL is added.
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                uploadedImages.add(list.get(i));
                                imageUrls.add(list.get(i));
                                selectedImages.add(list.get(i));
                            }
                            // The picker singleton is told how many pictures are already uploaded,
                            // and the adapter gets only this batch, because selectedImages was
                            // cleared before the upload.
                            LocalImageHelper.getInstance().setCurrentSize(uploadedImages.size());
                            mMenuAdapter.addAll(selectedImages);
                            mMenuAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // Resyncs the picker count with the images that really uploaded. mCount is
                        // lowered by the pictures of this failed batch.
                        mCount -= uploadCount;
                        LocalImageHelper.getInstance().setCurrentSize(uploadedImages.size());
                        mMenuAdapter.notifyDataSetChanged();
                        ToastUtil.getInstance().showShortToastCenter(msg);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one used by both picker launches. The singleton's result flag is
        // reset at once so a later return to this screen does not upload the same selection again.
        if (requestCode == 2 && LocalImageHelper.getInstance().isResultOk()) {
            LocalImageHelper.getInstance().setResultOk(false);
            List<LocalImageHelper.LocalFile> images = LocalImageHelper.getInstance().getCheckedItems();
            selectedImages.clear();
            upLoadIcon(images);
            // upLoadIcon has already read the whole list before returning, since the request is
            // built synchronously, so clearing it here does not affect the upload.
            images.clear();
        }
    }


    private CommonAdapter<String> createMenuAdapter() {
        // convert draws two kinds of rows: a null item is the add tile, and a URL is an uploaded
        // picture with delete and preview actions.
        return new CommonAdapter<String>(getActivity(), R.layout.item_image_evaluate_send, 1, 6) {
            @Override
            protected void convert(ViewHolder holder, final String item, final int position) {
                if (item == null) {
                    // When six pictures are counted, the add tile hides all of its views, so no
                    // more can be picked.
                    if (mCount == 6) {
                        holder.setVisible(R.id.add, false);
                        holder.setVisible(R.id.media_del, false);
                        holder.setVisible(R.id.media_item, false);
                        holder.setVisible(R.id.media_item_title, false);
                    } else {
                        holder.setVisible(R.id.media_del, false);
                        holder.setVisible(R.id.media_item, false);
                        holder.setVisible(R.id.media_item_title, false);
                        holder.setVisible(R.id.add, true);

                        // Both branches show the same "n/6" text. For example, with mCount 3 the
                        // tile reads "3/6".
                        if (mCount == 0) {
                            holder.setText(R.id.image_number, String.valueOf(0) + "/6");
                        } else {
                            holder.setText(R.id.image_number, String.valueOf(mCount) + "/6");
                        }
                        holder.setImage(R.id.add_image, R.drawable.add_image);
                        holder.setOnClickListener(R.id.add, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stores 6 in Hawk under "h5_num" before opening LocalAlbum. The
                                // result comes back to onActivityResult with request code 2.
                                Hawk.put("h5_num", 6);
                                Intent intent = new Intent(getContext(), LocalAlbum.class);
                                startActivityForResult(intent, 2);
                            }
                        });
                    }
                } else {
                    if (mCount == 6) {
                        holder.setVisible(R.id.add, false);
                    }
                    // A picture row never shows the add controls, whatever the count.
                    holder.setVisible(R.id.add, false);
                    holder.setVisible(R.id.media_del, true);
                    holder.setVisible(R.id.media_item, true);
                    holder.setVisible(R.id.media_item_title, true);
                    holder.setBackgroundRes(R.id.bg_image, 0);
                    holder.setImage(R.id.media_item, item);
                    holder.setOnClickListener(R.id.media_del, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mMenuAdapter == null) {
                                return;
                            }
                            // position is the one captured when the row was bound. The adapter
                            // list and imageUrls are removed at the same index, so they
                            // must stay in the same order. uploadedImages is guarded because it can be
                            // shorter.
                            mCount--;
                            mMenuAdapter.remove(position);
                            imageUrls.remove(position);
                            if (position < uploadedImages.size()) {
                                uploadedImages.remove(position);
                            }
                            LocalImageHelper.getInstance().setCurrentSize(uploadedImages.size());
                            mMenuAdapter.notifyDataSetChanged();
                        }
                    });
                    holder.setOnClickListener(R.id.media_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The viewer opens at this index, so imageUrls must hold the
                            // same items in the same order as the adapter.
                            String[] arr = imageUrls.toArray(new String[imageUrls.size()]);
                            imageBrower(position, arr); //查看大图
                        }
                    });
                }
            }
        };
    }

    //点击查看大图
    private void imageBrower(int position, String[] urls) {
        // Index and URL array are passed as the "image_index" and "image_urls" extras, and the
        // viewer is started from the context rather than for a result.
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }

    //发布评价
    public void SendEvaluateMessage() {
        // Builds the review request. Images and labels are sent as JSON array strings made by
        // Gson, for example imageList = ["u1","u2"], beside plain content, anonymous and
        // loginToken fields.
        Gson gson = new Gson();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("content", mSuggestion.getText().toString());
        map.put("imageList", gson.toJson(imageUrls));
        map.put("anonymous", is_anonymous);
        map.put("labelList", gson.toJson(itemsArray));
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        // With a null or empty order number, the method returns without a request or any message
        // to the user.
        if (orderNo != null) {
            if (!"".equalsIgnoreCase(orderNo)) {
                map.put("orderNo", orderNo);
                map.put("score", score);
                RequestBody requestBody = StarHttp.getRequestBody(map);
                String sign = StarHttp.getSign(map);
                StarHttp.getService()
                        .SendEvaluate(sign, requestBody)
                        .compose(ResultTransformer.transformer(0))
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new BaseObserver<SendEvaluateResultBean>(_mActivity) {
                            @Override
                            protected void onSuccess(SendEvaluateResultBean resultBean) {
                                // selectedImages is cleared on any success response. Only a
                                // non-null body sets RESULT_OK for the caller, shows "发布成功", posts
                                // refreshRxBusBean(1) on RxBus and pops this screen.
                                selectedImages.clear();
                                if (resultBean != null) {
                                    setFragmentResult(RESULT_OK, new Bundle());
                                    ToastUtil.getInstance().showShortToastCenter("发布成功");
                                    RxBus.get().post(new refreshRxBusBean(1));
                                    pop();
                                }
                            }

                            @Override
                            protected void onFailure(int code, String msg) {
                                super.onFailure(code, msg);
                            }
                        });
            }
        }

    }

    @OnClick({R.id.send_btn, R.id.star1, R.id.is_anonymous, R.id.star2, R.id.star3, R.id.star4, R.id.star5, R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.post_add_pic, R.id.anonymous})
    public void onClick(View view) {
        switch (view.getId()) {
            // anonymous and is_anonymous toggle the same flag and the same background, so tapping
            // either view keeps them in step.
            case R.id.anonymous:
                if (is_anonymous) {
                    MisAnonymous.setBackgroundResource(R.drawable.select_false);
                    is_anonymous = false;
                } else {
                    MisAnonymous.setBackgroundResource(R.drawable.selected_true);
                    is_anonymous = true;
                }
                break;

            case R.id.is_anonymous:
                if (is_anonymous) {
                    MisAnonymous.setBackgroundResource(R.drawable.select_false);
                    is_anonymous = false;
                } else {
                    MisAnonymous.setBackgroundResource(R.drawable.selected_true);
                    is_anonymous = true;
                }
                break;
            case R.id.send_btn:
                SendEvaluateMessage();
                break;
            // Each tag case works the same way. A true flag selects the tag: yellow text and
            // border, its text added to itemsArray. A false flag removes the text and restores the
            // gray style. The label sent is the view's current text.
            case R.id.item1:
                if (Isitem1) {
                    mItem1.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_yellow));
                    mItem1.setBackgroundResource(R.drawable.corner_border_only_yellow);
                    itemsArray.add(mItem1.getText().toString());
                    Isitem1 = false;
                } else {
                    if (itemsArray.contains(mItem1.getText().toString())) {
                        itemsArray.remove(mItem1.getText().toString());
                    }
                    mItem1.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
                    mItem1.setBackgroundResource(R.drawable.corner_border_only_gray5);
                    Isitem1 = true;
                }
                break;
            case R.id.item2:
                if (Isitem2) {
                    itemsArray.add(mItem2.getText().toString());
                    mItem2.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_yellow));
                    mItem2.setBackgroundResource(R.drawable.corner_border_only_yellow);
                    Isitem2 = false;
                } else {
                    if (itemsArray.contains(mItem2.getText().toString())) {
                        itemsArray.remove(mItem2.getText().toString());
                    }
                    mItem2.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
                    mItem2.setBackgroundResource(R.drawable.corner_border_only_gray5);
                    Isitem2 = true;
                }
                break;
            case R.id.item3:
                if (Isitem3) {
                    itemsArray.add(mItem3.getText().toString());
                    mItem3.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_yellow));
                    mItem3.setBackgroundResource(R.drawable.corner_border_only_yellow);
                    Isitem3 = false;
                } else {
                    if (itemsArray.contains(mItem3.getText().toString())) {
                        itemsArray.remove(mItem3.getText().toString());
                    }
                    mItem3.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
                    mItem3.setBackgroundResource(R.drawable.corner_border_only_gray5);
                    Isitem3 = true;
                }
                break;
            case R.id.item4:
                if (Isitem4) {
                    itemsArray.add(mItem4.getText().toString());
                    mItem4.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_yellow));
                    mItem4.setBackgroundResource(R.drawable.corner_border_only_yellow);
                    Isitem4 = false;
                } else {
                    if (itemsArray.contains(mItem4.getText().toString())) {
                        itemsArray.remove(mItem4.getText().toString());
                    }
                    mItem4.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
                    mItem4.setBackgroundResource(R.drawable.corner_border_only_gray5);
                    Isitem4 = true;
                }
                break;
            case R.id.item5:
                if (Isitem5) {
                    itemsArray.add(mItem5.getText().toString());
                    mItem5.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_yellow));
                    mItem5.setBackgroundResource(R.drawable.corner_border_only_yellow);
                    Isitem5 = false;
                } else {
                    if (itemsArray.contains(mItem5.getText().toString())) {
                        itemsArray.remove(mItem5.getText().toString());
                    }
                    mItem5.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
                    mItem5.setBackgroundResource(R.drawable.corner_border_only_gray5);
                    Isitem5 = true;
                }
                break;
            case R.id.item6:
                if (Isitem6) {
                    itemsArray.add(mItem6.getText().toString());
                    mItem6.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_yellow));
                    mItem6.setBackgroundResource(R.drawable.corner_border_only_yellow);
                    Isitem6 = false;
                } else {
                    if (itemsArray.contains(mItem6.getText().toString())) {
                        itemsArray.remove(mItem6.getText().toString());
                    }
                    mItem6.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
                    mItem6.setBackgroundResource(R.drawable.corner_border_only_gray5);
                    Isitem6 = true;
                }
                break;
            // Each star case fills stars up to its index, shows the caption at that index and sets
            // score to the index plus one.
            case R.id.star1:
                selectedStars(0);
                mEvaluateType.setText(evaluateType[0]);
                score = 1;
                break;

            case R.id.star2:
                selectedStars(1);
                mEvaluateType.setText(evaluateType[1]);
                score = 2;
                break;

            case R.id.star3:
                selectedStars(2);
                mEvaluateType.setText(evaluateType[2]);
                score = 3;
                break;
            case R.id.star4:
                selectedStars(3);
                mEvaluateType.setText(evaluateType[3]);
                score = 4;
                break;

            case R.id.star5:
                selectedStars(4);
                mEvaluateType.setText(evaluateType[4]);
                score = 5;
                break;

            // Opens the same picker as the add tile, with request code 2, but without storing
            // "h5_num" first.
            case R.id.post_add_pic://上传图片
                Intent intent = new Intent(getContext(), LocalAlbum.class);
                startActivityForResult(intent, 2);
                break;
        }
    }


    /**
     * Fills stars 0..num and empties the rest. For example, num 2 gives three filled and two empty
     * stars. A num of 5 or more leaves every star unchanged.
     */
    private void selectedStars(int num) {
        ImageView[] imageViews = {mStar1, mStar2, mStar3, mStar4, mStar5};

        if (num < imageViews.length) {
            for (int i = 0; i < imageViews.length; i++) {
                if (i <= num) {
                    imageViews[i].setBackgroundResource(R.drawable.evaluate_star_true);
                } else {
                    imageViews[i].setBackgroundResource(R.drawable.evaluate_star_false);
                }
            }
        }
    }
}
