/*
 * Live-stream variant of DanmakuParser whose XML handler converts each parsed item to a
 * CommentItem and appends it to the document as it goes. parse() itself returns a new, empty
 * DanmakuList.
 */
package tv.danmaku.videoplayer.core.danmaku;

import androidx.annotation.NonNull;

import master.flame.danmaku.danmaku.model.DanmakuList;

import tv.danmaku.videoplayer.core.danmaku.comment.CommentItem;

public class LiveDanmakuParser extends DanmakuParser {

    public LiveDanmakuParser(IDanmakuDocument document, int screenWidth, boolean enableFriendlyColor) {
        super(document, screenWidth, enableFriendlyColor);
    }

    @Override
    public DanmakuList parse() {
        // Builds a new DanmakuList without using the document. Comments reach the document through
        // LiveXmlHandler.addItem instead.
        return new DanmakuList();
    }

    @NonNull
    @Override
    protected BiliDanmukuParser.XmlContentHandler getXmlHandler() {
        return new LiveXmlHandler();
    }

    public class LiveXmlHandler extends BiliDanmukuParser.XmlContentHandler{

        @Override
        protected boolean addItem() {
            CommentItem comment = DanmakuConverter.convert(item);
            // Needs more than eight attributes, though only indexes 5 and 7 are read; with fewer,
            // the dmId, publisher id and userHash are left unset.
            if (mAttr != null && mAttr.length > 8) {
                if (comment != null) {
                    comment.setDmId(mAttr[5]);// dmId
                    comment.setPublisherId(mAttr[7]);// midHash
                }
                item.userHash = mAttr[7];
            }
            // Runs before super.addItem, whatever convert returned.
            mDanmakuDocument.appendDanmaku(comment);

            return super.addItem();
        }
    }
}
