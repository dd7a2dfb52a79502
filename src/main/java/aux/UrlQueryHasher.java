/*
 * Strips "_"-prefixed parameters from a URL, rejoins the rest and returns the result's String
 * hashCode as decimal text; the method is synchronized because every call shares the static
 * buffer.
 */
package aux;

public class UrlQueryHasher {
    
    public static StringBuilder buffer = new StringBuilder();

    // Rebuilds the URL without parameters starting with "_" and returns the hash of the result as text.
    public synchronized static String hashQuery(String query) {
        
        if (query == null) return "";
        
        String[] split = query.split("[?&]");
        
        // Clears text left by the previous call.
        buffer.delete(0, buffer.length());
        
        boolean first = true;
        boolean alreadyQmark = false;
        
        for (String p : split) {
            if (p.startsWith("_")) continue;
            // The first kept piece is taken as the path; the next gets "?", each later one "&".
            if (first) {
                first = false;
            } else {
                if (alreadyQmark) buffer.append("&");
                else {
                    buffer.append("?");
                    alreadyQmark = true;
                }
            }
            buffer.append(p);
        }
        
        return String.valueOf(buffer.toString().hashCode());
    }
}
