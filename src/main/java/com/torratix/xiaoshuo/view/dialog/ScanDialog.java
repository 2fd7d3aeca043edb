/*
 * Shows a message with a row of dots that grows by one every half second, from construction until
 * dismiss. A Timer task fires on the timer's own thread and only posts a message. The Handler,
 * created on the thread that builds the dialog, changes the text view. dismiss stops the timer.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;

import java.util.Timer;
import java.util.TimerTask;

public class ScanDialog extends Dialog {
    Context context;
    public TextView tv_cancel;
    public TextView tv_d;
    public TextView tv_msg;

    String msg;
    public TextView tv_sure;
    Timer timer = new Timer();
    /**
     * Runs off the UI thread, so it must not touch tv_d itself; it hands each tick to handler
     * instead.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    /**
     * The no-argument constructor ties this handler to the looper of the constructing thread. The
     * dialog must therefore be built on a thread with a looper, normally the main one.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message message) {
            if (message.what == 1) {
                // Animates the trailing dots, starting over at one after five
                StringBuffer stringBuffer = new StringBuffer(tv_d.getText().toString());
                if (stringBuffer.toString().length() < 5) {
                    tv_d.setText(stringBuffer.append(".").toString());
                } else {
                    tv_d.setText(".");
                }
            }
            super.handleMessage(message);
        }
    };

    public ScanDialog(Context context, String msg) {
        super(context, R.style.AlertDialogStyle);
        this.msg = msg;
        this.context = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_scan, null);
        this.tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        this.tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        this.tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        this.tv_d = (TextView) view.findViewById(R.id.tv_d);
        this.tv_msg.setText(msg);
        setContentView(view);
        this.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The first tick comes 500 ms after construction and then every 500 ms, so the dots start
        // moving even before show is called.
        this.timer.schedule(this.task, 500L, 500L);
    }

    /**
     * A cancelled Timer accepts no new tasks, and the schedule is set only in the constructor, so
     * a reopened instance keeps its dots still.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        this.timer.cancel();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
