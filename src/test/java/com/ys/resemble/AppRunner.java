package com.ys.resemble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ys.resemble.ui.login.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;

/**
 * Runs the app from its launcher as a user would (README.md), printing each screen and the log,
 * with the backend stand-in: each path answered from its data file in a folder, each request printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner extends Dispatcher {
    private File folder = new File(System.getProperty("backend.data", "stubs/backend"));

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        System.out.println("backend: " + request.getPath());
        File file = new File(folder, request.getRequestUrl().encodedPath().substring(1) + ".json");
        try {
            return new MockResponse().setBody(new String(Files.readAllBytes(file.toPath())));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(404);
        }
    }

    //starts the backend stand-in and points the app's backend setting at it
    static MockWebServer startBackend() throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new AppRunner());
        server.start();
        System.setProperty("resemble.backend", server.url("/").toString());
        return server;
    }

    //lets time pass on the main looper while the network answers, 5 s at most
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static Intent nextScreen(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    //grants what the app asks for, as a user would
    static void grantPermissions(Application app) throws PackageManager.NameNotFoundException {
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        startBackend();
        Application app = RuntimeEnvironment.getApplication();
        grantPermissions(app);
        Intent next = new Intent(app, SplashActivity.class);
        while (next != null) {
            System.out.println("screen: " + next.getComponent().getShortClassName() + " " + next.getExtras());
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            next = nextScreen(Robolectric.buildActivity(screen, next).setup().get());
        }
    }
}
