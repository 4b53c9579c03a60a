/*
 * Maps the six layouts of this module to their generated binding classes for the data binding
 * library. getDataBinder first turns a layout resource id into a small internal index through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against that layout's expected tag
 * string before it builds the binding. getLayoutId works the reverse way, from tag string to
 * resource id, and convertBrIdToString maps bindable ids to names. collectDependencies adds the
 * base adapters mapper.
 */
package io.talbevio.pos.merchant_login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.talbevio.pos.merchant_login.databinding.BusinessListFragmentBindingImpl;
import io.talbevio.pos.merchant_login.databinding.BusinessSelectionFragmentBindingImpl;
import io.talbevio.pos.merchant_login.databinding.EmployeeSelectionFragmentBindingImpl;
import io.talbevio.pos.merchant_login.databinding.PasswordFragmentBindingImpl;
import io.talbevio.pos.merchant_login.databinding.PinEntryDialogBindingImpl;
import io.talbevio.pos.merchant_login.databinding.UserNameFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal indices start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as a layout this mapper does not own.
   */
  private static final int LAYOUT_BUSINESSLISTFRAGMENT = 1;

  private static final int LAYOUT_BUSINESSSELECTIONFRAGMENT = 2;

  private static final int LAYOUT_EMPLOYEESELECTIONFRAGMENT = 3;

  private static final int LAYOUT_PASSWORDFRAGMENT = 4;

  private static final int LAYOUT_PINENTRYDIALOG = 5;

  private static final int LAYOUT_USERNAMEFRAGMENT = 6;

  /**
   * Maps each resource id to its internal index; the static block fills it once and it is only
   * read afterward.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.talbevio.pos.merchant_login.R.layout.business_list_fragment, LAYOUT_BUSINESSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.talbevio.pos.merchant_login.R.layout.business_selection_fragment, LAYOUT_BUSINESSSELECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.talbevio.pos.merchant_login.R.layout.employee_selection_fragment, LAYOUT_EMPLOYEESELECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.talbevio.pos.merchant_login.R.layout.password_fragment, LAYOUT_PASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.talbevio.pos.merchant_login.R.layout.pin_entry_dialog, LAYOUT_PINENTRYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.talbevio.pos.merchant_login.R.layout.user_name_fragment, LAYOUT_USERNAMEFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id that is not in the table this is 0, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each known layout needs a tag on its root view; a missing tag throws instead of returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BUSINESSLISTFRAGMENT: {
          // The tag must equal the exact layout/<name>_0 string; any other tag throws
          // IllegalArgumentException that names the received tag.
          if ("layout/business_list_fragment_0".equals(tag)) {
            return new BusinessListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for business_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSINESSSELECTIONFRAGMENT: {
          if ("layout/business_selection_fragment_0".equals(tag)) {
            return new BusinessSelectionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for business_selection_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPLOYEESELECTIONFRAGMENT: {
          if ("layout/employee_selection_fragment_0".equals(tag)) {
            return new EmployeeSelectionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for employee_selection_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSWORDFRAGMENT: {
          if ("layout/password_fragment_0".equals(tag)) {
            return new PasswordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for password_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PINENTRYDIALOG: {
          if ("layout/pin_entry_dialog_0".equals(tag)) {
            return new PinEntryDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pin_entry_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_USERNAMEFRAGMENT: {
          if ("layout/user_name_fragment_0".equals(tag)) {
            return new UserNameFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_name_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags map to 0.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/password_fragment_0" returns the resource id
    // R.layout.password_fragment.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all"; any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the base adapters mapper as the single dependency, so that mapper is consulted
    // alongside this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built when it is first used, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are exactly the tag strings that getDataBinder accepts, so the two lookups must be
     * kept in step.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/business_list_fragment_0", io.talbevio.pos.merchant_login.R.layout.business_list_fragment);
      sKeys.put("layout/business_selection_fragment_0", io.talbevio.pos.merchant_login.R.layout.business_selection_fragment);
      sKeys.put("layout/employee_selection_fragment_0", io.talbevio.pos.merchant_login.R.layout.employee_selection_fragment);
      sKeys.put("layout/password_fragment_0", io.talbevio.pos.merchant_login.R.layout.password_fragment);
      sKeys.put("layout/pin_entry_dialog_0", io.talbevio.pos.merchant_login.R.layout.pin_entry_dialog);
      sKeys.put("layout/user_name_fragment_0", io.talbevio.pos.merchant_login.R.layout.user_name_fragment);
    }
  }
}
