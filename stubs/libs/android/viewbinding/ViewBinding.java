// Stand-in for android.viewbinding.ViewBinding (artifact not served): what data binding's ViewDataBinding implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
