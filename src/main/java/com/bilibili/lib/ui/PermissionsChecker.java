/*
 * Requests Android runtime permissions and exposes each request as a bolts Task that succeeds when
 * any permission is granted and is cancelled otherwise. The grant methods return a completed task
 * when everything is already held. Otherwise they store a TaskCompletionSource in a static map
 * keyed by request code and ask the system. A rationale dialog may come first, once per message
 * resource. The host's permission callback must call onPermissionResult, which completes and
 * removes the stored source. Calls that repeat a pending code share the first task.
 * getExternalPublicDir chains a storage grant into a public directory lookup.
 */
package com.bilibili.lib.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.UiStrings;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

/**
 * 负责处理动态申请运行时权限
 */

public final class PermissionsChecker {
    /**
     * The request codes key pendingRequests, so each permission group needs its own value.
     */
    public static final int REQUEST_CODE_PERMISSION_STORAGE = 16;
    public static final int REQUEST_CODE_PERMISSION_CAMERA = 17;
    public static final int REQUEST_CODE_PERMISSION_PHONE = 18;

    public static final String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public static final String[] CAMERA_PERMISSION = new String[]{Manifest.permission.CAMERA};
    public static final String[] PHONE_PERMISSION = new String[]{Manifest.permission.READ_PHONE_STATE};

    /**
     * requestCode -> pending TaskCompletionSource
     */
    private static final SparseArray<Task<Void>.TaskCompletionSource> pendingRequests = new SparseArray<Task<Void>.TaskCompletionSource>();
    /**
     * Keyed by the message string resource, not the request code, so two groups that share a
     * message share the once-only rationale.
     */
    private static final SparseBooleanArray rationaleShown = new SparseBooleanArray();

    /**
     * A cancelled grant task makes onSuccess skip the continuation and propagate the cancellation;
     * an unmounted card faults the resulting task.
     */
    public static <A extends FragmentActivity> Task<File> getExternalPublicDir(@NonNull final A activity,
                                                                               @NonNull final String type,
                                                                               @Nullable final String path) {
        return grantExternalPermissions(activity)
                .onSuccess(externalDirContinuation(type, path));
    }

    public static <A extends FragmentActivity> Task<Void> grantExternalPermissions(@NonNull final A activity) {
        return grantPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE_PERMISSION_STORAGE, UiStrings.dialog_msg_request_storage_permissions);
    }

    /**
     * Same chain as the FragmentActivity overload, for BaseAppCompatActivity hosts.
     */
    public static <A extends BaseAppCompatActivity> Task<File> getExternalPublicDir(@NonNull final A activity,
                                                                                    @NonNull final String type,
                                                                                    @Nullable final String path) {
        return grantExternalPermissions(activity)
                .onSuccess(externalDirContinuation(type, path));
    }

    public static <A extends BaseAppCompatActivity> Task<Void> grantExternalPermissions(@NonNull final A activity) {
        return grantPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE_PERMISSION_STORAGE, UiStrings.dialog_msg_request_storage_permissions);
    }

    public static <Activity extends BaseAppCompatActivity> Task<Void> grantPhonePermission(@NonNull final Activity activity) {
        return grantPermissions(activity, PHONE_PERMISSION, REQUEST_CODE_PERMISSION_PHONE, UiStrings.dialog_msg_request_phone_permission);
    }

    /**
     * The activity and fragment overloads ignore their host argument and match the result by
     * request code alone.
     */
    public static boolean onPermissionResult(final BaseAppCompatActivity activity, final int requestCode,
                                             @NonNull String[] permissions, @NonNull int[] grantResults) {
        return onPermissionResult(requestCode, permissions, grantResults);
    }

    public static boolean onPermissionResult(final BaseFragment fragment, final int requestCode,
                                             @NonNull String[] permissions, @NonNull int[] grantResults) {
        return onPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * @return 存在该requestCode的待处理请求时返回true
     */
    public static boolean onPermissionResult(final int requestCode,
                                             @NonNull String[] permissions, @NonNull int[] grantResults) {
        // No entry means no request from this class is pending for the code, so the caller should
        // handle the result itself.
        final TaskCompletionSource<Void> task = pendingRequests.get(requestCode);
        if (task == null) {
            // ignore the result
            return false;
        }

        String.format("onRequestPermissionsResult(%d,%s,%s)", requestCode, Arrays.toString(permissions), Arrays.toString(grantResults));
        // Ends true if any entry is granted. For example, results {DENIED, GRANTED} succeed, while
        // an empty array, such as one from an interrupted request, cancels the task.
        boolean granted = false;
        for (int result : grantResults) {
            granted = result == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                break;
            }
        }

        if (granted) {
            task.trySetResult(null);
        } else {
            task.trySetCancelled();
        }
        // Removing the entry lets a later call with the same code start a new request.
        pendingRequests.delete(requestCode);

        return true;
    }

    private static Continuation<Void, File> externalDirContinuation(final String type, final String path) {
        return new Continuation<Void, File>() {
            @Override
            public File then(Task<Void> task) throws Exception {
                // Any other storage state, read-only mount included, throws.
                if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    throw new FileNotFoundException("External storage isn't mounted");
                }
                final File root = Environment.getExternalStoragePublicDirectory(type);
                // A null path returns the public directory itself; otherwise the path is resolved
                // as a child of it.
                if (path == null) {
                    return root;
                } else {
                    return new File(root, path);
                }
            }
        };
    }

    public static Task<Void> grantPermissions(@NonNull final Fragment fragment,
                                              @NonNull final String[] permissions,
                                              final int requestCode,
                                              @StringRes final int denyPermissionMsg) {
        // While a request with this code is pending, later callers get the same task and no second
        // system prompt.
        TaskCompletionSource<Void> task = pendingRequests.get(requestCode);
        if (task != null) {
            return task.getTask();
        }
        // Created before any check, so every branch returns a task from this source.
        final Task<Void>.TaskCompletionSource p = Task.<Void>create();
        // Permissions are checked against the fragment's context but requested through the
        // fragment, so the result reaches the fragment's onRequestPermissionsResult.
        if (!checkSelfPermissions(fragment.getContext(), permissions)) {
            // The rationale dialog is skipped once it has been shown for this message, or when the
            // system sees no reason to explain.
            if (rationaleShown.get(denyPermissionMsg)
                    || !shouldShowRequestPermissionRationale(fragment.getActivity(), permissions)) {
                pendingRequests.put(requestCode, p);
                fragment.requestPermissions(permissions, requestCode);
            } else {
                // The request is stored only when the user taps the button. Until then a call with
                // this code finds nothing pending, and rationaleShown, already set, sends it
                // straight to the request.
                showRationaleDialog(fragment.getActivity(), denyPermissionMsg, new Runnable() {
                    @Override
                    public void run() {
                        pendingRequests.put(requestCode, p);
                        fragment.requestPermissions(permissions, requestCode);
                    }
                });
                rationaleShown.put(denyPermissionMsg, true);
            }
        } else {
            // Everything is already held, so the task succeeds at once and nothing is stored.
            p.trySetResult(null);
        }
        return p.getTask();
    }

    /**
     * Same flow as the fragment overload, except that the system result goes to the activity's
     * permission callback.
     */
    public static Task<Void> grantPermissions(@NonNull final Activity activity,
                                              @NonNull final String[] permissions,
                                              final int requestCode,
                                              @StringRes final int denyPermissionMsg) {
        TaskCompletionSource<Void> task = pendingRequests.get(requestCode);
        if (task != null) {
            return task.getTask();
        }
        final Task<Void>.TaskCompletionSource p = Task.<Void>create();
        if (!checkSelfPermissions(activity, permissions)) {
            if (rationaleShown.get(denyPermissionMsg)
                    || !shouldShowRequestPermissionRationale(activity, permissions)) {
                pendingRequests.put(requestCode, p);
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            } else {
                showRationaleDialog(activity, denyPermissionMsg, new Runnable() {
                    @Override
                    public void run() {
                        pendingRequests.put(requestCode, p);
                        ActivityCompat.requestPermissions(activity, permissions, requestCode);
                    }
                });
                rationaleShown.put(denyPermissionMsg, true);
            }
        } else {
            p.trySetResult(null);
        }
        return p.getTask();
    }

    /**
     * Returns true only if every permission is granted; an empty array returns true.
     */
    public static boolean checkSelfPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true if the system suggests a rationale for at least one permission.
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String[] permissions) {
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * With cancel disabled, the button is the only way to dismiss the dialog and run the request.
     */
    private static void showRationaleDialog(Activity activity, @StringRes int msg, final Runnable action) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(UiStrings.dialog_btn_i_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        action.run();
                    }
                })
                .show();
    }
}
