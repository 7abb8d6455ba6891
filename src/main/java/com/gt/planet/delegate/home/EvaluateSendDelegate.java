/*
 * Collects a review for one order: a 1-to-5 star score with a matching caption, toggleable tag
 * labels, an anonymous switch, free text with a live character counter, and photos. Photos picked
 * in the LocalAlbum activity come back through onActivityResult, where upLoadIcon compresses and
 * uploads them. The URLs the server returns are appended to parallel lists that feed the photo
 * grid adapter and the final request. SendEvaluateMessage signs a TreeMap of all fields and, on
 * success, posts a refresh event and pops this screen, while mCount tracks photo slots across the
 * grid, upload rollback and delete handlers. Leaving goes through a confirm dialog whose IsBack
 * flag lets the second back press through, and a global layout listener added in init pads the
 * text box while the keyboard is open until onDestroy removes it.
 */
package com.gt.planet.delegate.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.gt.planet.activity.ImagePagerActivity;
import com.gt.planet.activity.SoftKeyBoardListener;
import com.gt.planet.bean.StarPassBean;
import com.gt.planet.bean.result.SendEvaluateResultBean;
import com.gt.planet.bean.rxbus.refreshBean;
import com.gt.planet.dialog.AlertIOSDialog;
import com.gt.planet.localalbur.LocalAlbum;
import com.gt.planet.localalbur.LocalImageHelper;
import com.gt.planet.localalbur.StringUtils;
import com.gt.planet.localalbur.widget.AlbumViewPager;
import com.gt.planet.localalbur.widget.FilterImageView;
import com.gt.planet.net.StarHttp;
import com.gt.planet.picture.ContextWrap;
import com.gt.planet.picture.MediaAdapter;
import com.gt.planet.picture.MyGridLayoutManager;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;
import com.lzy.imagepicker.bean.ImageItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.orhanobut.hawk.Hawk;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ImageUtils;
import cydezo.com.paperplane.utils.commonutil.LoadingDialog;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;
import cydezo.com.paperplane.view.viewPage.CommonViewPagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EvaluateSendDelegate extends PlaneDelegate {


    @BindView(R.id.suggestion)
    EditText suggestion;
    @BindView(R.id.star2)
    TextView star2;
    @BindView(R.id.star3)
    TextView star3;
    @BindView(R.id.star4)
    TextView star4;
    @BindView(R.id.star5)
    TextView star5;
    @BindView(R.id.shop_image)
    ImageView shop_image;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.suggestion_title)
    RelativeLayout suggestion_title;
    @BindView(R.id.right_number)
    TextView right_number;
    /**
     * Used only as the denominator of the counter text, e.g. 12 typed characters show as "12/140".
     */
    final int maxNum = 140;
    private ContextWrap contextWrap;
    @BindView(R.id.mediaRecyclerView)
    RecyclerView mediaRecyclerView;
    @BindView(R.id.post_add_pic)
    FilterImageView add;
    @BindView(R.id.header_bar_photo_count)
    TextView mCountView;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    ArrayList<ImageItem> images = new ArrayList<>();
    private int IMAGE_PICKER = 4396;
    private MediaAdapter mediaAdapter;
    /**
     * Server URLs of uploaded photos; its size is the count reported to LocalImageHelper, and
     * deletes remove from it by grid position.
     */
    ArrayList<String> itemsLabel = new ArrayList<>();
    LoadingDialog dialog;
    private String shopImage;
    private String shopName;
    @BindView(R.id.item1)
    TextView item1;
    @BindView(R.id.item2)
    TextView item2;
    @BindView(R.id.item3)
    TextView item3;
    @BindView(R.id.item4)
    TextView item4;
    @BindView(R.id.item5)
    TextView item5;
    @BindView(R.id.item6)
    TextView item6;
    @BindView(R.id.send_btn)
    TextView send_btn;
    @BindView(R.id.evaluate_type)
    TextView evaluate_type;
    @BindView(R.id.is_anonymous)
    TextView isAnonymous;
    @BindView(R.id.post_edit_container)
    LinearLayout editContainer;
    @BindView(R.id.post_pic_container)
    LinearLayout picContainer;
    @BindView(R.id.post_pic_remain)
    TextView picRemain;
    @BindView(R.id.post_scrollview)
    HorizontalScrollView scrollView;
    @BindView(R.id.content_main)
    LinearLayout content_main;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.pagerview)
    FrameLayout pagerContainer;
    @BindView(R.id.albumviewpager)
    AlbumViewPager viewpager;
    private List<Fragment> fragments;
    private CommonViewPagerAdapter<StarPassBean> mViewPagerAdapter;
    /**
     * Every uploaded URL in grid order; it is sent as the imageList JSON and copied for the
     * full-screen viewer, so it must stay index-aligned with the grid adapter's items.
     */
    ArrayList<String> mMenuAdapterServe = new ArrayList<>();
    /**
     * Cleared in onActivityResult before each upload, so on success it holds only the newest batch
     * and addAll appends just those URLs to the grid instead of repeating earlier ones.
     */
    ArrayList<String> selectedImages = new ArrayList<>();
    private CommonAdapter<String> mMenuAdapter;
    private PopupWindow popupwindow;
    /**
     * Text of each currently selected tag, in click order; serialized as labelList when sending.
     */
    ArrayList<String> itemsArray = new ArrayList<>();
    private String orderNo;
    /**
     * Starts at 5 to match an untouched five-star row; each star click overwrites it with a value
     * from 1 to 5.
     */
    int score = 5;
    /**
     * These flags mean "not selected": true makes the next click on that tag select it and add its
     * text, false makes the next click deselect it and remove the text.
     */
    private boolean Isitem1 = true;
    private boolean Isitem2 = true;
    private boolean Isitem3 = true;
    private boolean Isitem4 = true;
    private boolean Isitem5 = true;
    private boolean Isitem6 = true;
    private boolean is_anonymous = false;
    /**
     * Captions indexed by score minus one, so tapping star3 shows evaluateType[2].
     */
    String[] evaluateType = new String[]{"差", "一般", "还不错", "满意", "非常好"};
    /**
     * Stays false until the close button of the confirm dialog sets it; while false, every back
     * press only opens the dialog.
     */
    private boolean IsBack = false;
    /**
     * heightBar holds the status bar height that the layout listener adds to the keyboard gap;
     * KeyHeight receives the height reported to initKeySoft's listener.
     */
    int heightBar = 0, animateHeight = 0, KeyHeight = 0;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Packs the shop image, shop name and order number under the keys "image", "name" and "order",
     * which initData reads back.
     */
    public static EvaluateSendDelegate newInstance(String image, String name, String order) {
        Bundle args = new Bundle();
        args.putString("image", image);
        args.putString("name", name);
        args.putString("order", order);
        EvaluateSendDelegate fragment = new EvaluateSendDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.evaluate_send_delegate;
    }

    /**
     * Runs before init: it stores the three strings that init and SendEvaluateMessage need and
     * pads the top of the title bar by the status bar height so its contents sit below that bar.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initData(final Bundle savedInstanceState) {
        setSwipeBackEnable(true);
        util.setStatusBarNull(getActivity(), getResources().getColor(R.color.bantouming));
        heightBar = BarUtils.getStatusBarHeight(getContext());
        int mStatusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, mStatusBarHeight, 0, 0);
        // Read through the same keys newInstance stores; a missing order leaves orderNo null, and
        // SendEvaluateMessage then sends nothing.
        shopImage = savedInstanceState.getString("image");
        shopName = savedInstanceState.getString("name");
        orderNo = savedInstanceState.getString("order");
        // With ADJUST_PAN the window is panned rather than resized when the keyboard opens; the
        // layout listener's bottom padding on suggestion works alongside this.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Wires the bound views: the counter watcher, the keyboard layout listener, the photo grid and
     * its adapter, the circular shop logo and the image loader settings.
     */
    @Override
    protected void init() {
        setTitle("评价");
        initTextData();
        View decorView = getActivity().getWindow().getDecorView();
        View contentView = getActivity().findViewById(android.R.id.content);
        // Kept in a field so onDestroy can remove this same instance from the decor view's
        // observer.
        globalLayoutListener = getGlobalLayoutListener(decorView, contentView);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        contextWrap = ContextWrap.of(this);
        // Replaced two lines later by the four-column grid manager, which is the one the grid
        // keeps.
        mediaRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMenuAdapter = createMenuAdapter();
        mediaRecyclerView.setLayoutManager(setMediaLayoutManager());
        mediaRecyclerView.setAdapter(mMenuAdapter);
        // Circle-cropped logo; a null shopImage shows the fallback icon and the placeholder
        // appears while loading.
        Glide.with(this)
                .load(shopImage)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_icon_norm)
                        .fallback(R.mipmap.ic_icon_norm))
                .into(shop_image);
        shop_name.setText(shopName);

        // Universal Image Loader options that cache in memory only and decode as RGB_565, two
        // bytes per pixel instead of four for ARGB_8888; empty, failed and loading states all show
        // the same small placeholder.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(false)
                .showImageForEmptyUri(R.drawable.dangkr_no_picture_small)
                .showImageOnFail(R.drawable.dangkr_no_picture_small)
                .showImageOnLoading(R.drawable.dangkr_no_picture_small)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer()).build();
        // Dimension resources truncated to whole pixels, e.g. 100dp at 3x density gives 300.
        size = (int) getResources().getDimension(R.dimen.dp_100);
        padding = (int) getResources().getDimension(R.dimen.dp_10);

    }

    /**
     * The title's back button first closes the popup when one is showing; otherwise it asks before
     * leaving, as the back key does.
     */
    @Override
    protected void titleLeft() {
        if (popupwindow != null && popupwindow.isShowing()) {
            popupwindow.dismiss();
            return;
        } else {
            ShowDialog();
        }
    }

    @Override
    protected void titleRight() {

    }

    private void initTextData() {
        suggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, so pastes and deletions update the counter too, e.g. "0/140"
            // when the box is cleared.
            @Override
            public void afterTextChanged(Editable s) {
                right_number.setText("" + s.length() + "/" + maxNum + "");
            }
        });
    }

    /**
     * Builds the listener that estimates the keyboard gap on each layout pass of the decor view
     * and pads the bottom of suggestion while a gap exists.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                // Pixels hidden below the visible frame plus the status bar height, e.g. screen
                // 1920, visible bottom 1100 and bar 60 give 880, so the padding becomes 150.
                int diff = height - r.bottom;
                diff = diff + heightBar;
                // The listener is registered on the activity's decor view, outside this fragment's
                // views, so the bound field is checked for null before use.
                if (suggestion != null) {
                    // A nonzero gap gets 150 px of bottom padding and a zero gap resets it to 0;
                    // left, top and right padding are set to 10 px in both cases.
                    if (diff != 0) {
                        if (suggestion.getPaddingBottom() != diff) {
                            suggestion.setPadding(10, 10, 10, 150);
                        }
                    } else {
                        if (suggestion.getPaddingBottom() != 0) {
                            suggestion.setPadding(10, 10, 10, 0);
                        }
                    }
                }
            }
        };
    }


    /**
     * Records the keyboard height in KeyHeight each time the keyboard opens; hide events change
     * nothing.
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
     * Four cells per row, e.g. five photos plus the add cell take two rows.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager() {
        return new MyGridLayoutManager(getContext(), 4);
    }

    /**
     * Returning true consumes the back press and shows the confirm dialog; once IsBack is set, the
     * loading dialog is closed and the superclass handles back normally.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (IsBack) {
            dismiss();
            return super.onBackPressedSupport();
        } else {
            ShowDialog();
        }
        return true;
    }

    /**
     * Non-cancelable confirm dialog: "再想想" has an empty handler and leaves the form as it is,
     * while "关闭评价" sets IsBack and replays a back press.
     */
    private void ShowDialog() {
        new AlertIOSDialog(getContext(), R.layout.view_alertdialog, 0.85)
                .builder().setTitle("确定关闭评价 ？").setMsg("关闭评价后当前评价信息不回保留")
                .setCancelable(false)
                .setPositiveButton("再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setNegativeButton("关闭评价", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // IsBack must be set before onBackPressed so onBackPressedSupport takes
                        // its exit branch instead of opening this dialog again.
                        IsBack = true;
                        getActivity().onBackPressed();
                    }
                }).show();
    }


    /**
     * Creates the loading dialog on first use and reuses it afterwards; a call while it is already
     * visible does nothing.
     */
    public void show() {
        if (dialog == null) {
            dialog = new LoadingDialog.Builder(getContext())
                    .setMessage("加载中")
                    .setCancelable(false)
                    .create();
            if (null != dialog && !dialog.isShowing()) {
                dialog.show();
            }
        } else if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Hides the loading dialog only when it exists and is showing, so callers need no checks of
     * their own.
     */
    public void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Removing the listener stops the activity's decor view from keeping a reference to this
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (globalLayoutListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }
        // Resets the photo count held in the LocalImageHelper singleton to 0, since that count
        // otherwise outlives this screen.
        LocalImageHelper.getInstance().setCurrentSize(0);
    }

    /**
     * Resolves a content URI to a file path through MediaStore's DATA column, or uses the URI's
     * own path when the query returns no cursor, then decodes a downsampled bitmap from that file.
     */
    public Bitmap bitmapFactory(Uri uri) {

        String[] proj = {MediaStore.Images.Media.DATA};
        // 获取游标
        Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
        String path = "";
        if (cursor != null) {
            cursor.moveToFirst();
            // 最后根据索引值获取图片路径
            int column_index = cursor.getColumnIndex(proj[0]);
            path = cursor.getString(column_index);
            cursor.close();
        } else {
            path = uri.getPath();
        }
        // The first pass with inJustDecodeBounds fills only outWidth and outHeight without
        // allocating pixels; the second pass decodes for real with the computed sample size.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inJustDecodeBounds = false;
        // This box only steers the sample size; the decoded bitmap is not scaled to exactly 500 by
        // 50.
        int photoWidth = 500;
        int photoHeight = 50;
        opts.inSampleSize = caculateSampleSize(opts, photoWidth, photoHeight);
        Bitmap bmp = BitmapFactory.decodeFile(path, opts);

        return bmp;
    }


    /**
     * Doubles the sample size while half of either side, divided by it, is over the target. For
     * 4000x3000 against 500x50 the halves 2000 and 1500 go through 2, 4, 8 and 16 and stop at 32,
     * where 1500/32 = 46 and 2000/32 = 62, giving about 125x93 pixels; images already inside the
     * box keep 1.
     */
    private int caculateSampleSize(BitmapFactory.Options opts, int photoWidth, int photoHeight) {
        int originHeight = opts.outHeight;
        int originWidth = opts.outWidth;
        int inSampleSize = 1;
        if (originHeight > photoHeight || originWidth > photoWidth) {
            int halfHeight = originHeight / 2;
            int halfWidth = originWidth / 2;
            // Powers of two suit the decoder, which rounds any other sample size down to a power
            // of two.
            while (halfHeight / inSampleSize > photoHeight || halfWidth / inSampleSize > photoWidth) {
                inSampleSize *= 2;
            }

        }
        return inSampleSize;
    }

    /**
     * Photo slots counted so far, including photos still uploading; drives the "n/6" caption and
     * hides the add cell at 6. Deletes decrement it, and a failed upload subtracts its whole
     * batch.
     */
    int mCount = 0;

    /**
     * Compresses each picked image and uploads them all in one multipart request signed over a
     * small TreeMap; returned URLs are appended to the shared lists and to the grid.
     */
    private void upLoadIcon(List<LocalImageHelper.LocalFile> mCheckedItems) {
        List<MultipartBody.Part> parts;
        TreeMap<String, Object> treeMap = new TreeMap<>();
        // Integer from 1 to 10, since Math.random() lies in [0,1): 0.95 gives 10.5, truncated to
        // 10. It is the only entry signed for this request.
        int random = (int) (Math.random() * 10 + 1);
        treeMap.put("random", random);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody requestBody;
        // Kept so onFailure can take back exactly this batch from mCount, e.g. 2 existing plus 3
        // picked makes 5, and a failure returns it to 2.
        final int addedCount = mCheckedItems.size();
        for (int i = 0; i < mCheckedItems.size(); i++) {
            // Raised per item before the request is made, so the count includes photos in flight.
            mCount++;

            // Each image is decoded from its thumbnail URI and recompressed to a file; both
            // branches add that file as a part named "file" with type image/jpg.
            Bitmap bitmap = ImageUtils.bitmapFactory(getActivity(), Uri.parse(mCheckedItems.get(i).getThumbnailUri()));
            File compressFile = ImageUtils.compressImage(bitmap);
            if (!StringUtils.isEmpty(mCheckedItems.get(i).getPath())) {
                requestBody = RequestBody.create(MediaType.parse("image/jpg"), new File(compressFile.getPath()));
                builder.addFormDataPart("file", new File(compressFile.getPath()).getName(), requestBody);
            } else {
                requestBody = RequestBody.create(MediaType.parse("image/jpg"), new File(compressFile.getPath()));
                builder.addFormDataPart("file", new File(compressFile.getPath()).getName(), requestBody);
            }
        }
        // An empty form part is appended before build so the body has at least one part even when
        // nothing was checked, because OkHttp's build throws on a multipart body with no parts.
        MultipartBody requestExBody = builder.addFormDataPart("", "").build();
        parts = requestExBody.parts();
        // Sign and body come from the same map, so the signature covers exactly the fields sent in
        // body.
        String sign = StarHttp.getSign(treeMap);
        RequestBody body = StarHttp.getRequestBody(treeMap);
        StarHttp.getService()
                .uploadImage(sign, parts, body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<String>>(_mActivity) {
                    @Override
                    protected void onSuccess(List<String> bean) {
                        // Each URL goes into all three lists in server order; addAll receives only
                        // this batch because selectedImages was cleared before the upload.
                        if (bean != null) {
                            for (int i = 0; i < bean.size(); i++) {
                                itemsLabel.add(bean.get(i));
                                mMenuAdapterServe.add(bean.get(i));
                                selectedImages.add(bean.get(i));
                            }
                            // Reports the total number of uploaded URLs to the helper after the
                            // batch is added.
                            LocalImageHelper.getInstance().setCurrentSize(itemsLabel.size());
                            mMenuAdapter.addAll(selectedImages);
                            mMenuAdapter.notifyDataSetChanged();
                        }

                    }

                    // On failure the grid keeps its existing photos, mCount is rolled back by this
                    // batch, the helper count is reset to the URLs held, and the server message is
                    // shown.
                    @Override
                    protected void onFailure(int code, String msg) {
                        LocalImageHelper.getInstance().setCurrentSize(itemsLabel.size());
                        mCount -= addedCount;
                        mMenuAdapter.notifyDataSetChanged();
                        ToastUtil.getInstance().showShortToastCenter(msg);
                    }
                });
    }

    private List<LocalImageHelper.LocalFile> pictures = new ArrayList<>();

    /**
     * Request code 2 matches both places that open LocalAlbum; isResultOk is cleared at once so a
     * later return with the same code does not upload the same selection again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (LocalImageHelper.getInstance().isResultOk()) {
                LocalImageHelper.getInstance().setResultOk(false);
                /**
                 * 获取选中的图片
                 */
                List<LocalImageHelper.LocalFile> checkedItems = LocalImageHelper.getInstance().getCheckedItems();
                // Emptied before uploading so the success handler's addAll sees only the new
                // batch.
                selectedImages.clear();
                upLoadIcon(checkedItems);
                // upLoadIcon reads every item in its loop before it returns, so clearing here
                // leaves the request in flight unaffected; it empties the list the helper
                // returned.
                checkedItems.clear();
            }
        }
    }


    /**
     * Grid adapter whose null item is the add cell and whose URL items are photo cells with delete
     * and preview actions.
     */
    private CommonAdapter<String> createMenuAdapter() {
        return new CommonAdapter<String>(getActivity(), R.layout.item_image_evaluate_send, 1, 6) {
            @Override
            protected void convert(ViewHolder holder, final String item, final int position) {
                if (item == null) {
                    // At six photos the add cell hides all its children and gets no click handler,
                    // so nothing more can be added.
                    if (mCount == 6) {
                        holder.setVisible(R.id.add, false);
                        holder.setVisible(R.id.media_del, false);
                        holder.setVisible(R.id.media_item, false);
                        holder.setVisible(R.id.media_item_title, false);
                        return;
                    } else {
                        holder.setVisible(R.id.media_del, false);
                        holder.setVisible(R.id.media_item, false);
                        holder.setVisible(R.id.media_item_title, false);
                        holder.setVisible(R.id.add, true);
                        // Caption reads "添加照片" at zero, otherwise the count out of six, e.g.
                        // "3/6".
                        if (mCount == 0) {
                            holder.setText(R.id.image_number, "添加照片");
                        } else {
                            holder.setText(R.id.image_number, String.valueOf(mCount) + "/6");
                        }
                        holder.setImage(R.id.add_image, R.drawable.add_image);
                        holder.setOnClickListener(R.id.add, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stores 6 under "h5_num" in Hawk before opening the album, whose
                                // result returns to onActivityResult with request code 2.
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
                    holder.setVisible(R.id.add, false);
                    holder.setVisible(R.id.media_del, true);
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
                            // Removes the same index from the adapter, mMenuAdapterServe and
                            // itemsLabel to keep them aligned; the position captured at bind time
                            // stays current because notifyDataSetChanged rebinds every cell
                            // afterwards.
                            mCount--;
                            mMenuAdapter.remove(position);
                            mMenuAdapterServe.remove(position);

                            if (position <= itemsLabel.size()) {
                                itemsLabel.remove(position);
                            }
                            // Keeps the helper's count equal to itemsLabel's size after the
                            // removal.
                            LocalImageHelper.getInstance().setCurrentSize(itemsLabel.size());
                            mMenuAdapter.notifyDataSetChanged();
                        }
                    });
                    holder.setOnClickListener(R.id.media_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Copies every uploaded URL so the viewer can page through all photos,
                            // starting at the tapped one.
                            String[] images = mMenuAdapterServe.toArray(new String[mMenuAdapterServe.size()]);
                            imageBrower(position, images);
                        }
                    });

                }

            }
        };
    }


    /**
     * Opens the full-screen viewer with the URL array under "image_urls" and the start index under
     * "image_index"; no result is expected back.
     */
    private void imageBrower(int position, String[] urls2) {
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }

    /**
     * Puts every field into a TreeMap, whose sorted keys give a fixed order for signing, and sends
     * it only when orderNo is non-null and non-empty; otherwise the tap does nothing.
     */
    public void SendEvaluateMessage() {
        Gson gson = new Gson();
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("content", suggestion.getText().toString());
        // Lists are sent as JSON strings, e.g. two photos become ["u1","u2"] and no selected tags
        // become [].
        treeMap.put("imageList", gson.toJson(mMenuAdapterServe));
        treeMap.put("anonymous", is_anonymous);
        treeMap.put("labelList", gson.toJson(itemsArray));
        treeMap.put("loginToken", LocalDataManager.getInstance().getToken());

        if (orderNo != null) {
            if (!orderNo.equalsIgnoreCase("")) {
                treeMap.put("orderNo", orderNo);
                treeMap.put("score", score);
                // Body and sign are built only after orderNo and score are added, so both include
                // every field.
                RequestBody body = StarHttp.getRequestBody(treeMap);
                String sign = StarHttp.getSign(treeMap);
                StarHttp.getService()
                        .SendEvaluate(sign, body)
                        .compose(ResultTransformer.transformer(0))
                        .subscribe(new BaseObserver<SendEvaluateResultBean>(_mActivity) {
                            @Override
                            protected void onSuccess(SendEvaluateResultBean bean) {
                                // Clears the latest upload batch; on a non-null result the caller
                                // receives RESULT_OK with an empty bundle, an RxBus refreshBean(1)
                                // event is posted, and this screen is popped.
                                selectedImages.clear();
                                if (bean != null) {
                                    Bundle bundle = new Bundle();
                                    setFragmentResult(RESULT_OK, bundle);
                                    ToastUtil.getInstance().showShortToastCenter("发布成功");
                                    RxBus.get().post(new refreshBean(1));
                                    pop();
                                }
                            }

                            // Failure handling is left entirely to BaseObserver.
                            @Override
                            protected void onFailure(int code, String msg) {
                                super.onFailure(code, msg);
                            }
                        });
            }
        }

    }


    /**
     * One handler for every tappable control bound by ButterKnife: add photo, send, six tag
     * toggles, two views that flip anonymity, and five stars.
     */
    @OnClick({R.id.post_add_pic, R.id.send_btn, R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.anonymous, R.id.is_anonymous, R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.post_add_pic:
                // Opens the album with request code 2, like the grid's add cell, but without
                // writing "h5_num".
                startActivityForResult(new Intent(getContext(), LocalAlbum.class), 2);
                break;
            case R.id.send_btn:
                SendEvaluateMessage();
                break;
            case R.id.item1:
                // Each tag case works alike: selecting sets yellow text and border and appends the
                // tag text to itemsArray; deselecting sets grey text and border and removes the
                // first matching entry.
                if (Isitem1) {
                    item1.setTextColor(getResources().getColor(R.color.color_yellow));
                    item1.setBackgroundResource(R.drawable.corner_border_only_yellow);
                    itemsArray.add(item1.getText().toString());
                    Isitem1 = false;
                } else {
                    if (itemsArray.contains(item1.getText().toString())) {
                        itemsArray.remove(item1.getText().toString());
                    }
                    item1.setTextColor(getResources().getColor(R.color.color_666666));
                    item1.setBackgroundResource(R.drawable.corner_border_only_gray5);
                    Isitem1 = true;
                }
                break;
            case R.id.item2:
                if (Isitem2) {
                    itemsArray.add(item2.getText().toString());
                    item2.setTextColor(getResources().getColor(R.color.color_yellow));
                    item2.setBackgroundResource(R.drawable.corner_border_only_yellow);
                    Isitem2 = false;
                } else {
                    if (itemsArray.contains(item2.getText().toString())) {
                        itemsArray.remove(item2.getText().toString());
                    }
                    item2.setTextColor(getResources().getColor(R.color.color_666666));
                    item2.setBackgroundResource(R.drawable.corner_border_only_gray5);
                    Isitem2 = true;
                }
                break;
            case R.id.item3:
                if (Isitem3) {
                    itemsArray.add(item3.getText().toString());
                    item3.setTextColor(getResources().getColor(R.color.color_yellow));
                    item3.setBackgroundResource(R.drawable.corner_border_only_yellow);
                    Isitem3 = false;
                } else {
                    if (itemsArray.contains(item3.getText().toString())) {
                        itemsArray.remove(item3.getText().toString());
                    }
                    item3.setTextColor(getResources().getColor(R.color.color_666666));
                    item3.setBackgroundResource(R.drawable.corner_border_only_gray5);
                    Isitem3 = true;
                }
                break;
            case R.id.item4:
                if (Isitem4) {
                    itemsArray.add(item4.getText().toString());
                    item4.setTextColor(getResources().getColor(R.color.color_yellow));
                    item4.setBackgroundResource(R.drawable.corner_border_only_yellow);
                    Isitem4 = false;
                } else {
                    if (itemsArray.contains(item4.getText().toString())) {
                        itemsArray.remove(item4.getText().toString());
                    }
                    item4.setTextColor(getResources().getColor(R.color.color_666666));
                    item4.setBackgroundResource(R.drawable.corner_border_only_gray5);
                    Isitem4 = true;
                }
                break;
            case R.id.item5:
                if (Isitem5) {
                    itemsArray.add(item5.getText().toString());
                    item5.setTextColor(getResources().getColor(R.color.color_yellow));
                    item5.setBackgroundResource(R.drawable.corner_border_only_yellow);
                    Isitem5 = false;
                } else {
                    if (itemsArray.contains(item5.getText().toString())) {
                        itemsArray.remove(item5.getText().toString());
                    }
                    item5.setTextColor(getResources().getColor(R.color.color_666666));
                    item5.setBackgroundResource(R.drawable.corner_border_only_gray5);
                    Isitem5 = true;
                }
                break;
            case R.id.item6:
                if (Isitem6) {
                    itemsArray.add(item6.getText().toString());
                    item6.setTextColor(getResources().getColor(R.color.color_yellow));
                    item6.setBackgroundResource(R.drawable.corner_border_only_yellow);
                    Isitem6 = false;
                } else {
                    if (itemsArray.contains(item6.getText().toString())) {
                        itemsArray.remove(item6.getText().toString());
                    }
                    item6.setTextColor(getResources().getColor(R.color.color_666666));
                    item6.setBackgroundResource(R.drawable.corner_border_only_gray5);
                    Isitem6 = true;
                }
                break;
            // Both the label and its checkbox view flip the same flag, which is sent as
            // "anonymous".
            case R.id.anonymous:
            case R.id.is_anonymous:
                if (is_anonymous) {
                    isAnonymous.setBackgroundResource(R.drawable.select_false);
                    is_anonymous = false;
                } else {
                    isAnonymous.setBackgroundResource(R.drawable.selected_true);
                    is_anonymous = true;
                }
                break;
            // Star N fills stars 1 to N, empties the rest, shows evaluateType[N-1] and sets score
            // to N. star1 is an ImageView changed through its drawable, and no case empties it,
            // since every score includes the first star.
            case R.id.star1:
                star1.setImageDrawable(getResources().getDrawable(R.drawable.evaluate_star_true));
                star2.setBackgroundResource(R.drawable.evaluate_star_false);
                star3.setBackgroundResource(R.drawable.evaluate_star_false);
                star4.setBackgroundResource(R.drawable.evaluate_star_false);
                star5.setBackgroundResource(R.drawable.evaluate_star_false);
                evaluate_type.setText(evaluateType[0]);
                score = 1;
                break;
            case R.id.star2:
                star1.setImageDrawable(getResources().getDrawable(R.drawable.evaluate_star_true));
                star2.setBackgroundResource(R.drawable.evaluate_star_true);
                star3.setBackgroundResource(R.drawable.evaluate_star_false);
                star4.setBackgroundResource(R.drawable.evaluate_star_false);
                star5.setBackgroundResource(R.drawable.evaluate_star_false);
                evaluate_type.setText(evaluateType[1]);
                score = 2;
                break;
            case R.id.star3:
                star2.setBackgroundResource(R.drawable.evaluate_star_true);
                star1.setImageDrawable(getResources().getDrawable(R.drawable.evaluate_star_true));
                star3.setBackgroundResource(R.drawable.evaluate_star_true);
                star4.setBackgroundResource(R.drawable.evaluate_star_false);
                star5.setBackgroundResource(R.drawable.evaluate_star_false);
                evaluate_type.setText(evaluateType[2]);
                score = 3;
                break;
            case R.id.star4:
                star2.setBackgroundResource(R.drawable.evaluate_star_true);
                star3.setBackgroundResource(R.drawable.evaluate_star_true);
                star1.setImageDrawable(getResources().getDrawable(R.drawable.evaluate_star_true));
                star4.setBackgroundResource(R.drawable.evaluate_star_true);
                star5.setBackgroundResource(R.drawable.evaluate_star_false);
                evaluate_type.setText(evaluateType[3]);
                score = 4;
                break;
            case R.id.star5:
                star2.setBackgroundResource(R.drawable.evaluate_star_true);
                star3.setBackgroundResource(R.drawable.evaluate_star_true);
                star4.setBackgroundResource(R.drawable.evaluate_star_true);
                star1.setImageDrawable(getResources().getDrawable(R.drawable.evaluate_star_true));
                star5.setBackgroundResource(R.drawable.evaluate_star_true);
                evaluate_type.setText(evaluateType[4]);
                score = 5;
                break;
            default:
                break;
        }
    }

    DisplayImageOptions options;
    int size, padding;
}
