/*
 * Helpers for danmaku: rendering one into a reusable bitmap cache entry, ordering, text splitting
 * and comparison, and time-based collision tests. The collision tests sample each danmaku's
 * rectangle at chosen times through getRectAtTime and compare its horizontal edges according to
 * type. isCollided and isOverlapping differ in which times they sample.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.Displayer;

public class DanmakuUtils {
    /**
     * Reuses the given entry or makes one, and sizes it to the paint size rounded up, so 120.2
     * wide gives 121. It then draws the danmaku at the origin; the displayer must be a
     * CanvasDisplayer.
     */
    public static BitmapPoolEntry cacheDanmaku(BaseDanmaku danmaku, Displayer displayer, BitmapPoolEntry entry, int depth) {
        if (entry == null) {
            entry = new BitmapPoolEntry();
        }

        entry.reconfigure((int) Math.ceil(danmaku.paintWidth), (int) Math.ceil(danmaku.paintHeight), displayer.getDensityDpi(), false, depth);
        TiledBitmap tiledBitmap = entry.get();
        if (tiledBitmap != null) {
            ((CanvasDisplayer) displayer).drawDanmaku(danmaku, tiledBitmap.canvas, 0.0F, 0.0F, true);
            // Drawing comes first because a HARDWARE bitmap cannot be drawn into. Entries below
            // the maximum cache size are copied to one on Android O and later, and the software
            // bitmap is recycled. Any failure is logged and the software bitmap stays. Tiles are
            // built whether or not the copy happened.
            if (displayer.isHardwareAccelerated()) {
                if (entry.getHeight() < displayer.getMaximumCacheHeight() && entry.getWidth() < displayer.getMaximumCacheWidth() && displayer.isHardwareBitmapEnabled()) {
                    try {
                        Bitmap bitmap = tiledBitmap.bitmap;
                        Bitmap hardBitmap = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            hardBitmap = bitmap.copy(Bitmap.Config.HARDWARE, false);
                        }

                        if (hardBitmap != null) {
                            tiledBitmap.bitmap = hardBitmap;
                            bitmap.recycle();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                tiledBitmap.createTiles(displayer.isHardwareBitmapEnabled(), displayer.getWidth(), displayer.getHeight(), displayer.getMaximumCacheHeight(), displayer.getMaximumCacheWidth());
            }
        }

        return entry;
    }

    /**
     * Orders by time ascending, then higher weight first, then lower index first, then hash code;
     * null sorts before any danmaku. Example: equal times with weights 3 and 1 give -1, so the
     * weight 3 item comes first.
     */
    public static final int compareDanmaku(BaseDanmaku d1, BaseDanmaku d2) {
        if (d1 == d2) {
            return 0;
        } else if (d1 == null) {
            return -1;
        } else if (d2 == null) {
            return 1;
        } else {
            long timeGap = d1.getTime() - d2.getTime();
            if (timeGap > 0L) {
                return 1;
            } else if (timeGap < 0L) {
                return -1;
            } else {
                int weightGap = d1.weight - d2.weight;
                if (weightGap != 0) {
                    return weightGap < 0 ? 1 : -1;
                } else {
                    int indexGap = d1.index - d2.index;
                    if (indexGap != 0) {
                        return indexGap >= 0 ? 1 : -1;
                    } else {
                        return Integer.compare(d1.hashCode(), d2.hashCode());
                    }
                }
            }
        }
    }

    /**
     * Only type1 selects the edge test; type2 is not read, and any other type1 reports no overlap.
     */
    private static boolean isOverlapX(int type1, int type2, float[] rect1, float[] rect2) {
        switch (type1) {
            case 1:
            case 4:
            case 5:
            case 100:
                return rect2[0] < rect1[2];
            case 6:
                return rect2[2] > rect1[0];
            default:
                return false;
        }
    }

    /**
     * A null rectangle on either side counts as no collision.
     */
    private static boolean isCollidedAtTime(Displayer disp, BaseDanmaku a1, BaseDanmaku a2, long offset) {
        float[] r1 = a1.getRectAtTime(disp, offset);
        float[] r2 = a2.getRectAtTime(disp, offset);
        return r1 != null && r2 != null ? isOverlapX(a1.getType(), a2.getType(), r1, r2) : false;
    }

    /**
     * Splits on the two-character sequence "/n", not a newline. Limit -1 keeps trailing empty
     * pieces, so "a/n" gives ["a", ""]. lines is set only for two or more pieces and otherwise
     * keeps its old value.
     */
    public static void setText(BaseDanmaku danmaku, CharSequence text) {
        danmaku.text = text;
        if (!TextUtils.isEmpty(text) && text.toString().contains("/n")) {
            String[] lines = String.valueOf(danmaku.text).split("/n", -1);
            if (lines.length > 1) {
                danmaku.lines = lines;
            }
        }

    }

    /**
     * A danmaku against itself gives false; two null texts or the same text object give true.
     */
    public static final boolean isSameText(BaseDanmaku d1, BaseDanmaku d2) {
        if (d1 == d2) {
            return false;
        } else {
            CharSequence t1 = d1.text;
            CharSequence t2 = d2.text;
            if (t1 == t2) {
                return true;
            } else {
                return t1 != null ? t1.equals(t2) : false;
            }
        }
    }

    /**
     * Different types never collide, and a2 starting no later than a1 always does. Otherwise, when
     * the gap is under begin and neither has timed out, types 4 and 5 collide outright and the
     * rest are tested at time end and at a1's end time. Example: a1 at 1000, a2 at 1500 and begin
     * 3000 reach the tests.
     */
    public static boolean isCollided(Displayer disp, BaseDanmaku a1, BaseDanmaku a2, long begin, long end) {
        int type = a1.getType();
        if (type != a2.getType()) {
            return false;
        } else {
            long timeGap = a2.getActualTime() - a1.getActualTime();
            if (timeGap <= 0L) {
                return true;
            } else if (Math.abs(timeGap) < begin && !a1.isTimeOut() && !a2.isTimeOut()) {
                if (type != 5 && type != 4) {
                    return isCollidedAtTime(disp, a1, a2, end) || isCollidedAtTime(disp, a1, a2, a1.getActualTime() + a1.getDuration());
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Timed-out items, and pairs whose start gap exceeds the longer duration, never overlap. For
     * example, starts 2000 and 5000 with durations of 4000 go on to the rectangle tests.
     */
    public static boolean isOverlapping(Displayer disp, BaseDanmaku a1, BaseDanmaku a2, float heightHalf) {
        if (!a1.isTimeOut() && !a2.isTimeOut()) {
            long timeGap = Math.abs(a1.getActualTime() - a2.getActualTime());
            long durationOver = Math.max(a1.getDuration(), a2.getDuration());
            if (timeGap > durationOver) {
                return false;
            } else if (a2.getType() != 5 && a2.getType() != 4) {
                // The pair is tested at the earlier item's end time and at the later item's start
                // time.
                return a1.getActualTime() > a2.getActualTime() ? isCollidedAtTime(disp, a2, a1, a2.getActualTime() + a2.getDuration()) || isCollidedAtTime(disp, a2, a1, a1.getActualTime()) : isCollidedAtTime(disp, a1, a2, a1.getActualTime() + a1.getDuration()) || isCollidedAtTime(disp, a2, a1, a2.getActualTime());
            } else {
                // a2's type alone picks this branch: fixed types are tested at a2's start and end.
                return isCollidedAtTime(disp, a2, a1, a2.getActualTime()) || isCollidedAtTime(disp, a2, a1, a2.getActualTime() + a2.getDuration());
            }
        } else {
            return false;
        }
    }

    /**
     * int arithmetic, so a product past Integer.MAX_VALUE wraps silently.
     */
    public static int product(int first, int second, int third) {
        return first * second * third;
    }

}
