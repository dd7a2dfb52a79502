package aux;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

public class HashedFileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String imageUri) {
        // The cache file name comes from HashUtils.hash of the URI alone.
        return HashUtils.hash(imageUri);
    }
}
