/*
 * Declares an entity that supplies the ApiEngineHelper used for API calls.
 */
package aux;

public interface ApiEngine extends NamedEntity
{
    ru.belrolia.reader4.ApiEngineHelper getApiService();
}
