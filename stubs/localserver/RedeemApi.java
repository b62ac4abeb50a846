// Stand-in server, redeem codes: the captcha (/x/tv/svip/captcha: a token and the picture of its four digits, drawn as seven-segment figures) and the redemption (/x/tv/svip/coupon/use), which checks the captcha and knows no code: no key to membership is given out here.
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class RedeemApi {
    /** The error code the redeem page reads as a wrong captcha. */
    private static final int WRONG_CAPTCHA = 93047;
    /** Segments a..g of each digit, as bits 0..6. */
    private static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

    private RedeemApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        Random random = new Random();
        // the captchas handed out and not yet used: token -> digits
        Map<String, String> captchas = new HashMap<>();

        // VipInfoService.getCouponCaptchaToken (CouponToken {token, url}): a new captcha for a signed-in user.
        routes.put("/x/tv/svip/captcha", r -> {
            if (store.midOf(r.user()) == null) {
                return LocalServer.error(-101, "账号未登录");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            String code = String.format("%04d", random.nextInt(10000));
            synchronized (captchas) {
                captchas.put(token, code);
            }
            store.record(r.path, Map.of("token", token, "code", code));
            JSONObject data = new JSONObject(true);
            data.put("token", token);
            data.put("url", store.origin + "/x/tv/svip/captcha/image?token=" + token);
            return LocalServer.ok(data);
        });
        // The captcha's picture (PNG).
        routes.put("/x/tv/svip/captcha/image", r -> {
            String code;
            synchronized (captchas) {
                code = captchas.get(r.str("token"));
            }
            return code == null ? LocalServer.error(-404, "验证码已失效") : picture(code);
        });
        // VipInfoService.exeCoupon (CouponResult): the captcha (captcha_token, captcha_code) is used once; a wrong one is
        // refused with 93047. A right one gets the redemption's answer: no code is valid here.
        routes.put("/x/tv/svip/coupon/use", r -> {
            if (store.midOf(r.user()) == null) {
                return LocalServer.error(-101, "账号未登录");
            }
            String code;
            synchronized (captchas) {
                code = captchas.remove(r.str("captcha_token"));
            }
            if (code == null || !code.equals(r.str("captcha_code").trim())) {
                return LocalServer.error(WRONG_CAPTCHA, "验证码错误");
            }
            JSONObject result = new JSONObject(true);
            result.put("success", false);
            result.put("title", "兑换失败");
            result.put("content", "兑换码无效或已被使用");
            return LocalServer.ok(result);
        });
    }

    private static byte[] picture(String code) {
        BufferedImage image = new BufferedImage(200, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 200, 80);
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < code.length(); i++) {
            int s = SEGMENTS[code.charAt(i) - '0'];
            int x = 16 + i * 46;
            int[][] bars = {{x + 4, 8, 24, 6}, {x + 28, 12, 6, 26}, {x + 28, 42, 6, 26}, {x + 4, 66, 24, 6},
                {x, 42, 6, 26}, {x, 12, 6, 26}, {x + 4, 37, 24, 6}};
            for (int b = 0; b < 7; b++) {
                if ((s & (1 << b)) != 0) {
                    g.fillRect(bars[b][0], bars[b][1], bars[b][2], bars[b][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
