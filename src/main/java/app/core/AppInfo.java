package app.core;

import java.util.regex.Pattern;

/**
 * The web hosts the JS bridge trusts (JsBridge.isTrustedHost; matched with find() on the host):
 * the app's own sites as the tree names them (the portal, tv-portal and video-portal pages and the
 * video.example services). SECONDARY_HOST_PATTERN: the partner's TV portal (tvportal.example).
 */
final class AppInfo {
    static final Pattern TRUSTED_HOST_PATTERN =
            Pattern.compile("(^|\\.)((tv-|video-)?portal|video)\\.example$", Pattern.CASE_INSENSITIVE);

    static final Pattern SECONDARY_HOST_PATTERN =
            Pattern.compile("(^|\\.)tvportal\\.example$", Pattern.CASE_INSENSITIVE);

    private AppInfo() {
    }
}
