package aux;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.body.LeadBodyItem;

/**
 * A "lead" body item: the article's lead paragraph; null when "lead" is missing or empty.
 */
public final class LeadParser {

    public static synchronized IBodyItem parse(JsonObject json) {
        JsonElement lead = json.get("lead");
        if (lead == null || !lead.isJsonPrimitive() || TextUtils.isEmpty(lead.getAsString())) {
            return null;
        }
        return new LeadBodyItem(lead.getAsString());
    }
}
