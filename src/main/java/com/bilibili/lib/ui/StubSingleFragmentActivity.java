/*
 * Hosts one fragment, named in the launching intent's extras, directly in the window's content
 * view, and passes its base context through Hooks.hookAttachContext before the normal attach.
 */
package com.bilibili.lib.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bilibili.lib.tribe.core.internal.Hooks;

public class StubSingleFragmentActivity extends BaseAppCompatActivity {
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ViewGroup content = findViewById(android.R.id.content);
        // This runs only on first creation, because after recreation the fragment manager restores
        // the fragment itself and adding it again would stack a second copy. The intent must carry
        // extras, since the extras bundle is dereferenced directly.
        if (savedInstanceState == null) {
            final Bundle args = getIntent().getExtras();
            final Fragment fragment =
                    Fragment.instantiate(this, args.getString("fragment_class_name"), args.getBundle("fragment_args"));
            getSupportFragmentManager().beginTransaction().add(content.getId(), fragment).commit();
        }
    }

    private void _attachBaseContext(Context newBase) {
        // Lets the hooked context reach the superclass attach from the override below.
        super.attachBaseContext(newBase);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Context hook = Hooks.hookAttachContext(this, newBase);
        _attachBaseContext(hook);
    }
}
