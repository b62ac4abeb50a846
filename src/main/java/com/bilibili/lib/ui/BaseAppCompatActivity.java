package com.bilibili.lib.ui;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the UI library: an AppCompatActivity that hands permission results to
 * {@link PermissionsChecker}, so the tasks of its grant requests complete.
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsChecker.onPermissionResult(this, requestCode, permissions, grantResults);
    }
}
