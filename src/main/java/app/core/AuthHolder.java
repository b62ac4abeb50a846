/*
 * Wraps one AuthInfo that fastjson reads from, or writes to, the JSON key "oauth2_login".
 */
package app.core;

import com.alibaba.fastjson.annotation.JSONField;
import com.bilibili.lib.account.model.AuthInfo;

public class AuthHolder {
    @JSONField(name = "oauth2_login")
    public AuthInfo authInfo;
}
