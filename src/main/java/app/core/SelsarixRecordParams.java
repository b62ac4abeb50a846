package app.core;

/**
 * The playback record that ThirdPartyRecordsBroadcast puts into its intent, built by
 * EntireVideoParams.buildSelsarixParams. A plain holder with public mutable fields.
 */
public class SelsarixRecordParams implements BroadcastResult {

    public String id;

    public String title;

    public String subTitle;

    public String imageUrl;

    public String score;

    public String action;

    public String packageName;

    public String from;

    public int position;

    public int duration;
}
