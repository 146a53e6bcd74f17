/*
 * Static helpers that send each call request (start, fetch details, keep-alive,
 * accept/reject/stop) through the shared HttpRequestHandler. Each method builds an API call
 * object, executes it with a completion listener, and then reads the parsed fields back from that
 * same object. On success, the data goes to the CallingServiceInterface callback. Server-reported
 * errors are printed or logged; for start and details they are also shown in a toast, and the
 * hosting activity is finished. Exceptions from the request go to Utils.handleError. For the paths
 * that finish the activity, the context must be an Activity, because they cast it.
 */
package com.zenvolin.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zenvolin.model.AudioVideoCallModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.CallAcceptOrRejectOrStopApiCall;
import com.zenvolin.network.apicall.CallGetCallDetailsApi;
import com.zenvolin.network.apicall.CallIsStillLiveApiCall;
import com.zenvolin.network.apicall.StartCallingApiCall;

public class CallingApiUtils {


    /**
     * On success, the callback receives the call ID, session ID and token read from the start
     * request.
     */
    public static void startCall(final Context context, String senderId, String receiverId, String serviceType, final CallingServiceInterface callingServiceInterface){
        StartCallingApiCall callStartApi = new StartCallingApiCall(context, senderId,receiverId,serviceType);
        // The listener reads the results from callStartApi after completion, so that object serves
        // as both the request and the holder of the response.
        HttpRequestHandler.getInstance(context).executeRequest(callStartApi,
                new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception exception) {
                        // A null exception means the request completed. A non-null error message
                        // on the API object then separates a server-side refusal from a successful
                        // start.
                        if (exception == null) {
                            if(callStartApi.getErrorMessage() != null){
                                Toast.makeText(context, callStartApi.getErrorMessage(), Toast.LENGTH_LONG).show();
                                ((Activity)context).finish();
                            }else {
                                Log.d("StartCallApi data", callStartApi.getStatus());
                                callingServiceInterface.getSessionToken(callStartApi.getErrorMessage(), callStartApi.getCallID(), callStartApi.getSessionId(), callStartApi.getTokenId());
                            }
                        } else {
                            // Exception path: Utils.handleError is given a Runnable that does
                            // nothing, so no extra action follows here.
                            Utils.handleError(exception, context, new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            exception.printStackTrace();
                        }
                    }
                }, false);
    }

    /**
     * Fetches the details of callId. A server error shows a short toast and finishes the activity.
     */
    public static void getCallDetails(final Context context, String callId, final CallingServiceInterface callingServiceInterface){
        CallGetCallDetailsApi getCallDetailsApi = new CallGetCallDetailsApi(context,callId);
        HttpRequestHandler.getInstance(context).executeRequest(getCallDetailsApi,
                new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception exception) {
                        if (exception == null) {
                            if(getCallDetailsApi.getError() != null){
                                System.out.print("error code " + getCallDetailsApi.getError());
                                Toast.makeText(context, getCallDetailsApi.getError(), Toast.LENGTH_SHORT).show();
                                ((Activity)context).finish();
                            }else {
                                Log.d("StartCallApi data", "" + getCallDetailsApi.getResult());
                                // If there is no error but also no result, no callback is made.
                                // The callback only ever receives a parsed AudioVideoCallModel.
                                if(getCallDetailsApi.getResult() != null){
                                    AudioVideoCallModel result = getCallDetailsApi.getResult();
                                    callingServiceInterface.getCallDetails(result);
                                }
                            }
                        } else {
                            Utils.handleError(exception, context, new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            exception.printStackTrace();
                        }
                    }
                }, false);
    }


    /**
     * Tells the server the call is still live. There is no callback parameter, so the outcome is
     * only logged or printed, and exceptions go to Utils.handleError.
     */
    public static void callStillLive(final Context context, final String callId){
        System.out.println("===== callStillLive called =====");
        CallIsStillLiveApiCall callIsLiveCall = new CallIsStillLiveApiCall(context, callId);
        HttpRequestHandler.getInstance(context).executeRequest(callIsLiveCall,
                new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception exception) {
                        if (exception == null) {
                            // Unlike start and details, an error here is only printed. No toast is
                            // shown and the activity stays open.
                            if(callIsLiveCall.getError() != null){
                                System.out.print("callStillLive Error"+ callIsLiveCall.getError());

                            }else{
                                Log.d("call is still live", ""+callIsLiveCall.getResult());
                            }
                        }else{
                            Utils.handleError(exception, context, new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            exception.printStackTrace();
                        }
                    }
                },false);
    }


    /**
     * Sends status together with callId in a single request that accepts, rejects or stops the
     * call. On success, the callback receives the status read back from the response.
     */
    public static void acceptRejectStopCall(final Context context, final String status, final String callId, final CallingServiceInterface callingServiceInterface) {
        final CallAcceptOrRejectOrStopApiCall callAcceptOrRejectOrStopApiCall = new CallAcceptOrRejectOrStopApiCall(context, callId, status);
        HttpRequestHandler.getInstance(context).executeRequest(callAcceptOrRejectOrStopApiCall,
                new ApiCall.OnApiCallCompleteListener() {

                    @Override
                    public void onComplete(Exception exception) {
                        if (exception == null) {
                            // A server-reported error is printed only. The callback is skipped, so
                            // the listener hears nothing about this outcome.
                            if(callAcceptOrRejectOrStopApiCall.getError() != null){
                                System.out.print("AcceptRejectStopCall"+ callAcceptOrRejectOrStopApiCall.getError());
                            }else{
                                callingServiceInterface.acceptRejectStopCall(callAcceptOrRejectOrStopApiCall.getStatus());
                            }
                        }else {
                            Utils.handleError(exception, context, new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }
                    }
                }, false);
    }


    /**
     * Receiver for results, implemented by the caller. Each helper invokes its method from inside
     * the request's completion listener, so results arrive whenever HttpRequestHandler finishes
     * the request.
     */
    public interface CallingServiceInterface{
            public  void getSessionToken(String message, String callID,String sessionId, String token);
            public void getCallDetails(AudioVideoCallModel callDetails);
            public void acceptRejectStopCall(String status);
            public void callStillLive();
    }

}
