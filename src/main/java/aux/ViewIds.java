/*
 * Constant aliases of the victory75 R.id values, so the victory screens can name their views
 * through this class. It only holds constants, and its private constructor keeps it from being
 * created.
 */
package aux;

import ru.belrolia.victory75.R;

/** The view ids the victory75 screens look up, under the names they use. */
public final class ViewIds {
    private ViewIds() {
    }

    /**
     * The article screen's title, toolbar, logo and list.
     */
    public static final int articleFragmentVictoryTitle = R.id.articleFragmentVictoryTitle;
    public static final int articleFragmentVictoryToolbar = R.id.articleFragmentVictoryToolbar;
    public static final int victoryArticleFragmentLogoImageView = R.id.victoryArticleFragmentLogoImageView;
    public static final int victoryArticleFragmentRecyclerView = R.id.victoryArticleFragmentRecyclerView;
    /**
     * The dashboard's item image and title, its progress view and its list.
     */
    public static final int victoryDashboardItemImageView = R.id.victoryDashboardItemImageView;
    public static final int victoryDashboardItemTitleView = R.id.victoryDashboardItemTitleView;
    public static final int victoryDashboardProgressView = R.id.victoryDashboardProgressView;
    public static final int victoryDashboardRecyclerView = R.id.victoryDashboardRecyclerView;
    public static final int victoryFullscreenFragmentCloseButton = R.id.victoryFullscreenFragmentCloseButton;
    public static final int victoryFullscreenFragmentCopyrightView = R.id.victoryFullscreenFragmentCopyrightView;
    public static final int victoryFullscreenFragmentDescriptionGroupView = R.id.victoryFullscreenFragmentDescriptionGroupView;
    public static final int victoryFullscreenFragmentDescriptionGroupViewParent = R.id.victoryFullscreenFragmentDescriptionGroupViewParent;
    public static final int victoryFullscreenFragmentDescriptionView = R.id.victoryFullscreenFragmentDescriptionView;
    public static final int victoryFullscreenFragmentPhotoView = R.id.victoryFullscreenFragmentPhotoView;
    public static final int victoryFullscreenFragmentShareButton = R.id.victoryFullscreenFragmentShareButton;
    public static final int victoryFullscreenFragmentStubView = R.id.victoryFullscreenFragmentStubView;
    public static final int victoryFullscreenFragmentTitleView = R.id.victoryFullscreenFragmentTitleView;
    public static final int victoryFullscreenFragmentTopView = R.id.victoryFullscreenFragmentTopView;
    /**
     * The pager the fullscreen viewer pages through.
     */
    public static final int victoryFullscreenViewPager = R.id.victoryFullscreenViewPager;
    /**
     * The image and title of a news item.
     */
    public static final int victoryNewsImageView = R.id.victoryNewsImageView;
    public static final int victoryNewsTitleTextView = R.id.victoryNewsTitleTextView;
}
