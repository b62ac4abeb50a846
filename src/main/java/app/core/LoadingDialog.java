package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The account SDK's loading dialog (layout tcl_auth_opensdk_dialog_loading), shown by LoadingActivity while it
 * waits for the account app's page or hands a result on.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds4.tcl_auth_opensdk_dialog_loading);
        setCancelable(false);
    }
}
