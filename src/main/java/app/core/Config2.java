package app.core;

/**
 * State of the operator SDK's http client: SNMOTTClientManager sets isBizRequest before each
 * request (true for business requests, false for verify and config), and HttpClient then applies
 * the stored connect_timeout to business requests only.
 */
public final class Config2 {
    public static volatile boolean isBizRequest;

    private Config2() {
    }
}
