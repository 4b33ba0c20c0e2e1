package com.cy.yyjia.zhe28;

import org.junit.rules.ExternalResource;

/**
 * Starts the stand-in API server (stubs/java/stubserver) on 18080 once per JVM. The server class is
 * taken from the system class loader, so every Robolectric sandbox shares the one running server.
 */
public class ServerRule extends ExternalResource {
    public static final String URL = "http://127.0.0.1:18080/";
    private static Object server;

    @Override
    protected void before() throws Throwable {
        // ButterKnife turns clicks back on from a main-looper task, which an earlier test may not have run.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Each test is a new app start: Glide's disk cache lives in the app's cache folder (Glide is only
        // forgotten, not torn down: activities left by earlier tests still load through it), and FileDownloader's
        // service, database (its upkeep marks the files folder) and cached "marked" answer belong to the app.
        java.lang.reflect.Field glide = com.bumptech.glide.Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
        com.liulishuo.filedownloader.FileDownloader.getImpl().unBindService();
        com.liulishuo.filedownloader.download.CustomComponentHolder.getImpl().setInitCustomMaker(null);
        java.lang.reflect.Field converted = com.liulishuo.filedownloader.util.FileDownloadUtils.class.getDeclaredField("filenameConverted");
        converted.setAccessible(true);
        converted.set(null, null);
        synchronized (ClassLoader.getSystemClassLoader()) {
            // Another build's tests may hold the port for a while: wait for it.
            for (int i = 0; server == null; i++) {
                try {
                    server = ClassLoader.getSystemClassLoader().loadClass("stubserver.StubServer")
                            .getMethod("start", int.class).invoke(null, 18080);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    if (!(e.getCause() instanceof java.net.BindException) || i > 600) throw e;
                    Thread.sleep(1000);
                }
            }
        }
    }

    /** The SMS code the server last "sent" to this mobile. */
    public String lastSmsCode(String mobile) throws Exception {
        return (String) server.getClass().getMethod("lastSmsCode", String.class).invoke(server, mobile);
    }

    /** Changes a value of the server's init reply, e.g. ("versionCode", "2"). */
    public void setInit(String path, String value) throws Exception {
        server.getClass().getMethod("setInit", String.class, String.class).invoke(server, path, value);
    }

    /** While on, APK downloads stop halfway until turned off (so a download can be paused). */
    public void holdDownloads(boolean on) throws Exception {
        server.getClass().getMethod("holdDownloads", boolean.class).invoke(server, on);
    }
}
