// Stand-in for JPush's JPushInterface (push service not available; io.github.jpush:jiguang-sdk 5.1.17 is the server-side REST client, without this class): keeps the device's tags in memory.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static final Set<String> tags = new LinkedHashSet<>();

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** Replaces the device's tags; null clears them. */
    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        if (newTags != null) tags.addAll(newTags);
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    /** The tags set now (for tests). */
    public static synchronized Set<String> getTags() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }
}
