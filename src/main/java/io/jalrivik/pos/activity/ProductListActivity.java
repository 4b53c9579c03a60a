/*
 * Hosts four product-management pages in a ViewPager: products, categories, add-ons and add-on
 * type, at indexes 0 to 3 in the order they are added. Three CheckedTextView tabs drive the pager
 * through show, which checks the pressed tab and jumps to the page index stored in its tag.
 * showAddOnType and showAddOn let the pages open the add-on type page or the add-on page directly.
 * Each of these switches also hides the soft keyboard. onResume saves a Dropbox OAuth2 token
 * through ContextHelper once one becomes available.
 */
package io.jalrivik.pos.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dropbox.core.android.Auth;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.domain.AddOnData;
import io.jalrivik.pos.fragment.productList.ProductListAddOnTypeFragment;
import io.jalrivik.pos.fragment.productList.ProductListAddOnsFragment;
import io.jalrivik.pos.fragment.productList.ProductListCategoryFragment;
import io.jalrivik.pos.fragment.productList.ProductListProductFragment;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.widget.ViewPagerAdapterLinkedHashMapImpl;

import java.util.ArrayList;

public class ProductListActivity extends AppCompatActivity {
    Activity activity;
    private final String TAG = "ProductListActivity";

    /**
     * Holds the three tabs in the order they are looked up. show walks this list to check the
     * pressed tab and uncheck the rest.
     */
    private ArrayList<CheckedTextView> buttonList;
    private ViewPagerAdapterLinkedHashMapImpl viewPagerAdapter;
    private ViewPager contentViewpager;

    /**
     * Kept as a field so that showAddOnType can pass data to the same instance the pager displays.
     */
    private ProductListAddOnTypeFragment productListAddOnTypeFragment;
    private String currencyCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        activity = this;
        buttonList = new ArrayList<>();
        buttonList.add(((CheckedTextView) findViewById(R.id.productsButton)));
        buttonList.add(((CheckedTextView) findViewById(R.id.categoryButton)));
        buttonList.add(((CheckedTextView) findViewById(R.id.addonButton)));
        contentViewpager=(ViewPager)findViewById(R.id.contentViewpager);
        setupViewPager(contentViewpager);
    }

    private void setupViewPager(ViewPager viewPager) {
        viewPagerAdapter = new ViewPagerAdapterLinkedHashMapImpl(getSupportFragmentManager());
        viewPagerAdapter.addFragment(ProductListProductFragment.newInstance(),"PRODUCTS");
        viewPagerAdapter.addFragment(ProductListCategoryFragment.newInstance(),"CATEGORIES");
        viewPagerAdapter.addFragment(ProductListAddOnsFragment.newInstance(),"ADDONS");
        productListAddOnTypeFragment = ProductListAddOnTypeFragment.newInstance();
        viewPagerAdapter.addFragment(productListAddOnTypeFragment, "ADDONTYPE");
        // A limit of 4 with only four pages keeps every page's fragment alive across switches, so
        // page state survives jumps such as from 0 to 3.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0, false);
    }
    public void onProductListPreviousClick(View view){
        finish();
    }

    public void show(View view){
        for (CheckedTextView button: buttonList) {
            if(button.getId() == view.getId()){
                button.setChecked(true);
            }else {
                button.setChecked(false);
            }
        }
        // The tag must be a string holding an integer, for example tag "1" opens the categories
        // page. A missing, non-string or non-numeric tag throws here.
        contentViewpager.setCurrentItem(Integer.valueOf((String) view.getTag()), false);
        hideKeyboard(this);
    }


    public void showAddOnType(AddOnData addOnData){
        // The data is set before switching so the page already has it when it becomes current.
        // Unlike show, this jump is animated.
        productListAddOnTypeFragment.setAddOnData(addOnData);
        contentViewpager.setCurrentItem(3);
        hideKeyboard(this);
    }

    public void showAddOn(View view){
        // Index 2 is the add-ons page, the third one added in setupViewPager.
        contentViewpager.setCurrentItem(2);
        hideKeyboard(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty stored value means no token has been saved yet. Only then is the result of the
        // Dropbox sign-in flow read, and it is saved only when it is non-null.
        String accessToken = ContextHelper.getDropboxAccessToken(activity);
        Log.d(TAG, "stored access token present: " + !accessToken.equals(""));
        if(accessToken.equals("")) {
            accessToken = Auth.getOAuth2Token();
            Log.d(TAG, "access token received: " + (accessToken != null));
            if (accessToken != null) {
                ContextHelper.savedDropboxToken(activity,accessToken);
            }

        }
    }

    /**
     * Nothing in this class assigns currencyCode, so it stays null until other code calls
     * setCurrencyCode.
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
    public void hideKeyboard(Context context) {
        // The context is cast to Activity, so a non-activity context fails the cast and the catch
        // below only prints the exception.
        try {
            ((Activity) context).getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // Setting the window mode keeps the keyboard hidden on later focus changes, and the
            // explicit hide closes a keyboard that is already open. The hide is skipped when no
            // view has focus.
            if (((Activity) context).getCurrentFocus() != null && ((Activity) context).getCurrentFocus().getWindowToken() != null)  {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
