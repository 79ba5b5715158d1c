package com.obtetix.blogirame.fragments;

import android.os.Bundle;
import android.support.v4.b.o;

import butterknife.ButterKnife;

import com.obtetix.blogirame.bus.BusProvider;

public class BaseFragment extends o {
    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        b(true);
    }

    @Override
    public void j() {
        super.j();

        BusProvider.getBus().register(this);
    }

    @Override
    public void k() {
        super.k();

        BusProvider.getBus().unregister(this);
    }

    @Override
    public void n() {
        super.n();
        ButterKnife.reset(this);
    }
}
