package app.core;

/**
 * The sign-in SDK's user-info answer: the common status fields and the account's data (open id,
 * avatar, nickname, phone), as UserInfoParser reads them from the JSON.
 */
public class UserInfoResponse extends BaseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        public String openId;
        public String avatar;
        public String nickname;
        public String phone;
        /** The account's id at the TV maker (LoginResultHandler passes it on as "tclId"). */
        public String tclId;
    }
}
