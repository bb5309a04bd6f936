/*
 * Creates startup components by reflection and caches them by class, creating each component's
 * declared dependencies first. discoverInitializers reads a metadata Bundle, keeps the classes
 * that implement Initializer, and runs initializeComponent on each of them with one shared
 * in-progress set. initializeComponent recurses depth-first through dependencies. It uses that set
 * to catch cycles and the components map so that each class is created at most once per instance.
 * getInstance hands out one shared instance, built from the first context passed in.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.R;


import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    public static final Object lock = new Object();
    public static volatile AppInitializer instance;
    /**
     * Classes found by discoverInitializers. The set is kept across calls, so a later call runs
     * the earlier classes again, and the components cache turns those into lookups.
     */
    public final HashSet initializers;
    public final Context appContext;
    /**
     * Maps each class to its created component. An entry is added only after create succeeds, so a
     * class that failed is not cached.
     */
    public final HashMap components;

    // hashSet holds the classes currently being initialized, so that cycles can be detected.
    public final synchronized Object initializeComponent(Class clz, HashSet hashSet) {
        Object component = null;
        HashMap hashMap = components;
        boolean tracing = androidx.tracing.Trace.isEnabled();
        try {
            if(tracing) {
                Trace.beginSection(clz.getSimpleName());
            }
            // Example: A depends on B and B depends on A. Calling with A adds A to the set, and
            // the recursion for B adds B. The call for A then finds A in the set and throws here.
            // Each enclosing call wraps the error, so the caller gets a StartupException.
            if(hashSet.contains(clz)) {
                String str = "Cannot initialize ";
                String str2 = clz.getName();
                StringBuilder ex = new StringBuilder(str);
                ex.append(str2);
                ex.append(". Cycle detected.");
                String stringBuilder = ex.toString();
                throw new IllegalStateException(stringBuilder);
            }
            boolean bKeepTrying = hashMap.containsKey(clz);
            if(!bKeepTrying) {
                hashSet.add(clz);
                try {
                    // Needs a no-argument constructor. Any failure in the lookup, construction,
                    // dependencies or create is wrapped in StartupException below.
                    Constructor constructor = clz.getDeclaredConstructor(null);
                    Initializer init = (Initializer) constructor.newInstance();
                    List dependencies = init.dependencies();
                    if(!dependencies.isEmpty()) {
                        Iterator iterator = dependencies.iterator();
                        while(true) {
                            boolean jump = iterator.hasNext();
                            if(!jump) {
                                break;
                            }
                            Class dependency = (Class) iterator.next();
                            // Dependencies that were already created are skipped. The others are
                            // created first, depth-first, before this class's create runs.
                            if(!hashMap.containsKey(dependency)) {
                                initializeComponent(dependency, hashSet);
                            }
                        }
                    }
                    Context context = appContext;
                    component = init.create(context);
                    hashSet.remove(clz);
                    hashMap.put(clz, component);
                } catch (Throwable tex) {
                    throw new StartupException(tex);
                }
            }
            else {
                component = hashMap.get(clz);
            }
        } finally {
            Trace.endSection();
        }
        return (Object)component;
    }

    // Metadata keys whose value is the androidx_startup string name initializer classes.
    public final void discoverInitializers(Bundle bundle) {
        Context context = appContext;
        // A key counts only if its value equals this resource string; the key itself is taken as a
        // class name.
        String metadata = context.getString(R.string.androidx_startup);
        // A null bundle does nothing.
        if(bundle != null) {
            try {
                HashSet dependency = new HashSet();
                Iterator valueIter = bundle.keySet().iterator();
                while(true) {
                    boolean iter = valueIter.hasNext();
                    HashSet expr = initializers;
                    if(iter) {
                        Object key = valueIter.next();
                        String value = bundle.getString(((String)key), null);
                        if(metadata.equals(value)) {
                            Class clz = Initializer.class;
                            Class forName = Class.forName(((String)key));
                            // Classes that do not implement Initializer are skipped silently,
                            // while an unknown class name throws and ends discovery.
                            if(clz.isAssignableFrom(forName)) {
                                expr.add(forName);
                            }
                        }
                    }
                    else {
                        Iterator iterator = expr.iterator();
                        while(true) {
                            boolean hasNext = iterator.hasNext();
                            if(!hasNext) {
                                break;
                            }
                            Object item = iterator.next();
                            Class clz = (Class) item;

                            initializeComponent(clz, dependency);
                        }

                        return;
                    }
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public AppInitializer(Context ctx) {
        // Only the application context is kept, so the singleton does not hold the caller's own
        // context.
        appContext = ctx.getApplicationContext();
        initializers = new HashSet();
        components = new HashMap();
    }


    public static AppInitializer getInstance(Context ctx) {
        // Double-checked locking on the volatile field. Once the instance exists, the context
        // passed to later calls is ignored.
        if(instance == null) {
            synchronized (lock) {
                if(instance == null) {
                    instance = new AppInitializer(ctx);
                }
            }
        }
        return instance;
    }
}
