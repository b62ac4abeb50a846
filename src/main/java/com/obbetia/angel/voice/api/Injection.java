package com.obbetia.angel.voice.api;

import android.content.ComponentName;

/**
 * 所有需要语音接管的组件都需要实现
 * 页面activity或包含语音交互公共组件的fragment等，需实现Injection，通过VoiceScenesClient.getApi().registVoiceCallback()注册，在退出页面时注销
 *
 */
public interface Injection {

    /**
     *当前页面名称
     */
    String getToken();

    /**
     *当前页面名称
     */
    ComponentName getComponentName();
}
