/*
 * Declares one operation that turns an implementing object into a JSONObject.
 */
package aux;

import org.json.JSONObject;

public interface JsonSource
{
    JSONObject toJson();
}
