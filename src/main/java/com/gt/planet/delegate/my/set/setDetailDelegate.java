/*
 * Drives the account settings screen: it shows the user's phone, login state, app version, an
 * update dot, a notification switch and the local storage size, and routes row taps to other
 * screens or actions. init fills the views from LocalDataManager and system state, and onClick
 * dispatches by view id, gating some rows on login through IsLogin. Two flows leave the UI path:
 * clearAppCache cleans on a worker thread and reports back through handler, and loginOut calls the
 * server and, on success, clears local state before opening the login screen. onActivityResult
 * resyncs the switch and the login label when a launched screen returns, keyed by request codes 99
 * and RETURN_DATA.
 */
package com.gt.planet.delegate.my.set;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.network_lib.network.BaseResponse;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.bean.rxbus.JpushResultRxBusBean;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.delegate.home.other.communionDetailDelegate;
import com.gt.planet.delegate.home.other.powerDetailDelegate;
import com.gt.planet.delegate.my.about.aboutDetailDelegate;
import com.gt.planet.delegate.home.HomeMainDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.cache.CacheClear;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.OtherControl;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.beta.Beta;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.app.Configurator;
import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.AppUtils;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.dialog.DialogBuilder;
import cydezo.com.paperplane.view.dialog.QuickDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.TreeMap;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.RequestBody;

public class setDetailDelegate extends PlaneDelegate {
    @BindView(R.id.user_phone)
    TextView mUserPhone;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.set_out_content)
    TextView mSetOutContent;
    @BindView(R.id.update_icon)
    TextView mUpdateIcon;
    @BindView(R.id.notice)
    Switch mNotice;
    @BindView(R.id.version_content)
    TextView mVersionContent;
    @BindView(R.id.cache_number)
    TextView mCacheNumber;
    /**
     * Read from LocalDataManager in init; when it is null, or its phone is null, the phone label
     * is hidden.
     */
    UserInfoResultBean mUserInfo;
    @Override
    protected Object setLayout() {
        return R.layout.set_detail;
    }

    /**
     * The arguments Bundle is empty; the delegate takes no parameters and reads everything it
     * shows from LocalDataManager and the system.
     */
    public static setDetailDelegate newInstance() {
        Bundle args = new Bundle();

        setDetailDelegate fragment = new setDetailDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * CLEAN_SUC and CLEAN_FAIL are the Message.what codes that the cleaning thread sends to
     * handler.
     */
    private final int CLEAN_SUC = 1001;
    private final int CLEAN_FAIL = 1002;
    /**
     * Request code for every LoginActivity launch from this delegate; onActivityResult matches it
     * to refresh the login or logout label.
     */
    private int RETURN_DATA = 8;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With a transparent status bar the content extends under it, so the title bar is padded
        // down by the status bar height to keep its contents visible.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        int height = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, height, 0, 0);
    }

    @Override
    protected void init() {
        // The update check runs 200 ms later; isAdded guards it so mUpdateIcon is not touched
        // after the delegate has left its activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded())
                    CheckVersion();
            }
        }, 200);
        setTitle("设置");
        initCheck();
        mVersionContent.setText(String.format("当前版本%s", AppUtils.getAppVersionName()));
        mUserInfo = LocalDataManager.getInstance().getUserInfo();
        // The phone label shows only when a user record exists and has a non-null phone; both
        // other cases hide it.
        if (mUserInfo != null) {

            if (mUserInfo.getPhone() != null) {
                mUserPhone.setVisibility(View.VISIBLE);
                mUserPhone.setText(mUserInfo.getPhone());
            } else {
                mUserPhone.setVisibility(View.GONE);
            }
        } else {
            mUserPhone.setVisibility(View.GONE);
        }
//      是否已登录
        mSetOutContent.setText(LocalDataManager.getInstance().isLogin() ? getResources().getString(R.string.home_two_login_out) : getResources().getString(R.string.home_two_login));
//      获取缓存大小
        mCacheNumber.setText("0.0Byte".equals(getDataSize()) ? "0 M" : getDataSize());
    }

    @Override
    protected void titleLeft() {
        // getActivity can be null once the fragment is detached, so the back press is skipped in
        // that case.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    protected void titleRight() {

    }

    /**
     * IsLogin returns false after possibly opening the login screen, so rl_instructions and
     * communion open their screens only for a logged-in user.
     */
    @OnClick({R.id.cache, R.id.version_title, R.id.phone_title, R.id.communion, R.id.about_app_title, R.id.set_out, R.id.power, R.id.rl_instructions})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_instructions:
                if (IsLogin()) {
                    startBrotherForResultFragment(setUserInfoDelegate.newInstance());
                }
                break;
            // This row is bound for clicks but has no action.
            case R.id.phone_title:
                break;
            case R.id.communion:
//              社区互助
                if (IsLogin()) {
                    startBrotherFragment(communionDetailDelegate.newInstance());
                }
                break;
            case R.id.about_app_title:
                startBrotherFragment(aboutDetailDelegate.newInstance());
                break;
            // A logged-in user gets the logout confirmation; otherwise LoginActivity opens with
            // RETURN_DATA so the label is refreshed on return.
            case R.id.set_out:
//              是否为快速点击
                if (!CommonMethod.isFastClick()) {
                    if (LocalDataManager.getInstance().isLogin())
                        showLogoutDialog();
                    else {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LoginActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("url", "");
                        startActivityForResult(intent, RETURN_DATA);
                        //退出动画
                        getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                    }
                }
                break;
            case R.id.power:
                startBrotherFragment(powerDetailDelegate.newInstance());
                break;
            case R.id.cache:
//              是否为快速点击
                if (!CommonMethod.isFastClick()) {
                    clearAppCache();
                }
                break;
            // If upgrade info exists, checkUpgrade runs only when Configurator.ENV is 2 and
            // nothing happens otherwise; if no upgrade info exists, a toast is shown.
            case R.id.version_title:
                if (Beta.getUpgradeInfo() != null) {
                    if (Configurator.ENV == 2) {
                        OtherControl.checkUpgrade();
                    }
                } else {
                    ToastUtil.getInstance().showShortToastCenter("当前已是最新版本");
                }
                break;
        }
    }


    /**
     * 获取缓存大小
     */
    private String getDataSize() {
        // Both directories are measured through getActivity, so this needs an attached activity;
        // clearAppCache also calls it from its worker thread after cleaning.
        File filesDir = this.getActivity().getFilesDir();
        File cacheDir = this.getActivity().getCacheDir();
        long fileDirSize = CacheClear.getDirSize(filesDir) + CacheClear.getDirSize(cacheDir);
        return CacheClear.getFormatSize(fileDirSize);
    }


    /**
     * Created without an explicit Looper, so handleMessage runs on the thread that constructs this
     * delegate, where the views can be updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CLEAN_SUC:
                    // The size was read again after cleaning so the label shows what is left, not
                    // the old value.
                    String size = (String) msg.obj;
                    mCacheNumber.setText("0.0Byte".equals(size) ? "0 M" : size);
                    // Shows a first toast at once, then a second one 2000 ms later, but only if
                    // the delegate is still added.
                    ToastUtil.getInstance().show(getContext(), true, "正在清理");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isAdded())
                                ToastUtil.getInstance().show(getContext(), false, "清理完成");
                        }
                    }, 2000);
                    break;
                // On failure no view changes; the label keeps the size it showed before.
                case CLEAN_FAIL:
                    break;
            }
        }
    };

    /**
     * 清除app缓存
     */
    public void clearAppCache() {
        // This thread cleans and reads the remaining size. The label refresh runs in
        // handleMessage on the handler's thread.
        new Thread() {
            @Override
            public void run() {
                // msg.obj is set only on success; on an exception it stays null and what becomes
                // CLEAN_FAIL, which handleMessage ignores.
                Message msg = new Message();
                try {
//              清理缓存
                    CacheClear.cleanApplicationDataNoSP(getContext());
                    msg.obj = getDataSize();
                    msg.what = CLEAN_SUC;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = CLEAN_FAIL;
                }
                // Exactly one message is sent per run, whether cleaning succeeded or threw.
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * The switch only mirrors the system state; tapping it toggles it visually and opens system
     * settings, and onActivityResult with code 99 resets it to the real value.
     */
    private void initCheck() {
        if (isNotificationEnabled(getContext())) {
            mNotice.setChecked(true);
        } else {
            mNotice.setChecked(false);
        }
        mNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSet();//跳转到系统设置界面
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 99 is what goToSet passes to startActivityForResult, so the switch is re-read after
        // the user leaves system settings.
        if (requestCode == 99) {//开启通知返回
            if (isNotificationEnabled(getContext())) {
                mNotice.setChecked(true);
            } else {
                mNotice.setChecked(false);
            }
        } else if (requestCode == RETURN_DATA) {
//                是否已登录
            mSetOutContent.setText(LocalDataManager.getInstance().isLogin() ? getResources().getString(R.string.home_two_login_out) : getResources().getString(R.string.home_two_login));
        }
    }


    /**
     * 检测更新
     */
    public void CheckVersion() {
        // Shows the dot when update info is available and hides it otherwise; the hide path checks
        // mUpdateIcon for null first.
        if (Beta.getUpgradeInfo() != null) {
//          显示小红点
            mUpdateIcon.setVisibility(View.VISIBLE);
        } else {
            if (mUpdateIcon != null)
//          隐藏小红点
                mUpdateIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 弹出退出登录的dialog
     */
    private void showLogoutDialog() {
        // The left button only dismisses; the right one dismisses and then logs out, or opens
        // WifiDelegate for result (request code 1000) when there is no network, assigning cls
        // first.
        final QuickDialog dialog = DialogBuilder.create(_mActivity).setContentView(R.layout.dialog_exit).create();
        dialog.setOnClickListener(R.id.tv_left, view -> {
            dialog.dismiss();
        });

        dialog.setOnClickListener(R.id.tv_right, view -> {
            dialog.dismiss();
            if (!ToastUtil.getInstance().isNetworkAvailable(setDetailDelegate.this.getContext())) {
                cls = setDetailDelegate.class;
                startForResult(WifiDelegate.newInstance(), 1000);
            } else {
                loginOut();
            }
        });

        dialog.show();
    }

    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * 检测是否开启了通知
     *
     * @param context
     * @return true 表示已经开启了通知
     */
    public boolean isNotificationEnabled(Context context) {

        // Reads the app's uid and package name, which checkOpNoThrow needs together with the
        // notification op code.
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            // checkOpNoThrow and OP_POST_NOTIFICATION are reached through reflection, by their
            // names in the constants above.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the object passed to get is ignored and the op code is read
            // from the class.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // Enabled means the mode for this uid and package equals MODE_ALLOWED; any other mode
            // returns false.
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // If any of the reflective lookups or the invoke fails, the method reports notifications
        // as disabled.
        return false;
    }

    /**
     * 跳转到系统设置界面
     */
    public void goToSet() {
        Intent intent = new Intent();

        // Chooses the settings screen by SDK level: exactly 21 opens the app notification settings
        // with package and uid extras; above 19 opens the app details screen; 19 and below add
        // FLAG_ACTIVITY_NEW_TASK and open app details from level 9, or an installed-app view at
        // level 8 and below. For example, level 26 takes the second branch.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getContext().getPackageName());
            intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", getContext().getPackageName());
            }
        }
        // Request code 99 lets onActivityResult re-read the notification state when the user
        // returns.
        startActivityForResult(intent, 99);

    }

    /**
     * 退出登录
     */
    private void loginOut() {
        String token = LocalDataManager.getInstance().getToken();
        // A TreeMap keeps its keys sorted; the sign and the request body are both built from this
        // same map holding the login token.
        TreeMap secretMap = new TreeMap<>();
        secretMap.put("loginToken", token);

        String sign = StarHttp.getSign(secretMap);
        RequestBody body = StarHttp.getRequestBody(secretMap);

        // AutoDispose ends the subscription at ON_DESTROY, so the callbacks below do not run after
        // this delegate is destroyed.
        StarHttp.getService().logout(sign, body).compose(ResultTransformer.transformerNoData())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<BaseResponse>(_mActivity) {
                    @SuppressLint("CheckResult")
                    @Override
                    protected void onSuccess(BaseResponse response) {

                        // Order on success: clear local data, set the Hawk flags, stop push, post
                        // RxBus event 2, then pop back to the start of this stack, HomeMainDelegate
                        // (SplashDelegate closed with its activity). The login screen, with type 4,
                        // opens only in the pop's runnable, after the pop.
                        LocalDataManager.ClearAllData();
                        Hawk.put("sure", 1);
                        OtherControl.stopJpush(getContext());
                        RxBus.get().post(new JpushResultRxBusBean(2));
                        popTo(HomeMainDelegate.class, false, new Runnable() {
                            @Override
                            public void run() {
                                // This runs after the pop finishes, so LoginActivity is started
                                // from the host activity rather than from this delegate.
                                Hawk.put("whet_bind", -1);
                                Intent intent = new Intent();
                                intent.setClass(_mActivity, LoginActivity.class);
                                intent.putExtra("type", 4);
                                intent.putExtra("url", "");
                                _mActivity.startActivityForResult(intent, RETURN_DATA);
                                //退出动画
                                _mActivity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                            }
                        });
                        // Runs right after popTo is called, not from its runnable.
                        LocalDataManager.getInstance().logout();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // Only failure code 3001 opens LoginActivity, with type 2 and RETURN_DATA;
                        // every failure shows the server message as a toast.
                        if (code == 3001) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), LoginActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("url", "");
                            startActivityForResult(intent, RETURN_DATA);
                            //退出动画
                            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                        }
                        ToastUtil.getInstance().showShortToastCenter(msg);
                    }

                });
    }

    public void startBrotherForResultFragment(SupportFragment targetFragment) {
        // Request code 11 is used for every screen opened this way; here that is only
        // setUserInfoDelegate.
        startForResult(targetFragment, 11);
    }

    /**
     * Returns true only when logged in; otherwise it opens LoginActivity unless the tap counts as
     * a fast click, and returns false either way.
     */
    public boolean IsLogin() {
        if (LocalDataManager.getInstance().isLogin()) {
            return true;
        } else {
//              是否为快速点击
            if (!CommonMethod.isFastClick()) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("url", "");
                startActivityForResult(intent, RETURN_DATA);
                //退出动画
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
            }
        }
        return false;
    }


    /**
     * 非快速点击时打开页面
     */
    public void startBrotherFragment(SupportFragment item) {
        // A tap that CommonMethod.isFastClick reports as fast is dropped without opening anything.
        if (!CommonMethod.isFastClick())
            start(item);
    }

}
