/*
 * Stores the access token and user info as encrypted JSON in two files under a shared system
 * directory, and keeps a per-user authorization flag in a secure preference file. The constructor
 * builds the directory and both files, opening their permissions at each step. If the directory
 * cannot be set up, the file fields stay null, and each public read, save and clear checks them
 * for null and for existence first. Saves serialize with Gson, encode as UTF-8, encrypt through
 * EncryptUtil and overwrite the file. Reads decrypt and parse; a token that cannot be read or
 * parsed causes the token file to be reset to an empty object.
 */
package com.selnolix.logincenter.persistence;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selnolix.logincenter.CallBack;
import com.selnolix.logincenter.dataloader.utils.FileUtil;
import com.selnolix.logincenter.dataloader.utils.LogUtil;
import com.selnolix.logincenter.launch.data.AccessToken;
import com.selnolix.logincenter.launch.data.UserInfo;
import com.selnolix.logincenter.utils.BigDataUtil;
import com.selnolix.logincenter.utils.CommonUtils;
import com.selnolix.logincenter.utils.TimeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Date;

public class KKChannelPersistence implements Persistence{
    /**
     * Preference file name for the isAuthBILIBILI flag. LocalPersistence uses the same name and
     * mode, so both implementations point at one flag store.
     */
    private static final String AUTH_BILIBILI_SHP_NAME = "kk_account_bilibili_auth_info";
    private Context mContext;
    private Gson mGson;
    /**
     * Null when the files directory could not be prepared. It may also name a path that was
     * deleted after a permission failure, which is why every use also checks exists().
     */
    private File mAccessTokenFile;
    private File mUserInfoFile;

    public KKChannelPersistence(Context context) {
        // Keeps the application context, so holding it does not tie this object to a shorter-lived
        // caller context.
        this.mContext = context.getApplicationContext();
        mGson = new Gson();
        File kkChannelFilePath = CommonUtils.getKKChannelDataPath(context);
        // The parent directory's permissions are opened first, and this result gates all the setup
        // below.
        boolean isHasPermit = FileUtil.setFileOrDirRW("777","/data/misc/selnolix/com.selnolix.logincenter");
        if (null!=kkChannelFilePath&&isHasPermit) {
            String filesDir = kkChannelFilePath.getPath() + File.separator + "files";
            File file = new File(filesDir);
            boolean isExist = FileUtil.createDirectory(file.getPath());
            if (isExist) {
                isHasPermit = FileUtil.setFileOrDirRW("777", file.getPath());
                if (isHasPermit) {

                    // A failure here does not stop the user info file from being attempted next;
                    // each file succeeds or fails on its own.
                    mAccessTokenFile = new File(file.getPath() + File.separator + "token.tmp");
                    isExist = FileUtil.createFile(mAccessTokenFile.getPath());
                    // Short-circuit matters here: when createFile fails, the assignment is skipped
                    // and isHasPermit keeps true from the directory step. deleteAccordPath then
                    // deletes nothing, so only a failed chmod on an existing file removes it.
                    if (!isExist||!(isHasPermit=FileUtil.setFileOrDirRW("777", mAccessTokenFile.getPath()))) {
                        LogUtil.v("_create_fail", String.format("是否有权限【%s】发生重大错误，不能创建文件tokenfile。 can't create token file on selnolix tv channel",isHasPermit));
                        BigDataUtil.INSTANCE.sendFunctionError(context, "不能创建文件tokenfile", "", "", "isExist:" + isExist + " isHasPermit:" + isHasPermit, "");
                        deleteAccordPath(isHasPermit, mAccessTokenFile.getAbsolutePath(),isExist);
                    }
                    mUserInfoFile = new File(filesDir + File.separator + "user_info.tmp");
                    isExist = FileUtil.createFile(mUserInfoFile.getPath());
                    if (!isExist||!(isHasPermit=FileUtil.setFileOrDirRW("777", mUserInfoFile.getPath()))) {
                        LogUtil.v("_create_fail", String.format("是否有权限【%s】发生重大错误，不能创建文件userfile。can't create user file on selnolix tv channel",isHasPermit));
                        BigDataUtil.INSTANCE.sendFunctionError(context, "不能创建文件userfile", "", "", "isExist:" + isExist + " isHasPermit:" + isHasPermit, "");
                        deleteAccordPath(isHasPermit, mUserInfoFile.getAbsolutePath(),isExist);
                    }

                }
                else {
                    LogUtil.v("_create_fail", String.format("是否有权限【%s】发生重大错误，不能创建文件夹files。can't create 【/data/misc/selnolix/com.selnolix.logincenter/files】 on selnolix tv channel",isHasPermit));
                    BigDataUtil.INSTANCE.sendFunctionError(context, "不能创建文件夹files", "", "", "isExist:" + isExist + " isHasPermit:" + isHasPermit, "");
                    // The directory exists but its chmod failed, so isHasPermit is false and the
                    // files directory is deleted.
                    deleteAccordPath(isHasPermit, filesDir,isExist);
                }

            }

            else {
                LogUtil.v("_create_fail", String.format("是否有权限【%s】发生重大错误，不能创建文件夹files。can't create 【/data/misc/selnolix/com.selnolix.logincenter/files】 on selnolix tv channel",isHasPermit));
                BigDataUtil.INSTANCE.sendFunctionError(context, "不能创建文件夹files", "", "", "isExist:" + isExist + " isHasPermit:" + isHasPermit, "");
                // Reached only when the parent chmod succeeded, so isHasPermit is still true here
                // and deleteAccordPath deletes nothing.
                deleteAccordPath(isHasPermit, filesDir,isExist);
            }
        }
        else {

            // Neither file field is set on this path, so later reads return null, clears do
            // nothing and saveAccessToken takes its missing-file branch.
            BigDataUtil.INSTANCE.sendFunctionError(context, "不能创建文件夹【/com.selnolix.logincenter】", "", "", "isHasPermit:" + isHasPermit, "");

            LogUtil.v("_create_fail", String.format("是否有权限【%s】发生重大错误，不能创建文件夹【/com.selnolix.logincenter】 can't create 【/data/misc/selnolix/com.selnolix.logincenter】 on selnolix tv channel",isHasPermit));
        }

    }

    /**
     * Deletes the given path when it could not be made accessible.
     * @param isHasPermit
     * @param dirPath
     * @param isExist
     */
    private void deleteAccordPath(boolean isHasPermit,String dirPath,boolean isExist) {
        // isExist is only logged; whether anything is deleted depends solely on the permission
        // result.
        if(!isHasPermit){
            boolean isSuccess = FileUtil.DeleteFileOrDir(dirPath);
            LogUtil.v("_delete", String.format(" delete fail:delete path【%s】"+
                    "has permit【%s】"+
                    "dir exist【%s】"+
                    "delete isSuccess【%s】",dirPath,isHasPermit,isExist,isSuccess));
        }
    }


    @Override
    public void clearAccessToken() {
        LogUtil.vChen("_logout", "logout...clear access token file !");
        // The token is cleared by writing an encrypted "{}" rather than deleting the file, because
        // a deleted file would fail the exists() check in saveAccessToken.
        if (null != mAccessTokenFile && mAccessTokenFile.exists()) {
            try {
                writeFile(mAccessTokenFile, "{}");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clearUserInfo() {
        LogUtil.vChen("_logout", "logout...clear user info file!");
        if (null != mUserInfoFile && mUserInfoFile.exists()) {
            try {
                writeFile(mUserInfoFile, "{}");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the token is cleared; froms is used just for the log line, and user info is left in
     * place.
     */
    private void clearData(String froms){
        LogUtil.i("ENCODE_READ", "clearData---清除用户数据."+"---from:"+froms);
        clearAccessToken();
    }

    @Override
    public AccessToken getAccessToken() {
        if (null != mAccessTokenFile && mAccessTokenFile.exists()) {
            try {
                byte[] bytes = readFile(mAccessTokenFile);
                // Decrypted content under 10 bytes counts as logged out and resets the file. An
                // empty file also takes this path, because readFile returns null for it. So does a
                // cleared file, which holds only "{}" (2 bytes).
                if (null != bytes&&bytes.length>=10) {
                    // try each charset until the content parses into a token
                    String[] charsetNames=new String[]{
                            "UTF-8",
                            "UTF-16",
                            "US-ASCII",
                            "GB2312",
                            "BIG5",
                            "GBK",
                            "GB18030",
                            "UTF-16BE",
                            "UTF-16LE",
                            "UNICODE",
                    };
                    // Charsets are tried in order and the first one that gives a token with a
                    // non-empty access token wins. Content written by writeFile is UTF-8, so it
                    // normally returns on the first pass.
                    for (String charsetName : charsetNames) {
                        AccessToken tempAccessToken1 = getTempAccessToken(bytes, charsetName);
                        if (null != tempAccessToken1) return tempAccessToken1;
                    }
                    // Reached only when all charsets failed to produce a usable token.
                    clearData("json to accesstoken fail."+"解析到内容，但是类型转化异常.");
                } else {
                    LogUtil.i("ENCODE_READ", "getAccessToken---读取的字节太少，用户未登录。");
                    clearData("data too short，数据太少");
                }
            } catch (IOException e) {
                LogUtil.i("ENCODE_READ", "getAccessToken---读取文件失败 read file fail---");
                clearData("read token file fail."+"读取文件失败。");
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null instead of throwing, so the caller's loop can move on. Charset.forName throws
     * for a name the runtime does not support, and that is caught below along with Gson parse
     * errors.
     */
    private AccessToken getTempAccessToken(byte[] bytes, String charsetName) {
        try {
            String jsonTempBIG51 = new String(bytes, Charset.forName(charsetName));
            LogUtil.i("ENCODE_READ",String.format("---getAccessToken- system encode is 【%s】--current encode is 【%s】-- read access token---%s",System.getProperty("file.encoding"),charsetName,jsonTempBIG51.length()));
            AccessToken newDataAccessToken = mGson.fromJson(jsonTempBIG51, AccessToken.class);
            // JSON that parses but has no access token, such as "{}", is treated as no token.
            if (null != newDataAccessToken && !TextUtils.isEmpty(newDataAccessToken.getAccessToken())) {
                return newDataAccessToken;
            }
        }catch (Exception e){
            LogUtil.i("ENCODE_READ", "getTempAccessToken---内容解析到了，但是转化异常."+"---");
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public UserInfo getUserInfo() {
        // Unlike getAccessToken, only UTF-8 is tried and a failed read leaves the file untouched.
        if (null != mUserInfoFile && mUserInfoFile.exists()) {
            try {
                byte[] bytes = readFile(mUserInfoFile);
                // For an empty file, readFile returns null and this constructor throws. The catch
                // below then turns that into a null return.
                String json = new String(bytes, StandardCharsets.UTF_8);
                if (!TextUtils.isEmpty(json)) {
                    UserInfo newDataUserInfo = mGson.fromJson(json, UserInfo.class);
                    if (null != newDataUserInfo && !TextUtils.isEmpty(newDataUserInfo.getOpenId())) {
                        return newDataUserInfo;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * Returns the decrypted content, or null when the stream reports no bytes available. Opening
     * is retried once after reopening permissions, and a second failure propagates to the caller.
     */
    private byte[] readFile(File file) throws IOException {
        FileInputStream in;
        try {
            in = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LogUtil.e("file not found(Permission denied),chmod 777 again");
            FileUtil.setFileOrDirRW("777", file.getPath());
            in = new FileInputStream(file);
        }
        try {
            // The buffer is sized from available(); for a file stream this is the remaining byte
            // count, so an empty file gives 0 and skips to the null return.
            int size =  in.available();
            if(size > 0) {
                byte[] buffer = new byte[size];
                in.read(buffer);
                byte[] result = decrypt(buffer);
                // Logs the raw encrypted bytes, not the decrypted result.
                LogUtil.i("ENCODE_READ1", String.format("system encode is【%s】-- read access token bytes---%s",System.getProperty("file.encoding"),bytesToHexString(buffer)));
                byte[] gson =result;
                LogUtil.i("ENCODE_READ2", String.format("read content is 【%s】",gson));
                return result;
            }
        } finally {
            in.close();
        }
        return null;
    }

    /**
     * Formats bytes as comma-separated "0x" pairs and returns null for null or empty input. For
     * example, bytes {10, -1} give "0x0a,0xff".
     */
    private String bytesToHexString(byte[] src){
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking turns a negative byte into 0 to 255, so -1 becomes 255 and prints as "ff"
            // instead of a sign-extended value.
            int v = src[i] & 0xFF;

            stringBuilder.append("0x");

            String hv = Integer.toHexString(v);
            // Single hex digits are padded, so 10 prints as "0a".
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);

            if(i!=src.length-1)
                stringBuilder.append(",");

        }
        return stringBuilder.toString();
    }

    @Override
    public boolean isAuthBILIBILI() {
        // The flag is stored per user under "auth_" plus the openId. An unauthorized or unknown
        // user reads as false.
        SecuritySharedPreference sp = new SecuritySharedPreference(mContext.getApplicationContext(),
                AUTH_BILIBILI_SHP_NAME,
                Context.MODE_PRIVATE);

        // The current user is fetched through PersistenceManager, not through this object's
        // getUserInfo.
        UserInfo userInfo = PersistenceManager.getInstance(mContext).getUserInfo();

        return sp.getBoolean("auth_" + userInfo.getOpenId(), false);
    }

    @Override
    public void saveAccessToken(final AccessToken accessToken) {
        final boolean _isAccessTokenNOtNUll = null != mAccessTokenFile ? true : false;
        boolean _isAccessTokenExist = _isAccessTokenNOtNUll ? mAccessTokenFile.exists() : false;
        LogUtil.v("_writeFile", String.format("------selnolix----save accesstoken to file ---_isAccessTokenNOtNUll【%s】_isAccessTokenExist【%s】", _isAccessTokenNOtNUll, _isAccessTokenExist));
        if (_isAccessTokenNOtNUll && _isAccessTokenExist) {
            // A device clock earlier than the fixed cutoff is treated as unset, so the start time
            // comes from network time instead.
            if (TimeUtils.timeStrToDate(TimeUtils.getTimeStr()).before(TimeUtils.timeStrToDate("01/01/2016 00:00:00"))) {
                TimeUtils.getNetTime(new CallBack<Date>() {
                    @Override
                    public void onError(String e) {
                        // If network time fails, a fixed fallback date in milliseconds is used as
                        // the start time, and the token is still written.
                        Date date = TimeUtils.timeStrToDate("12/31/2016 00:00:00");
                        accessToken.setStartTime(date.getTime());
                        try {
                            writeFile(mAccessTokenFile, mGson.toJson(accessToken));
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete(Date date) {
                        // A null date from a completed call gets the same fixed fallback as an
                        // error.
                        if (null != date) {
                            accessToken.setStartTime(date.getTime());
                        } else {
                            Date date1 = TimeUtils.timeStrToDate("12/31/2016 00:00:00");
                            accessToken.setStartTime(date1.getTime());
                        }
                        try {
                            String jsonString = mGson.toJson(accessToken);
                            LogUtil.i("fcfc--","saveAccessToken--writeFile--"+jsonString.length());
                            writeFile(mAccessTokenFile, jsonString);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
            } else {
                // On the normal path the start time is the local clock, and the write happens
                // synchronously.
                accessToken.setStartTime(System.currentTimeMillis());
                try {
                    writeFile(mAccessTokenFile, mGson.toJson(accessToken));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The token is not saved at all on this path. The user sees a short toast and
            // PersistenceManager is asked to reset its persistence.
            Toast.makeText(mContext, "无法保存用户信息，文件不存在", Toast.LENGTH_SHORT).show();
            LogUtil.v("_writeFile", "---saveAccessToken---无法保存用户信息，文件不存在");
            PersistenceManager.getInstance(mContext).resetPersistence();

        }
    }

    @Override
    public void saveUserInfo(UserInfo userInfo) {
        // A null userInfo or a missing file makes this a silent no-op.
        if (null != mUserInfoFile && mUserInfoFile.exists() && null != userInfo) {
            try {
                writeFile(mUserInfoFile, mGson.toJson(userInfo));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Overwrites the whole file. If opening fails, permissions are reopened and opening is tried
     * once more, and a second failure propagates to the caller.
     */
    private void writeFile(File file, String content) throws IOException {
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LogUtil.e("file not found(Permission denied),chmod 777 again");
            FileUtil.setFileOrDirRW("777", file.getPath());
            out = new FileOutputStream(file);
        }
        // Content is always encoded as UTF-8 before encryption, which matches the decoding in
        // getUserInfo and the first charset tried in getAccessToken.
        byte[] bytes = encrypt(content.getBytes(StandardCharsets.UTF_8));
        LogUtil.i("ENCODE_WRITE", String.format("system encode is 【%s】-- write access token---%s",System.getProperty("file.encoding"),content.length()));
        out.write(bytes);
        out.close();
    }


    @Override
    public void setAuthBILIBILI(boolean isAuth) {
        SecuritySharedPreference sp = new SecuritySharedPreference(mContext.getApplicationContext(),
                AUTH_BILIBILI_SHP_NAME,
                Context.MODE_PRIVATE);

        SecuritySharedPreference.SecurityEditor editor = sp.edit();

        UserInfo userInfo = PersistenceManager.getInstance(mContext).getUserInfo();

        // The key must match the one read in isAuthBILIBILI, so the flag follows the openId of the
        // user current at call time.
        editor.putBoolean("auth_" + userInfo.getOpenId(), isAuth);
        if (!editor.commit()) {
            LogUtil.e("save auth bilibili fail!");
        }
    }

    /**
     * Both helpers delegate to the shared EncryptUtil instance for this context, so reads can
     * decode only what writeFile produced with the same instance.
     */
    private byte[] decrypt(byte[] content) {
        return EncryptUtil.getInstance(mContext).decrypt(content);
    }

    private byte[] encrypt(byte[] content) {
        return EncryptUtil.getInstance(mContext).encrypt(content);
    }
}
