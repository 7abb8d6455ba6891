/*
 * Runs the launch screen. On first run it shows a privacy-policy popup, then asks for phone,
 * location and storage permissions. Once all are granted, it reads the device id, opens the home
 * activity and finishes this one. firstRun, the two popups and permissionChecker form a loop:
 * confirming either popup calls permissionChecker again, and refusing either one finishes the
 * activity. The "First" flag in the "FirstRun" preferences carries the first-run state between
 * launches, and back presses go through a two-tap exit.
 */
package com.gt.planet.delegate.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gt.planet.R;
import com.gt.planet.activity.HomeActivity;
import com.gt.planet.othercontrol.dialog.PopupWindows;
import com.gt.planet.othercontrol.localalbur.AppContext;
import com.gt.planet.othercontrol.other.PointIndicator;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cydezo.com.paperplane.app.Configurator;
import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import java.util.List;

import com.gt.planet.othercontrol.banner.PagerContainer;

public class SplashDelegate extends PlaneDelegate {
    @BindView(R.id.lauch_bg)
    ImageView lauch_bg;
    @BindView(R.id.point_indicater)
    PointIndicator point_indicater;

    @BindView(R.id.overlap_pager)
    ViewPager mViewPager;
    @BindView(R.id.cardholder)
    TextView mCardholder;
    @BindView(R.id.apply)
    TextView mApply;
    @BindView(R.id.tourist)
    TextView mTourist;
    @BindView(R.id.pager_container)
    PagerContainer pager_container;
    private long mExitTime;
    private PopupWindow mInitPopSecretWindow;
    SharedPreferences sharedPreferences;  //检测是不是第一次运行此程序
    /**
     * Held in a static field, so it outlives this fragment and is replaced each time init runs.
     */
    public static IWXAPI api;

    public static SplashDelegate newInstance() {
        Bundle args = new Bundle();
        SplashDelegate fragment = new SplashDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_launch;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        AppContext.APP_STATUS = 1;
        if (getActivity() != null)
            getActivity().getWindow().getDecorView().setBackground(null);
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), true);
        // Resets the stored "init_position" to 0 each time this screen's data is initialised.
        Hawk.put("init_position", 0);
        CommonMethod.setStatusBarNull(getActivity(), Color.TRANSPARENT);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

    }

    private void goHomeActivity() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        // The intent carries type = 1, and finishing afterwards keeps back from returning to this
        // screen.
        intent.putExtra("type", 1);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    protected void init() {
        // firstRun either shows the privacy popup or starts the permission request, so the API
        // registration below runs in both cases without waiting for the user.
        firstRun();
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Swipe-back is off, so back presses go through onBackPressedSupport instead.
        setSwipeBackEnable(false);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true marks the press as consumed, so the two-tap check in exit() alone decides
        // whether to leave.
        exit();
        return true;
    }

    /**
     * 判断程序是否第一次运行
     */
    private void firstRun() {
        sharedPreferences = getContext().getSharedPreferences("FirstRun", Context.MODE_PRIVATE);
        // A missing key defaults to true, so a fresh install counts as a first run.
        Boolean isFirstRun = sharedPreferences.getBoolean("First", true);
        if (isFirstRun) {
            //如果是第一次启动，则先弹出隐私政策
            sharedPreferences.edit().putBoolean("First", false).commit();
            // The flag is cleared before the popup appears, so the popup is skipped on the next
            // launch unless close sets the flag back to true.
            initPopupSecretWindow();
        } else {
            permissionChecker();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initPopupSecretWindow() {
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_secret, null, false);
        TextView confirm = contentView.findViewById(R.id.dialog_confirm);
        TextView close = contentView.findViewById(R.id.dialog_close);
        TextView secret = contentView.findViewById(R.id.secret_message);
        RelativeLayout dialogContent = contentView.findViewById(R.id.dialog_content);
        // A no-op listener makes the dialog body clickable, so taps on it are consumed and do
        // nothing.
        dialogContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        secret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The policy page address is built from Configurator.SCANBaseUrl over https and
                // opened through commonApiUtil.goH5Common with its title.
                String url = "https://" + Configurator.SCANBaseUrl + "/dfstar-privacy-policy.html";
                commonApiUtil.goH5Common(getActivity(), url, "隐私政策");
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check stops a second tap from running permissionChecker twice, because
                // the first tap clears the field.
                if (mInitPopSecretWindow != null) {
                    mInitPopSecretWindow.dismiss();
                    mInitPopSecretWindow = null;
                    permissionChecker();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInitPopSecretWindow != null) {
                    // Closing sets First back to true, so the privacy popup appears again on the
                    // next launch, and then finishes the activity.
                    sharedPreferences.edit().putBoolean("First", true).commit();
                    getActivity().finish();
                    mInitPopSecretWindow.dismiss();
                }
            }
        });
        // The 200 width and focusable=true passed here are replaced by the setters below, so the
        // window fills the screen and is not focusable.
        mInitPopSecretWindow = new PopupWindow(contentView,
                200, WindowManager.LayoutParams.MATCH_PARENT, true);
        mInitPopSecretWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mInitPopSecretWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        mInitPopSecretWindow.setBackgroundDrawable(new ColorDrawable());
        mInitPopSecretWindow.setOutsideTouchable(true);
        mInitPopSecretWindow.setFocusable(false);
        mInitPopSecretWindow.setAnimationStyle(R.style.AnimTopRightRed);
        // The popup is shown 500 ms later, and only if the fragment is still added and confirm has
        // not cleared the window in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && mInitPopSecretWindow != null && contentView != null)
                    mInitPopSecretWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            }
        }, 500);
    }

    /**
     * 退出应用程序
     */
    public void exit() {
        // Two presses within one second finish the activity. A press at 10,000 ms with mExitTime 0
        // shows the toast and stores 10,000. A second press at 10,600 gives 600, which is not over
        // 1000, so the activity finishes. A second press at 11,500 would give 1,500 and only show
        // the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 1000) {
            ToastUtil.getInstance().showShortToastCenter("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            getActivity().finish();
        }
    }


    /**
     * Non-null while the permission popup is showing; the permission callbacks check it so that a
     * second refusal does not stack another popup.
     */
    private PopupWindow popupWindows = null;

    private void initpopupWindowLocation() {
        popupWindows = new PopupWindows(getActivity());
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_permission, null, false);
        LinearLayout dialogCancel = contentView.findViewById(R.id.dialog_cancel);
        LinearLayout dialogConfirm = contentView.findViewById(R.id.dialog_sure);
        LinearLayout dialog_main_content = contentView.findViewById(R.id.dialog_main_content);

        // Tapping the dialog's main area, like cancel, dismisses the dialog and finishes the
        // activity; only the confirm button continues.
        dialog_main_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindows != null) {
                    popupWindows.dismiss();
                    popupWindows = null;
                }
                getActivity().finish();
            }
        });

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindows != null) {
                    popupWindows.dismiss();
                    popupWindows = null;
                }
                getActivity().finish();
            }
        });
        dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindows != null) {
                    popupWindows.dismiss();
                    popupWindows = null;
                }
                // Confirm retries the whole permission request, which brings this popup back if
                // the permissions are still refused.
                permissionChecker();
            }
        });
        // As with the privacy popup, the setters below override the constructor's 200 width and
        // its focusable flag.
        popupWindows = new PopupWindow(contentView,
                200, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindows.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindows.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindows.setBackgroundDrawable(new ColorDrawable());
        popupWindows.setOutsideTouchable(true);
        popupWindows.setFocusable(false);
        popupWindows.setAnimationStyle(R.style.popwindow_upload_anim_style);
        if (popupWindows != null) {
            popupWindows.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        }

    }

    //检测权限
    private void permissionChecker() {

        if (getActivity() == null || getActivity() == null) return;
        // Asks for phone state, fine and coarse location, and external storage read and write in
        // one request; the outcome arrives in hasPermission or noPermission.
        XXPermissions.with(getActivity())
                .constantRequest() //可设置被拒绝后继续申请，直到用户授权或者永久拒绝
                .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @SuppressLint({"MissingPermission"})
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // isAll is false when only some permissions were granted, and that path
                        // shows the same popup as a refusal.
                        if (isAll) {
                            try {
                                TelephonyManager TelephonyMgr = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                                // getDeviceId() is used first. When it returns null or an empty
                                // string and the device runs API 23 or newer, getDeviceId(0) for
                                // slot 0 is used instead.
                                if (TelephonyMgr.getDeviceId() != null && !"".equals(TelephonyMgr.getDeviceId()))
                                    Configurator.deviceId = TelephonyMgr.getDeviceId();
                                else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                                    Configurator.deviceId = TelephonyMgr.getDeviceId(0);
                            } catch (Exception e) {
                            }
                            // A failed id read leaves deviceId as it was; home opens either way.
                            goHomeActivity();
                        } else {
                            if (popupWindows == null)
                                initpopupWindowLocation();

                        }

                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // A refusal shows the explanation popup unless one is already up.
                        if (popupWindows == null)
                            initpopupWindowLocation();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Both popups are dismissed here so that neither outlives the fragment.
        if (popupWindows != null)
            popupWindows.dismiss();
        if (mInitPopSecretWindow != null)
            mInitPopSecretWindow.dismiss();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
