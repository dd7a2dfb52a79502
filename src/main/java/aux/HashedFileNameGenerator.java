package aux;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

public class HashedFileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String imageUri) {
        // The cache file name is the hash of the URI without its "_" parameters (such as _sig).
        return UrlQueryHasher.hashQuery(imageUri);
    }
}
