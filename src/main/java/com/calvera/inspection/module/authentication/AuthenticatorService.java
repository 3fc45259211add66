package com.calvera.inspection.module.authentication;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service which exposes the account authenticator to the system.
 */
public class AuthenticatorService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind creates a fresh authenticator on this service's context.
        Authenticator authenticator = new Authenticator(this);
        return authenticator.getIBinder();
    }
}
