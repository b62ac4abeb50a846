// Stand-in server, seek thumbnails: the frame previews of a video's page or a series' episode (/x/tv/video/shot), a frame
// every 10 seconds of its play length, laid out 10 by 10 on sprite pictures (each frame a plain cell of its own colour)
// with their time index (pvdata), both served here.
package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

final class VideoShotApi {
    /** Seconds between two frames. */
    static final int STEP = 10;
    /** Frames across and down a sprite picture, and a frame's size. */
    static final int X_LEN = 10;
    static final int Y_LEN = 10;
    static final int WIDTH = 160;
    static final int HEIGHT = 90;

    private VideoShotApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // VideoShotApiService.getVideoShots (VideoShots): the page's (cid) sprite pictures and the index of their frames;
        // batch_list holds the same for each part of the play (batch_ext: [{aid, cid}], the player's fragments), in order.
        routes.put("/x/tv/video/shot", r -> {
            JSONObject data = shots(store, r.num("cid", 0));
            if (data == null) {
                return LocalServer.error(-404, "视频不存在");
            }
            JSONArray batch = new JSONArray();
            JSONArray parts = r.str("batch_ext").isEmpty() ? new JSONArray() : JSON.parseArray(r.str("batch_ext"));
            for (int i = 0; i < parts.size(); i++) {
                JSONObject part = shots(store, parts.getJSONObject(i).getLongValue("cid"));
                batch.add(part == null ? new JSONObject() : part);
            }
            data.put("batch_list", batch);
            return LocalServer.ok(data);
        });

        // The time index: big-endian 16-bit seconds, a leading 0 the reader drops, then each frame's time.
        routes.put("/x/tv/video/shot/pvdata", r -> {
            long duration = duration(store, r.num("cid", 0));
            if (duration < 0) {
                return LocalServer.error(-404, "视频不存在");
            }
            int frames = (int) (duration / STEP) + 1;
            byte[] index = new byte[2 * (frames + 1)];
            for (int i = 0; i < frames; i++) {
                int t = i * STEP;
                index[2 * (i + 1)] = (byte) (t >> 8);
                index[2 * (i + 1) + 1] = (byte) t;
            }
            return index;
        });

        // Sprite picture n (PNG): frame k of the page is cell k - n * 100, row by row, in the colour frameColor(k).
        routes.put("/x/tv/video/shot/image", r -> {
            int n = (int) r.num("n", 0);
            BufferedImage image = new BufferedImage(X_LEN * WIDTH, Y_LEN * HEIGHT, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            for (int cell = 0; cell < X_LEN * Y_LEN; cell++) {
                g.setColor(new Color(frameColor(n * X_LEN * Y_LEN + cell)));
                g.fillRect(cell % X_LEN * WIDTH, cell / X_LEN * HEIGHT, WIDTH, HEIGHT);
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    /** The colour (RGB) of frame k: its hue steps round the circle. */
    static int frameColor(int k) {
        return Color.HSBtoRGB(k * 0.07f, 0.8f, 0.9f) & 0xffffff;
    }

    /** The shots of the page or episode cid: its sprite pictures and index, null if there is none. */
    private static JSONObject shots(Store store, long cid) {
        long duration = duration(store, cid);
        if (duration < 0 || !made(store, cid)) {
            return null;
        }
        int frames = (int) (duration / STEP) + 1;
        JSONArray images = new JSONArray();
        for (int n = 0; n * X_LEN * Y_LEN < frames; n++) {
            images.add(store.origin + "/x/tv/video/shot/image?cid=" + cid + "&n=" + n);
        }
        JSONObject data = new JSONObject(true);
        data.put("img_x_len", X_LEN);
        data.put("img_y_len", Y_LEN);
        data.put("img_x_size", WIDTH);
        data.put("img_y_size", HEIGHT);
        data.put("pvdata", store.origin + "/x/tv/video/shot/pvdata?cid=" + cid);
        data.put("image", images);
        return data;
    }

    /** Whether the page cid has its frame previews made: a page whose data says "shots": false has none. */
    private static boolean made(Store store, long cid) {
        for (Object o : store.videos) {
            JSONObject page = Store.find(((JSONObject) o).getJSONArray("pages"), "cid", cid);
            if (page != null) {
                return page.getBooleanValue("shots") || !page.containsKey("shots");
            }
        }
        return true;
    }

    /** The play length in seconds of the page or episode cid, -1 if none. */
    private static long duration(Store store, long cid) {
        for (Object o : store.videos) {
            JSONObject page = Store.find(((JSONObject) o).getJSONArray("pages"), "cid", cid);
            if (page != null) {
                return page.getLongValue("duration");
            }
        }
        for (int i = 0; i < store.series.size(); i++) {
            JSONObject ep = Store.find(store.series.getJSONObject(i).getJSONArray("episodes"), "cid", cid);
            if (ep != null) {
                return ep.getLongValue("duration");
            }
        }
        return -1;
    }
}
