package com.zenvolin.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.UserLastActivityStatusApiCall;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class StatusService extends Service {
    private Timer timer;
    private String userId;



    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        super.onStartCommand(intent, flags, startId);
        // Re-read on every start, so a later start picks up a changed userId.
        userId = SharedPreference.getStringPreference(this, "userId");
        startTimer();
        return START_STICKY;
    }

    private void startTimer() {

        // Cancelling the previous timer keeps repeated starts from stacking several reporting
        // timers.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        startTimerUpdateStatus();

    }




    private void startTimerUpdateStatus() {
        // Runs on the Timer's own thread, first after 1 s and then every 30 s. Ticks are skipped
        // unless the app is flagged as in the foreground and the network is available.
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                if (Utils.isAppInForground) {
                    if(Utils.isNetworkAvailable(StatusService.this)){
                        statusSendApiCall();
                    }

                }
            }
        }, 1 * 1000, 30 * 1000);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer here stops further status calls once the service is destroyed.
        stopTimer();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void statusSendApiCall(){
        final UserLastActivityStatusApiCall userLastStatusApiCall=new UserLastActivityStatusApiCall(this,userId);
        HttpRequestHandler.getInstance(this).executeRequest(userLastStatusApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                if(e==null){
                    if(userLastStatusApiCall.getError()!=null){
                        System.out.print("error code "+userLastStatusApiCall.getError());
                    }else{
                        Log.d("Status Service",userLastStatusApiCall.getStatus());

                    }

                }else{
                    e.printStackTrace();
                }
            }
        },false);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
