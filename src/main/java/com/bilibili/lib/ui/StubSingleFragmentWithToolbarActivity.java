/*
 * Hosts one fragment, named by class in the intent's extras, inside a fixed layout that has a
 * toolbar and a back button. createIntent writes the two extras that onCreate reads back: the
 * fragment class name and its argument bundle. The base context goes through
 * Hooks.hookAttachContext before the normal attach.
 */
package com.bilibili.lib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bl.LayoutIds;
import bl.ViewIds;

import com.bilibili.lib.mod.BaseToolbarActivity;
import com.bilibili.lib.tribe.core.internal.Hooks;

public class StubSingleFragmentWithToolbarActivity extends BaseToolbarActivity {
    /** Opens fragmentClass, made with args, under this activity's toolbar. */
    public static Intent createIntent(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
        Intent intent = new Intent(context, StubSingleFragmentWithToolbarActivity.class);
        // Only the class name is stored, because Fragment.instantiate rebuilds the fragment from
        // that name by reflection, so fragmentClass needs a public no-argument constructor.
        intent.putExtra("fragment_class_name", fragmentClass.getName());
        intent.putExtra("fragment_args", args);
        return intent;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_single_fragment_stub);
        initToolbar();
        showBackButton();
        // This is skipped on recreation, when the fragment manager already restores the fragment
        // into fragment_container; adding it again would create a duplicate.
        if (savedInstanceState == null) {
            final Bundle args = getIntent().getExtras();
            final Fragment fragment =
                    Fragment.instantiate(this, args.getString("fragment_class_name"), args.getBundle("fragment_args"));
            getSupportFragmentManager().beginTransaction().add(ViewIds.fragment_container, fragment).commit();
        }
    }

    private void _attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Context hook = Hooks.hookAttachContext(this, newBase);
        _attachBaseContext(hook);
    }
}
