package bl;

import com.bilibili.comm.charge.api.ChargeRankApiService;
import com.bilibili.okretro.BiliApiDataCallback;
import com.bilibili.okretro.ServiceGenerator;

/**
 * Loads an uploader's charge rank for the charge rank page (com.bilibili.comm.charge.rank.ChargeRankListFragment).
 */
public final class ChargeRankLoader {
    private ChargeRankLoader() {
    }

    /** The rank of upMid, with myMid's own row; the callback is told a ChargeRankResult. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void loadRankList(long myMid, long upMid, BiliApiDataCallback callback) {
        ServiceGenerator.createService(ChargeRankApiService.class).getRankList(upMid, myMid).enqueue(callback);
    }
}
