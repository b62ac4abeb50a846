package app.core;

import java.util.Random;

/**
 * 随机工具类，用于生成随机字节数组、随机整数及非负随机整数。
 * 该类持有一个静态的 Random 实例，可复用。
 */
public class RandomUtil2 {
    /**
     * java.util.Random is thread-safe, so one shared instance serves all callers.
     */
    private static final Random random = new Random();

    /**
     * 生成指定长度的随机字节数组。
     *
     * @param length 必须大于等于 0
     * @return 包含随机字节的数组
     */
    public static byte[] randomBytes(int length) {
        // A length of zero returns an empty array.
        Preconditions3.checkArgument(length >= 0, "Count cannot be negative.");

        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    /**
     * 生成指定范围内的随机整数（包含起始值，不包含结束值）。
     * 例如：randomInt(3, 8) 可能返回 3,4,5,6,7，但绝不返回 8。
     *
     * @param start 起始值（包含）
     * @param end   结束值（不包含），必须大于等于 start
     * @return 范围 [start, end) 内的随机整数；start 等于 end 时返回 start
     */
    public static int randomInt(int start, int end) {
        Preconditions3.checkArgument(end >= start,
                "Start value must be smaller or equal to end value.");
        // Requiring start >= 0 keeps end - start within int range; with a negative start,
        // randomInt(-1, Integer.MAX_VALUE) would overflow.
        Preconditions3.checkArgument(start >= 0, "Both range values must be non-negative.");

        if (start == end) {
            return start;
        }

        // nextInt(bound) 生成 [0, bound) 内的随机数，
        // 加上 start 后即为 [start, end) 范围内的值
        return start + random.nextInt(end - start);
    }

    /**
     * 生成一个非负随机整数（即 [0, Integer.MAX_VALUE) 范围内的值）。
     * 注意：永远不会返回 Integer.MAX_VALUE。
     *
     * @return 一个非负随机整数
     */
    public static int randomPositiveInt() {
        return random.nextInt(Integer.MAX_VALUE);
    }
}
