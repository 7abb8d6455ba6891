/*
 * Shows the user's membership privilege card: a QR code built from the user's number, the avatar
 * and name, and a title, backgrounds, icons and an SVGA animation that all depend on the level.
 * initData takes the identity data either from the bundle it receives (type 1, and only when
 * online) or from the LocalDataManager cache. setCodeData then fills the card and ends in
 * setLevelData, which every level change goes through. mLevel (zero-based) and selectedName are
 * the shared state: the member search result rewrites them, and the icon flip animation reads
 * mLevel. Tapping the icon runs a chained pair of rotations, and a tap on the message view opens a
 * help popup over the screen.
 */
package com.gt.planet.delegate.my.myidentity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gt.planet.R;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.bean.result.identityResultBean;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.othercontrol.banner.DemoData;
import com.gt.planet.othercontrol.circleimage.RoundImageView;
import com.gt.planet.othercontrol.other.SvgaUtils;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.QrCodeUtils;
import com.gt.planet.utils.util;
import com.opensource.svgaplayer.SVGAImageView;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.GlideUtils;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.radius.RadiusLinearLayout;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * 身份
 */
public class MyIdentity extends PlaneDelegate implements SvgaUtils.OnAnimationState {
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.mtitle)
    RelativeLayout mTitle;
    @BindView(R.id.identity_code)
    ImageView mIdentityCode;
    @BindView(R.id.identity_bg)
    ImageView mIdentityBg;
    @BindView(R.id.identity_head)
    ImageView mIdentity_head;
    @BindView(R.id.identity_name)
    TextView mIdentityName;
    @BindView(R.id.identity_level)
    TextView mIdentityLevel;
    @BindView(R.id.identity_icon_head)
    ImageView mIdentityIconHead;
    @BindView(R.id.identity_code_title)
    RadiusLinearLayout mIdentityCodeTitle;
    @BindView(R.id.identity_customer)
    TextView mIdentityCustomer;
    @BindView(R.id.identity_customer_title)
    LinearLayout mIdentityCustomerTitle;
    @BindView(R.id.identity_icon)
    SVGAImageView mIdentityIcon;
    @BindView(R.id.leave_icon)
    LinearLayout mLeaveIcon;
    @BindView(R.id.content_bg)
    RoundImageView mContentBg;
    /**
     * Popup for the message view; a new one is built on every open, and only the latest one is
     * dismissed in onDestroy.
     */
    private PopupWindow mPopWindow;

    /**
     * Stays -1 until initData reads it; 1 selects the bundle's identity data behind a network
     * check, and any other value selects the cached copy.
     */
    private int mType = -1;
    /**
     * SVGA asset names by zero-based level, in the same order as mTitleNameArray and btBg; index
     * it with mLevel only after a range check.
     */
    private String[] svgType = {"hotel_silver1", "identity_platinum1", "identity_gold_icon1"};
    /**
     * True from the start of a forward flip until SetAnimator(false) begins the reverse; while
     * true, icon taps are ignored.
     */
    private boolean identityShow = false;
    ObjectAnimator headAnimator;
    ObjectAnimator rotateq;
    identityResultBean identityBean;
    /**
     * Member name for the customer row, taken from the first record or from the search result;
     * setLevelData hides the row when StringUtils.isSpace accepts it.
     */
    private String selectedName;
    /**
     * Request code that ties the IdentitySearchDelegate launch to its result in onFragmentResult.
     */
    private static final int IDENTITY_SELECTED = 1001;
    private String[] mTitleNameArray = {"白银特权", "白金特权", "黑钻特权"};

    /**
     * Stores type and bean under "mType" and "identityBean", the same keys initData reads back.
     */
    public static MyIdentity newInstance(int type, identityResultBean identityBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("mType", type);
        bundle.putSerializable("identityBean", identityBean);
        MyIdentity myidentity = new MyIdentity();
        myidentity.setArguments(bundle);
        return myidentity;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_my_identity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Makes the status bar transparent, then pads the title by the bar's height so the title
        // sits below the bar instead of under it.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), true);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);
        // Reads type and bean from the bundle passed to initData; with no "mType" key the type
        // stays -1 and the cached branch runs.
        mType = savedInstanceState.getInt("mType", -1);
        identityBean = (identityResultBean) savedInstanceState.getSerializable("identityBean");
        UserInfoResultBean userInfo = LocalDataManager.getInstance().getUserInfo();
        if (mType == 1) {
            // Offline with type 1, the card is not filled; WifiDelegate is started with request
            // code 1000, which this class handles only through the super call in onFragmentResult.
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                if (identityBean != null) {
                    setCodeData(userInfo, identityBean);
                }

            } else {
                cls = MyIdentity.class;
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        } else {
            // Any type other than 1 ignores the bundle's bean and uses the cached identity; a null
            // cache leaves the card unfilled.
            identityBean = LocalDataManager.getInstance().getIdentityData();
            if (identityBean != null) {
                setCodeData(userInfo, identityBean);
            }
        }
        // Runs on every path, even when no identity data was applied.
        SetHeadAnimator();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {

    }

    @OnClick({R.id.back, R.id.identity_customer_title, R.id.identity_icon, R.id.identity_code, R.id.main_content, R.id.identity_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.identity_customer_title:
                // The search starts from the member at initPosition; the chosen member comes back
                // through onFragmentResult under IDENTITY_SELECTED.
                if (identityBean.getRecords().size() > 0) {
                    startForResult(IdentitySearchDelegate.newInstance(identityBean.getRecords().get(initPosition).getMemberName()), IDENTITY_SELECTED);
                }
                break;
            case R.id.identity_icon:
                // A tap while a flip is in progress is ignored, so rotations never overlap.
                if (!identityShow) {
                    SetAnimator(true);
                }
                break;
            case R.id.identity_message:
                initpopupWindow();
                break;
        }

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The search returns a one-based memberLevel; for example 3 becomes mLevel 2, the third
        // entry of each level array, giving the "黑钻特权" title.
        if (requestCode == IDENTITY_SELECTED && resultCode == RESULT_OK) {
            String name = data.getString("memberName");
            int memberLevel = data.getInt("memberLevel", -1);
            selectedName = name;
            mLevel = memberLevel - 1;
            setLevelData();
        }
    }

    @Override
    public void onAnimationState(boolean state) {

    }


    /**
     * Zero-based privilege level, one less than the record's level; it indexes svgType,
     * mTitleNameArray, btBg and the DemoData arrays.
     */
    private int mLevel = 0;

    @Override
    public void onDestroy() {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Set in onCreateView and released in onDestroyView; unbinding it twice throws.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields are non-null only between this bind and the unbind in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void SetHeadAnimator() {
        mLeaveIcon.setVisibility(View.VISIBLE);
        // Slides the leave icon 150 px down from its laid-out position over 500 ms.
        headAnimator = ObjectAnimator.ofFloat(mLeaveIcon, "translationY", 0f, 150);
        headAnimator.setDuration(500);
        headAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 10000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        headAnimator.start();
    }


    /**
     * Flips the icon around its vertical axis: show turns it from 0 to 180 degrees, otherwise from
     * 180 back to 0, each over 1000 ms.
     */
    public void SetAnimator(final boolean show) {
        // Set before the rotation starts, so a reverse flip reopens the tap gate as soon as it
        // begins.
        identityShow = show;
        if (show) {
            rotateq = ObjectAnimator.ofFloat(mIdentityIcon, "rotationY", 0.0f, 180f);
        } else {
            rotateq = ObjectAnimator.ofFloat(mIdentityIcon, "rotationY", 180f, 0.0f);
        }
        rotateq.setDuration(1000);
        rotateq.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Fires 500 ms into the 1000 ms rotation; the default easing is symmetric, so at
                // that moment the icon stands edge-on at 90 degrees and the image swap is not
                // seen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed callbacks can fire after the fragment is detached, so each
                        // one checks isAdded() before it touches views or the context. A level past
                        // the end of the icon arrays is skipped, as setLevelData skips it.
                        if (isAdded() && mLevel >= 0 && mLevel < svgType.length) {
                            if (show) {
                                if (getContext() != null) {
                                    // The forward flip loads the level's static IdentitySvga image
                                    // with Glide's no-cache options; the reverse flip restarts the
                                    // SVGA animation for the same level.
                                    Glide.with(getContext()).load(DemoData.IdentitySvga[mLevel]).apply(GlideUtils.getInstance().noneCacheOpt()).into(mIdentityIcon);
                                }
                            } else {
                                if (isAdded()) {
                                    svgaUtils = new SvgaUtils(getContext(), mIdentityIcon);
                                    svgaUtils.initAnimator(-1);
                                    svgaUtils.startAnimator(svgType[mLevel]);
                                }
                            }
                        }


                    }
                }, 500);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The reverse flip's end does nothing here because show is false, so the forward,
                // pause and reverse chain runs exactly once per tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 翻转到背面后，停留片刻再翻回
                        if (isAdded()) {
                            if (show) {
                                SetAnimator(false);
                            }
                        }

                    }
                }, 2000);

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        rotateq.start();

    }


    SvgaUtils svgaUtils;
    private int initPosition = 0;
    private int currentPage = 1;

    /**
     * Fills the card; needs the views to be bound and getRecords() to return a list.
     */
    public void setCodeData(UserInfoResultBean userInfo, identityResultBean identityResult) {
        mIdentityCodeTitle.setVisibility(View.VISIBLE);
        // The QR code encodes the user's number at 500 by 500 pixels with no white margin.
        Bitmap qrcode = QrCodeUtils.create2DCodeNoWhiteBorder(userInfo.getNumber(), 500, 500, true);
        mIdentityCode.setImageBitmap(qrcode);

        // Only the record at initPosition counts; initPosition is 0 and this class never changes
        // it, so this is the first record. Example: a first record with level 2 gives mLevel 1,
        // the "白金特权" title and btBg[1]. No records gives level 0.
        if (identityResult.getRecords().size() > 0) {
            mLevel = identityResult.getRecords().get(initPosition).getLevel() - 1;
        } else {
            mLevel = 0;
        }
        if (getContext() != null) {
            Glide.with(getContext()).load(userInfo.getAccountImage()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.head_ic)).into(mIdentity_head);
        }

        mIdentityName.setText(userInfo.getAccountName());

        // An empty list leaves selectedName empty, which setLevelData treats as no member.
        if (identityResult.getRecords().size() > 0) {
            selectedName = identityResult.getRecords().get(initPosition).getMemberName();
        } else {
            selectedName = "";
        }


        // Applies mLevel and selectedName to the views; onFragmentResult calls it in the same way
        // after a search.
        setLevelData();
    }

    public void setLevelData() {
        // Shows the one-based level: mLevel 0 prints "Lv.1".
        mIdentityLevel.setText(String.format("特权等级:Lv.%s", String.valueOf(mLevel + 1)));
        if (mLevel < mTitleNameArray.length) {
            mTitleName.setText(mTitleNameArray[mLevel]);
        }
        if (getContext() != null) {
            // The same index is used on IdentityIcon, IdentityIconHead, IdentityContentBg and
            // svgType, so each of those needs at least as many entries as IdentityBg.
            if (mLevel < DemoData.IdentityBg.length) {
                Glide.with(getContext()).load(DemoData.IdentityBg[mLevel]).into(mIdentityBg);
                Glide.with(getContext()).load(DemoData.IdentityIcon[mLevel]).into(mIdentityIcon);
                Glide.with(getContext()).load(DemoData.IdentityIconHead[mLevel]).into(mIdentityIconHead);
                Glide.with(getContext()).load(DemoData.IdentityContentBg[mLevel]).into(mContentBg);

                if (isAdded()) {
                    // After Glide loads the static icon, the SVGA player takes over the same view
                    // for this level's animation.
                    svgaUtils = new SvgaUtils(getContext(), mIdentityIcon);
                    svgaUtils.initAnimator(-1);
                    svgaUtils.startAnimator(svgType[mLevel]);
                }

            }
        }

        // Picks the customer row's background by level; outside 0 to 2 the row keeps its previous
        // background.
        if (mLevel >= 0 && mLevel < btBg.length) {
            mIdentityCustomerTitle.setBackground(ContextCompat.getDrawable(getActivity(), btBg[mLevel]));
        }

        // A non-blank name shows the row with that name; otherwise the row is removed from layout.
        if (!StringUtils.isSpace(selectedName)) {
            mIdentityCustomerTitle.setVisibility(View.VISIBLE);
            mIdentityCustomer.setText(selectedName);
        } else {
            mIdentityCustomerTitle.setVisibility(View.GONE);
        }

    }


    /**
     * Builds a full-screen popup from identity_dialog on each call and shows it at the bottom of
     * the title's window.
     */
    private void initpopupWindow() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.identity_dialog, null);
        ImageView closeBt = contentView.findViewById(R.id.close_bt);
        mPopWindow = new PopupWindow(contentView);
        mPopWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        //点击空白处时，隐藏掉pop窗口
        mPopWindow.setBackgroundDrawable(new ColorDrawable());
        // Focusable also lets the back key close the popup, in addition to taps outside it.
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        //动画效果
        mPopWindow.setAnimationStyle(R.style.AnimTopRightRed);
        //点击关闭按钮消失
        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        });

        if (mPopWindow != null) {
            mPopWindow.showAtLocation(mTitle, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * Holds the last avatar bitmap decoded by getBitmap's worker thread.
     */
    Bitmap bm = null;

    /**
     * Downloads the avatar on a new thread and decodes it, frames it with the bg_white resource
     * through LogoAddWhite, then overlays the result on qrBitmap and posts it to mIdentityCode.
     * Any exception is printed and leaves the shown QR code unchanged.
     */
    public Bitmap getBitmap(final String headImage, final Bitmap qrBitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection http = null;
                InputStream is = null;
                BufferedInputStream bis = null;
                try {
                    URL iconUrl = new URL(headImage);
                    URLConnection conn = iconUrl.openConnection();
                    http = (HttpURLConnection) conn;

                    // Reading a header field connects implicitly, so the connect() call after it
                    // has no further effect.
                    int length = http.getContentLength();

                    conn.connect();
                    // 获得图像的输入流
                    is = conn.getInputStream();
                    // A positive length sizes the buffer to the whole body; -1 (unknown length)
                    // falls back to the default buffer size.
                    bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
                    bm = BitmapFactory.decodeStream(bis);
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_white);
                    final Bitmap logoQr = QrCodeUtils.addLogo(qrBitmap, QrCodeUtils.LogoAddWhite(bitmap, bm));
                    // Views may only be changed on the UI thread, so the finished bitmap is posted
                    // to the view instead of set from this thread.
                    mIdentityCode.post(new Runnable() {
                        @Override
                        public void run() {
                            mIdentityCode.setImageBitmap(logoQr);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Streams are closed first; the connection is disconnected even if closing
                    // throws.
                    try {
                        if (bis != null) {
                            bis.close();
                        }
                        if (is != null) {
                            is.close();// 关闭流
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (http != null) {
                        http.disconnect();
                    }
                }
            }
        }).start();
        return bm;


    }

    /**
     * Customer-row button backgrounds by zero-based level, in the same order as svgType.
     */
    private int[] btBg = {R.drawable.bt_bg_yin, R.drawable.bt_bg_bai, R.drawable.bt_bg_huang};
}
