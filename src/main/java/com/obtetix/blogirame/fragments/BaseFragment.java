/*
 * Base fragment that turns on the options menu, keeps the fragment on the bus only while it is
 * resumed, and drops its ButterKnife-injected views when its view is destroyed.
 */
package com.obtetix.blogirame.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import com.obtetix.blogirame.bus.BusProvider;

public class BaseFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any event posted while the fragment is paused is missed by its subscribers.
        BusProvider.getBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        BusProvider.getBus().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
