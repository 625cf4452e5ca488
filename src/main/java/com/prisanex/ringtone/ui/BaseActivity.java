/*
 * Base activity that gives subclasses an exit confirmation dialog carrying an adaptive banner.
 */
package com.prisanex.ringtone.ui;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prisanex.ringtone.R;
import com.prisanex.ringtone.fragment.BaseFragment;

public class BaseActivity extends AppCompatActivity {

    /**
     * Asks before leaving the app: yes finishes the activity, no only closes the dialog.
     */
    public void showExitDialog() {
        final Dialog dialogCustomExit = new Dialog(this);
        dialogCustomExit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCustomExit.setContentView(R.layout.custom_dialog_layout);
        dialogCustomExit.show();
        // setLayout comes after show so that the full width and wrapped height apply to the shown
        // window.
        dialogCustomExit.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView txtTileDialog = dialogCustomExit.findViewById(R.id.txtTileDialog);
        TextView txtMessageDialog = dialogCustomExit.findViewById(R.id.txtMessageDialog);
        Button btnNegative = dialogCustomExit.findViewById(R.id.btnNegative);
        Button btnPositive = dialogCustomExit.findViewById(R.id.btnPositive);
        LinearLayout linearAdsBanner = dialogCustomExit.findViewById(R.id.linearAdsBanner);
        // Reuses the banner loader from BaseFragment, with this activity as the owner.
        BaseFragment.loadNativeAds(linearAdsBanner, this);

        txtTileDialog.setText("Exit");
        txtMessageDialog.setText("Do you want to exit?");
        btnPositive.setText("YES");
        btnNegative.setText("NO");
        btnPositive.setOnClickListener(v -> {
            dialogCustomExit.dismiss();
            // Dismiss runs before finish so the dialog is not left attached to the window of a
            // finishing activity.
            finish();
        });
        btnNegative.setOnClickListener(v -> dialogCustomExit.dismiss());
    }
}
