/*
 * Each test fills the directory that l.a() returns and records a last-wipe time. It then calls
 * newRun to make a new instance of a, and waits on the SDK worker before checking which files
 * remain. Expected: at most 100 files after creation, with the least recently modified removed
 * first. Every file, and the data under l.b(), is removed when no wipe time was recorded or five
 * days have passed. Also fixed is what d and a return for cached, uncached, empty and null urls.
 */
package com.vivo.ad.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.ad.model.d;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.l;
import com.vivo.mobilead.util.n;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;
    private File cacheDir;
    private long now;

    @Before
    public void setUp() throws Exception {
        VivoAdManager.getInstance().init(RuntimeEnvironment.getApplication(), "vivo_app_id");
        cacheDir = new File(l.a());
        cacheDir.mkdirs();
        now = System.currentTimeMillis();
    }

    /** Drops the single instance, as a new run of the app would, and makes it anew. */
    private static a newRun() throws Exception {
        Field instance = a.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Depends on the private static field being named instance.
        instance.set(null, null);
        a cache = a.a();
        drain();
        return cache;
    }

    /** Waits until the SDK's worker has run all that was given to it. */
    private static void drain() throws InterruptedException {
        // Two latch tasks are queued one after the other, each awaited for up to ten seconds; a
        // timeout fails the test.
        for (int i = 0; i < 2; i++) {
            final CountDownLatch done = new CountDownLatch(1);
            n.b(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
    }

    private static void lastWipe(long time) {
        com.vivo.mobilead.manager.a.a().a("KEY_LAST_CLEAR_DATA_TIME", time);
    }

    private File cached(String name, long modified) throws Exception {
        File file = new File(cacheDir, name);
        assertTrue(file.createNewFile());
        // The modified times set here decide which files the tests expect to be removed.
        assertTrue(file.setLastModified(modified));
        return file;
    }

    @Test
    public void creationEvictsTheLeastRecentlyModifiedFilesAboveOneHundred() throws Exception {
        lastWipe(now - DAY);
        for (int i = 0; i < 103; i++) {
            // f0 is 103 minutes old and f102 one minute old, so with 103 files and a cap of 100,
            // f0 to f2 are expected gone and f3 kept.
            cached("f" + i, now - (103 - i) * 60000L);
        }
        newRun();
        assertEquals(100, cacheDir.listFiles().length);
        for (int i = 0; i < 3; i++) {
            assertFalse(new File(cacheDir, "f" + i).exists());
        }
        assertTrue(new File(cacheDir, "f3").exists());
    }

    @Test
    public void dataIsWipedOnTheFirstRunAndFiveDaysAfterTheLastWipe() throws Exception {
        File data = new File(l.b(), "settings.dat");
        assertTrue(data.createNewFile());
        cached("first", now);
        newRun();
        assertFalse(data.exists());
        assertFalse(new File(cacheDir, "first").exists());
        assertTrue(cacheDir.isDirectory());

        // Four days, 23 hours and 59 minutes since the last wipe: files are kept.
        lastWipe(now - 5 * DAY + 60000L);
        cached("kept", now);
        newRun();
        assertTrue(new File(cacheDir, "kept").exists());

        // Exactly five days: files are wiped, so the limit counts as reached at five days.
        lastWipe(now - 5 * DAY);
        newRun();
        assertFalse(new File(cacheDir, "kept").exists());
    }

    @Test
    public void urlsNeedDownloadUnlessCachedAndCachedOnesAreRefreshed() throws Exception {
        lastWipe(now);
        a cache = newRun();
        File file = cached(cache.e("http://ad/img.png"), now - DAY);
        assertFalse(cache.d("http://ad/img.png"));
        // The check on a cached url also moves its modified time forward from a day ago.
        assertTrue(file.lastModified() > now - DAY);
        assertTrue(cache.d("http://ad/video.mp4"));
        assertFalse(cache.d(""));
        assertFalse(cache.d(null));

        // True when the list holds a url without a file; false for a list of only cached urls, an
        // empty list or null.
        assertTrue(cache.a(new d(Arrays.asList("http://ad/img.png", "http://ad/video.mp4"))));
        assertFalse(cache.a(new d(Collections.singletonList("http://ad/img.png"))));
        assertFalse(cache.a(new d(Collections.<String>emptyList())));
        assertFalse(cache.a((d) null));
    }

    @Test
    public void aNewFileAtTheCapEvictsTheOldestFirst() throws Exception {
        lastWipe(now);
        for (int i = 0; i < 100; i++) {
            cached("f" + i, now - (100 - i) * 60000L);
        }
        a cache = newRun();
        String url = "http://ad/new.png";
        // The new file is made older than every other one (200 minutes, against 100 for f0). Even
        // so, it is expected to stay while f0 goes, with the count back at 100.
        cached(cache.e(url), now - 200 * 60000L);
        cache.a(url);
        drain();
        assertFalse(new File(cacheDir, "f0").exists());
        assertTrue(new File(cacheDir, cache.e(url)).exists());
        assertEquals(100, cacheDir.listFiles().length);
    }
}
