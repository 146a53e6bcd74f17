/*
 * Inflates the add-money layout with data binding and checks that the amount field and
 * AddWalletMoneyViewModel.amount stay in step in both directions. It also checks that a tile click
 * adds to the amount. Binding updates are applied only after the main looper is idled.
 */
package com.zenvolin.databinding;

import android.app.Application;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.zenvolin.R;
import com.zenvolin.ninja.viewmodels.AddWalletMoneyViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityAddMoneyBindingTest {

    @Test
    public void amountFieldFollowsTheViewModel() {
        Application app = RuntimeEnvironment.getApplication();
        // The layout is inflated through the app theme so its theme attributes resolve.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        ActivityAddMoneyBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.activity_add_money, null, false);
        AddWalletMoneyViewModel viewModel = new AddWalletMoneyViewModel(app);
        // The amount is set before binding, so the first bind must already show it.
        viewModel.amount.set("500");

        binding.setViewModel(viewModel);
        // Data binding posts its view updates, so the looper is idled before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("500", binding.etMoney.getText().toString());

        // A tap on the 200 tile adds 200 through the view model; the field shows the sum.
        binding.linearLayout200.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("700", binding.etMoney.getText().toString());

        // Typing goes back into the view model (two-way binding).
        binding.etMoney.setText("42");
        assertEquals("42", viewModel.amount.get());
    }
}
