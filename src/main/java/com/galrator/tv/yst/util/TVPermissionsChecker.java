/*
 * Requests runtime permissions and reports the outcome as a bolts Task. pendingRequests holds one
 * completion source per request code, so repeated calls while a request is open share the same
 * Task. The host must forward its permission results to onPermissionResult. That call completes
 * the Task, successful if any permission was granted and cancelled otherwise, and removes the
 * entry. getExternalPublicDir chains a continuation that resolves a public external-storage
 * directory once storage access succeeds. The Fragment path can first show a rationale dialog, at
 * most once per message id.
 */
package com.galrator.tv.yst.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.StringRes3;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import com.bilibili.lib.ui.BaseFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

public final class TVPermissionsChecker {
    /**
     * Request codes key the pending map and must be the same values the host receives back in its
     * permission result callback.
     */
    public static final int REQUEST_CODE_PERMISSION_STORAGE = 16;
    public static final int REQUEST_CODE_PERMISSION_CAMERA  = 17;
    public static final int REQUEST_CODE_PERMISSION_PHONE   = 18;

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final String[] CAMERA_PERMISSION = new String[]{
            Manifest.permission.CAMERA
    };

    public static final String[] PHONE_PERMISSION = new String[] {
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Static and shared across the process: an entry exists from the moment a system request is
     * made until onPermissionResult handles its result.
     */
    private static final SparseArray<TaskCompletionSource<Void>> pendingRequests = new SparseArray<>();

    /**
     * Keyed by message resource id; once a rationale has been shown for a message, it is not shown
     * again while the process lives.
     */
    private static final SparseBooleanArray rationaleShown = new SparseBooleanArray();

    /**
     * The dialog cannot be cancelled, so its only exit is the positive button, which runs the
     * deferred request.
     */
    private static void showRationaleDialog(Activity activity, int messageId, Runnable action) {
        new AlertDialog.Builder(activity).setMessage(messageId)
                .setCancelable(false)
                .setPositiveButton(StringRes3.dialog_btn_i_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        action.run();
                    }
                })
                .show();
    }

    /**
     * Returns false at the first permission not granted; an empty array returns true.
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
     * onSuccess runs the directory continuation only when the permission Task succeeds; a
     * cancelled or faulted Task passes through unchanged, so a refusal never reaches the storage
     * lookup.
     */
    public static <A extends AppCompatActivity> Task<File> getExternalPublicDir(final A activity, final String type, final String dirName) {

        final Task<Void> grantExternalPermissions = grantExternalPermissions(activity);

        return grantExternalPermissions.onSuccess(buildDirContinuation(type, dirName));
    }

    public static <A extends AppCompatActivity> Task<Void> grantExternalPermissions(A activity) {
        return grantPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE_PERMISSION_STORAGE, StringRes3.dialog_msg_request_storage_permissions);
    }

    /**
     * A second call with a request code that is already pending gets the existing Task, even if it
     * asks for different permissions. When everything is already granted, the Task completes at
     * once and nothing is registered, so no callback is expected.
     */
    public static Task<Void> grantPermissions(final Activity source, final String[] permissions, final int requestCode, int messageId) {
        final TaskCompletionSource<Void> pending = pendingRequests.get(requestCode);
        if (pending != null) {
            return pending.getTask();
        }

        final TaskCompletionSource<Void> completionSource = Task.create();

        if (!checkSelfPermissions(source, permissions)) {

            pendingRequests.put(requestCode, completionSource);

            ActivityCompat.requestPermissions(source, permissions, requestCode);

            return completionSource.getTask();
        }

        completionSource.trySetResult(null);

        return completionSource.getTask();
    }

    /**
     * Delegates to the overload that takes only the request code; the activity plays no part in
     * matching.
     */
    public static boolean onPermissionResult(final AppCompatActivity activity, final int requestCode, final String[] permissions, final int[] grantResults) {
        return onPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * True if the system advises a rationale for at least one of the permissions.
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String[] permissions) {
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                return true;
            }
        }
        return false;
    }

    public static <A extends FragmentActivity> Task<Void> grantExternalPermissions(A activity) {
        return grantPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE_PERMISSION_STORAGE, StringRes3.dialog_msg_request_storage_permissions);
    }

    /**
     * Returns false when no request with this code is pending, so the caller can handle results
     * that belong to other code.
     */
    public static boolean onPermissionResult(int requestCode, final String[] permissions, final int[] grantResults) {

        final TaskCompletionSource<Void> completionSource = pendingRequests.get(requestCode);

        if (completionSource == null) {
            return false;
        }

        boolean granted = false;

        String.format("onRequestPermissionsResult(%d,%s,%s)", requestCode, Arrays.toString(permissions), Arrays.toString(grantResults));

        // stops at the first granted result
        for (int i = 0; i < grantResults.length; i++) {

            // A single granted entry counts as success. For example, storage results of denied and
            // then granted complete the Task successfully. An empty result array, as for an
            // interrupted request, leaves granted false and cancels the Task.
            granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                break;
            }
        }

        if (granted) {
            completionSource.trySetResult(null);
        } else {
            completionSource.trySetCancelled();
        }

        // Removing the entry lets the next call for this code start a fresh request instead of
        // reusing the completed Task.
        pendingRequests.delete(requestCode);

        return true;
    }

    public static <A extends FragmentActivity> Task<File> getExternalPublicDir(A activity, String type, final String dirName) {

        final Task<Void> grantExternalPermissions = grantExternalPermissions(activity);

        return grantExternalPermissions.onSuccess(buildDirContinuation(type, dirName));
    }

    public static <F extends BaseFragment> Task<Void> grantExternalPermissions(F fragment) {
        return grantPermissions(fragment, STORAGE_PERMISSIONS, REQUEST_CODE_PERMISSION_STORAGE, StringRes3.dialog_msg_request_storage_permissions);
    }

    public static <F extends BaseFragment> Task<File> getExternalPublicDir(final F fragment, final String type, final String dirName) {
        final Task<Void> grantExternalPermissions = grantExternalPermissions(fragment);

        return grantExternalPermissions.onSuccess(buildDirContinuation(type, dirName));
    }

    /**
     * Same flow as the Activity variant, except that the request goes through the fragment, so
     * results arrive at the fragment's own callback.
     */
    public static Task<Void> grantPermissions(Fragment fragment, final String[] permissions, final int requestCode, int messageId) {

        final TaskCompletionSource<Void> pending = pendingRequests.get(requestCode);
        if (pending != null) {
            return pending.getTask();
        }

        final TaskCompletionSource<Void> completionSource = Task.create();

        if (!checkSelfPermissions(fragment.getContext(), permissions)) {
            // The rationale is shown only when the system advises one and this message has not
            // been shown before; otherwise the request goes straight out.
            if (!rationaleShown.get(messageId)
                    && shouldShowRequestPermissionRationale(fragment.getActivity(), permissions)) {

                showRationaleDialog(fragment.getActivity(), messageId, new Runnable() {
                    @Override
                    public void run() {
                        // In the rationale branch, registration and the system request wait until
                        // the user taps the button, and the returned Task stays incomplete until
                        // then.
                        pendingRequests.put(requestCode, completionSource);
                        fragment.requestPermissions(permissions, requestCode);
                    }
                });
                // The message is marked as shown as soon as the dialog appears, not when it is
                // dismissed.
                rationaleShown.put(messageId, true);
            }
            else {
                pendingRequests.put(requestCode, completionSource);

                fragment.requestPermissions(permissions, requestCode);
            }
        }
        else {
            completionSource.trySetResult(null);
        }

        return completionSource.getTask();
    }

    public static boolean onPermissionResult(BaseFragment fragment, final int requestCode, final String[] permissions, final int[] grantResults) {
        return onPermissionResult(requestCode, permissions, grantResults);
    }

    private static Continuation<Void, File> buildDirContinuation(final String type, final String subDirectory) {
        return new Continuation<Void, File>() {
            @Override
            public File then(Task<Void> task) throws Exception {
                // An unmounted state throws here, which faults the returned Task with
                // FileNotFoundException.
                if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    throw new FileNotFoundException("External storage isn't mounted");
                }

                final File external = Environment.getExternalStoragePublicDirectory(type);

                // A null subdirectory yields the public directory itself. Neither path creates
                // anything on disk; the File only names the location.
                if (subDirectory == null) {
                    return external;
                }
                return new File(external, subDirectory);
            }
        };
    }

    public static <Activity extends AppCompatActivity> Task<Void> grantCameraPermission(Activity activity) {
        return grantPermissions(activity, CAMERA_PERMISSION, REQUEST_CODE_PERMISSION_CAMERA, StringRes3.dialog_msg_request_camera_permission_common);
    }

    public static <Activity extends AppCompatActivity> Task<Void> grantPhonePermission(Activity activity) {
        return grantPermissions(activity, PHONE_PERMISSION, REQUEST_CODE_PERMISSION_PHONE, StringRes3.dialog_msg_request_phone_permission);
    }
}
