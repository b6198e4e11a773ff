/*
 * Robolectric tests of AppDataRepository against the app's real database. Each kind of entity is
 * inserted and then read back by id set, section, text filter, liked flag or current selection.
 * Functional interfaces let the repository's many same-shaped methods be passed as method
 * references, so checkSectionItems, checkStored and checkSetsWithFiles run one scenario per entity
 * kind. Ids are compared as sets wherever the order rows come back in is not under test.
 */
package com.google.android.data;

import static com.google.android.data.TestData.context;
import static com.google.android.data.TestData.repository;
import static com.google.android.data.TestData.staticData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppDataRepositoryTest {
    private final Context context = context();
    private final AppDataRepository repository = repository();

    /**
     * These shapes match the repository's insert, read and update signatures, so r::insertQuotes
     * and the like can be passed to the generic checks.
     */
    interface Insert<T> {
        void run(Context context, Set<T> items);
    }

    interface GetAll<T> {
        List<T> run(Context context);
    }

    interface BySection<T> {
        List<T> run(Context context, String sectionId);
    }

    interface ByFilter<T> {
        List<T> run(Context context, String sectionId, String filter);
    }

    interface Update<T> {
        void run(Context context, T item);
    }

    /**
     * Builds an entity and sets its id field directly, the only field most checks need.
     */
    static <T extends BaseEntity> T entity(Supplier<T> create, String id) {
        T entity = create.get();
        entity.id = id;
        return entity;
    }

    /**
     * Collecting to a set makes the comparison ignore the order and duplicates of returned rows.
     */
    static Set<String> ids(List<? extends BaseEntity> entities) {
        return entities.stream().map(BaseEntity::getId).collect(Collectors.toSet());
    }

    static Section section(String id, String menuId, String name, long type, String navigationElements) {
        Section section = entity(Section::new, id);
        section.menuId = menuId;
        section.name = name;
        section.sectionType = type;
        section.navigationElements = navigationElements;
        return section;
    }

    @Test
    public void app_insertedRowIsReadUnderFixedId() {
        App app = entity(App::new, "1142e9b4-6fca-11eb-ae6e-005056910262");
        repository.insertApp(context, app);
        // getApp takes no id, yet it returns the single row just inserted.
        assertEquals(app.id, repository.getApp(context).getId());
    }

    @Test
    public void menus_insertFilterAndCurrentMenu() {
        Menu breakfast = entity(Menu::new, "m1");
        breakfast.name = "Breakfast";
        Menu dinner = entity(Menu::new, "m2");
        dinner.name = "Dinner";
        repository.insertMenus(context, Set.of(breakfast, dinner));
        assertEquals(Set.of("m1", "m2"), ids(repository.getAllMenus(context)));
        // The filter matches part of the name: "inn" occurs only in "Dinner".
        assertEquals(Set.of("m2"), ids(repository.getMenusByFilter(context, "inn")));

        repository.setCurrentMenu(context, breakfast);
        // Passing null leaves the current menu as it was, so breakfast is still returned.
        repository.setCurrentMenu(context, null);
        assertEquals("m1", repository.getCurrentMenu(context).getId());
    }

    @Test
    public void sections_byMenuFilterCurrentAndLikes() {
        repository.insertSections(context, Set.of(
                section("s1", "m1", "Mothers", 1, "LIKES"),
                section("s2", "m1", "Fathers", 2, "SHARE, LIKES"),
                section("s3", "m2", "Aunts", 1, "SHARE")));
        assertEquals(Set.of("s1", "s2", "s3"), ids(repository.getAllSections(context)));
        assertEquals(Set.of("s1", "s2"), ids(repository.getSectionByMenuId(context, "m1")));
        assertEquals(Set.of("s2"), ids(repository.getSectionByMenuIdAndFilter(context, "m1", "Fath")));
        // Both s1 ("LIKES") and s2 ("SHARE, LIKES") count as likes-enabled, whatever else their
        // list holds. Adding section type 1 keeps only s1.
        assertEquals(Set.of("s1", "s2"), ids(repository.getSectionByLikesEnable(context)));
        assertEquals(Set.of("s1"), ids(repository.getSectionBySectionTypeAndLikesEnable(context, 1L)));

        // The argument carries only the id s3, yet the name comes back as "Aunts": the current
        // section is read from the stored row.
        repository.setCurrentSection(context, section("s3", null, null, 0, null));
        assertEquals("Aunts", repository.getCurrentSection(context).getName());
        // Unlike the menu, a null section clears the current one.
        repository.setCurrentSection(context, null);
        assertNull(repository.getCurrentSection(context));
    }

    /** Insert, by section, by filter, liked and update, and the liked flag kept over a new insert. */
    <T extends SectionItem> void checkSectionItems(Supplier<T> create, Insert<T> insert, BySection<T> bySection,
                                                   ByFilter<T> byFilter, GetAll<T> liked, Update<T> update) {
        T morning = entity(create, "a");
        morning.sectionId = "s1";
        morning.title = "Morning sun";
        T evening = entity(create, "b");
        evening.sectionId = "s1";
        evening.title = "Evening";
        T other = entity(create, "c");
        other.sectionId = "s2";
        other.title = "Morning";
        insert.run(context, Set.of(morning, evening, other));
        assertEquals(Set.of("a", "b"), ids(bySection.run(context, "s1")));
        // The filter applies within the section. "Morn" also matches c's title, but c is in s2.
        assertEquals(Set.of("a"), ids(byFilter.run(context, "s1", "Morn")));

        morning.setLiked(true);
        update.run(context, morning);
        assertEquals(Set.of("a"), ids(liked.run(context)));

        T again = entity(create, "a");
        again.sectionId = "s1";
        again.title = "Morning again";
        // Inserting a fresh object with an existing id keeps the stored liked flag. The insert
        // even sets it on the passed object, so again.isLiked() is true.
        insert.run(context, Set.of(again));
        assertTrue(again.isLiked());
        assertEquals(Set.of("a"), ids(liked.run(context)));
    }

    @Test
    public void sectionItems_insertFilterLikedAndUpdate() {
        AppDataRepository r = repository;
        // The same scenario runs for all six item kinds, since each stores in its own table.
        checkSectionItems(Contact::new, r::insertContacts, r::getContactBySectionId, r::getContactBySectionIdAndFilter, r::getContactLiked, r::updateContact);
        checkSectionItems(MediaFile::new, r::insertMediaFiles, r::getMediaFilesBySectionId, r::getMediaFilesBySectionIdAndFilter, r::getMediaFilesLiked, r::updateMediaFile);
        checkSectionItems(HtmlTemplatePage::new, r::insertHtmlTemplatePages, r::getHtmlTemplatePagesBySectionId, r::getHtmlTemplatePagesBySectionIdAndFilter, r::getHtmlTemplatePagesLiked, r::updateHtmlTemplatePage);
        checkSectionItems(Story::new, r::insertStories, r::getStoryBySectionId, r::getStoryBySectionIdAndFilter, r::getStoryLiked, r::updateStory);
        checkSectionItems(Quote::new, r::insertQuotes, r::getQuotesBySectionId, r::getQuotesBySectionIdAndFilter, r::getQuoteLiked, r::updateQuote);
        checkSectionItems(WebUrl::new, r::insertWebUrls, r::getWebUrlBySectionId, r::getWebUrlBySectionIdAndFilter, r::getWebUrlLiked, r::updateWebUrl);
        // The re-insert kept the liked flag but replaced the title.
        assertEquals("Morning again", r.getStoryById(context, "a").title);
    }

    @Test
    public void staticData_saveReadFilterAndDelete() {
        assertTrue(repository.saveStaticData(context, staticData(1, "s1", "Morning", "<b>sun</b>")));
        repository.saveStaticData(context, staticData(2, "s1", "Evening", "moon"));
        repository.saveStaticData(context, staticData(3, "s2", "Noon", "sun"));
        assertEquals("Morning", repository.getStaticDataById(context, 1L).getTitle());
        assertEquals(2, repository.getStaticDataBySectionId(context, "s1").size());
        // The filter also searches quote text: "sun" matches Morning through its HTML quote, while
        // "Even" matches a title.
        assertEquals("Morning", repository.getStaticDataBySectionIdAndFilter(context, "s1", "sun").get(0).getTitle());
        assertEquals("Evening", repository.getStaticDataBySectionIdAndFilter(context, "s1", "Even").get(0).getTitle());

        // Deleting a missing id is harmless.
        repository.deleteStaticDataById(context, 99L);
        repository.deleteStaticDataById(context, 2L);
        // Every saved item counts as liked, across sections, and comes back in id order: 1
        // Morning, 3 Noon.
        assertEquals(List.of("Morning", "Noon"), repository.getStaticDataLiked(context).stream().map(StaticData::getTitle).collect(Collectors.toList()));
    }

    <T extends BaseEntity> void checkStored(Supplier<T> create, Insert<T> insert, GetAll<T> getAll) {
        insert.run(context, Set.of(entity(create, "x"), entity(create, "y")));
        assertEquals(Set.of("x", "y"), ids(getAll.run(context)));
    }

    @Test
    public void links_insertThenGet() {
        AppDataRepository r = repository;
        checkStored(PromotedAppLink::new, r::insertPromotedAppLinks, r::getPromotedAppLinks);
        checkStored(SimilarAppLink::new, r::insertSimilarAppLinks, r::getSimilarAppLinks);
        checkStored(AppLink::new, r::insertAllAppLinks, r::getAllAppLinks);
        checkStored(SocialMediaLink::new, r::insertSocialMediaLinks, r::getSocialMediaLinks);
    }

    @Test
    public void imageResources_insertThenGet() {
        AppDataRepository r = repository;
        checkStored(BackgroundRes::new, r::insertBackgroundResEntities, r::getBackgroundResEntities);
        checkStored(CropmaskRes::new, r::insertCropmaskResEntities, r::getCropmaskResEntities);
        checkStored(StickerRes::new, r::insertStickerResEntities, r::getStickerResEntities);
        checkStored(OverlayRes::new, r::insertOverlayResEntities, r::getOverlayResEntities);

        r.insertImageSpecialFilterEntities(context, Set.of(entity(ImageSpecialFilterEntity::new, "f")));
        // No repository getter returns these rows, so the table is queried directly.
        try (Cursor cursor = r.getDatabase(context).query("SELECT id FROM ImageSpecialFilterEntity", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("f", cursor.getString(0));
        }
    }

    /** Each set comes back with exactly its own files. */
    <T extends ImageResSet> void checkSetsWithFiles(Supplier<T> create, Insert<T> insert, GetAll<T> getAll) {
        // The class name prefixes the set ids so sets of different kinds never share an id in the
        // common file table.
        String prefix = create.get().getClass().getSimpleName();
        Map<String, Set<String>> expected = new HashMap<>();
        // The files of every kind of set share one table, told apart by the set's id.
        for (String setId : List.of(prefix + "1", prefix + "2")) {
            T set = entity(create, setId);
            ImageResFile first = entity(ImageResFile::new, setId + "-a");
            ImageResFile second = entity(ImageResFile::new, setId + "-b");
            // The stale parent id must be overwritten by the owning set's id on insert, or the
            // file would not come back with its set.
            first.parentId = "stale";
            set.setImageResFiles(List.of(first, second));
            insert.run(context, Set.of(set));
            expected.put(setId, Set.of(first.id, second.id));
        }
        Map<String, Set<String>> actual = new HashMap<>();
        for (T set : getAll.run(context)) {
            actual.put(set.getId(), ids(set.getImageResFiles()));
        }
        assertEquals(expected, actual);
    }

    @Test
    public void imageResourceSets_storeFilesAndReattachThem() {
        AppDataRepository r = repository;
        checkSetsWithFiles(ImageSpecialFilterRes::new, r::insertImageSpecialFilterResEntities, r::getImageSpecialFilterResEntities);
        // Frame borders are read back as Set2ImageRes, and image filters as Set3ImageRes.
        checkSetsWithFiles(Set2ImageRes::new, r::insertFrameBorderResEntities, r::getSet2ImageResEntities);
        checkSetsWithFiles(Set3ImageRes::new, r::insertImageFilterResEntities, r::getSet3ImageResEntities);
    }
}
