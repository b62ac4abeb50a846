/*
 * A small screen with two entries: clicking the info view opens AppInfoActivity and clicking the
 * user view opens UserAgreementActivity. The layout comes from getLayoutId, and initView attaches
 * the click handlers to views found in it. Other code opens this screen through the static
 * Companion launcher.
 */
package com.galrator.tv.yst.playersetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import bl.ConstructorMarker;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.base.BaseActivity;
import com.galrator.tv.yst.ui.setting.AppInfoActivity;
import com.galrator.tv.yst.ui.setting.UserAgreementActivity;

public final class AboutActivity extends BaseActivity {
    /**
     * Shared launcher instance; the null marker only picks the public constructor.
     */
    public static final Launcher Companion = new Launcher(null);

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView(Bundle bundle) {
        View infoView = findViewById(R.id.info);
        View userView = findViewById(R.id.user);
        infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppInfoActivity.Companion.start(AboutActivity.this);
            }
        });
        userView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserAgreementActivity.Companion.start(AboutActivity.this);
            }
        });
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * The marker is ignored; this public constructor exists only so Companion can be created
         * from outside.
         */
        public Launcher(ConstructorMarker marker) {
            this();
        }

        /**
         * Starts this activity from the given context, and with a null context it does nothing.
         */
        public final void start(Context context) {
            Intent intent = new Intent(context, AboutActivity.class);
            if (context != null) {
                context.startActivity(intent);
            }
        }
    }
}
