/*
 * Checks hashQuery as a cache key: an added _sig parameter leaves it unchanged, a different id
 * changes it, and null gives the empty string.
 */
package aux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlQueryHasherTest {

    @Test
    public void signatureParametersDoNotChangeTheCacheKey() {
        String plain = UrlQueryHasher.hashQuery("http://host/articles?id=1&issuer=rian");
        assertEquals(plain, UrlQueryHasher.hashQuery("http://host/articles?id=1&_sig=abc&issuer=rian"));
        assertNotEquals(plain, UrlQueryHasher.hashQuery("http://host/articles?id=2&issuer=rian"));
        assertEquals("", UrlQueryHasher.hashQuery(null));
    }
}
