/*
 * Plugin loader subclass whose only change is the native library directory, built from mMaterial.a
 * with lib and armeabi path segments appended.
 */
package tv.danmaku.media.tencent;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bl.aqt;
import bl.ara;

import java.io.File;

//这个类用于处理so库被加载的路径，重写了nativeLibrarySearchPath 方法
public class TencentVideoPlugin extends aqt<ITencentVideoBehaviour> {

    public TencentVideoPlugin(@NonNull ara material) {
        super(material);
    }

    @Nullable
    @Override
    protected String nativeLibrarySearchPath() {
        // For example, a value of /x gives /x/lib/armeabi where File.separator is a slash.
        return mMaterial.a + File.separator + "lib" + File.separator + "armeabi";
    }
}
