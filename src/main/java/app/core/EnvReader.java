/*
 * Finds a stored PersistEnv by trying files in a fixed order: a legacy file, the current app's
 * public and private files, a common public file, then the public files of sibling apps. The first
 * lookup that gives a non-null result ends the search. EnvPaths supplies the candidate paths, and
 * each file is opened through AtomicFile and decoded by EnvCodec with a type code of 0 (legacy), 1
 * (public) or 2 (private). Each read error becomes null, so the search moves on to the next place.
 * BiliIdManager must have an instance before this class is first used.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.AtomicFile;

import com.bilibili.commons.io.IOUtils;
import com.bilibili.lib.biliid.internal.storage.external.PersistEnv;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import tv.danmaku.android.log.BLog;

public class EnvReader {
   /**
    * Read once at class load; getInstanceOrNull() is dereferenced directly, so a null instance at
    * that moment fails class initialization.
    */
   private static final boolean debug = BiliIdManager.getInstanceOrNull().isDebug();

   // type: 0 for legacy, 1 for public, 2 for private env files
   @Nullable
   private static PersistEnv readEnvFile(@NonNull String path, int type) {
      FileInputStream stream = null;
      try {
         // AtomicFile.openRead reads the base file, or a leftover backup of it if one exists, so a
         // file from an interrupted write is not decoded.
         stream = new AtomicFile(new File(path)).openRead();
         return EnvCodec.decode(IOUtils.toByteArray(stream), type);
      } catch (Exception e) {
         if (debug) {
            BLog.vfmt("biliid.reader", "Error read from path %s with %s.", path, e.getMessage());
         }
         return null;
      } finally {
         // Runs on both paths, including when openRead threw and stream is still null.
         IOUtils.closeQuietly(stream);
      }
   }

   @NonNull
   private static List<String> listSiblingPaths(@NonNull String currentApp) {
      // The setting is parsed as a JSON array of package ids. For example, ["a","b"] read while
      // the current app is "a" gives ["b"].
      String relativeApps = BiliIdManager.getInstanceOrNull().getRelativeApps2();
      try {
         List<String> siblings = new ArrayList<>();
         JSONArray array = new JSONArray(relativeApps);
         for (int i = 0; i < array.length(); ++i) {
            siblings.add(array.getString(i));
         }

         // List.remove(Object) drops only the first matching entry.
         siblings.remove(currentApp);
         return siblings;
      } catch (Exception e) {
         BLog.e("biliid.reader", e.getCause());
         return new ArrayList<>();
      }
   }

   // Tries the legacy, current, common and relative locations in that order.
   @Nullable
   public static PersistEnv findEnv(@NonNull String legacyName, @NonNull String publicName, @NonNull String privateName) {
      // The legacy result is returned as is; only the current-app lookup combines public and
      // private files. The common and sibling lookups use publicName only.
      String currentApp = BiliIdManager.getInstanceOrNull().getPackageId2();
      PersistEnv legacyEnv = findLegacyEnv(currentApp, legacyName);
      if (legacyEnv != null) {
         return legacyEnv;
      }

      PersistEnv currentEnv = findCurrentEnv(currentApp, publicName, privateName);
      if (currentEnv != null) {
         return currentEnv;
      }

      PersistEnv commonEnv = readCommonEnv(publicName);
      if (commonEnv != null) {
         return commonEnv;
      }

      return findRelativeEnv(currentApp, publicName);
   }

   @Nullable
   public static PersistEnv readCommonEnv(@NonNull String name) {
      String path = EnvPaths.commonPath(name);
      PersistEnv env;
      // EnvPaths may give no common path, and then nothing is read.
      if (path != null) {
         env = readPublicEnv(path);
         if (env != null && debug) {
            BLog.v("biliid.reader", "Read public env from common path " + path);
         }
      } else {
         env = null;
      }

      return env;
   }

   @Nullable
   private static PersistEnv findCurrentEnv(@NonNull String currentApp, @NonNull String publicName, @NonNull String privateName) {
      PersistEnv publicEnv = null;
      // appPaths may list several candidates; the first one that decodes is used, and a null list
      // skips this half.
      List<String> publicPaths = EnvPaths.appPaths(currentApp, publicName);
      if (publicPaths != null) {
         for (String path : publicPaths) {
            publicEnv = readPublicEnv(path);
            if (publicEnv != null) {
               if (debug) {
                  BLog.v("biliid.reader", "Read public env from current public path " + path);
               }
               break;
            }
         }
      }

      PersistEnv privateEnv = null;
      List<String> privatePaths = EnvPaths.appPaths(currentApp, privateName);
      if (privatePaths != null) {
         for (String path : privatePaths) {
            privateEnv = readPrivateEnv(path);
            if (privateEnv != null) {
               if (debug) {
                  BLog.v("biliid.reader", "Read private env from current private path " + path);
               }
               break;
            }
         }
      }

      // Both halves are read even when one fails, and EnvCodec.merge receives both results, either
      // of which may be null. findEnv treats a null result as not found.
      return EnvCodec.merge(publicEnv, privateEnv);
   }

   @Nullable
   private static PersistEnv findLegacyEnv(@NonNull String currentApp, @NonNull String legacyName) {
      PersistEnv env = null;
      List<String> paths = EnvPaths.appPaths(currentApp, legacyName);
      if (paths != null) {
         for (String path : paths) {
            env = readLegacyEnv(path);
            if (env != null) {
               if (debug) {
                  BLog.v("biliid.reader", "Read env from legacy path " + path);
               }
               break;
            }
         }
      }

      return env;
   }

   @Nullable
   private static PersistEnv findRelativeEnv(@NonNull String currentApp, @NonNull String publicName) {
      PersistEnv env = null;
      // Like the other lookups, the first relative with a readable file wins.
      for (String relativeApp : listSiblingPaths(currentApp)) {
         // Siblings are tried in the order of the JSON array, so an earlier entry wins over a
         // later one.
         List<String> paths = EnvPaths.appPaths(relativeApp, publicName);
         if (paths != null) {
            for (String path : paths) {
               PersistEnv found = readPublicEnv(path);
               if (found != null) {
                  env = found;
                  if (debug) {
                     BLog.v("biliid.reader", "Read public env from relatives path " + path);
                  }
                  return env;
               }
            }
         }
      }

      // Reached only when no sibling had a readable file, so env is still null here.
      return env;
   }

   @Nullable
   private static PersistEnv readLegacyEnv(@NonNull String path) {
      return readEnvFile(path, 0);
   }

   @Nullable
   private static PersistEnv readPrivateEnv(@NonNull String path) {
      return readEnvFile(path, 2);
   }

   @Nullable
   private static PersistEnv readPublicEnv(@NonNull String path) {
      return readEnvFile(path, 1);
   }
}
