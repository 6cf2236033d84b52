// Stand-in for MobTools' FakeActivity (library not served): receives the result of a page shown for a result.
package com.mob.tools;

import java.util.HashMap;

public class FakeActivity {
    public void onResult(HashMap<String, Object> data) {
    }
}
