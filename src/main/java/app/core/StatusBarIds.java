/*
 * Holds one mutable static integer id, status_bar_notification_info_maxnum.
 */
package app.core;

public class StatusBarIds {
    public static int status_bar_notification_info_maxnum = 2130771969;
}
