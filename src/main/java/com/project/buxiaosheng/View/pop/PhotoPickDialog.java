/*
 * Offers a choice between two sources through PickListener, reporting 1 for the camera_view option
 * and 2 for the album_view option. Only the first option checks permissions first. If any are
 * missing, it closes the dialog, shows a toast and asks the current activity for them with request
 * code 100 instead of reporting a pick.
 */
package com.project.buxiaosheng.View.pop;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.manager.ActivityStack;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

public class PhotoPickDialog extends AlertDialog {

    private View firstOption;
    private View secondOption;

    private PickListener listener;

    public PhotoPickDialog(Context context) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.photo_pick_dialog_layout, null, false);
        setView(view);

        firstOption = view.findViewById(R.id.camera_view);
        secondOption = view.findViewById(R.id.album_view);

        firstOption.setOnClickListener(v -> {
            if (listener != null) {
                List<String> missingPermissions = Toasts.getMissingPermissions(context);
                if (missingPermissions.size() == 0) {
                    listener.onPick(1);
                } else {
                    dismiss();
                    Toasts.showShortToast(context, "请先给予存储权限");
                    ActivityCompat.requestPermissions(ActivityStack.getInstance().currentActivity(), missingPermissions.toArray(new String[0]), 100);
                }
            }
        });

        // This path has no permission check, and the dialog is not dismissed here; closing it
        // after a pick is up to the listener.
        secondOption.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPick(2);
            }
        });

    }

    public interface PickListener {
        void onPick(int which);
    }

    public void setOnPickListener(PickListener listener) {
        this.listener = listener;
    }

}
