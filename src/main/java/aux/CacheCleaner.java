package aux;

/**
 * One step run by ReaderApp.checkAppVersion when the installed version differs from the stored one.
 */
public interface CacheCleaner {
    void migrate(int oldVersion, int newVersion);
}
