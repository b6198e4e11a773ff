/*
 * Declares the Room database for the app's content: twenty-three entity tables and one DAO per
 * table, each reached through an abstract accessor whose body Room generates. Most DAOs extend
 * InsertDao, so every write is an insert that replaces any row with the same primary key. The
 * section-item DAOs, from ContactDao to WebUrlDao, also extend UpdateDao. Reads come in a few
 * shapes: all rows, one row by id, the rows of one menu or section, and those rows narrowed by a
 * substring filter. StaticDataDao stands apart, with a Long key, its own save and a delete.
 */
package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Update;

import com.google.android.data.*;

import java.util.List;

/**
 * The app's Room database. Every insert replaces a row with the same id, which
 * AppDataRepository relies on to refresh stored rows.
 */
@Database(entities = {App.class, Menu.class, Section.class, Contact.class, MediaFile.class, HtmlTemplatePage.class, Story.class, Quote.class, WebUrl.class, StaticData.class, PromotedAppLink.class, SimilarAppLink.class, AppLink.class, SocialMediaLink.class, BackgroundRes.class, CropmaskRes.class, StickerRes.class, OverlayRes.class, ImageSpecialFilterRes.class, Set2ImageRes.class, Set3ImageRes.class, ImageSpecialFilterEntity.class, ImageResFile.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Room checks every DAO query against the tables listed in @Database when it builds. At run
    // time it compares that schema with the file's version 1, so a changed entity kept at the same
    // version fails on open, as the builder gives no migrations.
    public abstract AppDao appDao();
    public abstract MenuDao menuDao();
    public abstract SectionDao sectionDao();
    public abstract ContactDao contactDao();
    public abstract MediaFileDao mediaFileDao();
    public abstract HtmlTemplatePageDao htmlTemplatePageDao();
    public abstract StoryDao storyDao();
    public abstract QuoteDao quoteDao();
    public abstract WebUrlDao webUrlDao();
    public abstract StaticDataDao staticDataDao();
    public abstract PromotedAppLinkDao promotedAppLinkDao();
    public abstract SimilarAppLinkDao similarAppLinkDao();
    public abstract AppLinkDao appLinkDao();
    public abstract SocialMediaLinkDao socialMediaLinkDao();
    public abstract BackgroundResDao backgroundResDao();
    public abstract CropmaskResDao cropmaskResDao();
    public abstract StickerResDao stickerResDao();
    public abstract OverlayResDao overlayResDao();
    public abstract ImageSpecialFilterResDao imageSpecialFilterResDao();
    public abstract Set2ImageResDao set2ImageResDao();
    public abstract Set3ImageResDao set3ImageResDao();
    public abstract ImageSpecialFilterEntityDao imageSpecialFilterEntityDao();
    public abstract ImageResFileDao imageResFileDao();

    // REPLACE turns a clash on the primary key into delete-then-insert, so saving an id that is
    // already stored overwrites the whole row instead of failing; inserting a Menu with id m1
    // twice leaves one row holding the second name.
    public interface InsertDao<T> {
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(T item);
    }

    // Update writes only to a row with the same primary key and does nothing when none exists,
    // while the inherited insert adds the row.
    public interface UpdateDao<T> extends InsertDao<T> {
        @Update
        void update(T item);
    }

    // Room generates insert(App) from the generic parent, as it does for every DAO below that
    // extends InsertDao.
    @Dao
    public interface AppDao extends InsertDao<App> {
        /**
         * A single-row query gives null when no row has the id.
         */
        @Query("SELECT * FROM App WHERE id = :id")
        App getById(String id);
    }

    @Dao
    public interface MenuDao extends InsertDao<Menu> {
        @Query("SELECT * FROM Menu")
        List<Menu> getAll();

        /**
         * The filter is wrapped in % on both sides, so ome matches Home. SQLite's LIKE ignores
         * case for ASCII letters only, and a % or _ in the filter acts as a wildcard. An empty
         * filter matches every non-null name, and a null filter makes the pattern NULL and matches
         * nothing.
         */
        @Query("SELECT * FROM Menu WHERE name LIKE '%' || :filter || '%'")
        List<Menu> getByFilter(String filter);

        @Query("SELECT * FROM Menu WHERE id = :id")
        Menu getById(String id);
    }

    @Dao
    public interface SectionDao extends InsertDao<Section> {
        @Query("SELECT * FROM Section")
        List<Section> getAll();

        @Query("SELECT * FROM Section WHERE id = :id")
        Section getById(String id);

        /**
         * Sections of one menu; an unknown menuId gives an empty list, never null.
         */
        @Query("SELECT * FROM Section WHERE menuId = :menuId")
        List<Section> getByMenuId(String menuId);

        /**
         * Same substring rule as MenuDao.getByFilter, applied to names within one menu only.
         */
        @Query("SELECT * FROM Section WHERE menuId = :menuId AND name LIKE '%' || :filter || '%'")
        List<Section> getByMenuIdAndFilter(String menuId, String filter);

        /**
         * Compared with the stored long; a null argument compares as NULL and matches no section.
         */
        @Query("SELECT * FROM Section WHERE sectionType = :sectionType")
        List<Section> getBySectionType(Long sectionType);
    }

    // First of six section-item DAOs with the same reads: by id, by section, and by section with a
    // title filter. Each also gets update through UpdateDao.
    @Dao
    public interface ContactDao extends UpdateDao<Contact> {
        @Query("SELECT * FROM Contact WHERE id = :id")
        Contact getById(String id);

        /**
         * Room stores a boolean as 0 or 1 and binds the parameter the same way, so true returns
         * exactly the liked contacts.
         */
        @Query("SELECT * FROM Contact WHERE liked = :liked")
        List<Contact> getByLiked(boolean liked);

        @Query("SELECT * FROM Contact WHERE sectionId = :sectionId")
        List<Contact> getBySectionId(String sectionId);

        /**
         * The section must match exactly, the title only in part.
         */
        @Query("SELECT * FROM Contact WHERE sectionId = :sectionId AND title LIKE '%' || :filter || '%'")
        List<Contact> getBySectionIdAndFilter(String sectionId, String filter);
    }

    @Dao
    public interface MediaFileDao extends UpdateDao<MediaFile> {
        @Query("SELECT * FROM MediaFile")
        List<MediaFile> getAll();

        @Query("SELECT * FROM MediaFile WHERE id = :id")
        MediaFile getById(String id);

        @Query("SELECT * FROM MediaFile WHERE sectionId = :sectionId")
        List<MediaFile> getBySectionId(String sectionId);

        @Query("SELECT * FROM MediaFile WHERE sectionId = :sectionId AND title LIKE '%' || :filter || '%'")
        List<MediaFile> getBySectionIdAndFilter(String sectionId, String filter);
    }

    @Dao
    public interface HtmlTemplatePageDao extends UpdateDao<HtmlTemplatePage> {
        @Query("SELECT * FROM HtmlTemplatePage")
        List<HtmlTemplatePage> getAll();

        @Query("SELECT * FROM HtmlTemplatePage WHERE id = :id")
        HtmlTemplatePage getById(String id);

        @Query("SELECT * FROM HtmlTemplatePage WHERE sectionId = :sectionId")
        List<HtmlTemplatePage> getBySectionId(String sectionId);

        @Query("SELECT * FROM HtmlTemplatePage WHERE sectionId = :sectionId AND title LIKE '%' || :filter || '%'")
        List<HtmlTemplatePage> getBySectionIdAndFilter(String sectionId, String filter);
    }

    @Dao
    public interface StoryDao extends UpdateDao<Story> {
        @Query("SELECT * FROM Story")
        List<Story> getAll();

        @Query("SELECT * FROM Story WHERE id = :id")
        Story getById(String id);

        @Query("SELECT * FROM Story WHERE sectionId = :sectionId")
        List<Story> getBySectionId(String sectionId);

        @Query("SELECT * FROM Story WHERE sectionId = :sectionId AND title LIKE '%' || :filter || '%'")
        List<Story> getBySectionIdAndFilter(String sectionId, String filter);
    }

    @Dao
    public interface QuoteDao extends UpdateDao<Quote> {
        @Query("SELECT * FROM Quote")
        List<Quote> getAll();

        @Query("SELECT * FROM Quote WHERE id = :id")
        Quote getById(String id);

        @Query("SELECT * FROM Quote WHERE sectionId = :sectionId")
        List<Quote> getBySectionId(String sectionId);

        @Query("SELECT * FROM Quote WHERE sectionId = :sectionId AND title LIKE '%' || :filter || '%'")
        List<Quote> getBySectionIdAndFilter(String sectionId, String filter);
    }

    @Dao
    public interface WebUrlDao extends UpdateDao<WebUrl> {
        @Query("SELECT * FROM WebUrl")
        List<WebUrl> getAll();

        @Query("SELECT * FROM WebUrl WHERE id = :id")
        WebUrl getById(String id);

        @Query("SELECT * FROM WebUrl WHERE sectionId = :sectionId")
        List<WebUrl> getBySectionId(String sectionId);

        @Query("SELECT * FROM WebUrl WHERE sectionId = :sectionId AND title LIKE '%' || :filter || '%'")
        List<WebUrl> getBySectionIdAndFilter(String sectionId, String filter);
    }

    // Not built on InsertDao: its entity keys on a Long, and besides saving it can delete a row.
    @Dao
    public interface StaticDataDao {
        /**
         * Replaces on a clash, so saving the same id twice leaves one row with the later fields.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void save(StaticData staticData);

        /**
         * Room finds the row to delete by primary key only; the other fields are ignored, and an
         * id that is not stored deletes nothing.
         */
        @Delete
        void delete(StaticData staticData);

        @Query("SELECT * FROM StaticData")
        List<StaticData> getAll();

        /**
         * Null when no row has this id, which lets a caller tell whether an item is stored.
         */
        @Query("SELECT * FROM StaticData WHERE id = :id")
        StaticData getById(Long id);

        @Query("SELECT * FROM StaticData WHERE sectionId = :sectionId")
        List<StaticData> getBySectionId(String sectionId);

        /**
         * The parentheses keep the section test over both LIKE terms; without them AND binds
         * before OR, and quote matches would come from every section. The one filter is used
         * twice, so rose finds rows with rose in the title or anywhere in the quote HTML, tags
         * included.
         */
        @Query("SELECT * FROM StaticData WHERE sectionId = :sectionId"
                + " AND (title LIKE '%' || :filter || '%' OR quote LIKE '%' || :filter || '%')")
        List<StaticData> getBySectionIdAndFilter(String sectionId, String filter);
    }

    // This and the link and resource DAOs after it offer only insert and a read of every row.
    @Dao
    public interface PromotedAppLinkDao extends InsertDao<PromotedAppLink> {
        @Query("SELECT * FROM PromotedAppLink")
        List<PromotedAppLink> getAll();
    }

    @Dao
    public interface SimilarAppLinkDao extends InsertDao<SimilarAppLink> {
        @Query("SELECT * FROM SimilarAppLink")
        List<SimilarAppLink> getAll();
    }

    @Dao
    public interface AppLinkDao extends InsertDao<AppLink> {
        @Query("SELECT * FROM AppLink")
        List<AppLink> getAll();
    }

    @Dao
    public interface SocialMediaLinkDao extends InsertDao<SocialMediaLink> {
        @Query("SELECT * FROM SocialMediaLink")
        List<SocialMediaLink> getAll();
    }

    @Dao
    public interface BackgroundResDao extends InsertDao<BackgroundRes> {
        @Query("SELECT * FROM BackgroundRes")
        List<BackgroundRes> getAll();
    }

    @Dao
    public interface CropmaskResDao extends InsertDao<CropmaskRes> {
        @Query("SELECT * FROM CropmaskRes")
        List<CropmaskRes> getAll();
    }

    @Dao
    public interface StickerResDao extends InsertDao<StickerRes> {
        @Query("SELECT * FROM StickerRes")
        List<StickerRes> getAll();
    }

    @Dao
    public interface OverlayResDao extends InsertDao<OverlayRes> {
        @Query("SELECT * FROM OverlayRes")
        List<OverlayRes> getAll();
    }

    @Dao
    public interface ImageSpecialFilterResDao extends InsertDao<ImageSpecialFilterRes> {
        @Query("SELECT * FROM ImageSpecialFilterRes")
        List<ImageSpecialFilterRes> getAll();
    }

    @Dao
    public interface Set2ImageResDao extends InsertDao<Set2ImageRes> {
        @Query("SELECT * FROM Set2ImageRes")
        List<Set2ImageRes> getAll();
    }

    @Dao
    public interface Set3ImageResDao extends InsertDao<Set3ImageRes> {
        @Query("SELECT * FROM Set3ImageRes")
        List<Set3ImageRes> getAll();
    }

    // Has only the inherited insert; no read is declared.
    @Dao
    public interface ImageSpecialFilterEntityDao extends InsertDao<ImageSpecialFilterEntity> {
    }

    @Dao
    public interface ImageResFileDao extends InsertDao<ImageResFile> {
        /**
         * Files of one image set, linked by parentId; an unknown parent gives an empty list.
         */
        @Query("SELECT * FROM ImageResFile WHERE parentId = :parentId")
        List<ImageResFile> getByParentId(String parentId);
    }
}
