/*
 * Plays key, focus-navigation and custom tip sound effects through AudioManager.playSoundEffect.
 * Key events and focus directions are mapped to SoundEffectConstants and then, in playSound, to
 * AudioManager effect constants. The tip ids 10 to 16 become mOffset plus the id when the
 * "tcl_keypress_sound_support" global setting is 1. The AudioManager, the offset and the setting
 * are read once and cached in static fields.
 */
package com.ralsadex.upgrade.sdk.animer.utils;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;

/**
 * 按键音、弹窗、边界回弹等音效播放接口
 */
public class TCLSoundUtils {
    
    /**
     * The ids 10 to 16 must stay distinct from the SoundEffectConstants cases in playSound's
     * switch, because duplicate case labels would not compile.
     */
    public static final int ERROR_TIPS = 10; //错误提示音效
    
    public static final int DIALOG_TIPS = 11; //弹窗音效
    
    public static final int EDGE_BOUND_TIPS = 12; //边界回弹音效
    
    public static final int FINISH_TIPS = 13; //FINISH音效
    
    public static final int DELETE_TIPS = 14; //DELETE音效
    
    public static final int SWITCH_TIPS = 15; //SWITCH音效
    
    public static final int CONFIRM_TIPS = 16; //CONFIRM音效
    
    private static final String TAG = "TCLSoundUtils";
    
    private static AudioManager sAudioManager;
    
    /**
     * -1 means not yet read. After the first read it holds the setting, so changes to the setting
     * are not seen until the process restarts.
     */
    private static int sKeypressSoundSupport = -1;
    
    /**
     * Read from the "ro.tcl.keypress_sound_offset" system property on the first playSound call. It
     * defaults to 0 when the property is unset or not an integer.
     */
    private static int mOffset;
    
    public static boolean hadNewSound(Context context) {
        // Any cached value other than 1, including 0, means the old sound set.
        if (sKeypressSoundSupport != -1) {
            return sKeypressSoundSupport == 1;
        }
        sKeypressSoundSupport = Settings.Global.getInt(context.getContentResolver(),
                "tcl_keypress_sound_support", 0); //0:old sound; 1:new sound.
        return sKeypressSoundSupport == 1;
    }
    
    public static void playDpadDirectionSound(Context context, int direction) {
        // Only the six focus directions are passed on; any other value plays nothing.
        if (View.FOCUS_BACKWARD == direction ||
                View.FOCUS_FORWARD == direction ||
                View.FOCUS_DOWN == direction ||
                View.FOCUS_UP == direction ||
                View.FOCUS_LEFT == direction ||
                View.FOCUS_RIGHT == direction){
            
            TCLSoundUtils.playSound(context,
                    SoundEffectConstants.getContantForFocusDirection(direction));
        }
    }
    
    /**
     * Plays the sound for a key-down event of the D-pad, D-pad center or enter key.
     */
    public static void playKeyEventSound(Context context, KeyEvent event) {
        // Key-up events are ignored. Held keys produce repeated ACTION_DOWN events, so they play a
        // sound on each repeat.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                playDpadDirectionSound(context, View.FOCUS_UP);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                playDpadDirectionSound(context, View.FOCUS_DOWN);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                playDpadDirectionSound(context, View.FOCUS_LEFT);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                playDpadDirectionSound(context, View.FOCUS_RIGHT);
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                playSound(context, SoundEffectConstants.CLICK);
                break;
            // Other keys play nothing.
            default:
                return;
        }
    }
    
    /**
     * Play sound via AudioManager.playSoundEffect.
     *
     * Maps the given id to an AudioManager sound effect. Ids outside the
     * supported range are rejected.
     *
     * @return True sound played, false sound not play
     */
    public synchronized static boolean playSound(Context context, int id) {
        // Initialisation is lazy and happens under the class lock. If getSystemService returns
        // null, the next call reads the offset again.
        if (sAudioManager == null) {
            mOffset = SystemPropertiesUtils.getInt("ro.tcl.keypress_sound_offset", 0);
            Log.d(TAG, "playSound mOffset: " + mOffset);
            sAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        
        if (sAudioManager == null) {
            Log.e(TAG, "playSound error mAudioManager is null");
            return false;
        }
        // The default 0 is only kept by tip ids when the new sound set is off; 0 is
        // AudioManager.FX_KEY_CLICK, so those tips play a plain click.
        int soundEffConstant = 0;
        boolean soundRet = true;
        boolean hasNewSound = hadNewSound(context);
        switch (id) {
            case SoundEffectConstants.CLICK:
                soundEffConstant = AudioManager.FX_KEY_CLICK;
                break;
            case SoundEffectConstants.NAVIGATION_LEFT:
                soundEffConstant = AudioManager.FX_FOCUS_NAVIGATION_LEFT;
                break;
            case SoundEffectConstants.NAVIGATION_UP:
                soundEffConstant = AudioManager.FX_FOCUS_NAVIGATION_UP;
                break;
            case SoundEffectConstants.NAVIGATION_RIGHT:
                soundEffConstant = AudioManager.FX_FOCUS_NAVIGATION_RIGHT;
                break;
            case SoundEffectConstants.NAVIGATION_DOWN:
                soundEffConstant = AudioManager.FX_FOCUS_NAVIGATION_DOWN;
                break;
            case ERROR_TIPS:
                // With the new sound set and mOffset 100, ERROR_TIPS plays effect 110; with
                // mOffset 0 it plays effect 10.
                soundEffConstant = hasNewSound ? mOffset + ERROR_TIPS : 0;
                break;
            case DIALOG_TIPS:
                soundEffConstant = hasNewSound ? mOffset + DIALOG_TIPS : 0;
                break;
            case EDGE_BOUND_TIPS:
                soundEffConstant = hasNewSound ? mOffset + EDGE_BOUND_TIPS : 0;
                break;
            case FINISH_TIPS:
                soundEffConstant = hasNewSound ? mOffset + FINISH_TIPS : 0;
                break;
            case DELETE_TIPS:
                soundEffConstant = hasNewSound ? mOffset + DELETE_TIPS : 0;
                break;
            case SWITCH_TIPS:
                soundEffConstant = hasNewSound ? mOffset + SWITCH_TIPS : 0;
                break;
            case CONFIRM_TIPS:
                soundEffConstant = hasNewSound ? mOffset + CONFIRM_TIPS : 0;
                break;
            default:
                // Unknown ids return false before AudioManager is called.
                Log.e(TAG, "playSound not find id" + id);
                return false;
        }
        // Any exception from playSoundEffect is logged and turned into a false return instead of
        // propagating.
        try {
            sAudioManager.playSoundEffect(soundEffConstant);
        } catch (Exception e) {
            Log.e(TAG, "playSound error: " + e.toString());
            e.printStackTrace();
            soundRet = false;
        }
        return soundRet;
    }
}
