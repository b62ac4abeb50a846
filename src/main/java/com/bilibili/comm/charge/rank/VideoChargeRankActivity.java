/*
 * Hosts two ranking tabs in a ViewPager under a tab strip: a VideoChargeRankFragment built from
 * the title and id, and a VideoAuthorRankFragment built from the id. createIntent packs the
 * optional extras, and onCreate reads them back, builds the pages, attaches the pager and selects
 * the requested tab. It also supplies a page-view event id and the author id for page-view
 * reporting.
 */
package com.bilibili.comm.charge.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import bl.PageStatsProvider;
import app.core.PvTrackerUtils;

import com.bilibili.lib.ui.BaseToolbarActivity;
import com.galrator.tv.yst.R;

import tv.danmaku.bili.widget.PagerSlidingTabStrip;
import tv.danmaku.bili.widget.section.adapter.PageAdapter;

public class VideoChargeRankActivity extends BaseToolbarActivity implements
        ViewPager.OnPageChangeListener,
        PageStatsProvider {
    private ViewPager pager;
    private long authorMid;
    @Nullable
    private PageAdapter pageAdapter;

    /**
     * Each extra is written only when usable: a non-empty title, a positive mid and a non-negative
     * position. For any extra left out, onCreate falls back to null, 0 or tab 0.
     */
    public static Intent createIntent(@NonNull Context context, long mid, String title, int position) {
        Intent intent = new Intent(context, VideoChargeRankActivity.class);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("extra_av_id", title);
        }
        if (mid > 0) {
            intent.putExtra("extra_author_id", mid);
        }
        if (position >= 0) {
            intent.putExtra("extra_position_id", position);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bili_app_activity_video_charge_rank);
        pager = (ViewPager) findViewById(R.id.pager);
        setupToolbar();
        showBackButton();

        ViewCompat.setElevation(findViewById(R.id.app_bar), getResources().getDimensionPixelSize(R.dimen.elevation));

        getSupportActionBar().setTitle(R.string.video_pages_title_charge);
        Intent router = getIntent();
        // Returning here leaves the pager without an adapter, so no tab content is set up.
        if (router == null) {
            return;
        }
        String title = router.getStringExtra("extra_av_id");
        authorMid = router.getLongExtra("extra_author_id", 0L);
        int showPage = router.getIntExtra("extra_position_id", 0);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // Must run before setAdapter, because setupPages is what creates pageAdapter.
        setupPages(title, authorMid);
        pager.setAdapter(pageAdapter);
        tabs.setViewPager(pager);
        tabs.setOnPageChangeListener(this);
        selectPage(showPage);
    }

    private void setupPages(@Nullable String aid, long mid) {
        pageAdapter = new PageAdapter(this, getSupportFragmentManager());
        ChargeRankPage chargePage = new ChargeRankPage(aid, mid);
        // Looks up a fragment the fragment manager has already restored under the pager tag; when
        // one is found, ChargeRankPage.getPage returns it instead of creating another.
        chargePage.fragment = (VideoChargeRankFragment) findPageFragment(chargePage);
        AuthorRankPage authorPage = new AuthorRankPage(mid);
        authorPage.fragment = (VideoAuthorRankFragment) findPageFragment(authorPage);
        pageAdapter.addPage(chargePage);
        pageAdapter.addPage(authorPage);
    }

    public void selectPage(int show) {
        // Out-of-range values are ignored; with two pages, only 0 and 1 switch tabs.
        if (pager != null && pageAdapter != null && show >= 0 && show < pageAdapter.getCount()) {
            pager.setCurrentItem(show, true);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean shouldReport() {
        return PvTrackerUtils.isTrackable(this);
    }

    @Override
    public String getPvEventId() {
        return "main.chargelist.0.0.pv";
    }

    @Override
    public Bundle getPvExtra() {
        Bundle bundle = new Bundle();
        // authorMid is 0 when the intent carried no author id.
        bundle.putString("up_mid", String.valueOf(authorMid));
        return bundle;
    }

    private Fragment findPageFragment(PageAdapter.PageInfo page) {
        // The tag is built from the pager id and the page, which lets fragments restored by the
        // fragment manager be found again.
        return getSupportFragmentManager().findFragmentByTag(PageAdapter.makeFragmentName(R.id.pager, page));
    }

    static class ChargeRankPage implements PageAdapter.PageInfo {
        @Nullable
        String title;
        long mid;
        @Nullable
        VideoChargeRankFragment fragment;

        ChargeRankPage(@Nullable String title, long mid) {
            this.title = title;
            this.mid = mid;
        }

        @Override
        public CharSequence getPageTitle(Context context) {
            return getTitle(context);
        }

        public String getTitle(Context context) {
            return context.getString(R.string.video_charge_title);
        }

        @Override
        public PageAdapter.Page getPage() {
            if (fragment == null) {
                fragment = VideoChargeRankFragment.newInstance(title, mid);
            }
            return fragment;
        }

        @Override
        public int getId() {
            return 1;
        }

    }

    static class AuthorRankPage implements PageAdapter.PageInfo {
        private long mid;
        @Nullable
        private VideoAuthorRankFragment fragment;

        AuthorRankPage(long mid) {
            this.mid = mid;
        }

        @Override
        public CharSequence getPageTitle(Context context) {
            return getTitle(context);
        }

        public String getTitle(Context context) {
            return context.getString(R.string.video_author_charge_title);
        }

        @Override
        public PageAdapter.Page getPage() {
            // Builds a new fragment on every call, replacing any fragment that setupPages stored
            // in this field.
            fragment = VideoAuthorRankFragment.newInstance(mid);
            return fragment;
        }

        @Override
        public int getId() {
            return 2;
        }
    }

}
