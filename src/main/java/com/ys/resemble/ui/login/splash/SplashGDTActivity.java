/*
 * Shows a full-screen splash ad from the ad SDK, then moves on: it opens the next screen, or only
 * finishes when the "flag" extra is true. initData reads the ad entry from the intent and leaves
 * at once if there is none. Otherwise it loads the ad, first asking for any missing permissions,
 * whose result callback then does the loading. Leaving after the ad needs two flags at once:
 * adForward, set when the ad is closed or clicked, and forwardMain, true only while the activity
 * is resumed. A 3.5 second fallback leaves if no ad has loaded or been shown by then.
 */
package com.ys.resemble.ui.login.splash;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.ys.resemble.R;
import com.ys.resemble.app.AppApplication;
import com.ys.resemble.app.BaseActivity;
import com.ys.resemble.app.Injection;
import com.ys.resemble.data.local.AdNumShowDao;
import com.ys.resemble.databinding.ActivitySplashGDTBinding;
import com.ys.resemble.entity.AdInfoDetailEntry;
import com.ys.resemble.ui.MainActivity;
import com.ys.resemble.ui.login.SelectorSexActivity;
import com.ys.resemble.util.AdReportUtil;
import com.ys.resemble.util.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.StatusBarUtils;

public class SplashGDTActivity extends BaseActivity<ActivitySplashGDTBinding, SplashGDTViewModel> {

    static final String TAG = "SplashActivity";
    /**
     * 收集权限
     */
    private List<String> permissionList = new ArrayList<>();
    private static final String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Set in onResume and cleared in onPause and by the first forward, so forwardActivity
     * navigates at most once per resume.
     */
    private boolean forwardMain = false;
    /**
     * Set when the ad is dismissed or clicked, and cleared again in goToMainActivity; it gates
     * forwardActivity together with forwardMain.
     */
    boolean adForward = false;
    private Handler handler = new Handler();
    /**
     * Set once the ad has loaded or been exposed; the delayed check in postLoad then does nothing
     * and leaving waits on the ad callbacks.
     */
    boolean showAd = false;

    FrameLayout mSplashContainer;
    private SplashAD splashAD;
    /**
     * Overwritten in initData by the intent extra, which may be null; the listener reads it, but
     * the ad is only loaded after a non-null entry was found.
     */
    AdInfoDetailEntry adInfoDetailEntry = new AdInfoDetailEntry();

    int ad_id;
    String sdk_ad_id;
    private SplashADListener splashADListener;

    /**
     * From the "flag" extra; when true, each exit path finishes this activity instead of opening
     * MainActivity or SelectorSexActivity.
     */
    private boolean flag;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_splash_g_d_t;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏
        StatusBarUtils.setStatusBarColor(this, false, R.color.black);

    }

    @Override
    public int initVariableId() {
        return 12;
    }

    @Override
    public SplashGDTViewModel initViewModel() {
        return new SplashGDTViewModel(AppApplication.getInstance(), Injection.provideRepository());
    }

    @Override
    public void initData() {
        super.initData();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                // 添加还未授予的权限
                permissionList.add(permission);
            }
        }
        mSplashContainer = findViewById(R.id.splash_container);

        flag = getIntent().getBooleanExtra("flag", false);

        adInfoDetailEntry = (AdInfoDetailEntry) getIntent().getSerializableExtra("adInfoDetailEntry");

        if (adInfoDetailEntry != null) {

            sdk_ad_id = adInfoDetailEntry.getSdk_ad_id();
            ad_id = adInfoDetailEntry.getAd_id();

            if (!permissionList.isEmpty()) {
                // 说明有部分权限没有授予
                ActivityCompat.requestPermissions(SplashGDTActivity.this, permissionList.toArray(new String[permissionList.size()]), 1);
                return;
            } else {
                loadSplashAd();
            }
        } else {
            // Without an ad entry there is nothing to show, so the splash is left at once.
            if (!flag) {
                goToMainActivity();
            } else {
                finish();
            }
        }

        // Started on every path but a permission request, whose result starts it.
        postLoad();
    }

    public void loadSplashAd() {
        //初始化监听器
        splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                KLog.d("wangyi", "onADDismissed");
                //广告关闭回调
                adForward = true;
                forwardActivity();
            }

            @Override
            public void onNoAD(AdError adError) {
                // Reports event code 1 with the SDK error code in the slot the other reports fill
                // with ad_id; showAd stays false, so the postLoad timeout moves on.
                AdReportUtil.report(1, adInfoDetailEntry.getAd_type(), adInfoDetailEntry.getAd_source_id(),
                        1, adError.getErrorCode(), 0, 0, 0);
                KLog.d("wangyi", "onNoAD");
            }

            @Override
            public void onADPresent() {
                //广告成功展示回调
                KLog.d("wangyi", "onADPresent");
            }

            @Override
            public void onADClicked() {
                KLog.d(TAG, "开屏广告被点击了");
                // A click is treated like a close: once onResume runs, forwardActivity leaves the
                // splash.
                adForward = true;
                AdReportUtil.report(3, adInfoDetailEntry.getAd_type(), adInfoDetailEntry.getAd_source_id(), 1, ad_id, 1, 0, 0);
            }

            @Override
            public void onADTick(long timeBeforeFinished) {
                //广告倒计时回调
                KLog.d("wangyi", "onADTick");
            }

            @Override
            public void onADExposure() {
                //广告曝光回调
                showAd = true;
                viewModel.showNoAd.set(false);
                // Raises the stored count under key 2 by one, e.g. a stored 4 is written back as
                // 5.
                int num = AdNumShowDao.getInstance().getNum(2) + 1;
                AdNumShowDao.getInstance().updateSplashTdNum(num);
                AdReportUtil.report(2, adInfoDetailEntry.getAd_type(), adInfoDetailEntry.getAd_source_id(), 1, ad_id, 1, 0, 0);
                KLog.d(TAG, "开屏广告展示了");
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // A loaded ad already stops the 3.5 second fallback, so from here on leaving waits
                // for a close or click.
                showAd = true;
                AdReportUtil.report(4, adInfoDetailEntry.getAd_type(), adInfoDetailEntry.getAd_source_id(),
                        1, ad_id, 1, 0, 0);
                KLog.d(TAG, "开屏广告缓存成功");
            }
        };
        splashAD = new SplashAD(this, sdk_ad_id, splashADListener, 0);
        splashAD.fetchFullScreenAndShowIn(mSplashContainer);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // A close or click that arrives while paused does not navigate; onResume acts on it
        // instead.
        forwardMain = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        forwardMain = true;
        forwardActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Loads the ad whatever the grant results are, then starts the fallback timer that
                // initData skipped.
                loadSplashAd();
                postLoad();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallowing these keys keeps the user on the splash until the ad or the fallback moves
        // on.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Schedules a one-off fallback: after 3500 ms, if neither onADLoaded nor onADExposure set
     * showAd, it leaves the splash the same way forwardActivity does.
     */
    public void postLoad(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!showAd){
                    if (!flag){
                        goToMainActivity();
                    }else {
                        finish();
                    }
                }
            }
        }, 3500);
    }

    /**
     * Leaves only when resumed and the ad was closed or clicked; clearing forwardMain first stops
     * a later ad callback in the same resume from navigating again.
     */
    void forwardActivity() {
        if (forwardMain && adForward) {
            forwardMain = false;
            if (!flag){
                goToMainActivity();
            }else {
                finish();
            }
        }
    }

    private void goToMainActivity() {
        // While the network-change dialog is showing, this returns without opening anything or
        // finishing.
        if (isNetChangeDialogShow()) {
            return;
        }
        adForward = false;
        // Sex type 1 goes straight to MainActivity; any other value goes to SelectorSexActivity
        // first.
        if (ConfigUtil.getSexType() == 1) {
            startActivity(MainActivity.class);
            finish();
        } else {
            startActivity(SelectorSexActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashAD != null) {
            splashAD = null;
        }
        if (splashADListener != null) {
            splashADListener = null;
        }

        if (handler != null) {
            // Drops the pending postLoad callback, so it cannot navigate or finish after the
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void netChangeListener() {
        super.netChangeListener();
        // Shows the dialog only when AppManager reports this splash as the current activity.
        if (AppManager.getAppManager().currentActivity() == this) {
            showNetChangeDialog();
        }
    }

    @Override
    public void exitNetChangeDialog() {
        super.exitNetChangeDialog();
        // Leaving the network dialog here exits the whole app through AppManager, not just this
        // screen.
        AppManager.getAppManager().AppExit();
    }

}
