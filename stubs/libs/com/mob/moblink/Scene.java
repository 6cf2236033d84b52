// Stand-in for MobLink's Scene (service not available here): the parameters of a link that opened the app.
package com.mob.moblink;

import java.util.HashMap;

public class Scene {
    public HashMap<String, Object> params;
}
