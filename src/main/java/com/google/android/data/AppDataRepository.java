/*
 * Wraps the local database behind one repository object that pulls the database from getDatabase
 * for each operation and calls a single DAO per step. Most methods catch every exception, log it
 * with the class tag and return a neutral value: null for single objects, an immutable empty list
 * for lists, false for saveStaticData, or nothing for writes. The current menu and current section
 * are not kept in the database. Their ids live in the preference service under fixed keys, and the
 * getters resolve them back to rows each time. Bulk inserts take Sets and give each element its
 * own try block, some carry a stored liked flag onto incoming rows, and three resource types write
 * attached image files under a parent id that their getters use to reattach them.
 */
package com.google.android.data;

import android.content.Context;

import com.evdenia.services.data.AppDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The constructor hands the locator to BaseRepository, but the methods below reach the logger,
 * preference and configuration services through AppServiceLocator.getInstance(), not through that
 * constructor argument.
 */
public class AppDataRepository extends BaseRepository{
    /**
     * Simple class name, passed as the tag to every logException and logError call in this class
     * so log lines can be traced back here.
     */
    private final String tag = AppDataRepository.class.getSimpleName();
    public AppDataRepository(AppServiceLocator appServiceLocator) {
        super(appServiceLocator);
    }

    /**
     * Returns one App row, or null when the lookup fails. The context is only used to reach the
     * database.
     */
    public App getApp(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            // The id is a fixed string literal, so the result never depends on the caller. An App
            // stored by insertApp under any other id is not found here.
            return appDatabase.appDao().getById("1142e9b4-6fca-11eb-ae6e-005056910262");
        } catch (Exception ex) {
            // Failures, including one inside getDatabase, are logged and mapped to null. A null
            // result can therefore mean either "no row" or "lookup failed", and callers cannot
            // tell which.
            AppServiceLocator.getInstance().getLogger().logException(tag, "Error in getApp()", ex);
            return null;
        }
    }

    /**
     * Stores the given App through the DAO. Errors are logged and swallowed, so the caller gets no
     * signal whether the row was written.
     */
    public void insertApp(Context context, App app) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            appDatabase.appDao().insert(app);
        } catch (Exception ex){
            AppServiceLocator.getInstance().getLogger().logException(tag, "Error in insertApp()", ex);
        }
    }

    /**
     * Resolves the current menu in two steps: preference lookup, then database lookup. A failure
     * in either step returns null.
     */
    public Menu getCurrentMenu(Context context) {
        try {
            // The id stored by setCurrentMenu under "current_menu" is passed to the query as
            // read.
            String currentMenuId = AppServiceLocator.getInstance().getPreferenceService().getString(context, "current_menu");
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.menuDao().getById(currentMenuId);
        } catch(Exception ex) {
            // The exception message is appended to the log text as well as passed as the
            // throwable, so a null message shows up as the literal text "null".
            AppServiceLocator.getInstance().getLogger().logException(tag, "Error in getCurrentMenu():"+ex.getMessage(), ex);
            return null;
        }
    }

    /**
     * Records which menu is current by id only. getCurrentMenu later rereads the row, so it sees
     * database changes made to that menu after this call.
     */
    public void setCurrentMenu(Context context, Menu menu) {
        try {
            // Unlike setCurrentSection, a null menu is only logged. The previously stored menu id
            // stays in place.
            if (menu != null) {
                // Only getId() is stored. If the menu row is later replaced under the same id,
                // getCurrentMenu returns the new row.
                AppServiceLocator.getInstance().getPreferenceService().putString(context, "current_menu", menu.getId());
            } else {
                AppServiceLocator.getInstance().getLogger().logError(tag, "Error in setCurrentMenu(): menu object is null");
            }
        } catch (Exception ex) {
            // The null branch logs but does not throw, so this catch only sees failures from the
            // preference service or from getId.
            AppServiceLocator.getInstance().getLogger().logException(tag, "Error in setCurrentMenu()", ex);
        }
    }

    /**
     * Returns whatever list the DAO gives. On failure the immutable Collections.emptyList() comes
     * back, so callers must not try to add to the result.
     */
    public List<Menu> getAllMenus(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.menuDao().getAll();
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getAllMenus():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * The filter string is handed to the DAO unchanged. How it matches menus is decided by the DAO
     * query, not here.
     */
    public List<Menu> getMenusByFilter(Context context, String filter) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.menuDao().getByFilter(filter);
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getMenuByFilter():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * A null or empty set is a no-op. Each menu is inserted in its own try block: if the second of
     * three menus throws, the first and third are still written, and the failing one is logged
     * through its toString.
     */
    public void insertMenus(Context context, Set<Menu> menus) {
        if(menus != null && !menus.isEmpty()) {
            for (Menu menu : menus) {
                try {
                    // The database is fetched again for every element rather than once before the
                    // loop. This keeps a getDatabase failure scoped to the one element being
                    // processed.
                    AppDatabase appDatabase = getDatabase(context);
                    appDatabase.menuDao().insert(menu);
                } catch (Exception ex) {
                    AppServiceLocator.getInstance().getLogger().logException(tag, "Error in insertMenus():" + menu, ex);
                }
            }
        }
    }

    /**
     * Returns the section whose id is stored under "current_section", or null when no id is stored
     * or the lookup fails.
     */
    public Section getCurrentSection(Context context) {
        try {
            // Reads the same key that setCurrentSection writes.
            String currentSectionId = AppServiceLocator.getInstance().getPreferenceService().getString(context, "current_section");
            // An id that was never set, or was cleared by setCurrentSection(null), skips the
            // query and yields null.
            if (currentSectionId != null){
                AppDatabase appDatabase = getDatabase(context);
                return appDatabase.sectionDao().getById(currentSectionId);
            }
        } catch (Exception ex) {
            // After logging, control falls through to the final return null, so both the "no id"
            // and "failed" cases end in the same value.
            AppServiceLocator.getInstance().getLogger().logException(tag, "Error in getCurrentSection()", ex);
        }
        return null;
    }

    /**
     * Keeps the current section's id in preferences. A null section is handled differently from
     * setCurrentMenu.
     */
    public void setCurrentSection(Context context, Section section) {
        try {
            if (section != null) {
                // Only the id is persisted. getCurrentSection queries the row again on every call.
                AppServiceLocator.getInstance().getPreferenceService().putString(context, "current_section", section.getId());
            } else {
                // A null section writes null under the same key instead of being ignored. After
                // that, getCurrentSection returns null without touching the database.
                AppServiceLocator.getInstance().getPreferenceService().putString(context, "current_section", null);
            }
        } catch (Exception ex) {
            // String concatenation turns a null section into the text "null" in the log message,
            // so this line cannot throw on a null argument.
            AppServiceLocator.getInstance().getLogger().logException(tag, "Error in setCurrentSection():"+section, ex);
        }
    }

    /**
     * Contacts linked to one section id, exactly as the DAO query selects them. Failure gives an
     * immutable empty list.
     */
    public List<Contact> getContactBySectionId(Context context, String sectionId) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.contactDao().getBySectionId(sectionId);
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "Error in getContactBySectionId():"+sectionId, ex);
            return Collections.emptyList();
        }
    }

    /**
     * Unlike the other liked getters here, which load every row and filter in memory, this one
     * passes true to a DAO query that does the selection.
     */
    public List<Contact> getContactLiked(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.contactDao().getByLiked(true);
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "Error in getContactLiked()", ex);
            return Collections.emptyList();
        }
    }

    /**
     * Both arguments go straight to the DAO, and both are written into the log on failure to help
     * reproduce the query.
     */
    public List<Contact> getContactBySectionIdAndFilter(Context context, String sectionId, String filter) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.contactDao().getBySectionIdAndFilter(sectionId, filter);
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "Error in getContactBySectionIdAndFilter():"+sectionId+", "+filter, ex);
            return Collections.emptyList();
        }
    }

    /**
     * Null or empty set is a no-op. Each contact has its own try, so one failing contact does not
     * stop the rest.
     */
    public void insertContacts(Context context, Set<Contact> contactList) {
        if(contactList != null && !contactList.isEmpty()) {
            for (Contact contact : contactList) {
                try {
                    AppDatabase appDatabase = getDatabase(context);
                    //Get old record and transfer the liked field to new record if it is already liked.
                    Contact existingContact = appDatabase.contactDao().getById(contact.getId());
                    if (existingContact != null && existingContact.isLiked()) {
                        // This changes the caller's own Contact object, not a copy.
                        contact.setLiked(true);
                    }
                    // Whether an existing id is replaced or rejected depends on the DAO insert. A
                    // rejection lands in the catch and affects only this contact.
                    appDatabase.contactDao().insert(contact);
                } catch (Exception ex) {
                    AppServiceLocator.getInstance().getLogger().logException(tag, "insertContact():"+contact, ex);
                }
            }
        }
    }

    /**
     * Writes the caller's Contact through the DAO update. This path, unlike insertContacts, writes
     * the liked value exactly as the object holds it.
     */
    public void updateContact(Context context, Contact contact) {
        try{
            AppDatabase appDatabase = getDatabase(context);
            appDatabase.contactDao().update(contact);
        } catch (Exception ex){
            AppServiceLocator.getInstance().getLogger().logException(tag, "Error in updateContact():"+contact, ex);
        }
    }

    /**
     * All promoted links as the DAO returns them. Failure gives an immutable empty list.
     */
    public List<PromotedAppLink> getPromotedAppLinks(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.promotedAppLinkDao().getAll();
        } catch(Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getPromotedAppLink():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Each link is inserted in its own try. The log message uses only the exception text, so the
     * failing link itself is not named in the log.
     */
    public void insertPromotedAppLinks(Context context, Set<PromotedAppLink> promotedAppLinkList) {
        if(promotedAppLinkList != null && !promotedAppLinkList.isEmpty()) {
            for (PromotedAppLink promotedAppLink : promotedAppLinkList) {
                try {
                    AppDatabase appDatabase = getDatabase(context);
                    appDatabase.promotedAppLinkDao().insert(promotedAppLink);
                } catch (Exception ex) {
                    AppServiceLocator.getInstance().getLogger().logException(tag, "insertPromotedAppLinks():"+ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * All similar links from the DAO. Failure gives an immutable empty list.
     */
    public List<SimilarAppLink> getSimilarAppLinks(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.similarAppLinkDao().getAll();
        } catch(Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getSimilarAppLink():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Same per-element insert pattern as insertPromotedAppLinks: one failing link is logged and
     * skipped.
     */
    public void insertSimilarAppLinks(Context context, Set<SimilarAppLink> similarAppLinkList) {
        if(similarAppLinkList != null && !similarAppLinkList.isEmpty()) {
            for (SimilarAppLink similarAppLink : similarAppLinkList) {
                try {
                    AppDatabase appDatabase = getDatabase(context);
                    appDatabase.similarAppLinkDao().insert(similarAppLink);
                } catch (Exception ex) {
                    AppServiceLocator.getInstance().getLogger().logException(tag, "insertSimilarAppLinks():"+ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Every AppLink row from the DAO. Failure gives an immutable empty list.
     */
    public List<AppLink> getAllAppLinks(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.appLinkDao().getAll();
        } catch(Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getAllAppLink():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Per-element insert; a null or empty set does nothing.
     */
    public void insertAllAppLinks(Context context, Set<AppLink> allAppLinkList) {
        if(allAppLinkList != null && !allAppLinkList.isEmpty()) {
            for (AppLink allAppLink : allAppLinkList) {
                try {
                    AppDatabase appDatabase = getDatabase(context);
                    appDatabase.appLinkDao().insert(allAppLink);
                } catch (Exception ex) {
                    AppServiceLocator.getInstance().getLogger().logException(tag, "insertAllAppLinks():"+ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * All social media links from the DAO. Failure gives an immutable empty list.
     */
    public List<SocialMediaLink> getSocialMediaLinks(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.socialMediaLinkDao().getAll();
        } catch(Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getSocialMediaLink():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Per-element insert with no liked carry-over, so incoming rows are written exactly as given.
     */
    public void insertSocialMediaLinks(Context context, Set<SocialMediaLink> socialMediaLinkList) {
        if(socialMediaLinkList != null && !socialMediaLinkList.isEmpty()) {
            for (SocialMediaLink socialMediaLink : socialMediaLinkList) {
                try {
                    AppDatabase appDatabase = getDatabase(context);
                    appDatabase.socialMediaLinkDao().insert(socialMediaLink);
                } catch (Exception ex) {
                    AppServiceLocator.getInstance().getLogger().logException(tag, "insertSocialMediaLink():"+ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * All BackgroundRes rows. No child files are attached, unlike the Set2 and Set3 getters.
     */
    public List<BackgroundRes> getBackgroundResEntities(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.backgroundResDao().getAll();
        } catch(Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getBackgroundResEntity():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Plain per-element insert; a failure skips only that element.
     */
    public void insertBackgroundResEntities(Context context, Set<BackgroundRes> backgroundResList) {
        if(backgroundResList != null && !backgroundResList.isEmpty()) {
            for (BackgroundRes backgroundRes : backgroundResList) {
                try {
                    AppDatabase appDatabase = getDatabase(context);
                    appDatabase.backgroundResDao().insert(backgroundRes);
                } catch (Exception ex) {
                    AppServiceLocator.getInstance().getLogger().logException(tag, "insertBackgroundResEntity():"+ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * All CropmaskRes rows from the DAO. Failure gives an immutable empty list.
     */
    public List<CropmaskRes> getCropmaskResEntities(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.cropmaskResDao().getAll();
        } catch(Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getCropmaskResEntity():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Plain per-element insert; a null or empty set is a no-op.
     */
    public void insertCropmaskResEntities(Context context, Set<CropmaskRes> cropmaskResList) {
        if(cropmaskResList != null && !cropmaskResList.isEmpty()) {
            for (CropmaskRes cropmaskRes : cropmaskResList) {
                try {
                    AppDatabase appDatabase = getDatabase(context);
                    appDatabase.cropmaskResDao().insert(cropmaskRes);
                } catch (Exception ex) {
                    AppServiceLocator.getInstance().getLogger().logException(tag, "insertCropmaskResEntity():"+ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Loads all parents, then runs one getByParentId query per parent to fill in its image files,
     * so N parents cost N+1 queries. If getAll yields null, null is returned, not an empty list.
     * If any child lookup throws, the whole partly filled result is dropped and an empty list is
     * returned.
     */
    public List<ImageSpecialFilterRes> getImageSpecialFilterResEntities(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            List<ImageSpecialFilterRes> resultList = appDatabase.imageSpecialFilterResDao().getAll();
            if (resultList != null){
                for (ImageSpecialFilterRes res : resultList){
                    // The parent id used here is the one insertImageSpecialFilterResEntities
                    // writes onto each file, which is what ties the two tables together.
                    res.setImageResFiles(appDatabase.imageResFileDao().getByParentId(res.getId()));
                }
            }
            return resultList;
        } catch(Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getImageSpecialFilterResEntity():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * For each parent: insert the parent, then stamp and insert each of its files. If the third
     * file of a parent throws, the parent and its first two files stay stored, that parent's
     * remaining files are skipped, and the loop moves on to the next parent.
     */
    public void insertImageSpecialFilterResEntities(Context context, Set<ImageSpecialFilterRes> filterResList) {
        if(filterResList != null && !filterResList.isEmpty()) {
            for (ImageSpecialFilterRes filterRes : filterResList) {
                try {
                    AppDatabase appDatabase = getDatabase(context);
                    // The parent is written before its files, and its getId() is used below as the
                    // files' parent id. The id must therefore already be set on the object, since
                    // it is not read back from the database.
                    appDatabase.imageSpecialFilterResDao().insert(filterRes);
                    List<ImageResFile> imageResFileList = filterRes.getImageResFiles();
                    if (imageResFileList != null){
                        for (ImageResFile file : imageResFileList){
                            // Overwrites any parent id the file already had and changes the
                            // caller's ImageResFile objects.
                            file.setParentId(filterRes.getId());
                            appDatabase.imageResFileDao().insert(file);
                        }
                    }
                } catch (Exception ex) {
                    AppServiceLocator.getInstance().getLogger().logException(tag, "insertImageSpecialFilterResEntity():"+ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Plain per-element insert of ImageSpecialFilterEntity rows, with no attached files. The log
     * text reuses the wording of the resource insert above.
     */
    public void insertImageSpecialFilterEntities(Context context, Set<ImageSpecialFilterEntity> filterList) {
        if(filterList != null && !filterList.isEmpty()) {
            for (ImageSpecialFilterEntity filter : filterList) {
                try {
                    AppDatabase appDatabase = getDatabase(context);
                    appDatabase.imageSpecialFilterEntityDao().insert(filter);
                } catch (Exception ex) {
                    AppServiceLocator.getInstance().getLogger().logException(tag, "insertImageSpecialFilterResEntity():"+ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * All StickerRes rows from the DAO. Failure gives an immutable empty list.
     */
    public List<StickerRes> getStickerResEntities(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.stickerResDao().getAll();
        } catch(Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getStickerResEntity():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Plain per-element insert; a failure skips only that sticker resource.
     */
    public void insertStickerResEntities(Context context, Set<StickerRes> stickerResList) {
        if(stickerResList != null && !stickerResList.isEmpty()) {
            for (StickerRes stickerRes : stickerResList) {
                try {
                    AppDatabase appDatabase = getDatabase(context);
                    appDatabase.stickerResDao().insert(stickerRes);
                } catch (Exception ex) {
                    AppServiceLocator.getInstance().getLogger().logException(tag, "insertStickerResEntity():"+ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * All OverlayRes rows from the DAO. Failure gives an immutable empty list.
     */
    public List<OverlayRes> getOverlayResEntities(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.overlayResDao().getAll();
        } catch(Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getOverlayResEntity():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Plain per-element insert; a null or empty set is a no-op.
     */
    public void insertOverlayResEntities(Context context, Set<OverlayRes> overlayResList) {
        if(overlayResList != null && !overlayResList.isEmpty()) {
            for (OverlayRes overlayRes : overlayResList) {
                try {
                    AppDatabase appDatabase = getDatabase(context);
                    appDatabase.overlayResDao().insert(overlayRes);
                } catch (Exception ex) {
                    AppServiceLocator.getInstance().getLogger().logException(tag, "insertOverlayResEntity():"+ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Same parent-then-children load as getImageSpecialFilterResEntities, reading files by each
     * Set2ImageRes id. A null DAO list is returned as null.
     */
    public List<Set2ImageRes> getSet2ImageResEntities(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            List<Set2ImageRes> resultList = appDatabase.set2ImageResDao().getAll();
            if (resultList != null){
                for(Set2ImageRes res : resultList){
                    // Replaces whatever file list the loaded object held with the rows whose
                    // parent id matches.
                    res.setImageResFiles(appDatabase.imageResFileDao().getByParentId(res.getId()));
                }
            }
            return resultList;
        } catch(Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getSet2ImageResEntity():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Stores Set2ImageRes parents and their files. The order and the parent-id stamping follow
     * insertImageSpecialFilterResEntities, and they feed getSet2ImageResEntities.
     */
    public void insertFrameBorderResEntities(Context context, Set<Set2ImageRes> set2ImageResList) {
        if(set2ImageResList != null && !set2ImageResList.isEmpty()) {
            for (Set2ImageRes set2ImageRes : set2ImageResList) {
                try {
                    AppDatabase appDatabase = getDatabase(context);
                    appDatabase.set2ImageResDao().insert(set2ImageRes);
                    List<ImageResFile> imageResFileList = set2ImageRes.getImageResFiles();
                    if (imageResFileList != null){
                        for (ImageResFile file : imageResFileList){
                            // All three file-bearing resource types share one file DAO, so parent
                            // ids must not collide across those types, or a getter would attach
                            // another type's files.
                            file.setParentId(set2ImageRes.getId());
                            appDatabase.imageResFileDao().insert(file);
                        }
                    }
                } catch (Exception ex) {
                    AppServiceLocator.getInstance().getLogger().logException(tag, "insertFrameBorderResEntity():"+ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Same N+1 load as the other file-bearing getters, keyed by each Set3ImageRes id.
     */
    public List<Set3ImageRes> getSet3ImageResEntities(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            List<Set3ImageRes> resultList = appDatabase.set3ImageResDao().getAll();
            if (resultList != null){
                for (Set3ImageRes res : resultList){
                    res.setImageResFiles(appDatabase.imageResFileDao().getByParentId(res.getId()));
                }
            }
            return resultList;
        } catch(Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getSet3ImageResEntity():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Stores Set3ImageRes parents and then their files, which are stamped with the parent id. A
     * file failure leaves earlier files of that parent in place.
     */
    public void insertImageFilterResEntities(Context context, Set<Set3ImageRes> set3ImageResList) {
        if(set3ImageResList != null && !set3ImageResList.isEmpty()) {
            for (Set3ImageRes set3ImageRes : set3ImageResList) {
                try {
                    AppDatabase appDatabase = getDatabase(context);
                    appDatabase.set3ImageResDao().insert(set3ImageRes);
                    List<ImageResFile> imageResFileList = set3ImageRes.getImageResFiles();
                    if (imageResFileList != null){
                        for (ImageResFile file : imageResFileList){
                            file.setParentId(set3ImageRes.getId());
                            appDatabase.imageResFileDao().insert(file);
                        }
                    }
                } catch (Exception ex) {
                    AppServiceLocator.getInstance().getLogger().logException(tag, "insertImageFilterResEntity():"+ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * All sections from the DAO. Failure gives an immutable empty list.
     */
    public List<Section> getAllSections(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.sectionDao().getAll();
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getAllSections():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Sections linked to one menu id, as the DAO query selects them.
     */
    public List<Section> getSectionByMenuId(Context context, String menuId) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.sectionDao().getByMenuId(menuId);
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getSectionByMenuId():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Menu id and filter are passed to the DAO unchanged; the matching rule lives in its query.
     */
    public List<Section> getSectionByMenuIdAndFilter(Context context, String menuId, String filter) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.sectionDao().getByMenuIdAndFilter(menuId, filter);
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getSectionByMenuIdAndFilter():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Queries sections by type, then keeps in a new list only those whose type compares equal to
     * the argument and whose "LIKES" navigation element the configuration service reports as
     * enabled. A null DAO list or a failure gives an immutable empty list.
     */
    public List<Section> getSectionBySectionTypeAndLikesEnable(Context context, Long sectionType) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            List<Section> sectionList = appDatabase.sectionDao().getBySectionType(sectionType);
            if (sectionList != null){
                List<Section> resultList = new ArrayList<>();
                for (Section section : sectionList){
                    if (section.getSectionType() == sectionType) {
                        // Calls the configuration service once per section. If this throws, the
                        // catch discards the whole result, not just that section.
                        if (AppServiceLocator.getInstance().getConfigurationService().isNavigationElementEnabled(section, "LIKES")) {
                            resultList.add(section);
                        }
                    }
                }
                return resultList;
            }
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getSectionBySectionTypeAndLikesEnable():"+ex.getMessage(), ex);
        }
        return Collections.emptyList();
    }

    /**
     * Same LIKES check as above, but over every section regardless of type.
     */
    public List<Section> getSectionByLikesEnable(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            List<Section> sectionList = appDatabase.sectionDao().getAll();
            if (sectionList != null){
                List<Section> resultList = new ArrayList<>();
                for (Section section : sectionList){
                    if (AppServiceLocator.getInstance().getConfigurationService().isNavigationElementEnabled(section, "LIKES")) {
                        resultList.add(section);
                    }
                }
                // The returned list is a fresh ArrayList, so callers may change it. The fallback
                // empty list below cannot be changed.
                return resultList;
            }
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getSectionByLikesEnable():"+ex.getMessage(), ex);
        }
        return Collections.emptyList();
    }

    /**
     * Per-element section insert. The failing section is named in the log through its toString.
     */
    public void insertSections(Context context, Set<Section> sectionList) {
        if(sectionList != null && !sectionList.isEmpty()) {
            for (Section section : sectionList) {
                try {
                    AppDatabase appDatabase = getDatabase(context);
                    appDatabase.sectionDao().insert(section);
                } catch (Exception ex) {
                    AppServiceLocator.getInstance().getLogger().logException(tag, "Error in insertSection():" + section, ex);
                }
            }
        }
    }

    /**
     * Media files linked to one section id. Failure gives an immutable empty list.
     */
    public List<MediaFile> getMediaFilesBySectionId(Context context, String sectionId) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.mediaFileDao().getBySectionId(sectionId);
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getMediaFileBySectionId():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Section id and filter are passed straight to the DAO.
     */
    public List<MediaFile> getMediaFilesBySectionIdAndFilter(Context context, String sectionId, String filter) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.mediaFileDao().getBySectionIdAndFilter(sectionId, filter);
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getMediaFileBySectionIdAndFilter():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Loads every media file and keeps those whose isLiked() is true. Example: 5 rows with 2 liked
     * yields a new 2-element list. A null DAO result or a failure yields an empty immutable list.
     */
    public List<MediaFile> getMediaFilesLiked(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            List<MediaFile> mediaFileList = appDatabase.mediaFileDao().getAll();
            if (mediaFileList != null){
                List<MediaFile> resultList = new ArrayList<>();
                for(MediaFile mediaFile : mediaFileList) {
                    if (mediaFile.isLiked()) {
                        resultList.add(mediaFile);
                    }
                }
                return resultList;
            }
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getMediaFileLiked():"+ex.getMessage(), ex);
        }
        return Collections.emptyList();
    }

    /**
     * Same liked carry-over as insertContacts: the stored row is read before the insert, and a
     * stored like forces the incoming file's liked flag to true.
     */
    public void insertMediaFiles(Context context, Set<MediaFile> mediaFileList) {
        if(mediaFileList != null && !mediaFileList.isEmpty()) {
            for (MediaFile mediaFile : mediaFileList) {
                try {
                    AppDatabase appDatabase = getDatabase(context);
                    //Get old record and transfer the liked field to new record if it is already liked.
                    MediaFile existingMediaFile = appDatabase.mediaFileDao().getById(mediaFile.getId());
                    if (existingMediaFile != null && existingMediaFile.isLiked()) {
                        mediaFile.setLiked(true);
                    }
                    // Runs even when no stored row exists. In that case the incoming liked flag is
                    // kept as given.
                    appDatabase.mediaFileDao().insert(mediaFile);
                } catch (Exception ex) {
                    AppServiceLocator.getInstance().getLogger().logException(tag, "insertMediaFile():" + mediaFile, ex);
                }
            }
        }
    }

    /**
     * Writes the caller's MediaFile through the DAO update, liked value included, exactly as held.
     */
    public void updateMediaFile(Context context, MediaFile mediaFile) {
        try{
            AppDatabase appDatabase = getDatabase(context);
            appDatabase.mediaFileDao().update(mediaFile);
        } catch (Exception ex){
            AppServiceLocator.getInstance().getLogger().logException(tag, "updateMediaFile():"+mediaFile, ex);
        }
    }

    /**
     * HTML template pages for one section id. Failure gives an immutable empty list.
     */
    public List<HtmlTemplatePage> getHtmlTemplatePagesBySectionId(Context context, String sectionId) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.htmlTemplatePageDao().getBySectionId(sectionId);
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getHtmlTemplatePageBySectionId():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Section id and filter go straight to the DAO query.
     */
    public List<HtmlTemplatePage> getHtmlTemplatePagesBySectionIdAndFilter(Context context, String sectionId, String filter) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.htmlTemplatePageDao().getBySectionIdAndFilter(sectionId, filter);
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getHtmlTemplatePageBySectionIdAndFilter():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * In-memory liked filter over all pages, with the same null and failure handling as
     * getMediaFilesLiked.
     */
    public List<HtmlTemplatePage> getHtmlTemplatePagesLiked(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            List<HtmlTemplatePage> pageList = appDatabase.htmlTemplatePageDao().getAll();
            if (pageList != null){
                List<HtmlTemplatePage> resultList = new ArrayList<>();
                for(HtmlTemplatePage page : pageList) {
                    if (page.isLiked()) {
                        resultList.add(page);
                    }
                }
                return resultList;
            }
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getHtmlTemplatePageLiked():"+ex.getMessage(), ex);
        }
        return Collections.emptyList();
    }

    /**
     * Liked carry-over insert, as in insertContacts. The log here carries only the exception text,
     * not the page.
     */
    public void insertHtmlTemplatePages(Context context, Set<HtmlTemplatePage> pageList) {
        if(pageList != null && !pageList.isEmpty()) {
            for (HtmlTemplatePage page : pageList) {
                try {
                    AppDatabase appDatabase = getDatabase(context);
                    //Get old record and transfer the liked field to new record if it is already liked.
                    HtmlTemplatePage existingPage = appDatabase.htmlTemplatePageDao().getById(page.getId());
                    if (existingPage != null && existingPage.isLiked()) {
                        page.setLiked(true);
                    }
                    appDatabase.htmlTemplatePageDao().insert(page);
                } catch (Exception ex) {
                    AppServiceLocator.getInstance().getLogger().logException(tag, "insertHtmlTemplatePage():" + ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Writes the page through the DAO update; errors are logged with the page's toString.
     */
    public void updateHtmlTemplatePage(Context context, HtmlTemplatePage page) {
        try{
            AppDatabase appDatabase = getDatabase(context);
            appDatabase.htmlTemplatePageDao().update(page);
        } catch (Exception ex){
            AppServiceLocator.getInstance().getLogger().logException(tag, "Error in updateHtmlTemplatePage():"+page, ex);
        }
    }

    /**
     * Stories for one section id. Failure gives an immutable empty list.
     */
    public List<Story> getStoryBySectionId(Context context, String sectionId) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.storyDao().getBySectionId(sectionId);
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getStoryBySectionId():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Section id and filter are passed unchanged to the DAO.
     */
    public List<Story> getStoryBySectionIdAndFilter(Context context, String sectionId, String filter) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.storyDao().getBySectionIdAndFilter(sectionId, filter);
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getStoryBySectionIdAndFilter():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Loads all stories and keeps the liked ones in a fresh list. A null DAO result or a failure
     * gives an immutable empty list.
     */
    public List<Story> getStoryLiked(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            List<Story> storyList = appDatabase.storyDao().getAll();
            if (storyList != null){
                List<Story> resultList = new ArrayList<>();
                for(Story storyData : storyList) {
                    if (storyData.isLiked()) {
                        resultList.add(storyData);
                    }
                }
                return resultList;
            }
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getStoryLiked():"+ex.getMessage(), ex);
        }
        return Collections.emptyList();
    }

    /**
     * Liked carry-over insert: the stored story is read first, and a stored like is copied onto
     * the incoming one before it is written.
     */
    public void insertStories(Context context, Set<Story> storyList) {
        if(storyList != null && !storyList.isEmpty()) {
            for (Story story : storyList) {
                try {
                    AppDatabase appDatabase = getDatabase(context);
                    //Get old record and transfer the liked field to new record if it is already liked.
                    Story existingStory = appDatabase.storyDao().getById(story.getId());
                    if (existingStory != null && existingStory.isLiked()) {
                        story.setLiked(true);
                    }
                    appDatabase.storyDao().insert(story);
                } catch (Exception ex) {
                    AppServiceLocator.getInstance().getLogger().logException(tag, "insertStory():" + ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Single story by id. Failure is logged with the id and returns null.
     */
    public Story getStoryById(Context context, String id) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.storyDao().getById(id);
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getStoryById():"+id, ex);
            return null;
        }
    }

    /**
     * Has no try block, unlike the other update methods here, so any exception from getDatabase or
     * the DAO reaches the caller instead of being logged.
     */
    public void updateStory(Context context, Story story) {
        AppDatabase appDatabase = getDatabase(context);
        appDatabase.storyDao().update(story);
    }

    /**
     * Quotes for one section id. Failure gives an immutable empty list.
     */
    public List<Quote> getQuotesBySectionId(Context context, String sectionId) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.quoteDao().getBySectionId(sectionId);
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getQuoteBySectionId():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Section id and filter go straight to the DAO. The log label matches getQuotesBySectionId's.
     */
    public List<Quote> getQuotesBySectionIdAndFilter(Context context, String sectionId, String filter) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.quoteDao().getBySectionIdAndFilter(sectionId, filter);
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getQuoteBySectionId():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * In-memory liked filter over all quotes, returning a fresh list. A null DAO result or a
     * failure gives an immutable empty list.
     */
    public List<Quote> getQuoteLiked(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            List<Quote> quoteList = appDatabase.quoteDao().getAll();
            if (quoteList != null){
                List<Quote> resultList = new ArrayList<>();
                for(Quote quote : quoteList) {
                    if (quote.isLiked()) {
                        resultList.add(quote);
                    }
                }
                return resultList;
            }
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getQuoteLiked():"+ex.getMessage(), ex);
        }
        return Collections.emptyList();
    }

    /**
     * Liked carry-over insert, as in insertContacts; a failing quote is skipped and logged by its
     * exception text.
     */
    public void insertQuotes(Context context, Set<Quote> quoteList) {
        if(quoteList != null && !quoteList.isEmpty()) {
            for (Quote quote : quoteList) {
                try {
                    AppDatabase appDatabase = getDatabase(context);
                    //Get old record and transfer the liked field to new record if it is already liked.
                    Quote existingQuote = appDatabase.quoteDao().getById(quote.getId());
                    if (existingQuote != null && existingQuote.isLiked()) {
                        quote.setLiked(true);
                    }
                    appDatabase.quoteDao().insert(quote);
                } catch (Exception ex) {
                    AppServiceLocator.getInstance().getLogger().logException(tag, "insertQuote():" + ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Writes the quote through the DAO update; errors are logged and swallowed.
     */
    public void updateQuote(Context context, Quote quote) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            appDatabase.quoteDao().update(quote);
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "updateQuote():"+ex.getMessage(), ex);
        }
    }

    /**
     * StaticData is keyed by a Long id, unlike the String ids used for the section-linked lookups
     * elsewhere.
     */
    public StaticData getStaticDataById(Context context, Long id) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.staticDataDao().getById(id);
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getStaticDataById():"+id, ex);
            return null;
        }
    }

    /**
     * Reads the row first and deletes that entity only if it exists. An unknown id is a silent
     * no-op, with nothing logged.
     */
    public void deleteStaticDataById(Context context, Long id) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            StaticData staticData = appDatabase.staticDataDao().getById(id);
            if (staticData != null){
                appDatabase.staticDataDao().delete(staticData);
            }
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "deleteStaticDataById():"+id, ex);
        }
    }

    /**
     * The only write method here that reports its outcome: true once the DAO save returns, false
     * after a logged exception.
     */
    public boolean saveStaticData(Context context, StaticData staticData) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            appDatabase.staticDataDao().save(staticData);
            return true;
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "saveStaticData():"+staticData, ex);
            return false;
        }
    }

    /**
     * StaticData rows for one section id. Failure gives an immutable empty list.
     */
    public List<StaticData> getStaticDataBySectionId(Context context, String sectionId) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.staticDataDao().getBySectionId(sectionId);
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getStaticDataBySectionId():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Section id and filter are passed unchanged to the DAO.
     */
    public List<StaticData> getStaticDataBySectionIdAndFilter(Context context, String sectionId, String filter) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.staticDataDao().getBySectionIdAndFilter(sectionId, filter);
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getStaticDataBySectionIdAndFilter():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    public List<StaticData> getStaticDataLiked(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.staticDataDao().getAll();
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getStaticDataLiked():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Web URLs for one section id. Failure gives an immutable empty list.
     */
    public List<WebUrl> getWebUrlBySectionId(Context context, String sectionId) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.webUrlDao().getBySectionId(sectionId);
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getWebUrlBySectionId():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Section id and filter go straight to the DAO query.
     */
    public List<WebUrl> getWebUrlBySectionIdAndFilter(Context context, String sectionId, String filter) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            return appDatabase.webUrlDao().getBySectionIdAndFilter(sectionId, filter);
        } catch (Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getWebUrlBySectionIdAndFilter():"+ex.getMessage(), ex);
            return Collections.emptyList();
        }
    }

    /**
     * Loads all web URLs and keeps those with isLiked() true. A null DAO result or a failure gives
     * an immutable empty list.
     */
    public List<WebUrl> getWebUrlLiked(Context context) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            List<WebUrl> webUrlList = appDatabase.webUrlDao().getAll();
            if (webUrlList != null){
                List<WebUrl> resultList = new ArrayList<>();
                for (WebUrl webUrl : webUrlList){
                    if (webUrl.isLiked()) {
                        resultList.add(webUrl);
                    }
                }
                return resultList;
            }
        } catch(Exception ex) {
            AppServiceLocator.getInstance().getLogger().logException(tag, "getWebUrlLiked():"+ex.getMessage(), ex);
        }
        return Collections.emptyList();
    }

    /**
     * Liked carry-over insert: a stored like is copied onto the incoming URL before it is written.
     * The failing URL is named in the log.
     */
    public void insertWebUrls(Context context, Set<WebUrl> webUrlList) {
        if(webUrlList != null && !webUrlList.isEmpty()) {
            for (WebUrl webUrl : webUrlList) {
                try {
                    AppDatabase appDatabase = getDatabase(context);
                    //Get old record and transfer the liked field to new record if it is already liked.
                    WebUrl existingWebUrl = appDatabase.webUrlDao().getById(webUrl.getId());
                    if (existingWebUrl != null && existingWebUrl.isLiked()) {
                        webUrl.setLiked(true);
                    }
                    appDatabase.webUrlDao().insert(webUrl);
                } catch (Exception ex) {
                    AppServiceLocator.getInstance().getLogger().logException(tag, "insertWebUrl():"+webUrl, ex);
                }
            }
        }
    }

    /**
     * Writes the URL through the DAO update, liked flag as held. Errors are logged with the URL's
     * toString.
     */
    public void updateWebUrl(Context context, WebUrl webUrl) {
        try {
            AppDatabase appDatabase = getDatabase(context);
            appDatabase.webUrlDao().update(webUrl);
        } catch (Exception ex){
            AppServiceLocator.getInstance().getLogger().logException(tag, "updateWebUrl():"+webUrl, ex);
        }
    }

    //---------- Helper Functions -----------

    public AppDatabase getDatabase(Context context){
        // Resolves the database from AppDatabaseProvider for the given context on every call. No
        // reference is cached in this class, so each repository method fetches it afresh at each
        // use.
        return AppDatabaseProvider.getInstance(context).getAppDatabase();
    }
}
