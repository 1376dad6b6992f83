/*
 * Tracks how many files sit in one cache directory and keeps that count near a cap by deleting the
 * file with the oldest modification time. The single instance is built lazily with a cap of 100.
 * Its constructor schedules the expiry wipe, counts the existing files and trims any excess. b
 * tells whether a URL's file exists, c refreshes its time, and a(d) and d(String) combine the two,
 * refreshing hits and reporting misses. a(String) raises the count and refreshes the new file.
 * Every path comes from e, so all lookups use the same file name for a URL.
 */
package com.vivo.ad.b;

import android.text.TextUtils;

import com.vivo.ad.model.d;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.g;
import com.vivo.mobilead.util.l;
import com.vivo.mobilead.util.n;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Disk cache capped by file count that evicts the file with the oldest last-modified time.
 */
public class a {
   private static a instance = null;
   /**
    * A running estimate rather than a live listing: it is set from the directory once, then raised
    * by one per a(String) call and lowered by one per removeOldest call.
    */
   private final AtomicInteger fileCount;
   private String cacheDir;
   private final int maxCount;

   /**
    * Guarded by the class lock, so concurrent first calls still create only one instance.
    */
   public static synchronized a a() {
      if(instance == null) {
         instance = new a(l.a(), 100);
      }

      return instance;
   }

   private a(String cacheDir, int maxCount) {
      this.cacheDir = cacheDir;
      this.maxCount = maxCount;
      this.clearDataIfExpired();
      l.c();
      // calculateCacheNum() reads fileCount, so it must stay after the counter is created.
      this.fileCount = new AtomicInteger();
      this.calculateCacheNum();
   }

   /**
    * Runs under this instance's lock. removeOldest re-enters that same monitor, which Java allows
    * because monitors are reentrant.
    */
   private void calculateCacheNum() {
      n.b(new Runnable() {
         public void run() {
            synchronized(a.this) {
               try {
                  File[] files = new File(a.this.cacheDir).listFiles();
                  // A null listing leaves the counter at its current value, which is zero on first
                  // construction.
                  if(files != null) {
                     a.this.fileCount.set(files.length);
                  }

                  // Each removeOldest() call lowers the count by one even when nothing is deleted,
                  // so this loop always ends. For example, 103 files with a cap of 100 give three
                  // evictions.
                  while(a.this.fileCount.get() > a.this.maxCount) {
                     VADLog.d("BaseDiskCache", "before delete, current file num: " + a.this.fileCount.get());
                     a.this.removeOldest();
                  }

                  VADLog.i("BaseDiskCache", "cachedFiles" + a.this.fileCount.get());
               } catch (Exception e) {
                  e.printStackTrace();
                  VADLog.d("BaseDiskCache", "calculateCacheNumAndFillUsageMap failed, e: " + e);
               }

            }
         }
      });
   }

   /**
    * The check happens before the increment. With 100 counted files and a cap of 100, one eviction
    * is requested and the count goes to 101; that eviction's decrement brings it back to 100.
    */
   public void a(final String url) {
      n.b(new Runnable() {
         public void run() {
            synchronized(a.this) {
               if(a.this.fileCount.get() >= a.this.maxCount) {
                  a.this.removeOldestAsync();
               }

               a.this.fileCount.addAndGet(1);
               a.this.updateLastModified(url);
            }
         }
      });
   }

   /**
    * Any exception while building the path counts as not cached.
    */
   public boolean b(String url) {
      try {
         return new File(this.cacheDir, this.e(url)).exists();
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }

   public void c(String url) {
      try {
         if(new File(this.cacheDir, this.e(url)).exists()) {
            this.updateLastModified(url);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Setting the last-modified time marks the file as recently used, which is the order
    * removeOldest() evicts by. Only existing regular files are updated.
    */
   private void updateLastModified(String url) {
      long now = System.currentTimeMillis();
      VADLog.d("BaseDiskCache", "url: " + url + " ---update File Last Modified time: " + now);
      File file = new File(this.cacheDir, this.e(url));
      if(file.isFile() && file.exists()) {
         file.setLastModified(now);
      }

   }

   /**
    * Hands the eviction to n.b instead of running it inline.
    */
   private void removeOldestAsync() {
      n.b(new Runnable() {
         public void run() {
            a.this.removeOldest();
         }
      });
   }

   // Deletes the least recently modified file in the cache directory.
   private void removeOldest() {
      synchronized(this) {
         try {
            File[] files = new File(this.cacheDir).listFiles();
            if(files == null) {
               return;
            }

            File oldest = null;
            long oldestTime = 0L;

            for(File file : files) {
               long time = file.lastModified();
               // The strict comparison keeps the first listed file when several share the oldest
               // time.
               if(oldest == null || time < oldestTime) {
                  oldest = file;
                  oldestTime = time;
               }
            }

            if(oldest != null) {
               oldest.delete();
               VADLog.e("BaseDiskCache", "try to delete file : " + oldest.getName() + " is deleted....");
            }
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            // The finally block also runs after the early return on a null listing and after an
            // exception, so every call lowers the count by one.
            this.fileCount.addAndGet(-1);
         }

      }
   }

   /**
    * Returns true if at least one of the ad's URLs has no file. The loop does not stop at the
    * first miss, so every cached URL still gets its time refreshed. For example, with URLs u1
    * (cached) and u2 (missing), u1 is refreshed and true is returned. A null ad or an empty list
    * gives false.
    */
   public boolean a(d ad) {
      boolean hasUncached;
      if(ad == null || ad.d() == null || ad.d().size() == 0) {
         hasUncached = false;
      } else {
         hasUncached = false;

         for(String url : ad.d()) {
            if(this.b(url)) {
               this.c(url);
            } else {
               hasUncached = true;
            }
         }
      }

      return hasUncached;
   }

   /**
    * An empty or null URL gives false. A cached URL is refreshed and gives false. Only a missing
    * file gives true.
    */
   public boolean d(String url) {
      boolean needsDownload = false;
      if(!TextUtils.isEmpty(url)) {
         if(this.b(url)) {
            this.c(url);
         } else {
            needsDownload = true;
         }
      }

      return needsDownload;
   }

   /**
    * b, c and updateLastModified all build paths from this value, so they agree on which file
    * belongs to a URL.
    */
   public String e(String url) {
      return g.a(url);
   }

   // Wipes the cached data once every five days.
   private void clearDataIfExpired() {
      n.b(new Runnable() {
         public void run() {
            long now = System.currentTimeMillis();
            long lastClear = com.vivo.mobilead.manager.a.a().b("KEY_LAST_CLEAR_DATA_TIME", 0L);
            // A stored time later than now is overwritten with now. The local copy keeps the later
            // value, so the difference below is negative and no wipe happens on this run.
            if(lastClear > now) {
               com.vivo.mobilead.manager.a.a().a("KEY_LAST_CLEAR_DATA_TIME", now);
            }

            // 86400000 ms is one day, so the threshold is five days. After a wipe, the stored time
            // is reset to now.
            if(now - lastClear >= 86400000L * 5L) {
               String dataDir = l.b();
               if(!TextUtils.isEmpty(dataDir)) {
                  l.a(new File(dataDir));
               }

               com.vivo.mobilead.manager.a.a().a("KEY_LAST_CLEAR_DATA_TIME", now);
            }

         }
      });
   }
}
