/*
 * Fetches a user's wallet balance and payment history for a date range, page offset and flag.
 * getRequest encodes the six request fields, populateFromResponse parses the reply into a
 * Walletmodel, and getValue exposes it. getValue returns null until a JSONObject response has been
 * parsed.
 */
package com.zenvolin.network.apicall;

import android.content.Context;
import android.util.Log;

import com.zenvolin.model.PaymentLogs;
import com.zenvolin.model.Walletmodel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletApiCall extends BaseApiCall {

    private final String userId;
    private Walletmodel walletmodel;
    private String offSet;
    private String fromDate;
    private String toDate;
    private String flag;
    /**
     * Tag for the response log written in populateFromResponse.
     */
    public static String TAG = WalletApiCall.class.getName();


    public WalletApiCall(Context context, String userId, String fromdate, String toDate,String offset,String flg) {
        super(context);
        this.userId = userId;
        this.fromDate=fromdate;
        this.toDate=toDate;
        this.offSet=offset;
        this.flag=flg;
    }

    /**
     * Every value, including the request type, passes through Utils.encodeStr. If a put fails, the
     * stack trace is printed and the partly filled object is still returned.
     */
    @Override
    public Object getRequest() {
        JSONObject request = new JSONObject();
        try {

            request.put("REQUEST_TYPE_SENT", Utils.encodeStr("GET_WALLET_FILTER_DATA"));
            request.put("user_id", Utils.encodeStr(userId));
            request.put("offset", Utils.encodeStr(offSet));
            request.put("from_date", Utils.encodeStr(fromDate));
            request.put("to_date", Utils.encodeStr(toDate));
            request.put("flag", Utils.encodeStr(flag));
            Log.d("Request", request.toString());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    @Override
    public void populateFromResponse(Object data) throws JSONException {
        if (data instanceof JSONObject) {
            JSONObject response = (JSONObject) data;
            parseResponseCode(data);
            Log.d(TAG, "Response: " + data);
            parseResponse(response);
        }
    }

    private void parseResponse(JSONObject response) {
        if (response != null) {
            // A fresh model is built on each parse, so an earlier result is replaced rather than
            // merged.
            walletmodel = new Walletmodel();
            walletmodel.setBalance(Utils.decodeStr(response.optString("wallet_balence")));
            ArrayList<PaymentLogs> paymentLogsList = new ArrayList<>();
            // A missing or non-array payment_logs gives an empty list, because the loop condition
            // checks for null. Entries that are not objects are skipped.
            JSONArray plist = response.optJSONArray("payment_logs");
            for (int i = 0; plist != null && i < plist.length(); i++) {
                JSONObject pJson = plist.optJSONObject(i);
                if (pJson != null) {
                    PaymentLogs paymentLogs = new PaymentLogs();
                    paymentLogs.setAmount(Utils.decodeStr(pJson.optString("amount")));
                    paymentLogs.setFlag(Utils.decodeStr(pJson.optString("flag")));
                    paymentLogs.setOrderId(Utils.decodeStr(pJson.optString("order_id")));
                    paymentLogs.setDate(Utils.decodeStr(pJson.optString("created_at")));
                    paymentLogs.setDescription(Utils.decodeStr(pJson.optString("descriptions")));
                    // Millis are derived from the already decoded created_at text using the
                    // pattern below. The month-year label is then computed from those millis, so
                    // it follows whatever getMillisFromDate returns for that text.
                    paymentLogs.setMillis(Utils.getMillisFromDate(paymentLogs.getDate(), "yyyy-MM-dd HH:mm:ss"));

                    paymentLogs.setMonthYear(Utils.getMonthYear(paymentLogs.getMillis()));
                    paymentLogsList.add(paymentLogs);
                }
            }
            walletmodel.setPaymentLogList(paymentLogsList);
        }
    }

    public Walletmodel getValue() {
        return walletmodel;
    }

}
