/*
 * Starts the app's process-wide services on launch. It first runs the base library's setup, then
 * keeps the application context in a static field. It starts ARouter and fills in the route tables
 * by hand through the generated root classes, then starts the push client. The routing setup must
 * follow ARouter.init, because it talks to the initialised router and replaces its context and
 * interceptor lookup through reflection.
 */
package com.selvitec.live;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.hn.library.HnBaseApplication;

import cn.jpush.android.api.JPushInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The application: the base library's user holder plus the context the app's own code reads.
 * It starts the push client (JPush), whose notices HnPushReceiver handles.
 */
public class HnApplication extends HnBaseApplication {

    /**
     * Set once in onCreate to the application context. Code that reads it earlier sees null.
     */
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // Must come before registerRoutes, which adds groups to the instance this initialises.
        ARouter.init(this);
        registerRoutes();
        JPushInterface.init(this);
    }

    /**
     * ARouter finds its generated route tables by scanning the app's dex files, which a JVM host
     * doesn't have. So the tables (ARouter's own and this app's, made by arouter-compiler) are added
     * here through their root classes, and ARouter's after-init step, which looks up its interceptor
     * service by route, is run again now that the routes are in. ARouter also keeps the first
     * Application it was given for the whole process, and such a host starts a new one per run of
     * the app (each test), so it is pointed at this one.
     */
    private void registerRoutes() {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        // Each root fills one map keyed by group name with that group's table class, so the groups
        // of both roots are registered together below.
        new ARouter$$Root$$arouterapi().loadInto(groups);
        new ARouter$$Root$$app().loadInto(groups);
        try {
            for (Class<? extends IRouteGroup> group : groups.values()) {
                // Each group class is built through its public no-argument constructor and handed
                // to the router, which adds its routes.
                ARouter.getInstance().addRouteGroup(group.getConstructor().newInstance());
            }
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            // The field is static, so set takes a null target.
            context.set(null, this);
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            // afterInit is static as well, so it is invoked with a null target.
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            // Any lookup, access, construction or invocation failure stops the launch here rather
            // than leaving the router with missing routes.
            throw new IllegalStateException("ARouter routes could not be registered", e);
        }
    }
}
