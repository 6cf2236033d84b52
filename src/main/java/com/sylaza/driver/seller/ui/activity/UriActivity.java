/*
 * Receives a link scene from the MobLink SDK, keeps its type and id strings, and closes.
 */
package com.sylaza.driver.seller.ui.activity;

import android.support.v4.app.FragmentActivity;

import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;

public class UriActivity extends FragmentActivity implements SceneRestorable {

    /**
     * Static, so the values stay readable after this activity finishes.
     */
    static String type, id;

    @Override
    public void onReturnSceneData( Scene scene ) {
        if( scene != null && scene.params != null ) {
            type = (String) scene.params.get( "type" );
            id = (String) scene.params.get( "id" );
            finish();
        }
    }

}
