/*
 * Turns an available ModResource into a ModPackage that carries its classes.dex, its config file,
 * a resource wrapper and a per-mod odex directory under the app's private "odex" dir. It also
 * finds a mod's native library folder from the first ABI the device supports.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.base.BiliContext;
import com.bilibili.lib.mod.ModResource;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ModResourceLoader {
    @Nullable
    public static ModPackage openModPackage(@NonNull ModResource modResource) throws ModUpdateException {
        if (!modResource.isAvailable())
            return null;
        ModPackage modPackage = new ModPackage(modResource.getResourceDirPath());
        modPackage.dexFile = modResource.retrieveFile("classes.dex");
        modPackage.configFile = modResource.retrieveFile("config");
        modPackage.resourceWrapper = new ModResourceWrapper(modResource);
        try {
            modPackage.odexDir = getDalvikCacheDir(modResource);
            Preconditions3.checkNotNull(modPackage.odexDir, "");
            return modPackage;
        } catch (Exception e) {
            throw new ModUpdateException(e, 2007);
        }
    }

    /**
     * For pool "a" and mod "b" this returns <odex dir>/a/b/dalvik-cache and makes sure that
     * directory exists.
     */
    private static File getDalvikCacheDir(@NonNull ModResource modResource) throws IOException {
        String poolName = modResource.getPoolName();
        String sep = File.separator;
        String modName = modResource.getModName();
        File baseFile = BiliContext.application().getDir("odex", 0);
        File cacheDir = new File(baseFile, poolName + sep + modName + sep + "dalvik-cache");
        IoUtils.ensureDirectory(cacheDir);
        return cacheDir;
    }

    @Nullable
    public static File getLibDir(@NonNull String dirPath) throws IOException {
        List<String> temp = AbiHelper.getSupportedAbis(BiliContext.application());
        if (temp.size() > 0) {
            String cpuAbi = temp.get(0);
            return new File(dirPath + File.separator + "lib" + File.separator + cpuAbi);
        }
        return null;
    }

    @NonNull
    public static Set<File> listLibFiles(@NonNull String dirPath) throws IOException {
        File libDir = getLibDir(dirPath);
        if (libDir != null) {
            File[] libFiles = libDir.listFiles();
            if (libFiles != null) {
                Set<File> set = new HashSet<>();
                for (File file : libFiles)
                    set.add(file);
                return set;
            } else {
                return new HashSet<>();
            }
        } else {
            return new HashSet<>();
        }
    }
}
