/*
 * Shows a retry screen for when there is no connection. Tapping retry checks connectivity through
 * SecurePreferences.isConnected. If it is connected, the fragment closes its host activity and
 * opens MainActivity. Otherwise it shows an error toast.
 */
package com.prisanex.ringtone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisanex.ringtone.FontHelper.SecurePreferences;
import com.prisanex.ringtone.R;
import com.prisanex.ringtone.ui.MainActivity;

import es.dmoral.toasty.Toasty;

public class ConnectionFragment extends BaseFragment {

    @BindView(R.id.txt_retry)
    TextView txt_retry;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_connection, container, false);
        ButterKnife.bind(this, view);

        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity() is null once the fragment is detached, and then the tap does
                // nothing.
                if (getActivity() != null) {
                    if (SecurePreferences.isConnected(getActivity())) {
                        // The current activity is finished so that the fresh MainActivity replaces
                        // it instead of stacking on top of it.
                        getActivity().finish();
                        startActivity(new Intent(getActivity(), MainActivity.class));
                    } else {
                        Toasty.error(getActivity(), "Connect Internet", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        return view;
    }
}
