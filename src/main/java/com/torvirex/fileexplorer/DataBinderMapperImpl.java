/*
 * Turns an inflated layout root into its typed data-binding object, and maps layout tag strings
 * back to layout resource IDs. getDataBinder first converts a layout resource ID into a local code
 * from 1 to 22 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the
 * expected "layout/<name>_0" string before building the matching *BindingImpl. getLayoutId takes
 * the reverse path through InnerLayoutIdLookup.sKeys. Both tables are static, filled once and only
 * read afterwards, so they must list the same 22 layouts.
 */
package com.torvirex.fileexplorer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvirex.fileexplorer.databinding.ActivityHomeBindingImpl;
import com.torvirex.fileexplorer.databinding.ActivitySplashBindingImpl;
import com.torvirex.fileexplorer.databinding.ActivityTutorialBindingImpl;
import com.torvirex.fileexplorer.databinding.DialogAppOptionsBindingImpl;
import com.torvirex.fileexplorer.databinding.DialogCheckUpdateBindingImpl;
import com.torvirex.fileexplorer.databinding.DialogCreateFolderBindingImpl;
import com.torvirex.fileexplorer.databinding.DialogEncryptAuthenticateBindingImpl;
import com.torvirex.fileexplorer.databinding.DialogExitAppBindingImpl;
import com.torvirex.fileexplorer.databinding.DialogExtrasBindingImpl;
import com.torvirex.fileexplorer.databinding.DialogOpenAsBindingImpl;
import com.torvirex.fileexplorer.databinding.DialogOpenFileBindingImpl;
import com.torvirex.fileexplorer.databinding.DialogPermissionsBindingImpl;
import com.torvirex.fileexplorer.databinding.DialogQuestionBindingImpl;
import com.torvirex.fileexplorer.databinding.DialogRateBindingImpl;
import com.torvirex.fileexplorer.databinding.DialogSingleedittextBindingImpl;
import com.torvirex.fileexplorer.databinding.ItemHeaderBindingImpl;
import com.torvirex.fileexplorer.databinding.ItemHorizontalViewBindingImpl;
import com.torvirex.fileexplorer.databinding.ItemRecentBindingImpl;
import com.torvirex.fileexplorer.databinding.ItemVerticalViewBindingImpl;
import com.torvirex.fileexplorer.databinding.ItemViewpagerBindingImpl;
import com.torvirex.fileexplorer.databinding.NavBodyMainBindingImpl;
import com.torvirex.fileexplorer.databinding.NavHeaderMainBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource IDs and values are the local codes the switch in getDataBinder
   * dispatches on; the initial capacity of 22 matches the entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Codes start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
    // treats any value above 0 as a known layout. Adding a layout needs three changes: a new code
    // here, a case in the switch and a key in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.activity_home, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.activity_splash, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.activity_tutorial, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.dialog_app_options, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.dialog_check_update, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.dialog_create_folder, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.dialog_encrypt_authenticate, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.dialog_exit_app, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.dialog_extras, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.dialog_open_as, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.dialog_open_file, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.dialog_permissions, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.dialog_question, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.dialog_rate, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.dialog_singleedittext, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.item_header, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.item_horizontal_view, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.item_recent, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.item_vertical_view, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.item_viewpager, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.nav_body_main, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirex.file.explorer.R.layout.nav_header_main, 22);
  }

  /**
   * Returns null when layoutId is not one of the 22 registered layouts. When the layout is known
   * but the root view's tag is missing or does not match, it throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.dialog_rate yields 14, while any unregistered ID yields 0 and skips
    // straight to the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must equal "layout/<layout name>_0"; comparing it ties the view to the layout
      // before a binding object is built on it.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with String.equals, which is false for a tag that is not a String, so
      // such a tag ends in the IllegalArgumentException.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          // The received tag is put in the message so the failure shows what the view carried
          // instead of the expected string.
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new ActivityTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_app_options_0".equals(tag)) {
            return new DialogAppOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app_options is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_check_update_0".equals(tag)) {
            return new DialogCheckUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_check_update is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_create_folder_0".equals(tag)) {
            return new DialogCreateFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_folder is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/dialog_encrypt_authenticate_0".equals(tag)) {
            return new DialogEncryptAuthenticateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_encrypt_authenticate is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/dialog_exit_app_0".equals(tag)) {
            return new DialogExitAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit_app is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/dialog_extras_0".equals(tag)) {
            return new DialogExtrasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_extras is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/dialog_open_as_0".equals(tag)) {
            return new DialogOpenAsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_open_as is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/dialog_open_file_0".equals(tag)) {
            return new DialogOpenFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_open_file is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_permissions_0".equals(tag)) {
            return new DialogPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permissions is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/dialog_question_0".equals(tag)) {
            return new DialogQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_question is invalid. Received: " + tag);
        }
        case  14: {
          // Worked case: layoutId R.layout.dialog_rate maps to 14, so DialogRateBindingImpl is
          // built only when the tag is exactly "layout/dialog_rate_0"; any other tag throws.
          if ("layout/dialog_rate_0".equals(tag)) {
            return new DialogRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/dialog_singleedittext_0".equals(tag)) {
            return new DialogSingleedittextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_singleedittext is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/item_header_0".equals(tag)) {
            return new ItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/item_horizontal_view_0".equals(tag)) {
            return new ItemHorizontalViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_horizontal_view is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/item_recent_0".equals(tag)) {
            return new ItemRecentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recent is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/item_vertical_view_0".equals(tag)) {
            return new ItemVerticalViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vertical_view is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/item_viewpager_0".equals(tag)) {
            return new ItemViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_viewpager is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/nav_body_main_0".equals(tag)) {
            return new NavBodyMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_body_main is invalid. Received: " + tag);
        }
        case  22: {
          // This is the last case; no code above 22 can reach the switch, because the lookup holds
          // none.
          if ("layout/nav_header_main_0".equals(tag)) {
            return new NavHeaderMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout IDs absent from the lookup, since every known code either returns or
    // throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked: for a known layout a missing tag throws, and
      // otherwise the method ends with null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that class's static initializer, so
    // the map is built on the first non-null call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw, so a missing key is turned into 0 explicitly.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class that keeps the tag-to-ID map apart from INTERNAL_LAYOUT_ID_LOOKUP; its keys must
   * stay identical to the strings compared in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(22);

    static {
      // Each value is the layout resource ID itself, not the local code, because callers of
      // getLayoutId receive real resource IDs.
      sKeys.put("layout/activity_home_0", com.torvirex.file.explorer.R.layout.activity_home);
      sKeys.put("layout/activity_splash_0", com.torvirex.file.explorer.R.layout.activity_splash);
      sKeys.put("layout/activity_tutorial_0", com.torvirex.file.explorer.R.layout.activity_tutorial);
      sKeys.put("layout/dialog_app_options_0", com.torvirex.file.explorer.R.layout.dialog_app_options);
      sKeys.put("layout/dialog_check_update_0", com.torvirex.file.explorer.R.layout.dialog_check_update);
      sKeys.put("layout/dialog_create_folder_0", com.torvirex.file.explorer.R.layout.dialog_create_folder);
      sKeys.put("layout/dialog_encrypt_authenticate_0", com.torvirex.file.explorer.R.layout.dialog_encrypt_authenticate);
      sKeys.put("layout/dialog_exit_app_0", com.torvirex.file.explorer.R.layout.dialog_exit_app);
      sKeys.put("layout/dialog_extras_0", com.torvirex.file.explorer.R.layout.dialog_extras);
      sKeys.put("layout/dialog_open_as_0", com.torvirex.file.explorer.R.layout.dialog_open_as);
      sKeys.put("layout/dialog_open_file_0", com.torvirex.file.explorer.R.layout.dialog_open_file);
      sKeys.put("layout/dialog_permissions_0", com.torvirex.file.explorer.R.layout.dialog_permissions);
      sKeys.put("layout/dialog_question_0", com.torvirex.file.explorer.R.layout.dialog_question);
      sKeys.put("layout/dialog_rate_0", com.torvirex.file.explorer.R.layout.dialog_rate);
      sKeys.put("layout/dialog_singleedittext_0", com.torvirex.file.explorer.R.layout.dialog_singleedittext);
      sKeys.put("layout/item_header_0", com.torvirex.file.explorer.R.layout.item_header);
      sKeys.put("layout/item_horizontal_view_0", com.torvirex.file.explorer.R.layout.item_horizontal_view);
      sKeys.put("layout/item_recent_0", com.torvirex.file.explorer.R.layout.item_recent);
      sKeys.put("layout/item_vertical_view_0", com.torvirex.file.explorer.R.layout.item_vertical_view);
      sKeys.put("layout/item_viewpager_0", com.torvirex.file.explorer.R.layout.item_viewpager);
      sKeys.put("layout/nav_body_main_0", com.torvirex.file.explorer.R.layout.nav_body_main);
      sKeys.put("layout/nav_header_main_0", com.torvirex.file.explorer.R.layout.nav_header_main);
    }
  }

  /**
   * Any localId other than 0 yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The layouts declare no variables, so BR holds only _all (0).
    return localId == 0 ? "_all" : null;
  }

  /**
   * Builds a new list on each call, holding one mapper from the data binding base adapters library
   * as the only dependency this mapper declares.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
