/*
 * Builds a URL query string from an AriaModel's tracking fields. Each key and value is URL-encoded
 * as UTF-8 and joined as key=value pairs separated by '&'. Required fields are appended
 * unconditionally in a fixed order. Meta fields follow and are appended only when present: some
 * accept empty strings, while others also need non-empty text. Any throwable raised while
 * building, including the checked UnsupportedEncodingException that URLEncoder.encode declares, is
 * rethrown unchanged through the private rethrow helper rather than wrapped.
 */
package aux;

import android.text.TextUtils;

import java.net.URLEncoder;

import ru.belrolia.reader5.data.AriaModel;

public final class AnalyticsQueryKt {
   /**
    * The result starts directly with the first pair and has no leading '?'. For example, an idsite
    * of "7" and an _id of "a b" make it begin "idsite=7&_id=a+b", because URLEncoder turns spaces
    * into '+'.
    */
   public static final String buildQuery(AriaModel model) {
      try {
         Preconditions.checkNotNullParameter(model, "$this$getParams");
         StringBuilder builder = new StringBuilder();
         String value = model.getIdsite();
         // Keys pass through the same encoder as values. Plain keys like idsite come out
         // unchanged, but the bracketed keys further down do not.
         String encoded = URLEncoder.encode("idsite", "UTF-8");
         builder.append(encoded);
         builder.append("=");
         // URLEncoder.encode fails with a NullPointerException on a null string, so every required
         // getter in this first block must return non-null text. An empty string is accepted and
         // produces "idsite=" with nothing after it.
         encoded = URLEncoder.encode(value, "UTF-8");
         builder.append(encoded);
         value = model.get_id();
         // Each pair after the first is prefixed with '&', so the finished string never starts or
         // ends with a separator.
         builder.append("&");
         encoded = URLEncoder.encode("_id", "UTF-8");
         builder.append(encoded);
         builder.append("=");
         encoded = URLEncoder.encode(value, "UTF-8");
         builder.append(encoded);
         value = model.get_idts();
         builder.append("&");
         encoded = URLEncoder.encode("_idts", "UTF-8");
         builder.append(encoded);
         builder.append("=");
         encoded = URLEncoder.encode(value, "UTF-8");
         builder.append(encoded);
         value = model.getAction_name();
         builder.append("&");
         encoded = URLEncoder.encode("action_name", "UTF-8");
         builder.append(encoded);
         builder.append("=");
         encoded = URLEncoder.encode(value, "UTF-8");
         builder.append(encoded);
         value = model.getLtime();
         builder.append("&");
         encoded = URLEncoder.encode("ltime", "UTF-8");
         builder.append(encoded);
         builder.append("=");
         encoded = URLEncoder.encode(value, "UTF-8");
         builder.append(encoded);
         value = model.getUrl();
         builder.append("&");
         encoded = URLEncoder.encode("url", "UTF-8");
         builder.append(encoded);
         builder.append("=");
         encoded = URLEncoder.encode(value, "UTF-8");
         builder.append(encoded);
         value = model.getAgent_family_();
         builder.append("&");
         // Square brackets are not in URLEncoder's unreserved set, so this key is sent as
         // "agent%5Bfamily%5D". The same happens to every bracketed key below.
         encoded = URLEncoder.encode("agent[family]", "UTF-8");
         builder.append(encoded);
         builder.append("=");
         encoded = URLEncoder.encode(value, "UTF-8");
         builder.append(encoded);
         value = model.getAgent_version_();
         builder.append("&");
         encoded = URLEncoder.encode("agent[version]", "UTF-8");
         builder.append(encoded);
         builder.append("=");
         encoded = URLEncoder.encode(value, "UTF-8");
         builder.append(encoded);
         value = model.getAgent_major_();
         builder.append("&");
         encoded = URLEncoder.encode("agent[major]", "UTF-8");
         builder.append(encoded);
         builder.append("=");
         encoded = URLEncoder.encode(value, "UTF-8");
         builder.append(encoded);
         value = model.getAgent_minor_();
         builder.append("&");
         encoded = URLEncoder.encode("agent[minor]", "UTF-8");
         builder.append(encoded);
         builder.append("=");
         encoded = URLEncoder.encode(value, "UTF-8");
         builder.append(encoded);
         value = model.getAgent_patch_();
         builder.append("&");
         encoded = URLEncoder.encode("agent[patch]", "UTF-8");
         builder.append(encoded);
         builder.append("=");
         encoded = URLEncoder.encode(value, "UTF-8");
         builder.append(encoded);
         value = model.getAgent_device_family();
         builder.append("&");
         encoded = URLEncoder.encode("agent[device][family]", "UTF-8");
         builder.append(encoded);
         builder.append("=");
         encoded = URLEncoder.encode(value, "UTF-8");
         builder.append(encoded);
         value = model.getAgent_os_family_();
         builder.append("&");
         encoded = URLEncoder.encode("agent[os][family]", "UTF-8");
         builder.append(encoded);
         builder.append("=");
         encoded = URLEncoder.encode(value, "UTF-8");
         builder.append(encoded);
         value = model.getAgent_os_version_();
         builder.append("&");
         encoded = URLEncoder.encode("agent[os][version]", "UTF-8");
         builder.append(encoded);
         builder.append("=");
         encoded = URLEncoder.encode(value, "UTF-8");
         builder.append(encoded);
         value = model.getAgent_os_major_();
         builder.append("&");
         encoded = URLEncoder.encode("agent[os][major]", "UTF-8");
         builder.append(encoded);
         builder.append("=");
         encoded = URLEncoder.encode(value, "UTF-8");
         builder.append(encoded);
         value = model.getAgent_os_minor_();
         builder.append("&");
         encoded = URLEncoder.encode("agent[os][minor]", "UTF-8");
         builder.append(encoded);
         builder.append("=");
         encoded = URLEncoder.encode(value, "UTF-8");
         builder.append(encoded);
         value = model.getAgent_os_patch_();
         builder.append("&");
         encoded = URLEncoder.encode("agent[os][patch]", "UTF-8");
         builder.append(encoded);
         builder.append("=");
         encoded = URLEncoder.encode(value, "UTF-8");
         builder.append(encoded);
         value = model.getAgent_device_family();
         builder.append("&");
         encoded = URLEncoder.encode("agent[device][family]", "UTF-8");
         builder.append(encoded);
         builder.append("=");
         encoded = URLEncoder.encode(value, "UTF-8");
         builder.append(encoded);

         // From here on a field is optional. A null value skips the whole pair, including its '&'.
         // An empty string still emits the encoded key with an empty value, e.g.
         // "&meta%5Barticle_id%5D=".
         String optional = model.getMeta_article_id_();
         if (optional != null) {
            builder.append("&");
            encoded = URLEncoder.encode("meta[article_id]", "UTF-8");
            builder.append(encoded);
            builder.append("=");
            encoded = URLEncoder.encode(optional, "UTF-8");
            builder.append(encoded);
         }

         optional = model.getMeta_url_();
         if (optional != null) {
            builder.append("&");
            encoded = URLEncoder.encode("meta[url]", "UTF-8");
            builder.append(encoded);
            builder.append("=");
            encoded = URLEncoder.encode(optional, "UTF-8");
            builder.append(encoded);
         }

         optional = model.getMeta_p_ts_();
         if (optional != null) {
            builder.append("&");
            encoded = URLEncoder.encode("meta[p_ts]", "UTF-8");
            builder.append(encoded);
            builder.append("=");
            encoded = URLEncoder.encode(optional, "UTF-8");
            builder.append(encoded);
         }

         optional = model.getMeta_title_();
         if (optional != null) {
            builder.append("&");
            encoded = URLEncoder.encode("meta[title]", "UTF-8");
            builder.append(encoded);
            builder.append("=");
            encoded = URLEncoder.encode(optional, "UTF-8");
            builder.append(encoded);
         }

         // The check is stricter from this field onward: TextUtils.isEmpty also drops empty
         // strings. So a rubric of "" adds nothing, while an empty title above still adds its key.
         String nonEmpty = model.getMeta_rubric_();
         if (nonEmpty != null && !TextUtils.isEmpty(nonEmpty)) {
            builder.append("&");
            encoded = URLEncoder.encode("meta[rubric]", "UTF-8");
            builder.append(encoded);
            builder.append("=");
            encoded = URLEncoder.encode(nonEmpty, "UTF-8");
            builder.append(encoded);
         }

         nonEmpty = model.getMeta_keyw_();

         if (nonEmpty != null && !TextUtils.isEmpty(nonEmpty)) {
            builder.append("&");
            encoded = URLEncoder.encode("meta[keyw]", "UTF-8");
            builder.append(encoded);
            builder.append("=");
            encoded = URLEncoder.encode(nonEmpty, "UTF-8");
            builder.append(encoded);
         }

         nonEmpty = model.getMeta_tags_();
         if (nonEmpty != null && !TextUtils.isEmpty(nonEmpty)) {
            builder.append("&");
            encoded = URLEncoder.encode("meta[tags]", "UTF-8");
            builder.append(encoded);
            builder.append("=");
            encoded = URLEncoder.encode(nonEmpty, "UTF-8");
            builder.append(encoded);
         }

         nonEmpty = model.getMeta_site_domain_();
         if (nonEmpty != null && !TextUtils.isEmpty(nonEmpty)) {
            builder.append("&");
            encoded = URLEncoder.encode("meta[site_domain]", "UTF-8");
            builder.append(encoded);
            builder.append("=");
            encoded = URLEncoder.encode(nonEmpty, "UTF-8");
            builder.append(encoded);
         }

         nonEmpty = model.getMeta_author_();
         if (nonEmpty != null && !TextUtils.isEmpty(nonEmpty)) {
            builder.append("&");
            encoded = URLEncoder.encode("meta[author]", "UTF-8");
            builder.append(encoded);
            builder.append("=");
            encoded = URLEncoder.encode(nonEmpty, "UTF-8");
            builder.append(encoded);
         }

         // Pairs always appear in the append order above, whichever optional fields are present.
         // Absent fields leave no gap or stray separator.
         String query = builder.toString();
         return query;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Rethrows any throwable, checked ones included, without wrapping it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
      // as-is, even when it is a checked exception. The declared RuntimeException is never
      // actually returned. It exists so callers can write "throw rethrow(...)" and satisfy the
      // compiler's flow analysis.
      throw (T) thrown;
   }
}
