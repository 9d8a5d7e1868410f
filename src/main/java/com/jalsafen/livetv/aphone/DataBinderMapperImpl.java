/*
 * Maps Android layout resource ids and root-view tag strings to binding classes for 34 layouts.
 * getDataBinder turns a resource id into a local number from 1 to 34 through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag is the one string expected for that
 * layout, and builds the matching binding. getLayoutId works in the other direction, from tag to
 * resource id, through a separate HashMap. convertBrIdToString names three bindable-property ids,
 * and collectDependencies adds one more mapper from the data binding library. Every table is
 * static and filled once in a static initializer, and the two nested holders are filled on first
 * use.
 */
package com.jalsafen.livetv.aphone;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.jalsafen.livetv.aphone.databinding.ActivityCoachmarkBindingImpl;
import com.jalsafen.livetv.aphone.databinding.ActivityEarnPerkPointsBindingImpl;
import com.jalsafen.livetv.aphone.databinding.ActivityFacebookConnectBindingImpl;
import com.jalsafen.livetv.aphone.databinding.ActivityFblikeBindingImpl;
import com.jalsafen.livetv.aphone.databinding.ActivityInviteFriendsBindingImpl;
import com.jalsafen.livetv.aphone.databinding.ActivityLeaderBoardBindingImpl;
import com.jalsafen.livetv.aphone.databinding.ActivityLoginBindingImpl;
import com.jalsafen.livetv.aphone.databinding.ActivityLoginChooserBindingImpl;
import com.jalsafen.livetv.aphone.databinding.ActivityMainBindingImpl;
import com.jalsafen.livetv.aphone.databinding.ActivityOverlayBindingImpl;
import com.jalsafen.livetv.aphone.databinding.ActivityPromptOverlayBindingImpl;
import com.jalsafen.livetv.aphone.databinding.ActivitySearchBindingImpl;
import com.jalsafen.livetv.aphone.databinding.ActivitySettingsBindingImpl;
import com.jalsafen.livetv.aphone.databinding.ActivityShowDetailBindingImpl;
import com.jalsafen.livetv.aphone.databinding.ActivitySignupBindingImpl;
import com.jalsafen.livetv.aphone.databinding.ActivityTwitterBindingImpl;
import com.jalsafen.livetv.aphone.databinding.ActivityWalkthoughBindingImpl;
import com.jalsafen.livetv.aphone.databinding.ActivityWebViewBindingImpl;
import com.jalsafen.livetv.aphone.databinding.CustomHorizontalItemBindingImpl;
import com.jalsafen.livetv.aphone.databinding.CustomVerticalItemBindingImpl;
import com.jalsafen.livetv.aphone.databinding.FragmentLeaderBoardBindingImpl;
import com.jalsafen.livetv.aphone.databinding.FragmentWalkthroughBindingImpl;
import com.jalsafen.livetv.aphone.databinding.LayoutLeaderboardElementBindingImpl;
import com.jalsafen.livetv.aphone.databinding.LayoutLeaderboardExplanationOverlayBindingImpl;
import com.jalsafen.livetv.aphone.databinding.LeftMenuFooterBindingImpl;
import com.jalsafen.livetv.aphone.databinding.LeftMenuItemBindingImpl;
import com.jalsafen.livetv.aphone.databinding.LeftNavMenuBindingImpl;
import com.jalsafen.livetv.aphone.databinding.Main1FragmentBindingImpl;
import com.jalsafen.livetv.aphone.databinding.PopupListviewItemLayoutBindingImpl;
import com.jalsafen.livetv.aphone.databinding.SearchNewBindingImpl;
import com.jalsafen.livetv.aphone.databinding.SearchitemBindingImpl;
import com.jalsafen.livetv.aphone.databinding.SettingsItemBindingImpl;
import com.jalsafen.livetv.aphone.databinding.ToolbarBindingImpl;
import com.jalsafen.livetv.aphone.databinding.TwitterrowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper but keeps no instance state, so every
 * instance behaves the same and all of them share the static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 34 with no gaps or repeats. Starting at 1 matters because
   * SparseIntArray.get returns 0 for a missing key, so 0 means the id is not one of these layouts,
   * and the > 0 checks below depend on that. Each number must equal its case label in
   * getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYCOACHMARK = 1;

  private static final int LAYOUT_ACTIVITYEARNPERKPOINTS = 2;

  private static final int LAYOUT_ACTIVITYFACEBOOKCONNECT = 3;

  private static final int LAYOUT_ACTIVITYFBLIKE = 4;

  private static final int LAYOUT_ACTIVITYINVITEFRIENDS = 5;

  private static final int LAYOUT_ACTIVITYLEADERBOARD = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYLOGINCHOOSER = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYOVERLAY = 10;

  private static final int LAYOUT_ACTIVITYPROMPTOVERLAY = 11;

  private static final int LAYOUT_ACTIVITYSEARCH = 12;

  private static final int LAYOUT_ACTIVITYSETTINGS = 13;

  private static final int LAYOUT_ACTIVITYSHOWDETAIL = 14;

  private static final int LAYOUT_ACTIVITYSIGNUP = 15;

  private static final int LAYOUT_ACTIVITYTWITTER = 16;

  private static final int LAYOUT_ACTIVITYWALKTHOUGH = 17;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 18;

  private static final int LAYOUT_CUSTOMHORIZONTALITEM = 19;

  private static final int LAYOUT_CUSTOMVERTICALITEM = 20;

  private static final int LAYOUT_FRAGMENTLEADERBOARD = 21;

  private static final int LAYOUT_FRAGMENTWALKTHROUGH = 22;

  private static final int LAYOUT_LAYOUTLEADERBOARDELEMENT = 23;

  private static final int LAYOUT_LAYOUTLEADERBOARDEXPLANATIONOVERLAY = 24;

  private static final int LAYOUT_LEFTMENUFOOTER = 25;

  private static final int LAYOUT_LEFTMENUITEM = 26;

  private static final int LAYOUT_LEFTNAVMENU = 27;

  private static final int LAYOUT_MAIN1FRAGMENT = 28;

  private static final int LAYOUT_POPUPLISTVIEWITEMLAYOUT = 29;

  private static final int LAYOUT_SEARCHNEW = 30;

  private static final int LAYOUT_SEARCHITEM = 31;

  private static final int LAYOUT_SETTINGSITEM = 32;

  private static final int LAYOUT_TOOLBAR = 33;

  /**
   * This is the highest local number, and it equals the number of layouts, which is also the
   * starting capacity of both lookup tables.
   */
  private static final int LAYOUT_TWITTERROW = 34;

  /**
   * Maps R.layout resource ids, which are neither small nor contiguous, onto the dense local
   * numbers above, so getDataBinder can switch on a compact int.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Each layout gets one entry, and each put uses a different resource id, so no entry
    // overwrites another. A layout left out here is never bound, because getDataBinder returns
    // null for it even if a binding class exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coachmark, LAYOUT_ACTIVITYCOACHMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_earn_perk_points, LAYOUT_ACTIVITYEARNPERKPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_facebook_connect, LAYOUT_ACTIVITYFACEBOOKCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fblike, LAYOUT_ACTIVITYFBLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_friends, LAYOUT_ACTIVITYINVITEFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_leader_board, LAYOUT_ACTIVITYLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_chooser, LAYOUT_ACTIVITYLOGINCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_overlay, LAYOUT_ACTIVITYOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prompt_overlay, LAYOUT_ACTIVITYPROMPTOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_detail, LAYOUT_ACTIVITYSHOWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signup, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_twitter, LAYOUT_ACTIVITYTWITTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_walkthough, LAYOUT_ACTIVITYWALKTHOUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_horizontal_item, LAYOUT_CUSTOMHORIZONTALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_vertical_item, LAYOUT_CUSTOMVERTICALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leader_board, LAYOUT_FRAGMENTLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_walkthrough, LAYOUT_FRAGMENTWALKTHROUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_leaderboard_element, LAYOUT_LAYOUTLEADERBOARDELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_leaderboard_explanation_overlay, LAYOUT_LAYOUTLEADERBOARDEXPLANATIONOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.left_menu_footer, LAYOUT_LEFTMENUFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.left_menu_item, LAYOUT_LEFTMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.left_nav_menu, LAYOUT_LEFTNAVMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main1_fragment, LAYOUT_MAIN1FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_listview_item_layout, LAYOUT_POPUPLISTVIEWITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_new, LAYOUT_SEARCHNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.searchitem, LAYOUT_SEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_item, LAYOUT_SETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.twitterrow, LAYOUT_TWITTERROW);
  }

  /**
   * Binds one inflated root view by mapping the resource id to a local number, checking the root
   * view's tag and building a new binding of the matching class around the component and view.
   * Each successful call creates a new binding object.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids, including 0, come back as 0. For example, R.layout.activity_main yields 9,
    // which reaches the activity_main case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only this table's layouts are checked; any other id goes straight to the null return without
    // reading the view.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so a view from an unrelated layout is never
      // rejected for lacking one.
      Object tag = view.getTag();
      // A known layout whose root has no tag counts as a caller error and fails with an unchecked
      // exception rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, of the form layout/<resource name>_0, and throws
      // IllegalArgumentException with the received tag for anything else. A view whose tag belongs
      // to a different layout therefore fails here rather than being bound.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOACHMARK: {
          // The string literal is the receiver of equals, so a tag of any non-String type just
          // fails the comparison and reaches the throw instead of causing a ClassCastException.
          if ("layout/activity_coachmark_0".equals(tag)) {
            return new ActivityCoachmarkBindingImpl(component, view);
          }
          // String concatenation puts the tag into the message through its toString, so a tag of
          // any type can be reported.
          throw new IllegalArgumentException("The tag for activity_coachmark is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEARNPERKPOINTS: {
          if ("layout/activity_earn_perk_points_0".equals(tag)) {
            return new ActivityEarnPerkPointsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_earn_perk_points is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFACEBOOKCONNECT: {
          if ("layout/activity_facebook_connect_0".equals(tag)) {
            return new ActivityFacebookConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_facebook_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFBLIKE: {
          if ("layout/activity_fblike_0".equals(tag)) {
            return new ActivityFblikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fblike is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITEFRIENDS: {
          if ("layout/activity_invite_friends_0".equals(tag)) {
            return new ActivityInviteFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEADERBOARD: {
          if ("layout/activity_leader_board_0".equals(tag)) {
            return new ActivityLeaderBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_leader_board is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINCHOOSER: {
          if ("layout/activity_login_chooser_0".equals(tag)) {
            return new ActivityLoginChooserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_chooser is invalid. Received: " + tag);
        }
        // For example, a view tagged layout/activity_main_0 with id R.layout.activity_main returns
        // an ActivityMainBindingImpl, while the same id with the tag layout/activity_main_1
        // throws.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVERLAY: {
          if ("layout/activity_overlay_0".equals(tag)) {
            return new ActivityOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROMPTOVERLAY: {
          if ("layout/activity_prompt_overlay_0".equals(tag)) {
            return new ActivityPromptOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prompt_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWDETAIL: {
          if ("layout/activity_show_detail_0".equals(tag)) {
            return new ActivityShowDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_signup_0".equals(tag)) {
            return new ActivitySignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTWITTER: {
          if ("layout/activity_twitter_0".equals(tag)) {
            return new ActivityTwitterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_twitter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALKTHOUGH: {
          if ("layout/activity_walkthough_0".equals(tag)) {
            return new ActivityWalkthoughBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_walkthough is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMHORIZONTALITEM: {
          if ("layout/custom_horizontal_item_0".equals(tag)) {
            return new CustomHorizontalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_horizontal_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMVERTICALITEM: {
          if ("layout/custom_vertical_item_0".equals(tag)) {
            return new CustomVerticalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_vertical_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEADERBOARD: {
          if ("layout/fragment_leader_board_0".equals(tag)) {
            return new FragmentLeaderBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leader_board is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALKTHROUGH: {
          if ("layout/fragment_walkthrough_0".equals(tag)) {
            return new FragmentWalkthroughBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_walkthrough is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLEADERBOARDELEMENT: {
          if ("layout/layout_leaderboard_element_0".equals(tag)) {
            return new LayoutLeaderboardElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_leaderboard_element is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLEADERBOARDEXPLANATIONOVERLAY: {
          if ("layout/layout_leaderboard_explanation_overlay_0".equals(tag)) {
            return new LayoutLeaderboardExplanationOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_leaderboard_explanation_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_LEFTMENUFOOTER: {
          if ("layout/left_menu_footer_0".equals(tag)) {
            return new LeftMenuFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for left_menu_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LEFTMENUITEM: {
          if ("layout/left_menu_item_0".equals(tag)) {
            return new LeftMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for left_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LEFTNAVMENU: {
          if ("layout/left_nav_menu_0".equals(tag)) {
            return new LeftNavMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for left_nav_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_MAIN1FRAGMENT: {
          if ("layout/main1_fragment_0".equals(tag)) {
            return new Main1FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main1_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPLISTVIEWITEMLAYOUT: {
          if ("layout/popup_listview_item_layout_0".equals(tag)) {
            return new PopupListviewItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_listview_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHNEW: {
          if ("layout/search_new_0".equals(tag)) {
            return new SearchNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_new is invalid. Received: " + tag);
        }
        // search_new and searchitem are separate layouts with local numbers 30 and 31 and
        // different tags, so a view given the search_new id but tagged layout/searchitem_0 still
        // throws.
        case  LAYOUT_SEARCHITEM: {
          if ("layout/searchitem_0".equals(tag)) {
            return new SearchitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for searchitem is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSITEM: {
          if ("layout/settings_item_0".equals(tag)) {
            return new SettingsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        // This is the last case. Adding a layout needs its own constant, an
        // INTERNAL_LAYOUT_ID_LOOKUP entry, a case here and an InnerLayoutIdLookup entry, all using
        // the same tag string.
        case  LAYOUT_TWITTERROW: {
          if ("layout/twitterrow_0".equals(tag)) {
            return new TwitterrowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twitterrow is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id maps to 0. The switch needs no default, because every number from 1
    // to 34 has a case that either returns or throws.
    return null;
  }

  /**
   * Array overload of getDataBinder. A null or empty array gives null, and a known layout whose
   * first view lacks a tag throws. Every other path also ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same mapping as the single-view overload, and an unknown id skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the tags of later elements are never checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id through InnerLayoutIdLookup, where
   * null and unrecognized tags both give 0. For example, layout/toolbar_0 returns
   * R.layout.toolbar, and passing that id back to getDataBinder with a view carrying the same tag
   * reaches the toolbar case.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns the same 0 that a map miss would give, but skips the lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss is turned into 0 before unboxing, since unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a bindable-property id in InnerBrLookup. Ids 0, 1 and 2 give _all, leaderboardlist
   * and user, and any other id gives null, which is what SparseArray.get returns for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, sized for and holding one new instance of the library's
   * base-adapters DataBinderMapperImpl. Nothing is cached, so repeated calls create separate
   * mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The static initializer of this nested holder runs on the first access to sKeys, so the name
   * table is built the first time convertBrIdToString is called.
   */
  private static class InnerBrLookup {
    /**
     * The keys are the property ids 0 to 2, and the capacity passed here is only a starting size.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "leaderboardlist");
      sKeys.put(2, "user");
    }
  }

  /**
   * Holder for the tag-to-layout-id map, built on the first call to getLayoutId. Its keys must
   * match the tag literals checked in getDataBinder character for character, so that an id
   * returned for a tag leads to the case that accepts that tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // The values are the same R.layout ids registered in INTERNAL_LAYOUT_ID_LOOKUP, so the two
      // tables invert each other over the 34 layouts. For example, layout/activity_coachmark_0
      // maps to R.layout.activity_coachmark, which maps to local number 1.
      sKeys.put("layout/activity_coachmark_0", com.jalsafen.livetv.aphone.R.layout.activity_coachmark);
      sKeys.put("layout/activity_earn_perk_points_0", com.jalsafen.livetv.aphone.R.layout.activity_earn_perk_points);
      sKeys.put("layout/activity_facebook_connect_0", com.jalsafen.livetv.aphone.R.layout.activity_facebook_connect);
      sKeys.put("layout/activity_fblike_0", com.jalsafen.livetv.aphone.R.layout.activity_fblike);
      sKeys.put("layout/activity_invite_friends_0", com.jalsafen.livetv.aphone.R.layout.activity_invite_friends);
      sKeys.put("layout/activity_leader_board_0", com.jalsafen.livetv.aphone.R.layout.activity_leader_board);
      sKeys.put("layout/activity_login_0", com.jalsafen.livetv.aphone.R.layout.activity_login);
      sKeys.put("layout/activity_login_chooser_0", com.jalsafen.livetv.aphone.R.layout.activity_login_chooser);
      sKeys.put("layout/activity_main_0", com.jalsafen.livetv.aphone.R.layout.activity_main);
      sKeys.put("layout/activity_overlay_0", com.jalsafen.livetv.aphone.R.layout.activity_overlay);
      sKeys.put("layout/activity_prompt_overlay_0", com.jalsafen.livetv.aphone.R.layout.activity_prompt_overlay);
      sKeys.put("layout/activity_search_0", com.jalsafen.livetv.aphone.R.layout.activity_search);
      sKeys.put("layout/activity_settings_0", com.jalsafen.livetv.aphone.R.layout.activity_settings);
      sKeys.put("layout/activity_show_detail_0", com.jalsafen.livetv.aphone.R.layout.activity_show_detail);
      sKeys.put("layout/activity_signup_0", com.jalsafen.livetv.aphone.R.layout.activity_signup);
      sKeys.put("layout/activity_twitter_0", com.jalsafen.livetv.aphone.R.layout.activity_twitter);
      sKeys.put("layout/activity_walkthough_0", com.jalsafen.livetv.aphone.R.layout.activity_walkthough);
      sKeys.put("layout/activity_web_view_0", com.jalsafen.livetv.aphone.R.layout.activity_web_view);
      sKeys.put("layout/custom_horizontal_item_0", com.jalsafen.livetv.aphone.R.layout.custom_horizontal_item);
      sKeys.put("layout/custom_vertical_item_0", com.jalsafen.livetv.aphone.R.layout.custom_vertical_item);
      sKeys.put("layout/fragment_leader_board_0", com.jalsafen.livetv.aphone.R.layout.fragment_leader_board);
      sKeys.put("layout/fragment_walkthrough_0", com.jalsafen.livetv.aphone.R.layout.fragment_walkthrough);
      sKeys.put("layout/layout_leaderboard_element_0", com.jalsafen.livetv.aphone.R.layout.layout_leaderboard_element);
      sKeys.put("layout/layout_leaderboard_explanation_overlay_0", com.jalsafen.livetv.aphone.R.layout.layout_leaderboard_explanation_overlay);
      sKeys.put("layout/left_menu_footer_0", com.jalsafen.livetv.aphone.R.layout.left_menu_footer);
      sKeys.put("layout/left_menu_item_0", com.jalsafen.livetv.aphone.R.layout.left_menu_item);
      sKeys.put("layout/left_nav_menu_0", com.jalsafen.livetv.aphone.R.layout.left_nav_menu);
      sKeys.put("layout/main1_fragment_0", com.jalsafen.livetv.aphone.R.layout.main1_fragment);
      sKeys.put("layout/popup_listview_item_layout_0", com.jalsafen.livetv.aphone.R.layout.popup_listview_item_layout);
      sKeys.put("layout/search_new_0", com.jalsafen.livetv.aphone.R.layout.search_new);
      sKeys.put("layout/searchitem_0", com.jalsafen.livetv.aphone.R.layout.searchitem);
      sKeys.put("layout/settings_item_0", com.jalsafen.livetv.aphone.R.layout.settings_item);
      sKeys.put("layout/toolbar_0", com.jalsafen.livetv.aphone.R.layout.toolbar);
      // This is the last of the keys, which are all distinct. A repeated key would replace the
      // earlier value in the HashMap without any error.
      sKeys.put("layout/twitterrow_0", com.jalsafen.livetv.aphone.R.layout.twitterrow);
    }
  }
}
