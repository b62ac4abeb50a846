/*
 * Links Java to a native DASH-to-HLS component through one private singleton. The static methods
 * forward each call to the matching native method on that instance. Native code calls back into
 * the private static onError, onTSInfo and onTSEnd methods, which relay to the listeners last set
 * through the setters. A new listener replaces the old one, and callbacks are dropped while no
 * listener is set. createUri returns a string from the native side, and the per-stream methods
 * take a string handle.
 */
package format.dashtohls;

import java.util.Map;

public class DTH {
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance, so
     * the listener fields act as global state.
     */
    private static DTH INSTANCE = new DTH();
    private OnErrorListener mOnErrorListener;
    private OnTSInfoListener mOnTSInfoListener;

    public interface OnErrorListener{
        void onError(String uri, int errcode, String msg);
    }

    public interface OnTSInfoListener{
        void onTSInfo(String uri, int duration, long sttime);
        void onTSEnd(String uri, int duration, int sttime, int endtime);
    }

    /**
     * Replaces any earlier listener; passing null stops error delivery.
     */
    public static void setOnErrorListener(OnErrorListener listener){
        INSTANCE.mOnErrorListener = listener;
    }

    //called in native
    @SuppressWarnings({"unused"})
    private static void onError(String uri, int errcode, String msg){
        if(INSTANCE.mOnErrorListener != null){
            INSTANCE.mOnErrorListener.onError(uri, errcode, msg);
        }
    }

    public static void setOnTSInfoListener(OnTSInfoListener listener){
        INSTANCE.mOnTSInfoListener = listener;
    }

    @SuppressWarnings({"unused"})
    private static void onTSInfo(String uri, int duration, long sttime){
        if(INSTANCE.mOnTSInfoListener != null){
            INSTANCE.mOnTSInfoListener.onTSInfo(uri, duration, sttime);
        }
    }

    @SuppressWarnings({"unused"})
    private static void onTSEnd(String uri, int duration, int sttime, int endtime){
        if(INSTANCE.mOnTSInfoListener != null){
            INSTANCE.mOnTSInfoListener.onTSEnd(uri, duration, sttime, endtime);
        }
    }

    /**
     * Receives the flat key/value array that setParams builds from the header map.
     */
    public native String nativeCreateUri(String[] params);
    @SuppressWarnings({"unused"})
    public native void nativeDestroyUri(String handle);
    @SuppressWarnings({"unused"})
    public native void nativeNotifyProgress(String handle, long progress);
    @SuppressWarnings({"unused"})
    public native boolean nativeStartServer();
    public native void nativeStopServer();
    @SuppressWarnings({"unused"})
    public native void nativeInterruptBySeek(String handle, int previous_pos);
    @SuppressWarnings({"unused"})
    public native void nativeSetDumpEnable(int enable);
    @SuppressWarnings({"unused"})
    public native boolean nativeIsRunning();
    @SuppressWarnings({"unused"})
    public native void nativeSetPlayBackRate(String handle, float rate);
    @SuppressWarnings({"unused"})
    public native long nativeGetTcpSpeed(String handle);
    @SuppressWarnings({"unused"})
    public native int nativeGetBufferingReason(String handle);

    public static String createUri(Map<String,String> headr){
        return INSTANCE.nativeCreateUri(setParams(headr));
    }

    public static void destroyUri(String handle){
        INSTANCE.nativeDestroyUri(handle);
    }

    public static void notifyProgress(String handle, long progress){
        INSTANCE.nativeNotifyProgress(handle, progress);
    }

    public static boolean startLocalServer(){
        return  INSTANCE.nativeStartServer();
    }

    public static void stopLocalServer(){
        INSTANCE.nativeStopServer();
    }

    public static void interruptBySeek(String handle, int previous_pos){
        INSTANCE.nativeInterruptBySeek(handle, previous_pos);
    }

    public static void setDumpDebug(int enable){ INSTANCE.nativeSetDumpEnable(enable); }

    public static boolean isRunning(){ return INSTANCE.nativeIsRunning();  }

    public static void setPlayBackRate(String handle, float speed){ INSTANCE.nativeSetPlayBackRate(handle, speed); }

    public static long getTcpSpeed(String handle){ return INSTANCE.nativeGetTcpSpeed(handle); }

    public static int getBufferReason(String handle){ return INSTANCE.nativeGetBufferingReason(handle); }

    /**
     * Flattens the map into alternating keys and values in the map's key iteration order. For
     * example, {A=1, B=2} becomes [A, 1, B, 2] when A comes first. A null or empty map gives a
     * zero-length array, not null.
     */
    private static String[] setParams(Map<String,String> headr){
        String []retval;
        if(headr == null || headr.size() == 0){
            retval = new String[0];
        }else{
            int index = 0;
            // Two slots per entry: index counts entries, so entry i fills positions 2i and 2i+1.
            retval = new String[headr.size() * 2];
            for (String key : headr.keySet()) {
                retval[index*2] = key;
                retval[index*2+1] = headr.get(key);
                index++;
            }
        }
        return retval;
    }

    private DTH(){

    }
}
