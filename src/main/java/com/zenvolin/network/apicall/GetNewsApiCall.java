/*
 * Requests either official-account news or regular news for a user and parses the matching reply
 * array into NewsModel objects. The final type field decides both sides: getRequest sends a
 * different request type, and parseData reads a different array and different id, name and image
 * keys for each item. populateFromResponse parses the reply, then calls the parent's
 * populateFromResponse. Callers read the result through getError, getValue and getAndroidVersion,
 * and androidVersion comes only from regular news replies.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.R;
import com.zenvolin.model.NewsModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Class is handling News Api Call
 */
public class GetNewsApiCall extends BaseApiCall {

    private ArrayList<NewsModel> newsList;
    private String errorMessage;
    private String userId;
    private String timeStamp;
    /**
     * Replaced by the constructor argument and sent as search_key.
     */
    private String searchKey = "";
    private String newsId = "";
    /**
     * Set only when a regular news reply is parsed, so it keeps its initial "" after an
     * official-account request.
     */
    private String androidVersion = "";
    /**
     * Compared with the official_account string resource, so its text must match that resource
     * exactly to select the official-account branch.
     */
    private final String type;
    private String apiType;
    private final Context context;
    /**
     * Kept as a field; after parsing it holds the array from the most recent reply.
     */
    private JSONArray jsonArray;

    public GetNewsApiCall(Context context, String userId, String timeStamp, String searchKey, String type, String apiType) {
        super(context);

        this.context = context;
        this.userId = userId;
        this.timeStamp = timeStamp;
        this.searchKey = searchKey;
        this.type = type;
        this.apiType = apiType;
    }

    /**
     * news data will be handled here
     */
    @Override
    public void populateFromResponse(Object data) throws JSONException {
        if (data instanceof JSONObject) {
            parseResponseCode(data);
            JSONObject res = (JSONObject) data;
            parseData(res);
        }
        // The parent method runs after this class's parsing, and it also runs for data that is not
        // a JSONObject.
        super.populateFromResponse(data);
    }
    /**
     * Builds the request body sent to the server
     */
    @Override
    public Object getRequest() {
        JSONObject postObject = new JSONObject();
        try {
            // The same resource comparison is repeated in parseData, so the request type sent and
            // the array read back always agree.
            if (type.equals(context.getString(R.string.official_account)))
                postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("OAN_GET_OFFICIAL_ACCOUNT_NEWS"));
            else
                postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NEWS_GET_NEWS"));
            postObject.put("user_id", Utils.encodeStr(userId));
            postObject.put("last_timestamp", Utils.encodeStr(timeStamp));
            postObject.put("type", Utils.encodeStr(apiType));
            postObject.put("search_key", Utils.encodeStr(searchKey));
        } catch (JSONException e){
            e.printStackTrace();
        }
        System.out.println("POST OBJECT =======:- "+postObject);
        return postObject;
    }

    /**
     * news result will be handled here
     */
    private void parseData(JSONObject responseJSON) {
        System.out.println("Response =======:- " + responseJSON);
        if(responseJSON != null) {
            if (responseJSON.has("error_message")) {
                // An error reply leaves newsList null on a first call, because the list is created
                // only in the other branch.
                errorMessage = Utils.decodeStr(responseJSON.optString("error_message"));
            } else {
                newsList = new ArrayList<>();

                // A missing array or a bad element stops the loop and sets the error. newsList then
                // holds only the items parsed so far.
                try{
                    if (type.equals(context.getString(R.string.official_account))){
                        // Official-account replies carry no android_version, so androidVersion is
                        // left as it was.
                        jsonArray = responseJSON.getJSONArray("official_account_news");
                    } else {
                        jsonArray = responseJSON.getJSONArray("news");
                        androidVersion = Utils.decodeStr(responseJSON.optString("android_version"));
                    }

                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject newsJsonObject = jsonArray.getJSONObject(i);
                        String category;
                        String categoryId;
                        String categoryImage;

                        if (type.equals(context.getString(R.string.official_account))){
                            // newsId is a field, not a local, so it is overwritten by each item
                            // and afterwards holds the last item's id.
                            newsId =  Utils.decodeStr(newsJsonObject.optString("official_account_news_id"));
                            categoryId = Utils.decodeStr(newsJsonObject.optString("official_account_id"));
                            category = Utils.decodeStr(newsJsonObject.optString("official_account_name"));
                            categoryImage = Utils.decodeStr(newsJsonObject.optString("official_account_image"));
                        } else {
                            newsId =  Utils.decodeStr(newsJsonObject.optString("news_id"));
                            categoryId = Utils.decodeStr(newsJsonObject.optString("category_id"));
                            category = Utils.decodeStr(newsJsonObject.optString("category"));
                            categoryImage = Utils.decodeStr(newsJsonObject.optString("category_image"));
                        }

                        // From here on, both kinds of news use the same keys.
                        String numberOfFollowers =  Utils.decodeStr(newsJsonObject.optString("number_of_followers"));
                        String urlToShare =  Utils.decodeStr(newsJsonObject.optString("url_to_share"));
                        String headline =  Utils.decodeStr(newsJsonObject.optString("headline"));
                        String description =  Utils.decodeStr(newsJsonObject.optString("description"));
                        String previewUrl = Utils.decodeStr(newsJsonObject.optString("preview_url"));
                        String image =  Utils.decodeStr(newsJsonObject.optString("image"));
                        String video =  Utils.decodeStr(newsJsonObject.optString("video"));
                        String isLike =  Utils.decodeStr(newsJsonObject.optString("is_liked"));
                        String numberOfLikes =  Utils.decodeStr(newsJsonObject.optString("number_of_likes"));
                        String numberOfComments =  Utils.decodeStr(newsJsonObject.optString("number_of_comments"));
                        String createdOn =  Utils.decodeStr(newsJsonObject.optString("created_on"));


                        // The NewsModel constructor takes its arguments by position. This order,
                        // for example previewUrl after createdOn and numberOfFollowers last, must
                        // match its parameter list.
                        NewsModel newsModel = new NewsModel(newsId, categoryId, category,  categoryImage, headline, description, image, video,  isLike, numberOfLikes, numberOfComments, createdOn, previewUrl, urlToShare, numberOfFollowers);
                        newsList.add(newsModel);
                    }

                } catch (JSONException e){
                    e.printStackTrace();
                    // The server's own text is not available here, so the error becomes the
                    // bad-reply string resource while newsList keeps the items parsed so far.
                    errorMessage = context.getString(R.string.util_error_bad_reply);
                }
            }
        }
    }

    public String getError() {
        return errorMessage;
    }

    public ArrayList<NewsModel> getValue() {
        return newsList;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }
}
