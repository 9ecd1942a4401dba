// Replacement, written from its callers, for the maker's connectivity library (not served by any
// registry): a banner that is shown while the device is offline and hidden while it is connected.
package com.talvitix.connectivity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class ConnectivityView extends AppCompatTextView implements ConnectionListener {
    public ConnectivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) setText("No internet connection");
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#D32F2F"));
            setTextColor(Color.WHITE);
        }
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Connectivity.start(getContext());
        Connectivity.addConnectionListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        Connectivity.removeConnectionListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        setVisibility(connected ? GONE : VISIBLE);
    }
}
