/*
 * Parses danmaku XML into BaseDanmaku items through SAX, with XmlContentHandler doing the
 * per-element work. For each d element, startElement splits the p attribute into time, type,
 * weight, size and colour and gets an item from mContext.G.e. characters then sets its text and
 * index, and for type 7 runs initSpecialDanmaku to decode a JSON positioning array. endElement
 * turns the raw size into pixels, fixes padding and shadow, and adds the item to the shared result
 * list. setDisplayer must run before parsing so the 682x438 stage scale is known, and setDanmakus
 * and setFlags must be called on the handler before any element arrives.
 */
package tv.danmaku.videoplayer.core.danmaku;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import app.core.DanmakuFactory;
import app.core.DanmakuUtils;
import app.core.PathDanmaku;

import java.util.Locale;
import java.util.Random;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuList;
import master.flame.danmaku.danmaku.model.Displayer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import tv.danmaku.android.log.BLog;
import tv.danmaku.videoplayer.core.danmaku.utils.GrayFastHelper;

public abstract class BiliDanmukuParser extends BaseDanmakuParser {
    private static final String TAG = "BiliDanmukuParser";

    static {
        // The static block runs once when the class loads, so the SAX driver property is already
        // set before any XMLReader is created through the org.xml.sax.driver lookup.
        System.setProperty("org.xml.sax.driver", "org.xmlpull.v1.sax2.Driver");
    }

    IDanmakuDocument mDanmakuDocument;
    /**
     * Supplies weights 1 to 10 for new-format items that have no entry in the flags map.
     */
    protected Random mRandomFlag = new Random();
    /**
     * A value of -1 means padding is not yet known; endElement fills it once from the first item
     * whose type is below COMMENT_TYPE_ABSOLUTE.
     */
    protected int mPadding = -1;
    /**
     * Display-to-stage ratios, written only by setDisplayer and 0 until it runs.
     */
    protected float mDispScaleX;
    protected float mDispScaleY;

    /**
     * Only a dot decides this, so "1.0" counts as a fraction (682 on x) while "1" stays one pixel.
     */
    boolean isPercentageNumber(String string) {
        return string != null && string.contains(".");
    }

    /**
     * Only type 7 items whose trimmed text looks like a JSON array are changed; all other items
     * come back untouched. Returning null drops the item, since characters stores the result and
     * endElement ignores a null item. Array slots: 0-1 start x/y, 2 alpha range, 3 duration in
     * seconds, 4 text, 5-6 rotations, 7-8 end x/y, 9 move duration, 10 delay, 11 shadow flag, 13
     * easing, 14 path.
     */
    BaseDanmaku initSpecialDanmaku(BaseDanmaku item) {

        String danmaku = String.valueOf(item.text).trim();
        if (item.getType() == 7 && danmaku.startsWith("[") && danmaku.endsWith("]")) {
            String[] values = null;
            try {
                JSONArray jsonArray = new JSONArray(danmaku);
                int length = jsonArray.length();
                values = new String[length];
                for (int i = 0; i < length; i++) {
                    values[i] = jsonArray.getString(i);
                }
            } catch (JSONException e) {
                BLog.e(TAG, "parser error :" + e.getMessage());
            }
            // A failed parse, fewer than five entries or empty text in slot 4 all drop the item.
            if (values == null || values.length < 5 || TextUtils.isEmpty(values[4])) {
                return null;
            }

            DanmakuUtils.setText(item, values[4]);
            float beginX = parseFloat(values[0]);
            float beginY = parseFloat(values[1]);

            //alpha
            String[] alphas = values[2].split("-");
            // Each part is a fraction of DEFAULT_ALPHA; "0.5-1" fades from half to full, while
            // "0.8" with no dash keeps one alpha for the whole life.
            int beginAlpha = (int) (BaseDanmaku.DEFAULT_ALPHA * parseFloat(alphas[0]));
            int endAlpha = beginAlpha;
            if (alphas.length > 1) {
                endAlpha = (int) (BaseDanmaku.DEFAULT_ALPHA * parseFloat(alphas[1]));
            }
            // Seconds become milliseconds, e.g. "4.5" gives 4500.
            long duration = (long) (parseFloat(values[3]) * 1000);

            // rotationZ, rotationY
            float rZ = 0;
            float rY = 0;
            // Rotations are read only when both slots exist; otherwise both stay 0.
            if (values.length >= 7) {
                rZ = parseFloat(values[5]);
                rY = parseFloat(values[6]);
            }

            // end position, rolling duration and delay
            float endX = beginX;
            float endY = beginY;
            long rollingDuration = duration;
            long delay = 0;
            // Without all eleven slots the item neither moves nor waits: move time equals the full
            // duration and delay is 0. Empty strings in slots 9 and 10 keep those same defaults.
            if (values.length >= 11) {
                endX = parseFloat(values[7]);
                endY = parseFloat(values[8]);
                if (!"".equals(values[9])) {
                    rollingDuration = parseInteger(values[9]);
                }
                if (!"".equals(values[10])) {
                    delay = (long) (parseFloat(values[10]));
                }
            }

            // values containing a dot are fractions of the 682x438 stage
            float oriBeginX = beginX;
            float oriBeginY = beginY;
            // Example: "0.25" in slot 0 becomes 0.25 * 682 = 170.5, while "300" is kept as 300.
            if (isPercentageNumber(values[0])) {
                beginX = oriBeginX * 682f;
            }
            if (isPercentageNumber(values[1])) {
                beginY = oriBeginY * 438f;
            }
            if (values.length >= 8 && isPercentageNumber(values[7])) {
                endX = endX * 682f;
            }
            if (values.length >= 9 && isPercentageNumber(values[8])) {
                endY = endY * 438f;
            }
            // This reset has to come after the scaling above so that a still item ends on its
            // already scaled start point.
            if (values.length < 11) {
                endX = beginX;
                endY = beginY;
            }

            item.duration = new master.flame.danmaku.danmaku.model.ContentContext(duration);
            item.rotationZ = rZ;
            item.rotationY = rY;

            // Both calls receive stage-space values; the display ratios are passed alongside
            // rather than applied here.
            mContext.G.h(item, beginX, beginY, endX, endY, rollingDuration, delay, mDispScaleX, mDispScaleY);
            mContext.G.f(item, beginAlpha, endAlpha, duration);

            //text shadow
            if (values.length >= 12 && !TextUtils.isEmpty(values[11])) {
                // Any case of "true" makes the shadow transparent, and endElement then keeps it
                // instead of picking a new one.
                if (Boolean.TRUE.toString().equalsIgnoreCase(values[11])) {
                    item.textShadowColor = Color.TRANSPARENT;
                }
            }
            // This cast assumes a type 7 item from mContext.G.e is a PathDanmaku; any other class
            // would throw ClassCastException. Easing is on only when slot 13 is exactly "0".
            if (values.length >= 14) {
                ((PathDanmaku) item).useEasing = "0".equals(values[13]);
            }
            // The first character is skipped and the rest split on "L" into x,y pairs, so
            // "M10,20L30,40" gives {10,20} and {30,40}. A pair without a comma stays at 0,0.
            if (values.length >= 15 && !"".equals(values[14])) {
                String points = values[14].substring(1);
                if (!TextUtils.isEmpty(points)) {
                    String[] pointsArray = points.split("L");
                    if (pointsArray.length > 0) {
                        float[][] pointFArray = new float[pointsArray.length][2];
                        for (int i = 0; i < pointsArray.length; i++) {
                            String[] pointArray = pointsArray[i].split(",");
                            if (pointArray.length >= 2) {
                                pointFArray[i][0] = parseFloat(pointArray[0]);
                                pointFArray[i][1] = parseFloat(pointArray[1]);
                            }
                        }
                        DanmakuFactory.scalePoints(item, pointFArray, mDispScaleX, mDispScaleY);
                    }
                }
            }
        }
        return item;
    }

    /**
     * The result is cached per text size in a static map that nothing here clears, so values stay
     * as computed from the screen size and factor in force at first use. Example: shorter side
     * 1080, size 25, factor 1/380 gives 1080 * 27 / 380 = 76.7, stored as 76.
     */
    private static int getHeightPerLine(float sLineHeightFactor, int textSize) {
        int lineHeight = 0;
        Integer size = DanmakuConfig.sTextSizeToLineHeightCache.get(textSize);
        if (size != null) {
            return size.intValue();
        }
        lineHeight = (int) ((float) Math.min(DanmakuConfig.sScreenHeight, DanmakuConfig.sScreenWidth) * (textSize + 2) * sLineHeightFactor);
        DanmakuConfig.sTextSizeToLineHeightCache.put((long) textSize, lineHeight);
        return lineHeight;
    }

    /**
     * Removes the GAP_HEIGHT_PER_LINE share of the line height, e.g. 76 - (int) 15.2 = 61 pixels.
     */
    protected static int getTextSize(int textSize) {
        int heightPerLine = getHeightPerLine(DanmakuConfig.sLineHeightFactor, textSize);
        return heightPerLine - (int) (heightPerLine * DanmakuConfig.GAP_HEIGHT_PER_LINE);
    }

    /**
     * Absolute-type items always get black; other types get white behind deep dark text and black
     * otherwise, so the initial -1 is always replaced.
     */
    static int getShadowColor(BaseDanmaku baseDanmaku, int textColor) {
        int shadowColor = -1;
        int type = baseDanmaku.getType();
        if (type == DanmakuConfig.COMMENT_TYPE_ABSOLUTE) {
            shadowColor = Color.BLACK;
        } else {
            if (GrayFastHelper.isDeepDark(textColor)) {
                shadowColor = Color.WHITE;
            } else {
                shadowColor = Color.BLACK;
            }
        }
        return shadowColor;
    }

    /**
     * These helpers give 0 for malformed input instead of throwing, so "12.5" through parseLong or
     * parseInteger becomes 0.
     */
    protected long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
        }
        return 0;
    }

    int parseInteger(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
        }
        return 0;
    }

    float parseFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Runs after every addItem, whether or not the list accepted the item.
     */
    void onDanmakuAdded(BaseDanmaku item) {
        if (mListener != null) {
            mListener.b(item);
        }
    }

    /**
     * Example: a 1920x1080 display gives ratios of about 2.815 and 2.466 against the 682x438
     * stage.
     */
    @Override
    public BaseDanmakuParser setDisplayer(Displayer disp) {
        super.setDisplayer(disp);
        mDispScaleX = mDispWidth / 682f;
        mDispScaleY = mDispHeight / 438f;
        return this;
    }

    /**
     * Returning false keeps the old attribute layout; subclasses return true to switch
     * startDocument to the new layout.
     */
    protected boolean isNewDanmaku() {
        return false;
    }

    /**
     * Keeps state for the element in progress (item, mTag, mAttr, weight), so one handler
     * processes one document at a time; index counts text deliveries across the whole document.
     */
    public class XmlContentHandler extends DefaultHandler {

        public BaseDanmaku item = null;
        public DanmakuList result;
        public boolean completed = false;
        public int index = 0;
        /**
         * Filled once from mContext.G.g.g, on the first d element where that object exists, and
         * kept for the rest of the document.
         */
        public long screenDuration = 0;
        protected String mTag;
        protected String[] mAttr;
        protected boolean mIsOldFormat;
        private LongSparseArray<Integer> mFlagsMap;
        private int weight;

        public XmlContentHandler() {
        }

        public DanmakuList getResult() {

            return this.result;
        }

        /**
         * The combined "\r\n" is replaced before the single characters, so a CRLF becomes one "/n"
         * rather than two; the final step also turns a literal backslash-n into "/n".
         */
        private String decodeXmlString(String danmaku) {

            if (danmaku.contains("&amp;")) {
                danmaku = danmaku.replace("&amp;", "&");
            }
            if (danmaku.contains("&quot;")) {
                danmaku = danmaku.replace("&quot;", "\"");
            }
            if (danmaku.contains("&gt;")) {
                danmaku = danmaku.replace("&gt;", ">");
            }
            if (danmaku.contains("&lt;")) {
                danmaku = danmaku.replace("&lt;", "<");
            }
            if (danmaku.contains("\r\n")) {
                danmaku = danmaku.replace("\r\n", "/n");
            }
            if (danmaku.contains("\r")) {
                danmaku = danmaku.replace("\r", "/n");
            }
            if (danmaku.contains("\n")) {
                danmaku = danmaku.replace("\n", "/n");
            }
            if (danmaku.contains("\\n")) {
                danmaku = danmaku.replace("\\n", "/n");
            }
            return danmaku;
        }

        /**
         * The list's verdict is returned, but the listener hears about the item either way.
         */
        protected boolean addItem() {

            boolean added = this.result.addItem(this.item);
            onDanmakuAdded(this.item);
            return added;
        }

        @Override
        public void endDocument() throws SAXException {
            completed = true;
        }

        @Override
        public void startDocument() throws SAXException {

            // The format is fixed once per document, so isNewDanmaku must answer before parsing
            // begins.
            this.mIsOldFormat = !isNewDanmaku();
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            // Clearing the item first means text under any non-d element finds no item and is
            // ignored.
            item = null;

            String tag = localName.toLowerCase(Locale.getDefault()).trim();
            mTag = tag;
            if ("d".equals(tag)) {
                // Old layout: [0] time in seconds, [1] type, [2] size, [3] colour. New layout: [2]
                // time in ms, [3] type, [4] size, [5] colour. The flags key is always parsed from
                // [0] and only used in the new layout.
                mAttr = attributes.getValue("p").split(",");
                if (mAttr.length > 0) {
                    Long cidKey = parseLong(mAttr[0]);
                    Integer flag = mFlagsMap.get(cidKey.longValue());
                    // Example: old-format "12.5" becomes 12500 ms.
                    long moment = mIsOldFormat ? (long) (parseFloat(mAttr[0]) * 1000)
                            : parseLong(mAttr[2]);

                    int type = parseInteger(mAttr[mIsOldFormat ? 1 : 3]);
                    // Old format always weighs 10; new format uses the flags entry or else a
                    // random 1 to 10.
                    weight = mIsOldFormat ? 10 : (flag != null ? flag.intValue() : (mRandomFlag.nextInt(10) + 1));
                    float textSize = parseFloat(mAttr[mIsOldFormat ? 2 : 4]);

                    // The OR forces a fully opaque alpha, so "16777215" becomes 0xFFFFFFFF
                    // (white).
                    int textColor = (int) (0xFFFFFFFFFF000000L | parseLong(mAttr[mIsOldFormat ? 3
                            : 5]));

                    BaseDanmaku item = mContext.G.e(type, mContext);
                    this.item = item;
                    if (item != null) {
                        item.setTime(moment);
                        item.textSize = textSize;
                        item.textColor = textColor;
                        // With alpha forced, only pure black passes this test. endElement later
                        // replaces the shadow via getShadowColor unless parsing cleared it.
                        item.textShadowColor = textColor <= Color.BLACK ? Color.WHITE
                                : Color.BLACK;
                    }

                    if (screenDuration <= 0
                            && mContext.G.g != null) {
                        screenDuration = mContext.G.g.g;
                    }
                }
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {

            // SAX may split an element's text over several calls; each call replaces the text set
            // before, takes a new index and reruns initSpecialDanmaku.
            BaseDanmaku item = this.item;
            if (item != null) {
                DanmakuUtils.setText(item,
                        decodeXmlString(new String(ch, start, length)));
                item.index = index++;
                item.weight = weight;
                // A null result here drops the item for the rest of the element.
                this.item = initSpecialDanmaku(this.item);
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            // Items with no text or no duration are never added; the item is cleared only once it
            // has text.
            if (this.item != null) {
                if (this.item.text != null) {
                    BaseDanmaku item = this.item;
                    if (item.duration != null) {
                        String tag = localName.length() == 0 ? qName : localName;
                        if (tag.equalsIgnoreCase("d")) {
                            this.item.setTimer(mTimer);
                            this.item.flags = mContext.flags;
                            // The raw size from the p attribute is turned into pixels here, after
                            // initSpecialDanmaku has already used it.
                            this.item.textSize = getTextSize((int) this.item.textSize);
                            // Example: display height 1080 and 61-pixel text give 17 lines and
                            // padding (1080 - 1037) / 17 = 2. Text taller than the display gives 0
                            // lines, which becomes 5 and makes the padding negative, so it is
                            // clamped to 0.
                            if (mPadding < 0) {
                                if (item.getType() < DanmakuConfig.COMMENT_TYPE_ABSOLUTE) {
                                    int lines = mDispHeight
                                            / (int) this.item.textSize;
                                    if (lines == 0) {
                                        lines = 5;
                                    }
                                    mPadding = (mDispHeight - ((int) this.item.textSize * lines)) / lines;
                                    mPadding = Math.max(0, mPadding);
                                }
                            }
                            item = this.item;
                            // Transparent is kept as a deliberate no-shadow choice; anything else
                            // is recomputed from the final text colour.
                            if (item.textShadowColor != Color.TRANSPARENT) {
                                item.textShadowColor = getShadowColor(item, item.textColor);
                            }
                            // Adding under the list's own synchronizer keeps threads that read the
                            // same list from seeing it mid-insert.
                            synchronized (this.result.obtainSynchronizer()) {
                                addItem();
                            }
                        }
                    }
                    this.item = null;
                }
            }
        }

        /**
         * Must be set before parsing, since addItem writes into this list.
         */
        public void setDanmakus(DanmakuList result) {

            this.result = result;
        }

        /**
         * Must be set before parsing, since startElement looks up every d element's key in this
         * map.
         */
        public void setFlags(LongSparseArray<Integer> flagsMap) {

            mFlagsMap = flagsMap;
        }
    }
}
