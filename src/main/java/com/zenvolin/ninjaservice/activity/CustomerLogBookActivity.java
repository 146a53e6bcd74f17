/*
 * Shows the customer's log book as two swipeable tabs backed by fragments, one for upcoming
 * entries and one for history. The tabs come from a pager adapter that is linked to the tab
 * layout, and the toolbar offers back navigation and help.
 */
package com.zenvolin.ninjaservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zenvolin.R;
import com.zenvolin.adapter.TabFragmentPagerAdapter;
import com.zenvolin.databinding.ActivityLogbookBinding;
import com.zenvolin.ninjaservice.fragment.CustomerHistoryFragment;
import com.zenvolin.ninjaservice.fragment.CustomerUpComingFragment;
import com.zenvolin.util.Constants;

public class CustomerLogBookActivity extends BindingBaseActivity {

  private ActivityLogbookBinding binding;

  public static Intent getInstance(Context context) {
    return new Intent(context, CustomerLogBookActivity.class);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()){
      this.setTheme(R.style.SilverTheme);
    } else {
      this.setTheme(R.style.PinkTheme);
    }
    binding = DataBindingUtil.setContentView(this, R.layout.activity_logbook);
    // Passes the activity and the fragment manager into the binding so the layout can use them.
    binding.setActivity(this);
    binding.setManager(getSupportFragmentManager());
    loadUI();
  }

  @Override
  public void setData() {
    // Builds the pager before the toolbar; neither step depends on the other.
    setPagerAdapter();
    setUpToolbar();
  }

  private void setUpToolbar() {
    setSupportActionBar(binding.mToolbar.toolbar);
    binding.mToolbar.tvTitle.setText(getString(R.string.str_logbook));
    binding.mToolbar.toolbar.setNavigationOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onBackPressed();
          }
        });
    binding.mToolbar.tvHelp.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showHelpDialog();
      }
    });
  }

  @Override
  public void initialiseListener() {
  }

  private void setPagerAdapter() {
    TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
    // The order of the addFragment calls sets the page order: upcoming first, history second.
    adapter.addFragment(CustomerUpComingFragment.getInstance(), "upcoming");
    adapter.addFragment(CustomerHistoryFragment.getInstance(), "history");
    binding.viewPager.setAdapter(adapter);
    // Linking the tab layout to the pager keeps the selected tab and the visible page in step.
    binding.tabLayout.setupWithViewPager(binding.viewPager);
  }
}
