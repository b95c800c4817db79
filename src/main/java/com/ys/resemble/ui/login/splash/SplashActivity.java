/*
 * Launch screen that builds its SplashViewModel directly, so a recreated activity gets a new one
 * and repeats the startup requests. onCreate starts the system config and home title requests, and
 * enterSysEvent then asks for the ad config. The ad event passes its AdInfoEntry to openSplash,
 * while the enter, main-entry and skip events pass none.
 */
package com.ys.resemble.ui.login.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ComponentActivity;

import com.ys.resemble.R;
import com.ys.resemble.app.AppApplication;
import com.ys.resemble.app.Injection;
import com.ys.resemble.entity.AdInfoDetailEntry;
import com.ys.resemble.entity.AdInfoEntry;

//启动页: loads the config, then opens the configured ad splash, or goes on without an ad
public class SplashActivity extends ComponentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SplashViewModel viewModel = new SplashViewModel(AppApplication.getInstance(), Injection.provideRepository());
        findViewById(R.id.enter).setOnClickListener(v -> viewModel.entryActivity.execute());
        findViewById(R.id.skip).setOnClickListener(v -> viewModel.adClick.execute());
        viewModel.enterSysEvent.observe(this, flag -> viewModel.getAdInfo());
        viewModel.adShowEvent.observe(this, this::openSplash);
        viewModel.enterEvent.observe(this, v -> openSplash(null));
        viewModel.entryMainEvent.observe(this, v -> openSplash(null));
        viewModel.adSkipEvent.observe(this, v -> openSplash(null));
        viewModel.getIsShortVideoSysConf();
        viewModel.loadHomeTitleData();
    }

    //ad source 28: SplashSecondAdActivity, else SplashGDTActivity
    private void openSplash(AdInfoEntry adInfoEntry) {
        // finish() makes isFinishing true, so after one event opens a splash any later one is
        // dropped here.
        if (isFinishing()) {
            return;
        }
        AdInfoDetailEntry splash = adInfoEntry == null ? null : adInfoEntry.getSplash();
        Intent intent = new Intent(this, splash != null && splash.getAd_source_id() == 28
                ? SplashSecondAdActivity.class : SplashGDTActivity.class);
        // With no config or no splash entry, the GDT screen opens without this extra.
        if (splash != null) {
            intent.putExtra("adInfoDetailEntry", splash);
        }
        startActivity(intent);
        finish();
    }
}
