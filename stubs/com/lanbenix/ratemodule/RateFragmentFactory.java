// Stand-in for the maker's rate fragment factory (com.lanbenix.ratemodule): the star rating as a Fragment that calls
// RateModule.RateListener.onRateComplete on its host activity.
package com.lanbenix.ratemodule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solvenor.three.logomaker.R;

import kotlin.Unit;

public final class RateFragmentFactory {
    private static final String KEY_PACKAGE = "package_name";

    private RateFragmentFactory() {}

    public static final class Factory {
        private Factory() {}

        public static Fragment create(String packageName) {
            RateFragment fragment = new RateFragment();
            Bundle args = new Bundle();
            args.putString(KEY_PACKAGE, packageName);
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static class RateFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.lb_rate_view, container, false);
            RateModule.INSTANCE.bind(view, requireArguments().getString(KEY_PACKAGE), () -> {
                ((RateModule.RateListener) requireActivity()).onRateComplete();
                return Unit.INSTANCE;
            });
            return view;
        }
    }
}
