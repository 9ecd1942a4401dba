/*
 * Picks the generated binding class for a layout id and constructs it around an already inflated
 * root view. The root's tag is read once, then the switch on the id decides among three outcomes:
 * a known id with the expected tag returns a new binding, a known id with any other tag leaves the
 * switch and throws, and an id with no case returns null. Each successful call builds a new
 * binding object; nothing is cached or shared between calls.
 */
package com.talvitix.filmy;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvitix.filmy.databinding.*;

/**
 * Maps a layout to its binding class, as the data-binding build tool would generate it. The root
 * view's tag "layout/<name>_0" must name the layout it was inflated from.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Only root and layoutId decide the result; bindingComponent is passed unchanged into whichever
   * binding class is built.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
    // A root with no tag gives null here; String.equals(null) is false, so a known layout inflated
    // without its tag reaches the exception rather than failing on a null pointer.
    Object tag = root.getTag();
    // Each case pairs one layout with one tag string and one Impl class, so a new layout needs all
    // three together; any case that breaks without returning ends in the exception below.
    switch (layoutId) {
      case R.layout.activity_ad:
        // Example: layoutId activity_ad with tag "layout/activity_ad_0" returns an
        // ActivityAdBindingImpl, while the same id with tag "layout/activity_comment_0" or null
        // breaks out and throws.
        if ("layout/activity_ad_0".equals(tag)) return new ActivityAdBindingImpl(bindingComponent, root);
        break;
      case R.layout.activity_comment:
        if ("layout/activity_comment_0".equals(tag)) return new ActivityCommentBindingImpl(bindingComponent, root);
        break;
      case R.layout.activity_compose_post:
        if ("layout/activity_compose_post_0".equals(tag)) return new ActivityComposePostBindingImpl(bindingComponent, root);
        break;
      case R.layout.activity_create_post_chooser:
        if ("layout/activity_create_post_chooser_0".equals(tag)) return new ActivityCreatePostChooserBindingImpl(bindingComponent, root);
        break;
      case R.layout.activity_edit_profile:
        if ("layout/activity_edit_profile_0".equals(tag)) return new ActivityEditProfileBindingImpl(bindingComponent, root);
        break;
      case R.layout.activity_favorite:
        if ("layout/activity_favorite_0".equals(tag)) return new ActivityFavoriteBindingImpl(bindingComponent, root);
        break;
      case R.layout.activity_main:
        if ("layout/activity_main_0".equals(tag)) return new ActivityMainBindingImpl(bindingComponent, root);
        break;
      case R.layout.activity_meme:
        if ("layout/activity_meme_0".equals(tag)) return new ActivityMemeBindingImpl(bindingComponent, root);
        break;
      case R.layout.activity_notifications:
        if ("layout/activity_notifications_0".equals(tag)) return new ActivityNotificationsBindingImpl(bindingComponent, root);
        break;
      case R.layout.activity_profile:
        if ("layout/activity_profile_0".equals(tag)) return new ActivityProfileBindingImpl(bindingComponent, root);
        break;
      case R.layout.activity_share_post:
        if ("layout/activity_share_post_0".equals(tag)) return new ActivitySharePostBindingImpl(bindingComponent, root);
        break;
      case R.layout.activity_share_template:
        if ("layout/activity_share_template_0".equals(tag)) return new ActivityShareTemplateBindingImpl(bindingComponent, root);
        break;
      case R.layout.fragment_home:
        if ("layout/fragment_home_0".equals(tag)) return new FragmentHomeBindingImpl(bindingComponent, root);
        break;
      case R.layout.fragment_search:
        if ("layout/fragment_search_0".equals(tag)) return new FragmentSearchBindingImpl(bindingComponent, root);
        break;
      case R.layout.fragment_templates:
        if ("layout/fragment_templates_0".equals(tag)) return new FragmentTemplatesBindingImpl(bindingComponent, root);
        break;
      case R.layout.item_comment:
        if ("layout/item_comment_0".equals(tag)) return new ItemCommentBindingImpl(bindingComponent, root);
        break;
      case R.layout.item_favorite:
        if ("layout/item_favorite_0".equals(tag)) return new ItemFavoriteBindingImpl(bindingComponent, root);
        break;
      case R.layout.item_notification:
        if ("layout/item_notification_0".equals(tag)) return new ItemNotificationBindingImpl(bindingComponent, root);
        break;
      case R.layout.item_pending_meme:
        if ("layout/item_pending_meme_0".equals(tag)) return new ItemPendingMemeBindingImpl(bindingComponent, root);
        break;
      case R.layout.item_post:
        if ("layout/item_post_0".equals(tag)) return new ItemPostBindingImpl(bindingComponent, root);
        break;
      case R.layout.item_profile:
        if ("layout/item_profile_0".equals(tag)) return new ItemProfileBindingImpl(bindingComponent, root);
        break;
      case R.layout.item_profile_meme:
        if ("layout/item_profile_meme_0".equals(tag)) return new ItemProfileMemeBindingImpl(bindingComponent, root);
        break;
      case R.layout.item_report:
        if ("layout/item_report_0".equals(tag)) return new ItemReportBindingImpl(bindingComponent, root);
        break;
      case R.layout.item_search:
        if ("layout/item_search_0".equals(tag)) return new ItemSearchBindingImpl(bindingComponent, root);
        break;
      case R.layout.item_template:
        if ("layout/item_template_0".equals(tag)) return new ItemTemplateBindingImpl(bindingComponent, root);
        break;
      // layout_activity_main is a separate entry from activity_main above, with its own tag and
      // binding class, so a root tagged for activity_main does not match here.
      case R.layout.layout_activity_main:
        if ("layout/layout_activity_main_0".equals(tag)) return new LayoutActivityMainBindingImpl(bindingComponent, root);
        break;
      case R.layout.layout_empty_state:
        if ("layout/layout_empty_state_0".equals(tag)) return new LayoutEmptyStateBindingImpl(bindingComponent, root);
        break;
      case R.layout.layout_progress_bar:
        if ("layout/layout_progress_bar_0".equals(tag)) return new LayoutProgressBarBindingImpl(bindingComponent, root);
        break;
      // An unknown id returns null without looking at the tag, so only known layouts can throw.
      default:
        return null;
    }
    // Reached only for known ids, so getResourceEntryName finds a name; for activity_ad with no
    // tag the message reads "The tag for activity_ad is invalid. Received: null".
    throw new IllegalArgumentException("The tag for "
        + root.getResources().getResourceEntryName(layoutId) + " is invalid. Received: " + tag);
  }
}
