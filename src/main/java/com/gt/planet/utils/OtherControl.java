/*
 * Sets up and controls two services: Bugly crash reporting with its Beta in-app upgrade, and JPush
 * notifications. initBuglyData fills the Beta settings and then initialises Bugly. checkUpgrade
 * asks Beta for a new check only when upgrade info is already present. The push methods start,
 * stop or resume JPush, and setAlias binds the device to an alias built from
 * Configurator.NoticeURL and a member id.
 */
package com.gt.planet.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.gt.planet.R;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import cydezo.com.paperplane.app.Configurator;

public class OtherControl {

    public static void initBuglyData(final Context mContext) {
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = true;
        // The check period is 60 * 1000 ms, one minute, and the start delay below is 3 * 1000 ms,
        // three seconds after launch.
        Beta.upgradeCheckPeriod = 60 * 1000;
        Beta.initDelay = 3 * 1000;
        Beta.largeIconId = R.drawable.ic_launcher;
        Beta.smallIconId = R.drawable.ic_launcher;
        Beta.defaultBannerId = R.drawable.ic_launcher;
        // Downloaded upgrade packages are stored in the public Downloads directory on external
        // storage.
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = true;
        BuglyStrategy strategy = new BuglyStrategy();
        strategy.setAppChannel("DEBUG");
        Beta.upgradeDialogLayoutId = R.layout.update_version;
        Beta.strUpgradeDialogInstallBtn = "安裝";
        Bugly.init(mContext, "YOUR_BUGLY_APP_ID", true, strategy);
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeSuccess(boolean b) {
            }
            public void onUpgradeNoVersion(boolean b) {
            }
            public void onUpgrading(boolean b) {
            }
            public void onUpgradeFailed(boolean b) {
            }
            public void onDownloadCompleted(boolean b) {
            }
        };
    }

    /**
     * Calls Beta.checkUpgrade only when getUpgradeInfo returns an object; when it returns null,
     * nothing happens.
     */
    public static void checkUpgrade() {
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo != null) {
            Beta.checkUpgrade();
        }
    }

    public static void InitJpush(Context mContext) {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(mContext);
        // Keeps at most 50 of the latest notifications; older ones give way as new ones arrive.
        JPushInterface.setLatestNotificationNumber(mContext, 50);
    }

    /**
     * Repeats the same JPush setup as InitJpush before calling stopPush.
     */
    public static void stopJpush(Context mContext) {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(mContext);
        JPushInterface.setLatestNotificationNumber(mContext, 50);
        LocalDataManager.getInstance().getUserInfo();
        JPushInterface.stopPush(mContext);
    }

    public static void setAlias(Context mContext, String mainMemberId) {
        JPushInterface.resumePush(mContext);
        // The 1 is the sequence number that JPush returns with the alias result; the alias is
        // Configurator.NoticeURL with the member id appended.
        JPushInterface.setAlias(mContext,1, Configurator.NoticeURL + mainMemberId);
        Log.d("accountid", Configurator.NoticeURL + mainMemberId);
    }
}
