// Stand-in server, charge rank: an uploader's chargers, most charged first (/x/tv/charging/rank), from app.json "charge_rank" (per uploader mid: who charged and how much); no charge is ever paid here, so the list never grows.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ChargeRankApi {
    private ChargeRankApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // ChargeRankApiService.getRankList (ChargeRankResult {list, mine}): up_mid's chargers ranked by amount;
        // mine = the row of mid (the signed-in user) when they charged.
        routes.put("/x/tv/charging/rank", r -> {
            long upMid = r.num("up_mid", 0);
            long myMid = r.num("mid", 0);
            JSONArray charges = store.app.getJSONObject("charge_rank").getJSONArray(String.valueOf(upMid));
            List<JSONObject> sorted = new ArrayList<>();
            if (charges != null) {
                for (int i = 0; i < charges.size(); i++) {
                    sorted.add(charges.getJSONObject(i));
                }
            }
            sorted.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("amount")).reversed());
            JSONArray list = new JSONArray();
            JSONObject mine = null;
            for (int i = 0; i < sorted.size(); i++) {
                long payMid = sorted.get(i).getLongValue("mid");
                JSONObject user = store.account(payMid);
                if (user == null) {
                    user = store.uploader(payMid);
                }
                JSONObject row = new JSONObject(true);
                row.put("rank_order", i + 1);
                row.put("mid", upMid);
                row.put("pay_mid", payMid);
                row.put("uname", user == null ? String.valueOf(payMid) : user.getString("name"));
                row.put("avatar", user == null ? "" : user.getString("face"));
                list.add(row);
                if (payMid == myMid) {
                    mine = row;
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            data.put("mine", mine);
            return LocalServer.ok(data);
        });
    }
}
