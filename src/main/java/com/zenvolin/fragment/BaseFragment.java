/*
 * Runs three set-up steps, in order, each time a fragment's view is created: initUI finds views,
 * initialiseListener wires them, and setData loads content. Later steps can rely on the earlier
 * ones.
 */
package com.zenvolin.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
        initialiseListener();
        setData();

    }

    public abstract void initUI(View view);
    public abstract void initialiseListener();
    public abstract void setData();
}
