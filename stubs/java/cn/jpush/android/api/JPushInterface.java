// Stand-in for the JPush client (cn.jpush, not served): the push service is the stand-in server, whose queued notices for the alias are fetched from its /push/pending and handed on as JPush's MESSAGE_RECEIVED broadcast.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static Context context;
    private static String alias = "";
    private static String server;
    private static Thread poller;

    public static synchronized void init(Context c) {
        context = c.getApplicationContext();
    }

    /** Messages for this alias (the user id) reach the app from now on; the server is hn.api.base's. */
    public static synchronized void setAlias(Context c, int sequence, String a) {
        alias = a == null ? "" : a;
        server = System.getProperty("hn.api.base");
        if (poller != null || server == null) return;
        poller = new Thread(JPushInterface::poll, "jpush-stand-in");
        poller.setDaemon(true);
        poller.start();
    }

    /** Fetches twice a second while the server it was given is the app's. */
    private static void poll() {
        while (true) {
            String base, who;
            Context to;
            synchronized (JPushInterface.class) {
                if (server == null || !server.equals(System.getProperty("hn.api.base"))) {
                    poller = null;
                    return;
                }
                base = server;
                who = alias;
                to = context;
            }
            try {
                if (!who.isEmpty() && to != null) {
                    URL url = new URL(base + "/push/pending?alias=" + URLEncoder.encode(who, "UTF-8"));
                    try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        for (JsonElement m : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("d")) {
                            Intent intent = new Intent(ACTION_MESSAGE_RECEIVED).setPackage(to.getPackageName())
                                    .putExtra(EXTRA_MESSAGE, m.toString());
                            new Handler(Looper.getMainLooper()).post(() -> to.sendBroadcast(intent));
                        }
                    }
                }
                Thread.sleep(500);
            } catch (Exception e) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException stop) {
                    return;
                }
            }
        }
    }
}
