/*
 * Plain data holder for video and playback fields carried as a broadcast result, with a toString
 * that prints every field.
 */
package app.core;

public class TclParam implements BroadcastResult {

    public String event;

    public String videoId;

    public String videoName;

    public String videoImgUrl;

    public String definition;

    public String srcApp;

    public String packageName;

    public String cmdInfo;

    public String recTag;

    public String userKey;

    public String episodeId;

    public String episodeName;

    public String episodeCount;

    public String updateInfo;

    public int currentPosition;

    public int duration;

    @Override
    public String toString() {
        // Fields print in a different order from their declaration, starting with srcApp. A null
        // string prints as null inside the quotes, and the two ints print without quotes.
        return "TCLParam{" +
                "srcApp='" + srcApp + '\'' +
                ", videoId='" + videoId + '\'' +
                ", videoName='" + videoName + '\'' +
                ", videoImgUrl='" + videoImgUrl + '\'' +
                ", episodeId='" + episodeId + '\'' +
                ", episodeName='" + episodeName + '\'' +
                ", episodeCount='" + episodeCount + '\'' +
                ", updateInfo='" + updateInfo + '\'' +
                ", currentPosition=" + currentPosition +
                ", duration=" + duration +
                ", definition='" + definition + '\'' +
                ", cmdInfo='" + cmdInfo + '\'' +
                ", userKey='" + userKey + '\'' +
                ", recTag='" + recTag + '\'' +
                ", event='" + event + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }

}
