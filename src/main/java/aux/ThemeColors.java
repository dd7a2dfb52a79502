/*
 * Turns an integer theme flag into resolved colors and drawables for the app's screens, and
 * applies the status bar color, button backgrounds and separator images. Nearly every getter picks
 * one of two color resource ids, with theme == 0 choosing the _w_ variant and any other value
 * choosing the _b_ variant, then passes that id to getCachedColor. getCachedColor resolves each id
 * once and keeps the result in the shared cachedColors table. Most members are static
 * synchronized, so they queue on the class object while reading and filling that table.
 * setStatusBarTheme is the one place that tests theme == 1 instead of theme == 0.
 */
package aux;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import ru.belrolia.victory75.R;

/**
 * Has only static members and keeps no current theme, so every caller passes the theme flag on
 * each call.
 */
public class ThemeColors {
    /**
     * Maps a color resource id to the color int resolved for it. Nothing in this class ever
     * removes an entry, so a resolved id stays cached for the life of the process. The field is
     * public, so other code can read or change it without taking the class lock.
     */
    public static final SparseIntArray cachedColors = new SparseIntArray();
    /**
     * Colors the status bar of the activity's window: theme 1 gives status_bar_bg_b_theme and any
     * other value gives status_bar_bg_w_theme. It returns quietly if the activity or its window is
     * null, and does nothing at all below API 19.
     */
    @SuppressLint({"NewApi", "ObsoleteSdkInt"})
    public static synchronized void setStatusBarTheme(Activity activity, int theme) {
        if (activity == null) return;
        Window window = activity.getWindow();
        if (window == null) return;
        // Despite its name, bgRes holds a resolved color int, not a resource id. Here only theme
        // == 1 selects the _b_ color, so theme 2 or -1 get the _w_ status color, while the getters
        // below would give _b_ colors for those same values.
        int bgRes = theme == 1 ?
                getCachedColor(activity, R.color.status_bar_bg_b_theme) :
                getCachedColor(activity, R.color.status_bar_bg_w_theme);

        // API 19 and 20 have no Window.setStatusBarColor, so the bar is made translucent and
        // SystemBarTintManager paints a tinted view behind it.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // A new manager is built on every call. It reads the window flags when it is
            // constructed, so the translucent flag has to be added first or the tint stays off.
            SystemBarTintManager barTint = new SystemBarTintManager(activity);
            barTint.setStatusBarTintEnabled(true);
            barTint.setTintColor(bgRes);
        } else if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 the translucent flag is cleared, which also undoes an earlier
            // translucent setup. setStatusBarColor only has an effect when
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so that flag is added before the color.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgRes);
        }
    }

    /**
     * Gives black for theme 0 and white for any other value, the reverse of getWhiteGrayColor. For
     * example, theme 0 gives R.color.black, and theme 1 or 5 gives R.color.white.
     */
    public static synchronized int getInvertedBlackWhiteColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.black) :
                getCachedColor(context, R.color.white);
    }

    /**
     * bar_bg_w_theme is also returned by getBarPlaceholderColor, and bar_bg_b_theme by
     * getArticleTitleNoImageBgColor and getSettingsDelimiterColor, so editing either resource
     * changes all of these together.
     */
    public static synchronized int getBarBgColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.bar_bg_w_theme) :
                getCachedColor(context, R.color.bar_bg_b_theme);
    }

    /**
     * For non-zero themes this returns the menu's selected-subitem _b_ color rather than a
     * loading-specific one, so changing that menu color changes this result too.
     */
    public static synchronized int getLoadingBgColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.loading_bg_w_theme) :
                getCachedColor(context, R.color.menu_item_subitem_selected_bg_b_theme);
    }

    public static synchronized int getArticleTitleBottomLineBgColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.article_title_block_bottom_line_bg_w_theme) :
                getCachedColor(context, R.color.article_title_block_bottom_line_bg_b_theme);
    }

    /**
     * Takes its theme 0 value from getBarBgColor's resource and its non-zero value from
     * getImagePlaceholderColor's resource.
     */
    public static synchronized int getBarPlaceholderColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.bar_bg_w_theme) :
                getCachedColor(context, R.color.image_placeholder_b_theme);
    }

    public static synchronized int getArticleTitleBgWithoutImageColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.article_title_bg_without_image_w_theme) :
                getCachedColor(context, R.color.article_title_bg_without_image_b_theme);
    }

    /**
     * Gives the same theme 0 color as getArticleTitleBgWithoutImageColor, but for other themes it
     * uses the _b_ bar background instead of the _b_ no-image title color.
     */
    public static synchronized int getArticleTitleNoImageBgColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.article_title_bg_without_image_w_theme) :
                getCachedColor(context, R.color.bar_bg_b_theme);
    }

    /**
     * The cache is keyed by resource id, so calling this and then getBarPlaceholderColor with
     * theme 1 resolves image_placeholder_b_theme only once and serves the second call from
     * cachedColors.
     */
    public static synchronized int getImagePlaceholderColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.image_placeholder_w_theme) :
                getCachedColor(context, R.color.image_placeholder_b_theme);
    }

    /**
     * Unlike most getters, the two branches here are general-purpose colors rather than a _w_/_b_
     * pair: R.color.transparent for theme 0 and R.color.black otherwise.
     */
    public static synchronized int getTransparentBlackColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context,R.color.transparent) :
                getCachedColor(context,R.color.black);
    }

    public static synchronized int getWhiteGrayColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.white) :
                getCachedColor(context, R.color.black_gray);
    }

    public static synchronized int getArticleTitleWithoutImageColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.article_title_without_image_w_theme) :
                getCachedColor(context, R.color.article_title_without_image_b_theme);
    }

    public static synchronized int getMediaDescriptionBackgroundColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.media_description_background_w_theme) :
                getCachedColor(context, R.color.media_description_background_b_theme);
    }

    /**
     * Shares its theme 0 resource with getMediaDescriptionBackgroundColor and its non-zero
     * resource with getArticleTitleBottomLineBgColor.
     */
    public static synchronized int getMediaDescriptionOrTitleLineColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context,R.color.media_description_background_w_theme) :
                getCachedColor(context,R.color.article_title_block_bottom_line_bg_b_theme);
    }

    public static synchronized int getFavouritesListBgColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.favourites_list_bg_color) :
                getCachedColor(context, R.color.favourites_list_bg_color_dark);
    }

    public static synchronized int getSearchListBgColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.search_list_bg_color) :
                getCachedColor(context, R.color.search_list_bg_color_dark);
    }

    /**
     * Resolves the same two ids as getMediaDescriptionBackgroundColor, so for any theme value the
     * two methods return equal ints.
     */
    public static synchronized int getMediaDescriptionColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context,R.color.media_description_background_w_theme) :
                getCachedColor(context, R.color.media_description_background_b_theme);
    }

    public static synchronized int getArticleLinkColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.article_link_w_theme) :
                getCachedColor(context, R.color.article_link_b_theme);
    }

    /**
     * Sets a drawable instead of a color, and it is fetched through ContextCompat on every call
     * with no caching. View.setBackground exists only from API 16, so older releases go through
     * the deprecated setBackgroundDrawable, which is what the suppressions cover. The button must
     * not be null because it also supplies the context.
     */
    @SuppressWarnings({"deprecation", "ObsoleteSdkInt"})
    public static synchronized void setButtonBackground(View button, int theme) {
        final int drawable = theme == 0 ?
                R.drawable.button_bg_white :
                R.drawable.button_bg_black;
        if(Build.VERSION.SDK_INT >= 16) {
            button.setBackground(ContextCompat.getDrawable(button.getContext(), drawable));
        } else {
            button.setBackgroundDrawable(ContextCompat.getDrawable(button.getContext(), drawable));
        }
    }

    /**
     * Swaps the separator drawable by theme, with 0 giving block_separator and any other value
     * block_separator_black. img must not be null.
     */
    public static synchronized void setBlockSeparatorImage(ImageView img, int theme){
        img.setImageResource(
                theme == 0
                        ? R.drawable.block_separator
                        : R.drawable.block_separator_black
        );
    }

    public static synchronized int getDateColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.date_white_sheme) :
                getCachedColor(context, R.color.date_black_sheme);
    }

    public static synchronized int getDatePublishedColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.date_published_white_sheme) :
                getCachedColor(context, R.color.date_published_black_sheme);
    }

    /**
     * Returns a drawable resource id for the caller to load, not a resolved color. It reads no
     * shared state and is not synchronized.
     */
    public static int getQuizTitleBgResource(Context context, int theme) {
        return theme == 0 ?
                R.drawable.quiz_title_w_bg :
                R.drawable.quiz_title_b_bg;
    }

    /**
     * Follows the same rule as getQuizTitleBgResource: theme 0 gives the _w_ drawable id and any
     * other value gives the _b_ one.
     */
    public static int getReactionsBgResource(Context context, int theme) {
        return theme == 0 ?
                R.drawable.reactions_bg_w_theme :
                R.drawable.reactions_bg_b_theme;
    }

    public static synchronized int getArticleQuoteBgColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.article_quote_bg_w_theme) :
                getCachedColor(context, R.color.article_quote_bg_b_theme);
    }

    public static synchronized int getArticleLinkedBgColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.article_linked_bg_w_theme) :
                getCachedColor(context, R.color.article_linked_bg_b_theme);
    }

    public static synchronized int getArticleLinkedTextColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.article_linked_text_w_theme) :
                getCachedColor(context, R.color.article_linked_text_b_theme);
    }

    public static synchronized int getAccentColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.accent_color_w_theme) :
                getCachedColor(context, R.color.accent_color_b_theme);
    }

    public static synchronized int getArticleTextColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.article_text_w_theme) :
                getCachedColor(context, R.color.article_text_b_theme);
    }

    public static synchronized int getPersonalOfficeAvatarBorderColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.personal_office_avatar_border_w_theme) :
                getCachedColor(context, R.color.personal_office_avatar_border_b_theme);
    }

    public static synchronized int getPersonalOfficeNameTextColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.personal_office_name_text_w_theme) :
                getCachedColor(context, R.color.personal_office_name_text_b_theme);
    }

    public static synchronized int getPersonalOfficeChangeDataTextColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.personal_office_change_data_text_w_theme) :
                getCachedColor(context, R.color.personal_office_change_data_text_b_theme);
    }

    public static synchronized int getPersonalOfficeEditTextColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.personal_office_edit_text_w_theme) :
                getCachedColor(context, R.color.personal_office_edit_text_b_theme);
    }

    public static synchronized int getPersonalOfficeLoginTextColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.personal_office_login_text_w_theme) :
                getCachedColor(context, R.color.personal_office_login_text_b_theme);
    }

    public static synchronized int getPersonalOfficeLoginLinkColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.personal_office_login_link_w_theme) :
                getCachedColor(context, R.color.personal_office_login_link_b_theme);
    }

    public static synchronized int getPersonalOfficeErrorTextColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.personal_office_error_text_w_theme) :
                getCachedColor(context, R.color.personal_office_error_text_b_theme);
    }

    public static synchronized int getPersonalOfficeErrorBgColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.personal_office_error_bg_w_theme) :
                getCachedColor(context, R.color.personal_office_error_bg_b_theme);
    }

    public static synchronized int getQuoteColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.quote) :
                getCachedColor(context, R.color.quote_black_scheme);
    }

    public static synchronized int getCommentBodyColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.comment_body_w_theme) :
                getCachedColor(context, R.color.comment_body_b_theme);
    }

    public static synchronized int getArticleCommentUserNameColor(Context context, int theme){
        return theme == 0 ?
                getCachedColor(context, R.color.article_comment_user_name_w_theme) :
                getCachedColor(context, R.color.article_comment_user_name_b_theme);
    }

    public static synchronized int getArticleCommentBodyColor(Context context, int theme){
        return theme == 0 ?
                getCachedColor(context, R.color.article_comment_body_w_theme) :
                getCachedColor(context, R.color.article_comment_body_b_theme);
    }

    public static synchronized int getArticleCommentDateColor(Context context, int theme){
        return theme == 0 ?
                getCachedColor(context, R.color.article_comment_date_w_theme) :
                getCachedColor(context, R.color.article_comment_date_b_theme);
    }

    public static synchronized int getArticleCommentSeparatorColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.article_comment_separator_color_w_theme) :
                getCachedColor(context, R.color.article_comment_separator_color_b_theme);
    }

    /**
     * For non-zero themes the delimiter reuses the _b_ bar background, while theme 0 has its own
     * white_delimiter_settings resource.
     */
    public static synchronized int getSettingsDelimiterColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.white_delimiter_settings) :
                getCachedColor(context, R.color.bar_bg_b_theme);
    }

    public static synchronized int getDescriptionTextSettingsColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.description_text_settings_w_theme) :
                getCachedColor(context, R.color.description_text_settings_b_theme);
    }

    public static synchronized int getValueTextColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.value_text_settings_w_theme) :
                getCachedColor(context, R.color.value_text_settings_b_theme);
    }

    public static synchronized int getMenuBgColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.menu_bg_w_theme) :
                getCachedColor(context, R.color.menu_bg_b_theme);
    }

    public static synchronized int getMenuItemHeaderTextColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.menu_item_header_text_w_theme) :
                getCachedColor(context, R.color.menu_item_header_text_b_theme);
    }

    public static synchronized int getMenuItemHeaderBgColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.menu_item_header_bg_w_theme) :
                getCachedColor(context, R.color.menu_item_header_bg_b_theme);
    }

    public static synchronized int getMenuItemHeaderBottomLineColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.menu_item_header_bottom_line) :
                getCachedColor(context, R.color.menu_item_header_bottom_line);
    }

    public static synchronized int getMenuSubitemSelectedBgColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.menu_item_subitem_selected_bg_w_theme) :
                getCachedColor(context, R.color.menu_item_subitem_selected_bg_b_theme);
    }

    public static synchronized int getMenuSubitemSelectedTextColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.menu_item_subitem_selected_text_w_theme) :
                getCachedColor(context, R.color.menu_item_subitem_selected_text_b_theme);
    }

    public static synchronized int getMenuSubitemUnselectedBgColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.menu_item_subitem_unselected_bg_w_theme) :
                getCachedColor(context, R.color.menu_item_subitem_unselected_bg_b_theme);
    }

    public static synchronized int getMenuSubitemUnselectedTextColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.menu_item_subitem_unselected_text_w_theme) :
                getCachedColor(context, R.color.menu_item_subitem_unselected_tetx_b_theme);
    }

    public static synchronized int getNewsBgColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.news_bg_w_theme) :
                getCachedColor(context, R.color.news_bg_b_theme);
    }

    public static synchronized int getTabletFirstBlockDelimiterColor(Context context, int theme) {
        return theme == 0 ?
                getCachedColor(context, R.color.tablet_first_block_delimiter_w_theme) :
                getCachedColor(context, R.color.tablet_first_block_delimiter_b_theme);
    }

    /**
     * Resolves a color through ContextCompat once per resource id and then serves it from
     * cachedColors. The value comes from whichever context asked first. Later calls with other
     * contexts or configurations get that same value. This method takes no lock itself; concurrent
     * callers that bypass the synchronized getters share the array without one.
     */
    public static int getCachedColor(Context context, int colorResId) {
        // A membership test is used instead of comparing the result of get with 0, because a
        // resolved color can really be 0 (fully transparent black), and a get default could not
        // tell a cached 0 from a miss.
        if(cachedColors.indexOfKey(colorResId) < 0) {
            // If ContextCompat.getColor throws Resources.NotFoundException for an unknown id,
            // nothing is stored and the exception reaches the caller, so the next call tries
            // again.
            cachedColors.put(colorResId, ContextCompat.getColor(context, colorResId));
        }
        // The key was just checked or stored, so the default 0 comes back only if the entry was
        // removed in the meantime through the public field.
        return cachedColors.get(colorResId, 0);
    }
}
