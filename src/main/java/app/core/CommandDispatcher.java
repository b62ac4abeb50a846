/*
 * Maps a numeric voice command and its string argument onto a method of the supplied
 * TtsParamsBase, then has the voice client speak the text that method returns. execute is the
 * entry point. dispatchCommand picks the method by command code and converts value to a long, an
 * int or parsed JSON, as that method needs. Any exception from parsing, dispatch or speaking is
 * caught and printed in execute, so a bad value leads to nothing being spoken.
 */
package app.core;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 语音指令分发
 */
public class CommandDispatcher {

    /**
     * With no processor, the unsupported-feature message is returned at once; unknown codes return
     * an empty string, which execute replaces with that same message.
     */
    private static String dispatchCommand(int command,
                                   String value,
                                   TtsParamsBase ttsParams) {
        if (ttsParams == null) {
            return "该界面暂不支持此功能";
        }
        switch (command) {
            case 13:
                return ttsParams.start();
            case 16:
                return ttsParams.speedPlay();
            case 1:
                return ttsParams.pause();
            case 10:
                return ttsParams.next();
            case 11:
                return ttsParams.previous();
            case 12:
                //当前剧集第几集
                return ttsParams.gotoEpisode(Long.parseLong(value));
            case 14:
                //从当前位置移动
                return ttsParams.seek(Long.parseLong(value));
            case 15:
                //指定具体的时间
                return ttsParams.seekTo(Long.parseLong(value));
            case 7:
                //跳转到页面
                return ttsParams.gotoPage(Long.parseLong(value));
            case 8:
                //跳转到item
                return ttsParams.gotoItem(Long.parseLong(value));
            case 31:
                //跳转到item，带声纹id
                JsonParser ps = new JsonParser();
                // value must be a JSON object such as {"item":"42","voiceprintid":"v1"}; a missing
                // item leaves an empty string, and Long.parseLong throws on it, which execute
                // catches.
                JsonObject jsonObject_itemId = ps.parse(value).getAsJsonObject();
                String item = "";
                String voiceprintid = "";
                if (jsonObject_itemId != null) {
                    item = jsonObject_itemId.has("item") ? jsonObject_itemId.get("item").getAsString() : "";
                    voiceprintid = jsonObject_itemId.has("voiceprintid") ? jsonObject_itemId.get("voiceprintid").getAsString() : "";
                }
                return ttsParams.gotoItem(Long.parseLong(item), voiceprintid);
            case 6:
                //上一页
                return ttsParams.previousPage();
            case 5:
                //下一页
                return ttsParams.nextPage();
            case 30:
                return ttsParams.deleteNum(Integer.valueOf(value));
            case 29:
                return ttsParams.sort(Integer.valueOf(value));
            case 32:
                // 自定义参数
                return ttsParams.onCustomEvent(value);
            default:
                return "";
        }
    }


    public static void execute(int command, String value, VoiceClient iVoiceClient, TtsParamsBase processor) {
        try {
            String tts = dispatchCommand(command, value, processor);
            if (iVoiceClient != null) {
                // An empty result, from an unknown code or a processor returning empty text, is
                // spoken as the unsupported-feature message with the processor's params and tag.
                if (!TextUtils.isEmpty(tts)) {
                    iVoiceClient.startTts(tts, processor != null ? processor.onParams() : null, processor != null ? processor.ttsTag() : null);
                } else {
                    iVoiceClient.startTts("该界面暂不支持此功能", processor.onParams(), processor.ttsTag());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
