package aux;
import android.text.TextUtils;
import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.data.hs.Section;

// The rest of this piece stands in ApiConstants.java; buildMenu waits for the menu model (MenuModel, ListItem,
// SectionItem, SubItem, ExpandableHeaderItem and their list-adapter base).
public class ApiConstants {
    /**
     * Builds the menu from the cached handshake under the lock. Returns a model with no items when
     * there is no handshake or it has no sections.
     */
    public static MenuModel buildMenu(){
        final ArrayList<ListItem> items = new ArrayList<>();
        final MenuModel menuModel = new MenuModel(items);
        // Read once, before the lock. When 1, the "daynews" feed is hidden, otherwise "main" is
        // hidden.
        final boolean isOrderedMain = ApiEngineHelper.dutyHelperToken().getIntValue("settings_ordered_main", 0) == 1;
        synchronized (lock) {
            if (handshake != null) {
                if (handshake.getSections() != null) {
                    final List<Section> sections = handshake.getSections();
                    for (Section section : sections) {
                        // The "watch" section is always left out, as is any section without an id
                        // or title.
                        if (section == null || section.getFeeds() == null
                                || "watch".equalsIgnoreCase(section.getId())
                                || TextUtils.isEmpty(section.getId()) || TextUtils.isEmpty(section.getTitle())) {
                            continue;
                        }
                        final SectionItem sectionItem = new SectionItem(section.getId(), section.getTitle(), null);
                        final String prefix = "PREFIX_MENU" + section.getId();
                        final String code = "header_" + section.getId();
                        // Header open state is stored per section under the prefix key and
                        // defaults to opened when never saved.
                        final boolean categoryOpened = ApiEngineHelper.dutyHelperToken().getBooleanValue(prefix, true);
                        final ExpandableHeaderItem expandableHeaderItem = new ExpandableHeaderItem(code, prefix, categoryOpened, sectionItem);
                        // This loop variable shadows the static feed field, so inside the loop
                        // feed is the section's feed.
                        for (Feed feed : section.getFeeds()) {
                            if(TextUtils.isEmpty(feed.getId()) || TextUtils.isEmpty(feed.getTitle())){
                                continue;
                            }
                            if(isMagick(feed.getId())){
                                continue;
                            }
                            if(feed.getBlocks() != null && !feed.getBlocks().isEmpty()){
                                final String settingsKey = "settings_feed_enabled_" + feed.getId();
                                // An unset value reads as 0. A value of 2 hides any feed, 0 hides
                                // only optional feeds, and any other value shows the feed.
                                final int settingsValue = ApiEngineHelper.dutyHelperToken().getIntValue(settingsKey, 0);
                                // ----- ----- ----- ----- ----- ----- ----- ----- ----- feed is disabled in settings => skip it
                                if(2 == settingsValue){
                                    continue;
                                }
                                // ----- ----- ----- ----- ----- ----- ----- ----- ----- optional feed that wasn't enabled => skip it
                                if(feed.isOptional() && settingsValue == 0){
                                    continue;
                                }
                                // ----- ----- ----- ----- ----- ----- ----- ----- ----- ordered main hides "daynews", otherwise "main" is hidden
                                if(isOrderedMain && "daynews".equalsIgnoreCase(feed.getId())){
                                    continue;
                                }else if(!isOrderedMain && "main".equalsIgnoreCase(feed.getId())){
                                    continue;
                                }
                                // ----- ----- ----- ----- ----- ----- ----- ----- ----- new block structure
                                final ArrayList<ru.belrolia.reader4.data.Block> blocks = new ArrayList<>();
                                for (Block block : feed.getBlocks()) {
                                    if(TextUtils.isEmpty(block.getId())){
                                        continue;
                                    }
                                    final boolean nextPageAllowed = block.isNextPageAllowed();
                                    // Only "articles" blocks whose query args have non-empty names
                                    // and values are kept. A feed left with no such blocks is
                                    // dropped below.
                                    if("articles".equalsIgnoreCase(block.getContentType())
                                            && block.getDataUrlQueryArgs() != null
                                            && block.getDataUrlQueryArgs().getNames() != null
                                            && block.getDataUrlQueryArgs().getNames().length != 0
                                            && block.getDataUrlQueryArgs().getValues() != null
                                            && block.getDataUrlQueryArgs().getValues().length != 0){
                                        // The same limit fills both count arguments. The
                                        // six-argument form is used only when the next page is
                                        // allowed.
                                        blocks.add(nextPageAllowed ? new ru.belrolia.reader4.data.Block(block.getId(), block.getTitle(), block.getLimit(), block.getLimit(), block.getSortBy(), true) :
                                                new ru.belrolia.reader4.data.Block(block.getId(), block.getTitle(), block.getLimit(), block.getLimit(), block.getSortBy()));
                                    }
                                }
                                if(blocks.isEmpty()){
                                    continue;
                                }
                                // ----- ----- ----- ----- ----- ----- ----- ----- ----- adding menu subItem
                                final ru.belrolia.reader4.data.Block[] feedBlockList = blocks.toArray(new ru.belrolia.reader4.data.Block[blocks.size()]);
                                final ru.belrolia.reader4.data.Feed feedEntity = new ru.belrolia.reader4.data.Feed(feed.getId(), feed.getTitle(), feedBlockList);
                                final SubItem subItem = new SubItem(feedEntity);
                                if(feed.getStyle() != null && feed.getStyle().getMenu() != null){
                                    subItem.setMenu(feed.getStyle().getMenu());
                                }
                                // ----- ----- ----- ----- ----- ----- ----- ----- ----- adding to collection
                                if ("archive".equalsIgnoreCase(section.getId()) || "main".equalsIgnoreCase(section.getId())) {
                                    items.add(subItem);
                                }else{
                                    expandableHeaderItem.addSubItem(subItem);
                                }
                            }
                        }
                        // The header is added after its feeds and only if at least one feed passed
                        // the filters, so empty sections never show.
                        if (!expandableHeaderItem.hasSubItems()) {
                            continue;
                        }
                        items.add(expandableHeaderItem);
                    }
                }
            }
        }
        return menuModel;
    }
}
