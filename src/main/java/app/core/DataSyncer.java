/*
 * Library-restricted interface with two hooks. One attaches a possibly null LottieValueCallback
 * for a typed property, and the other resolves a KeyPath given an int and a list of KeyPaths.
 */
package app.core;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface DataSyncer {
    <T> void addValueCallback(T t, @Nullable LottieValueCallback<T> lottieCallback);

    void resolveKeyPath(KeyPath keyPath, int i, List<KeyPath> list, KeyPath keyPath2);
}
