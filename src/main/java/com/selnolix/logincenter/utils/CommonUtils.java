/*
 * Collects device and environment helpers for the login code: a device id with a three-step
 * fallback, a channel check that needs both a factory serial number and a shared data directory, a
 * connectivity test, and a server call that asks whether an access token is still valid. The id
 * and a true channel result are cached in static fields, so the first success is reused for the
 * life of the process. The token check posts from a background worker and reports through the
 * callback. It calls onError before onComplete(false) on every failure path except a null
 * response, where the order is reversed.
 */
package com.selnolix.logincenter.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selnolix.android.tv.KKFactoryManager;
import com.selnolix.logincenter.CallBack;
import com.selnolix.logincenter.LoginCenter;
import com.selnolix.logincenter.base.data.BusinessConstant;
import com.selnolix.logincenter.dataloader.data.Msg;
import com.selnolix.logincenter.dataloader.net.NetResult;
import com.selnolix.logincenter.dataloader.utils.AsyncExecutor;
import com.selnolix.logincenter.dataloader.utils.FileUtil;
import com.selnolix.logincenter.dataloader.utils.LogUtil;
import com.selnolix.logincenter.launch.data.AccessToken;
import com.selnolix.logincenter.net.NetRequests;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CommonUtils {
    /**
     * Caches only a true result; a false result is recomputed on every call.
     */
    private static boolean isSelnolixOs = false;
    /**
     * Cached id shared by every getDeviceId call; once non-empty, none of the lookups run again.
     */
    private static String mSerialNum;

    public static boolean GLIDE_FLAG = true;

    private static String TAG_TOOL = "tool";


    public enum PLATFORMS {
        SELNOLIX_PLATFORM(0),
        DOUPIN_PLATFORM(1);


        private int mTitle;

        PLATFORMS(int title) {
            mTitle = title;
        }
    }

    private static final String SELNOLIX_CHANNEL_DATA_PATH = "/data/misc/selnolix/com.selnolix.logincenter";

    /**
     * Tries the factory serial number, then the eth0 MAC, then a fixed string, and stops at the
     * first non-empty value. Any throwable from a step is caught and leaves the id null so that
     * the next step runs. The result is stored in mSerialNum, so the id never changes within a
     * process.
     */
    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(mSerialNum)) {
            try {
                mSerialNum = getSelnolixSerialNumber(context);
            } catch (Exception e) {
                e.printStackTrace();
                mSerialNum = null;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                mSerialNum = null;
            }
        }
        LogUtil.vChen(TAG_TOOL,"first : get selnolix serial number is : "+mSerialNum);
        if (TextUtils.isEmpty(mSerialNum)) {
            try {
                // getMacAddress_eth0 returns an empty string on IOException, which the next
                // isEmpty check treats the same as null.
                mSerialNum = DeviceInfoUtil.getMacAddress_eth0();
            } catch (Exception e) {
                e.printStackTrace();
                mSerialNum = null;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                mSerialNum = null;
            }
        }
        LogUtil.vChen(TAG_TOOL,"second : get selnolix network mac is( if serial number is null) : "+mSerialNum);
        if (TextUtils.isEmpty(mSerialNum)) {
            mSerialNum = "chen1234chen1234chen";
        }
        LogUtil.vChen(TAG_TOOL,"third : getDevice final id is : "+mSerialNum);
        return  mSerialNum;
    }

    /**
     * Creates each level of the shared directory and sets mode 777 on it, but only the innermost
     * chmod result is checked. If that chmod fails, the directory is deleted and a function error
     * is reported, yet the File is still returned, so callers get a non-null path. null comes back
     * only when an exception is thrown.
     */
    public static File getKKChannelDataPath(Context context) {
            try {
                File misc = new File("/data/misc");
                if (!misc.exists()) {
                    misc.mkdirs();
                }
                LogUtil.vChen("_create","file dir :"+misc.getAbsolutePath()+"---is exist:"+misc.exists());
            FileUtil.setFileOrDirRW("777","/data/misc");

                LogUtil.showSplitLine();
                File selnolix = new File("/data/misc/selnolix");
                if (!selnolix.exists()) {
                    selnolix.mkdirs();
                }
                LogUtil.v("_create","file dir :"+selnolix.getAbsolutePath()+"---is exist:"+selnolix.exists());
                FileUtil.setFileOrDirRW("777","/data/misc/selnolix");
                LogUtil.showSplitLine();
                File path = new File("/data/misc/selnolix/com.selnolix.logincenter");
                boolean isExists = path.exists();
                if (!isExists) {
                    path.mkdirs();
                }
                LogUtil.v("_create","file dir :"+path.getAbsolutePath()+"---is exist:"+path.exists());
              boolean chmodPermit =   FileUtil.setFileOrDirRW("777","/data/misc/selnolix/com.selnolix.logincenter");
                if(!chmodPermit){
                    // 无法设置权限时删除该目录并上报
                    boolean deleteSucess = FileUtil.DeleteFileOrDir("/data/misc/selnolix/com.selnolix.logincenter");
                    LogUtil.v("_delete",String.format(" delete fail:delete path【%s】has permit【%s】dir exist【%s】delete isSuccess【%s】",path.getAbsolutePath(),chmodPermit,isExists,deleteSucess));
                    BigDataUtil.INSTANCE.sendFunctionError(context,"渠道路径权限获取",
                            "","","","渠道路径权限获取失败");
                }
                LogUtil.showSplitLine();
                return path;
            } catch (Exception e) {
                e.printStackTrace();
                BigDataUtil.INSTANCE.sendFunctionError(context,"渠道路径创建出现异常","","","",e.getMessage());
                LogUtil.v("_create","创建出现异常  :"+e.getMessage());
            }

        return null;
    }

    /**
     * Trims the factory serial and keeps only the text before the first underscore, so "ABC_123"
     * becomes "ABC". An empty trimmed value throws, and callers use that as the no-serial signal.
     * A serial that starts with an underscore yields an empty string, which is returned without
     * that check.
     */
    public static String getSelnolixSerialNumber(Context context) throws Exception{
        String consumerID =  new String(KKFactoryManager.getInstance(context.getApplicationContext()).getSerialNumber()).trim();
        if (TextUtils.isEmpty(consumerID)) {
            throw new Exception("serial num is null");
        } else {
            if (consumerID.contains("_")) {
                int underline = consumerID.indexOf("_");
                consumerID = consumerID.substring(0, underline);
                return consumerID;
            } else {
                return consumerID;
            }
        }
    }




    /**
     * Returns without any callback when callBack is null. A null token or a missing network is
     * reported synchronously as false. Otherwise a worker posts the app id and key as a JSON body,
     * with an Authorization header of the form "<type> <token>".
     */
    public static void isAccessTokenValid(final Context context, final AccessToken accessToken, final CallBack<Boolean> callBack) {

        if (callBack == null) {
            return;
        }
        if (accessToken == null) {
            callBack.onComplete(false);
            return;
        }

        // Offline is reported as code -1002 through onError and then onComplete(false), without
        // any request being made.
        if (!isNetworkConnected(context)) {
            Msg msg = new Msg();
            msg.setCode(-1002);
            msg.setMessage("Unconnected Network");
            LogUtil.vChen("","init  , isAccessTokenValid---------Unconnected Network ！");
            callBack.onError(new Gson().toJson(msg));
            callBack.onComplete(false);
            return;
        }

        // Any exception from the request is printed and turned into a null result, which
        // onPostExecute reports as code -1000.
        AsyncExecutor.getInstance().execute(new AsyncExecutor.Worker<NetResult>() {
            @Override
            protected NetResult doInBackground() {

                Map<String, String> headers = new HashMap<>();
                headers.put(
                        "Authorization",
                        String.format(
                                "%s %s",
                                accessToken.getTokenType(),
                                accessToken.getAccessToken()
                        )
                );

                Map<String, String> params = new HashMap<>();
                params.put("app_id", LoginCenter.APP_ID);
                params.put("app_secret", LoginCenter.APP_KEY);
                try {
                    // 只记录参数名和请求头名，不记录密钥和令牌
                    LogUtil.vChen("_init","isAccessTokenValid post url is : "+BusinessConstant.INSTANCE.getCHECK_ACCESS_TOKEN_URL()+"---param:"+params.keySet()+"---header:"+headers.keySet());
                    NetResult result = NetRequests.getInstance(context).post(
                            BusinessConstant.INSTANCE.getCHECK_ACCESS_TOKEN_URL(),
                            new Gson().toJson(params),
                            headers
                    );
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(NetResult result) {
                try{
                    if (result != null) {
                        LogUtil.d("expire", "check token valid result:" + String.format("%s %s",
                                result.getBusinessCode(),
                                result.getResponse()));

                        if (NetRequests.getInstance(context).isSuccess(result)) {
                            boolean available = false;
                            String res = result.getResponse();
                            LogUtil.d("expire", "check token isSuccess:" + res);
                            Msg msg = new Gson().fromJson(res, Msg.class);
                            if (msg.getCode() == 0) {
                                available = true;
                            }
                            if (msg.getCode() == 0) {
                                LogUtil.d("expire", "ErrorCode.SUCCESS");
                                callBack.onComplete(true);
                            } else {
                                LogUtil.d("expire", "ErrorCode.FAIL");
                                Msg msg2 = new Msg();
                                msg2.setCode(result.getBusinessCode());
                                msg2.setMessage(result.getResponse());
                                callBack.onError(new Gson().toJson(msg2));
                                callBack.onComplete(false);
                            }
                            LogUtil.i("token available： " + available);
                            return;
                        }
                        Msg msg = new Msg();
                        msg.setCode(result.getBusinessCode());
                        msg.setMessage(result.getResponse());
                        callBack.onError(new Gson().toJson(msg));
                        callBack.onComplete(false);
                        LogUtil.i("token available： " + false);
                        return;

                    }
                    // This path calls onComplete(false) before onError, the reverse of the other
                    // failure branches.
                    callBack.onComplete(false);
                    Msg msg = new Msg();
                    msg.setCode(-1000);
                    msg.setMessage("can't connect to server,maybe socket timeout");
                    LogUtil.vChen("_init"," -------- isAccessTokenValid , response is null ! reason is ---:"+new Gson().toJson(msg));
                    callBack.onError(new Gson().toJson(msg));
                }catch (Exception e){
                    LogUtil.vChen("_init"," -------- isAccessTokenValid , net Error");
                    Msg errMsg = new Msg();
                    errMsg.setCode(-1000);
                    errMsg.setMessage(e.getMessage());
                    callBack.onError(new Gson().toJson(errMsg));
                    callBack.onComplete(false);
                }

            }
        });
    }

    /**
     * Returns a cached true at once. Otherwise it needs a readable serial number and a non-null
     * shared directory, and it recreates that directory on each such call. On a device without a
     * serial, the serial read is repeated on every call, and PersistenceManager makes one in each
     * of its accessors.
     */
    public static boolean isSelnolixChannel(Context context) {
        if(isSelnolixOs){
            return true;
        }
        boolean hasSerialNumber = true;
        try{
            CommonUtils.getSelnolixSerialNumber(context);
        } catch (Exception e){
            e.printStackTrace();
            hasSerialNumber = false;
        }catch (Throwable throwable){
            hasSerialNumber = false;
        }

        if (hasSerialNumber) {
            isSelnolixOs = CommonUtils.getKKChannelDataPath(context)!= null?true:false;
        } else {
            isSelnolixOs = false;
        }

        return isSelnolixOs;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is counted as
        // offline.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }
}
