package tv.danmaku.danmaku;

import master.flame.danmaku.danmaku.model.DanmakuList;
import master.flame.danmaku.danmaku.model.IDanmakus;

/**
 * The parser of live danmaku: nothing is on screen at prepare; comments come in while playing
 * (the player appends them to the document and to the view).
 */
public class LiveDanmakuParser extends DanmakuParser {

    public LiveDanmakuParser(DanmakuDocument document, int screenWidth, boolean fullScreen) {
        super(document, screenWidth, fullScreen);
    }

    @Override
    protected IDanmakus parse() {
        return new DanmakuList();
    }
}
