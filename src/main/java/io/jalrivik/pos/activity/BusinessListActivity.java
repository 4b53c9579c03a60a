/*
 * Shows the merchant's businesses in tabs on a ViewPager. If the intent carries a
 * BusinessSummariesResponse under "BUSINESS_LIST_INTENT", only the owned tab is built, from that
 * response. Otherwise both the owned and managed fragments are created empty, and
 * BusinessListAsyncTask is started against the service URL. The two fragment-tag fields are only
 * stored and returned here, for other code to set and read.
 */
package io.jalrivik.pos.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.jalrivik.pos.R;
import io.jalrivik.pos.async.BusinessListAsyncTask;
import io.jalrivik.pos.data.response.BusinessSummariesResponse;
import io.jalrivik.pos.fragment.business.ManagedByMerchantFragment;
import io.jalrivik.pos.fragment.business.OwnedByMerchantFragment;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.widget.ViewPagerAdapter;

public class BusinessListActivity extends AppCompatActivity {

    private OwnedByMerchantFragment ownedByMerchantFragment;
    private ManagedByMerchantFragment managedByMerchantFragment;

    private String mangedMerchantFragmentTag;
    private String ownedMerchantFragmentTag;

    private ViewPager businessListViewPager;
    private TabLayout businessListTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_list);
        BusinessSummariesResponse businessSummariesResponse = (BusinessSummariesResponse) getIntent().getSerializableExtra("BUSINESS_LIST_INTENT");
        // With no response in the intent, both tabs are created, and the list is loaded in the
        // background with this activity as the task's context.
        if (businessSummariesResponse == null) {
            ownedByMerchantFragment = new OwnedByMerchantFragment();
            managedByMerchantFragment = new ManagedByMerchantFragment();
            (new BusinessListAsyncTask(this, ServiceURLHelper.getInstance(this).getServiceURL())).execute("");
        } else {
            // managedByMerchantFragment stays null on this path, so setupViewPager adds only the
            // owned tab.
            ownedByMerchantFragment = OwnedByMerchantFragment.newInstance(businessSummariesResponse);
        }
        businessListViewPager =  findViewById(R.id.businessListViewPager);
        // The fragments must be chosen before this call. The tab layout is linked afterwards
        // because setupWithViewPager builds its tabs from the adapter's page titles.
        setupViewPager(businessListViewPager);
        businessListTabLayout = findViewById(R.id.businessListTableLayout);
        businessListTabLayout.setupWithViewPager(businessListViewPager);
    }


    /**
     * Closes the screen. Its single View parameter matches the signature of a click handler
     * declared in a layout.
     */
    public void onListBusinessPreviousClick(View view) {
        finish();
    }

    /**
     * The owned tab is always added first. The managed tab is added only when its fragment exists,
     * giving either one tab or two.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(ownedByMerchantFragment, getString(R.string.business_list_page_owned_by_merchant_header));
        if(managedByMerchantFragment!=null) {
            adapter.addFragment(managedByMerchantFragment, getString(R.string.business_list_page_managed_by_merchant_header));
        }
        viewPager.setAdapter(adapter);
    }


    /**
     * Nothing in this class assigns the tags, so both return null until the setters are called.
     */
    public String getOwnedMerchantFragmentTag() {
        return ownedMerchantFragmentTag;
    }

    public String getMangedMerchantFragmentTag() {
        return mangedMerchantFragmentTag;
    }

    public void setOwnedMerchantFragmentTag(String ownedMerchantFragmentTag) {
        this.ownedMerchantFragmentTag = ownedMerchantFragmentTag;
    }

    public void setMangedMerchantFragmentTag(String mangedMerchantFragmentTag) {
        this.mangedMerchantFragmentTag = mangedMerchantFragmentTag;
    }
}
