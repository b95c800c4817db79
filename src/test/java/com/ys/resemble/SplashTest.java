/*
 * Robolectric tests of the launch path, each with a fresh MockWebServer from AppRunner that
 * answers paths from data files. The tests drive SplashActivity, the ad splash screens or
 * SplashViewModel, then check the next screen, extras, preferences and requests. Looper time
 * passes only when a test idles the main looper, which is how the ad classes' 3 s timers are
 * reached or held off.
 */
package com.ys.resemble;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.ys.resemble.app.AppApplication;
import com.ys.resemble.app.Injection;
import com.ys.resemble.data.local.AdNumShowDao;
import com.ys.resemble.entity.AdInfoDetailEntry;
import com.ys.resemble.ui.MainActivity;
import com.ys.resemble.ui.login.SelectorSexActivity;
import com.ys.resemble.ui.login.splash.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.*;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Event, ad_id and status are left open; ad_type 1 and ad_source_id 2 match the entry that
     * openSplash builds.
     */
    private static final String REPORT = "/adReport?event=%d&ad_type=1&ad_source_id=2&position=1&ad_id=%d&status=%d&extra1=0&extra2=0";
    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startBackend();
    }

    private <T extends Activity> T openSplash(Class<T> screen, String sdkAdId, boolean grant) throws Exception {
        if (grant) {
            AppRunner.grantPermissions(app);
        }
        // Gson accepts this unquoted, single-quoted JSON because fromJson reads leniently.
        AdInfoDetailEntry entry = new Gson().fromJson("{ad_id:11,ad_type:1,ad_source_id:2,sdk_ad_id:'" + sdkAdId + "'}", AdInfoDetailEntry.class);
        T activity = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("adInfoDetailEntry", entry)).setup().get();
        // Runs the callbacks posted for now, such as the ad load and show, but leaves the 3 s
        // dismissal pending.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private SharedPreferences preferences(String name) {
        return app.getSharedPreferences(name, 0);
    }

    private static String screenName(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void launchLoadsTheConfigAndOpensTheConfiguredSplash() throws Exception {
        Intent next = AppRunner.nextScreen(Robolectric.setupActivity(SplashActivity.class));
        assertEquals(SplashGDTActivity.class.getName(), screenName(next));
        assertEquals("9001", ((AdInfoDetailEntry) next.getSerializableExtra("adInfoDetailEntry")).getSdk_ad_id());
        assertEquals("9001", AppApplication.adInfoEntry.getSplash().getSdk_ad_id());
        assertTrue(preferences("cache").contains("ad_info"));
        assertTrue(preferences("cache").getString("CACHE_HOME_TITLE_LIST", "").contains("Movies"));
        assertEquals("1", preferences("config").getString("splash_flag", null));
        // homeTitle and sysConf are both sent from onCreate in no fixed order, while adInfo waits
        // for enterSysEvent, so these two are the first requests.
        List<String> paths = List.of(server.takeRequest().getPath(), server.takeRequest().getPath());
        assertTrue(paths.containsAll(List.of("/homeTitle?cgl=c001", "/sysConf?conf_key=conf_key1")));
    }

    @Test
    public void launchGoesOnWithoutAdWhenTheBackendIsDownOrOnSkip() throws Exception {
        // With the server down every request fails, yet a GDT screen without the adInfoDetailEntry
        // extra still opens.
        server.shutdown();
        Intent next = AppRunner.nextScreen(Robolectric.setupActivity(SplashActivity.class));
        assertEquals(SplashGDTActivity.class.getName(), screenName(next));
        assertFalse(next.hasExtra("adInfoDetailEntry"));
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        activity.findViewById(R.id.skip).performClick();
        // Read right after the click without idling the looper, so the started screen comes from
        // the skip button.
        assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra("adInfoDetailEntry"));
    }

    @Test
    public void gdtSplashShowsTheAdCountsReportsAndLeaves() throws Exception {
        SplashGDTActivity activity = openSplash(SplashGDTActivity.class, "9001", true);
        assertEquals(View.GONE, activity.findViewById(R.id.no_ad).getVisibility());
        assertEquals(1, AdNumShowDao.getInstance().getNum(2));
        List<String> reports = List.of(server.takeRequest().getPath(), server.takeRequest().getPath());
        // Exposure (event 2) and loaded (event 4) reports for ad 11 with status 1 are sent on io
        // threads, so they are matched in any order.
        assertTrue(reports.containsAll(List.of(String.format(REPORT, 2, 11, 1), String.format(REPORT, 4, 11, 1))));
        // sex_type reads 0 here, and once nextScreen idles past the 3 s dismissal, the screen
        // moves to SelectorSexActivity.
        assertEquals(SelectorSexActivity.class.getName(), screenName(AppRunner.nextScreen(activity)));
    }

    @Test
    public void gdtSplashAsksPermissionsThenReportsNoAdAndLeavesForSexType1AfterTheFallback() throws Exception {
        preferences("config").edit().putInt("sex_type", 1).commit();
        SplashGDTActivity activity = openSplash(SplashGDTActivity.class, "", false);
        // Robolectric records the permission request as a started intent with this action, since
        // no permission was granted.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // takeRequest blocks until the no-ad report arrives: event 1, the error code 4001 in the
        // ad_id position, and status 0.
        assertEquals(String.format(REPORT, 1, 4001, 0), server.takeRequest().getPath());
        // Nothing has started in the 7 s of looper time so far; the next half second brings
        // MainActivity, the screen for sex_type 1.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(MainActivity.class.getName(), screenName(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void secondSourceSplashCountsUnderKey28AndLeavesOnClose() throws Exception {
        SplashSecondAdActivity activity = openSplash(SplashSecondAdActivity.class, "5", true);
        // The second source counts under key 28 instead of 2, and its 3 s close leads to
        // SelectorSexActivity.
        assertEquals(1, AdNumShowDao.getInstance().getNum(28));
        assertEquals(SelectorSexActivity.class.getName(), screenName(AppRunner.nextScreen(activity)));
    }

    @Test
    public void netChangeShowsTheDialogWhichHoldsTheSplashAndExits() throws Exception {
        SplashGDTActivity activity = openSplash(SplashGDTActivity.class, "9001", true);
        // A broadcast sent after registration is not the sticky replay, so it reaches
        // netChangeListener.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Four seconds pass the 3 s ad dismissal, yet no screen starts while the dialog is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void answersThatAreNotOkOrFailedKeepWhatWasSavedAndTheLast31100EntryDecides() throws Exception {
        // QueueDispatcher hands out the enqueued answers in arrival order, one per request.
        server.setDispatcher(new QueueDispatcher());
        SplashViewModel viewModel = new SplashViewModel(app, Injection.provideRepository());
        List<Object> events = new ArrayList<>();
        viewModel.adShowEvent.observeForever(events::add);
        viewModel.enterSysEvent.observeForever(events::add);
        preferences("cache").edit().putString("CACHE_HOME_TITLE_LIST", "old").commit();
        preferences("config").edit().putString("splash_flag", "1").commit();
        // A 200 reply whose body code is 500 goes to getAdInfo and must add no adShowEvent.
        server.enqueue(new MockResponse().setBody("{\"code\":500}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"result\":[{\"version\":31100,\"channel\":\"official\"},{\"version\":31100}]}"));
        viewModel.getAdInfo();
        // Waits until the request has taken its answer, so the next call gets the next answer in
        // the queue.
        server.takeRequest();
        viewModel.loadHomeTitleData();
        server.takeRequest();
        viewModel.getIsShortVideoSysConf();
        // The failed first sysConf call emits "1", the splash_flag saved above.
        AppRunner.await(() -> events.size() == 1);
        viewModel.getIsShortVideoSysConf();
        AppRunner.await(() -> events.size() == 2);
        // The second answer's last entry, version 31100 with no channel, gives "0" even though the
        // first entry has the official channel.
        assertEquals(List.of("1", "0"), events);
        // The failed homeTitle call leaves the cached list as it was.
        assertEquals("old", preferences("cache").getString("CACHE_HOME_TITLE_LIST", null));
    }
}
