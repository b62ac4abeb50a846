package app.core;

/**
 * The account SDK's public-key request: PublicKeyFetcher fetches the key that AuthUtils encrypts requests with and
 * hands it to value (SdkKeyCallback, which stores it and completes the SDK's init).
 */
public class EncryptKeyApi {
    public final AuthCallback<String> value;

    public EncryptKeyApi(AuthCallback<String> value) {
        this.value = value;
    }
}
