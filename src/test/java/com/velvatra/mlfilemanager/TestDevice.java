package com.velvatra.mlfilemanager;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import app.database.model.RealmEntity;
import backend.BackendServer;
import io.realm.Realm;
import media.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

/** The device's part in tests and in the start command: media store, backend, storage, permission. */
public final class TestDevice {
    /** The device's media scanner answers each path (Robolectric's only records them); tests name it in @Config. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        @Implementation
        protected static void scanFile(Context c, String[] paths, String[] mimes, MediaScannerConnection.OnScanCompletedListener cb) {
            // Each path is answered at once with a null uri; a null callback or null paths answer
            // nothing.
            if (cb != null && paths != null) for (String p : paths) cb.onScanCompleted(p, null);
        }
    }

    /**
     * Matches the "emulated/0" external dir that setAllFilesAccess registers.
     */
    public static final File ROOT = new File("/storage/emulated/0");
    private static BackendServer backend;

    private TestDevice() {
    }

    /** Registers the media store, starts the backend once and points Remote Config at it. */
    public static BackendServer setUp(boolean storageAccess) throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Android creates the providers that the manifest declares: Picasso's gives it its context,
        // lifecycle-process's starts the process lifecycle that app-open ads follow
        newProcessLifecycle();
        Application app = RuntimeEnvironment.getApplication();
        // Every provider in the manifest must be on the test classpath, or Class.forName makes
        // setUp throw.
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class));
        }
        // the native runtime looks up its java.nio classes on first use: make that the main thread,
        // not an image loader's (there the lookup fails and aborts the JVM)
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        // The backend is static, so it is started once per JVM; later calls reuse its port and the
        // config file.
        if (backend == null) {
            // Port 0 lets the system pick a free port, read back through getPort.
            backend = BackendServer.start(0);
            File config = File.createTempFile("remote-config", ".json");
            config.deleteOnExit();
            String appL = "{\"live\":[{\"api\":\"http://127.0.0.1:" + backend.getPort()
                    + "/\",\"app_secret\":\"test\",\"show_time\":\"30000\",\"load_time\":\"50000\"}]}";
            // JsonPrimitive quotes and escapes appL, so app_l holds the JSON as a string, not as a
            // nested object.
            Files.writeString(config.toPath(), "{\"app_l\":" + new com.google.gson.JsonPrimitive(appL) + "}");
            System.setProperty("remoteconfig.file", config.getPath());
        }
        // Reset on every call, since a test may have left the device offline.
        setOnline(true);
        if (storageAccess) grantStorage();
        ROOT.mkdirs();
        return backend;
    }

    /**
     * Each test is a new start of the app, but the test JVM keeps the process lifecycle's singleton:
     * its counts of started and resumed screens begin again at zero, as in a new process.
     */
    private static void newProcessLifecycle() {
        LifecycleOwner process = ProcessLifecycleOwner.get();
        // Zero counters with pause and stop marked as sent match a process without screens, so the
        // first screen started moves it on again.
        ReflectionHelpers.setField(process, "mStartedCounter", 0);
        ReflectionHelpers.setField(process, "mResumedCounter", 0);
        ReflectionHelpers.setField(process, "mPauseSent", true);
        ReflectionHelpers.setField(process, "mStopSent", true);
        ((LifecycleRegistry) process.getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
    }

    /** A config entry as the app stores it in Realm (h.x.s.X0) and reads it (h.x.s.getConfigText). */
    public static void config(int id, String value) {
        RealmEntity entry = new RealmEntity();
        entry.id = id;
        entry.setTitle(value);
        try (Realm realm = Realm.getDefaultInstance()) {
            h.x.s.X0(realm, entry);
        }
    }

    /**
     * Reads back what config(int, String) stored under the same id.
     */
    public static String config(int id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return h.x.s.getConfigText(realm, id);
        }
    }

    /** A validated network, as the app's isNetworkAvailable asks for, or none. */
    public static void setOnline(boolean online) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Null capabilities leave no internet or validated network, which is how offline is shown.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), online ? capabilities : null);
    }

    /** Storage access as the app checks it: the storage permissions and all-files access. */
    public static void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setAllFilesAccess(true);
    }

    public static void setAllFilesAccess(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the external dir so the shadow Environment reports the storage under ROOT.
        ShadowEnvironment.addExternalDir("emulated/0");
        // Denial is MODE_ERRORED, so the app sees all-files access refused rather than unset.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                Process.myUid(), app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** Creates a file under the storage root with the given text. */
    public static File file(String relativePath, String text) throws Exception {
        File file = new File(ROOT, relativePath);
        // A path without a folder has ROOT as its parent, which mkdirs leaves as it is.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Deletes what a test put under the storage root. */
    public static void clean() {
        // listFiles is null when ROOT is missing; ROOT itself is kept.
        File[] files = ROOT.listFiles();
        if (files != null) for (File f : files) delete(f);
    }

    /**
     * Children go first, since File.delete fails on a directory that is not empty.
     */
    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    /** Starts the activity that the given one asked for (Robolectric records, the device starts). */
    public static Activity next(Activity from) {
        // Unlike peek, this takes the intent off the queue; null when nothing was started.
        Intent intent = shadowOf(from.getApplication()).getNextStartedActivity();
        if (intent == null) return null;
        try {
            // The intent must name its component explicitly, or getComponent is null.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        // A fixed 1080x1920 window, so every screenshot has the same size.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the main looper until the condition holds (background threads post to it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 20 s wall-clock limit, since background threads run in real time.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Advances the main looper's clock 50 ms; the sleep gives real background threads time
            // to post.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
