package app.core;

/**
 * What a package's manifest properties file names: its entry (the class to start) and its version.
 */
public class ManifestInfo {
    public String entry;
    public String version;
}
