/*
 * Carries an auth-code result: the inherited BaseInfo fields plus an AuthCodeInfo whose code
 * starts as an empty string rather than null, and toString prints both.
 */
package app.core;

public class AuthCodeResultBean extends BaseInfo {

    //数据
    public AuthCodeInfo authCodeInfo = new AuthCodeInfo();
    public static class AuthCodeInfo {
        public String code = "";

        @Override
        public String toString() {
            return "AuthCodeInfo{" +
                    "code='" + code + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "GetAuthCodeResultBean{" + super.toString() +
                "data=" + authCodeInfo +
                '}';
    }
}
