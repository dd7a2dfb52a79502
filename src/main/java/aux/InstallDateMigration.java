/*
 * Stores the current time under INSTALLATION_DATE_APP through the duty helper, but only when no
 * value has been recorded yet; the version arguments are not used.
 */
package aux;

import ru.belrolia.reader4.ApiEngineHelper;

public final class InstallDateMigration implements CacheCleaner {
    // Stores the installation time once, if none has been recorded yet.
    @Override
    public void migrate(int oldVersion, int newVersion) {
        long intallation = ApiEngineHelper.getDutyHelper().getLongValue("INSTALLATION_DATE_APP", -1L);
        // -1 is the fallback passed in, so it marks a missing key and keeps an earlier time from
        // being overwritten.
        if (intallation == -1L) {
            ApiEngineHelper.getDutyHelper().putLongValue(
                    "INSTALLATION_DATE_APP", System.currentTimeMillis());
            ApiEngineHelper.getDutyHelper().commitLongDutyValues();
        }
    }
}
