/*
 * A HandlerThread declaring native entry points into a scene engine. It is set up with a scene
 * path and an image path, renders at a given size, answers scene and focus queries, and runs Lua
 * scripts. It also takes messages, sensor readings, touch and key events, and bitmaps, and
 * registers animation listeners before cleanup. The constructor passes a null name to
 * HandlerThread and then throws RuntimeException, so no instance can be built.
 */
package com.selnolix.ogrekit;

import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class OgreKitThread extends HandlerThread {

    public native void cleanup();

    public native boolean init(String scene_path, String ogreimage_path);

    public native boolean render(int width, int height, boolean j);

    public native String queryCurrentScene();

    public native String queryCurrentFocusObj(String s);

    public native boolean runLuaScript(String name);

    /**
     * Messages are addressed by scene, message and object names, the same three names used by the
     * animation listener calls.
     */
    public native void sendMessage(String scene_name, String msg_name, String obj_name, String param_str);

    public native void sendSensor(int xxx, float a, float b, float c);

    public native void setOffsets(int offset_x, int offset_y);

    public native boolean setImage(Bitmap bitmap, String str1, String str2, String str3, int space_x, int space_y, int width, int height, boolean j);

    public native boolean registerAnimToListen(String scene_name, String msg_name, String obj_name);

    public native boolean unregisterAnimToListen(String scene_name, String msg_name, String obj_name);

    /**
     * Passes the action and coordinates separately as well as the full MotionEvent.
     */
    public native boolean inputEvent(int action, float x, float y, MotionEvent ev);

    public native boolean keyEvent(int action, int code, int count, KeyEvent event);

    public OgreKitThread() {
        super(null);
        throw new RuntimeException("stub");
    }
}
