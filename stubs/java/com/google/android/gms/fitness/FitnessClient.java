/*
 * Stand-in for the Google Play services client behind Google Fit's APIs (play-services-fitness,
 * not served by any registry here). The Fit APIs here run in this process, so the client
 * connects at once and needs neither Google Play services nor an account.
 */
package com.google.android.gms.fitness;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

final class FitnessClient implements Api.Client {

    private final Handler handler;
    private final GoogleApiClient.ConnectionCallbacks callbacks;
    private boolean connected;

    FitnessClient(Looper looper, GoogleApiClient.ConnectionCallbacks callbacks) {
        this.handler = new Handler(looper);
        this.callbacks = callbacks;
    }

    /** Creates an Api whose clients are FitnessClients. */
    static Api<Api.ApiOptions.NoOptions> api(String name) {
        return new Api<>(name, new Api.AbstractClientBuilder<FitnessClient, Api.ApiOptions.NoOptions>() {
            @Override
            public FitnessClient buildClient(Context context, Looper looper,
                    ClientSettings settings, Api.ApiOptions.NoOptions options,
                    GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                    GoogleApiClient.OnConnectionFailedListener failedListener) {
                return new FitnessClient(looper, connectionCallbacks);
            }
        }, new Api.ClientKey<FitnessClient>());
    }

    /** Reports, on the client's looper, a successful binding to the (in-process) service. */
    @Override
    public void connect(BaseGmsClient.ConnectionProgressReportCallbacks progress) {
        handler.post(() -> progress.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS));
    }

    @Override
    public void disconnect() {
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    /** The last connection step: reports, on the client's looper, that the client is connected. */
    @Override
    public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        handler.post(() -> {
            connected = true;
            callbacks.onConnected(null);
        });
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public void onUserSignOut(BaseGmsClient.SignOutCallbacks signOutCallbacks) {
        signOutCallbacks.onSignOutComplete();
    }

    @Override
    public boolean requiresAccount() {
        return false;
    }

    @Override
    public boolean requiresGooglePlayServices() {
        return false;
    }

    @Override
    public boolean providesSignIn() {
        return false;
    }

    @Override
    public Intent getSignInIntent() {
        return null;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

    @Override
    public IBinder getServiceBrokerBinder() {
        return null;
    }

    @Override
    public Feature[] getRequiredFeatures() {
        return new Feature[0];
    }

    @Override
    public String getEndpointPackageName() {
        return "com.google.android.gms";
    }

    @Override
    public int getMinApkVersion() {
        return 0;
    }

    @Override
    public Feature[] getAvailableFeatures() {
        return new Feature[0];
    }
}
