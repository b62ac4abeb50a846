/*
 * Holds an app's logo, name and privacy texts inside a BaseResult response; each text field starts
 * as an empty string rather than null.
 */
package app.core;

public class AppInfoBean
        extends BaseResult
{
    public AppInfo appInfo = new AppInfo();

    @Override
    public String toString()
    {
        // Puts the inherited BaseResult text before the nested AppInfo.
        return "AppInfoBean{" + super.toString() + "data=" + this.appInfo + "}";
    }

    public static class AppInfo
    {
        public String appLogo = "";
        public String appName = "";
        public String privacyList = "";
        public String privacyPreText = "";

        @Override
        public String toString()
        {
            return "AppInfo{appLogo='" + this.appLogo + '\'' + ", appName='" + this.appName + '\'' + ", privacyList='" + this.privacyList + '\'' + ", privacyPreText='" + this.privacyPreText + '\'' + '}';
        }
    }
}
