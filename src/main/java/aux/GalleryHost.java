package aux;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat activity that hosts the reader's screens and the photo gallery; BaseActivity builds on it, and
 * gallery views reach their host through it (getSupportActionBar, finish).
 */
public class GalleryHost extends AppCompatActivity {
}
