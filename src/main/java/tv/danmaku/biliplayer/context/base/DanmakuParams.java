/*
 * Holds the danmaku document and a separate subtitle document for the player, on top of a
 * parcelable params base class. optDanmakuDocument lazily creates a DefaultDanmakuDocument, and
 * resetDanmakuDocument swaps in a fresh one only when a document already exists.
 * setDanmakuDocument accepts only a DefaultDanmakuDocument whose id equals documentId. The parcel
 * constructor only delegates to the base, so neither document field is read from the parcel here.
 */
package tv.danmaku.biliplayer.context.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import bl.DefaultDanmakuDocument;

import tv.danmaku.biliplayer.basic.context.BaseDanmakuParams;
import tv.danmaku.videoplayer.core.danmaku.IDanmakuDocument;

public class DanmakuParams extends BaseDanmakuParams {
    /**
     * Not assigned anywhere in this class, so it keeps its default 0; setDanmakuDocument then
     * accepts only documents whose id is 0.
     */
    private long documentId;

    public DanmakuParams() {

    }

    @Override
    @Nullable
    public IDanmakuDocument getDanmakuDocument() {
        return danmakuDocument;
    }

    @Override
    public IDanmakuDocument getDanmakuSubtitleDocument() {
        return danmakuSubtitleDocument;
    }

    @Override
    public IDanmakuDocument optDanmakuDocument() {
        // Creating on demand means callers of this method never get null, unlike callers of
        // getDanmakuDocument.
        if (danmakuDocument == null) {
            danmakuDocument = new DefaultDanmakuDocument();
        }

        return danmakuDocument;
    }

    @Override
    public void resetDanmakuDocument() {
        // Does nothing when no document exists yet, so a reset never creates the first document;
        // optDanmakuDocument does that.
        if (danmakuDocument != null) {
            danmakuDocument = new DefaultDanmakuDocument();
        }
    }

    @Override
    public void setDanmakuDocument(IDanmakuDocument document) {
        // A null or any other implementation fails this check, and the current document is kept
        // without any signal to the caller.
        if (document instanceof DefaultDanmakuDocument) {
            if (documentId == ((DefaultDanmakuDocument)document).getDocumentId()) {
                danmakuDocument = document;
            }
        }
    }

    @Override
    public void setDanmakuSubtitleDocument(IDanmakuDocument document) {
        danmakuSubtitleDocument = document;
    }

    private IDanmakuDocument danmakuDocument;
    private IDanmakuDocument danmakuSubtitleDocument;

    /**
     * Rebuilds instances through the Parcel constructor, which restores only the base-class state.
     */
    public static final Parcelable.Creator<DanmakuParams> CREATOR = new Parcelable.Creator<DanmakuParams>() {
        @Override
        public DanmakuParams createFromParcel(Parcel parcel) {
            return new DanmakuParams(parcel);
        }

        @Override
        public DanmakuParams[] newArray(int i) {
            return new DanmakuParams[i];
        }
    };

    public DanmakuParams(Parcel in) {
        super(in);
    }
}
