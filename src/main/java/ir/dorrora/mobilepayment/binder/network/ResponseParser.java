package ir.dorrora.mobilepayment.binder.network;

import ir.dorrora.mobilepayment.binder.models.BankCard;
import ir.dorrora.mobilepayment.binder.models.BankRange;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the saved cards (pl) and the bank ranges (bl) of a token response; both are JSON arrays.
 */
public class ResponseParser {

    public static ArrayList<BankCard> parseCards(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        ArrayList<BankCard> cards = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            cards.add(new BankCard(o.getString("id"), o.getString("pan"), o.optString("exp"), o.optBoolean("sel")));
        }
        return cards;
    }

    public static ArrayList<BankRange> parseBankRanges(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        ArrayList<BankRange> ranges = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            ranges.add(new BankRange(o.getString("bin"), o.getInt("type"), o.getLong("min"), o.getLong("max")));
        }
        return ranges;
    }
}
