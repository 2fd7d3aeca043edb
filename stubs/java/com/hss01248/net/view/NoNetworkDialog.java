// Working replacement for the HTTP helper library's no-network dialog (com.hss01248.net).
package com.hss01248.net.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hss01248.net.listener.NetChangeListener;

public class NoNetworkDialog extends Dialog {

    private NoNetworkDialog(final Activity activity, final NetChangeListener listener) {
        super(activity);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView msg = new TextView(activity);
        msg.setText("网络不可用，请检查网络设置");
        layout.addView(msg);
        Button settings = new Button(activity);
        settings.setText("设置网络");
        // The listener decides what the button does; without one it opens the system's network settings.
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onSetNetwork();
                } else {
                    activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }
            }
        });
        layout.addView(settings);
        setContentView(layout);
    }

    public static NoNetworkDialog create(Activity activity, NetChangeListener listener) {
        return new NoNetworkDialog(activity, listener);
    }
}
