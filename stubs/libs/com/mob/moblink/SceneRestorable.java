// Stand-in for MobLink's SceneRestorable (service not available here): an activity that takes the scene of a link.
package com.mob.moblink;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
