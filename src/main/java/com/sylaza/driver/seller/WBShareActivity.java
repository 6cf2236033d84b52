/*
 * Activity that adds nothing and runs WBShareCallBackActivity's inherited behavior.
 */
package com.sylaza.driver.seller;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
