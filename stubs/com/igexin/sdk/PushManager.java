// Stand-in for the Getui push SDK: PushManager with no push server; it calls the app's GTIntentService directly.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

/**
 * The app's intent service is the GTIntentService subclass among the services its manifest
 * declares. For each callback PushManager creates an instance attached to the application
 * context and runs onCreate, the callback and onDestroy on the main thread. initialize gives a
 * client id (random, kept in SharedPreferences); alias commands always succeed (code "0");
 * deliverPayload hands the service a transmitted message, as a push from the server would.
 */
public class PushManager {

    private static final String PREFS = "getui_push_stand_in";
    private static final String KEY_CLIENT_ID = "clientid";
    private static PushManager sInstance;

    private interface Callback {
        void call(GTIntentService service, Context context);
    }

    private IUserLoggerInterface mLogger;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (sInstance == null) {
            sInstance = new PushManager();
        }
        return sInstance;
    }

    public void initialize(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clientId = prefs.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        log("initialize, clientid = " + clientId);
        final String cid = clientId;
        dispatch(context, new Callback() {
            @Override
            public void call(GTIntentService service, Context appContext) {
                service.onReceiveClientId(appContext, cid);
            }
        });
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        mLogger = logger;
    }

    public boolean bindAlias(Context context, String alias, final String sn) {
        log("bindAlias " + alias);
        dispatch(context, new Callback() {
            @Override
            public void call(GTIntentService service, Context appContext) {
                service.onReceiveCommandResult(appContext, new BindAliasCmdMessage(sn, "0"));
            }
        });
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf, final String sn) {
        log("unBindAlias " + alias);
        dispatch(context, new Callback() {
            @Override
            public void call(GTIntentService service, Context appContext) {
                service.onReceiveCommandResult(appContext, new UnBindAliasCmdMessage(sn, "0"));
            }
        });
        return true;
    }

    /**
     * Delivers a transmitted payload to the app's intent service (onReceiveMessageData) on the
     * main thread, the way a message pushed by the server arrives.
     */
    public void deliverPayload(Context context, final byte[] payload) {
        dispatch(context, new Callback() {
            @Override
            public void call(GTIntentService service, Context appContext) {
                service.onReceiveMessageData(appContext, new GTTransmitMessage(payload));
            }
        });
    }

    private void dispatch(Context context, final Callback callback) {
        final Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GTIntentService service = createService(appContext);
                if (service == null) {
                    log("no GTIntentService declared in the manifest");
                    return;
                }
                service.onCreate();
                callback.call(service, appContext);
                service.onDestroy();
            }
        });
    }

    private static GTIntentService createService(Context appContext) {
        try {
            PackageInfo info = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services != null) {
                for (ServiceInfo serviceInfo : info.services) {
                    Class<?> cls = Class.forName(serviceInfo.name, false, appContext.getClassLoader());
                    if (GTIntentService.class.isAssignableFrom(cls)) {
                        GTIntentService service = (GTIntentService) cls.newInstance();
                        service.attach(appContext);
                        return service;
                    }
                }
            }
            return null;
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException
                | InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create the push intent service", e);
        }
    }

    private void log(String message) {
        if (mLogger != null) {
            mLogger.log(message);
        }
    }
}
