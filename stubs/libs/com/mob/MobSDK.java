// Stand-in for MobSDK (service not available here): as MobLink does, hands an activity that implements SceneRestorable the scene of the link that opened it (the link's query parameters).
package com.mob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;

import java.util.HashMap;

/**
 * Ignores appKey and appSecret, unlike MobSDK, which uses them to register the app with its
 * service; each created SceneRestorable activity gets its link's query parameters.
 */
public class MobSDK {
    public static void init(Context context, String appKey, String appSecret) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    Uri link = activity.getIntent() == null ? null : activity.getIntent().getData();
                    if (!(activity instanceof SceneRestorable) || link == null || link.isOpaque()) return;
                    Scene scene = new Scene();
                    scene.params = new HashMap<>();
                    for (String name : link.getQueryParameterNames()) scene.params.put(name, link.getQueryParameter(name));
                    ((SceneRestorable) activity).onReturnSceneData(scene);
                }

                public void onActivityStarted(Activity activity) {}
                public void onActivityResumed(Activity activity) {}
                public void onActivityPaused(Activity activity) {}
                public void onActivityStopped(Activity activity) {}
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
                public void onActivityDestroyed(Activity activity) {}
            });
        }
    }
}
