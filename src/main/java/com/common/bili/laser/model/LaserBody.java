package com.common.bili.laser.model;

/**
 * A laser (log upload / remote action) command as pushed by the server or built on the client: the
 * task id, the date whose logs are asked for, the account and device it runs for, and for an action
 * its name and JSON parameters. Public fields, read and written directly and filled by JSON parsing.
 */
public class LaserBody {

    public String taskid;

    /** The day whose log files are zipped, parsed by the upload task; null or empty means today. */
    public String date;

    public long mid;

    public String accessKey;

    public String buvid;

    /** Name of the action to run, matched against the registered action classes. */
    public String actionName;

    /** The action's parameters as a JSON object text. */
    public String actionParams;

    @Override
    public String toString() {
        return "LaserBody{taskid='" + taskid + "', date='" + date + "', mid=" + mid
                + ", actionName='" + actionName + "', actionParams='" + actionParams + "'}";
    }
}
