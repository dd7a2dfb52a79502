/*
 * Screen-size, density and GPU helpers built mostly on the system DisplayMetrics and
 * Configuration, with some lookups going through the ReaderApp instance's resources. The diagonal
 * and the phone/tablet answer are computed once and kept in public static fields, so later calls
 * return the first result even if the display changes. Tablet detection feeds isPhone, the
 * diagonal feeds isLargeScreen, and the dp helpers convert layout sizes to pixels.
 * getMaxTextureSize builds and tears down its own throwaway EGL context to query the GPU.
 */
package aux;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.opengl.GLES10;
import android.util.DisplayMetrics;
import android.view.Display;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import ru.belrolia.reader4.ReaderApp;

public class ScreenUtils {

    /**
     * Negative means not yet measured; getDiagonalInches fills it on first call.
     */
    public static double cachedDiagonal = -1;

    public static synchronized boolean isLargeScreen() {
        // Ten inches or more counts as large.
        return getDiagonalInches() >= 10;
    }

    /**
     * Null until isPhone first runs, so a computed false can be told apart from not computed.
     */
    public static Boolean phoneCache = null;
    /**
     * True where the screen has no tablet layout. The first result is cached for the life of the
     * process.
     */
    public static synchronized boolean isPhone()
    {
        if (phoneCache == null){
            phoneCache = !hasTabletLayout();
        }
        return phoneCache;
    }

    public static float getXDensityScale() {
        // DENSITY_DEFAULT is 160, so a screen with xdpi 320 gives 2.0.
        return Resources.getSystem().getDisplayMetrics().xdpi / (float) DisplayMetrics.DENSITY_DEFAULT;
    }

    /**
     * Uses the physical horizontal dpi rather than the logical density, so scaleByDensity(10) on a
     * 320-xdpi screen rounds to 20.
     */
    public static int scaleByDensity(int dp) {
        return Math.round(dp * getXDensityScale());
    }

    /**
     * Unlike the int overload, this scales by the app's logical density and does not round.
     */
    public static float scaleByDensity(float dp) {
        return dp * getDensity();
    }

/*
            LARGE   :   big but not so      XLARGE  :   really big
            NORMAL  :   phone               SMALL   : very small phone
*/
    public static boolean hasTabletLayout() {
        final boolean large = (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
        final boolean xlarge = (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        // Only large or xlarge size classes qualify, and then only at the density buckets listed;
        // any other densityDpi value, such as low, gives false.
        if (large || xlarge) {
            final int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
            if (densityDpi == DisplayMetrics.DENSITY_MEDIUM || densityDpi == DisplayMetrics.DENSITY_HIGH || densityDpi == DisplayMetrics.DENSITY_MEDIUM || densityDpi == DisplayMetrics.DENSITY_TV || densityDpi == DisplayMetrics.DENSITY_XXHIGH || densityDpi == DisplayMetrics.DENSITY_XHIGH) {
                return true;
            }
        }
        return false;
    }

    public static double getDiagonalInches() {
        if (cachedDiagonal < 0) {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            // Pixels divided by dots per inch gives the physical side length in inches.
            float x = dm.widthPixels / dm.xdpi;
            float y = dm.heightPixels / dm.ydpi;
            // Pythagoras on the two sides, e.g. 1080x1920 at 440 dpi gives 2.45 and 4.36 inches
            // and a diagonal of about 5.0.
            return cachedDiagonal = Math.sqrt(x * x + y * y);
        }
        return cachedDiagonal;
    }

    public static float getDensity()
    {
        return ReaderApp.getInstance().getResources().getDisplayMetrics().density;
    }

    public static int dpToPxTruncated(int dp)
    {
        // The bucket factor is 2.0 for every density, so the result is dp doubled with the
        // fraction cut off.
        return (int)(dp * getDensityBucketFactor(ReaderApp.getInstance().getResources().getDisplayMetrics().density));
    }

    public static float getDensityBucketFactor(float density)
    {
        // Each branch and the fallthrough return 2.0f, so the density argument does not change the
        // result.
        if (density <= 0.75)
        { return(2.0f); }
        else if (density <= 1.0)
        { return(2.0f); }
        else if (density <= 1.5)
        { return(2.0f); }
        return(2.0f);
    }

    public static int getPanelHeightPx()
    {
        // 110 dp, which becomes 220 px through dpToPxTruncated.
        return dpToPxTruncated(110);
    }

    public static int getScreenWidth()
    {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight()
    {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Returns 0 for a null activity, otherwise 3 for equal sides, 1 for taller than wide and 2 for
     * wider than tall, judged by the default display size.
     */
    public static int getScreenType(Activity activity)
    {
        int activityHeight =0;
        int activityWidth =0;
        int screenType =0; //0 - not defined, 1 - vertical, 2 - horizontal, 3 - square
        Display display = null;
        if (activity !=null)
        {
            display = activity.getWindowManager().getDefaultDisplay();
            activityHeight =display.getHeight() ;
            activityWidth =display.getWidth();
            if (activityWidth == activityHeight)
            {
                screenType = 3;  //square
            }
            else
            {
                if (activityWidth < activityHeight)
                {
                    screenType = 1;  //vertical
                }
                else
                {
                    screenType = 2;  //horizontal
                }
            }

        }
            return screenType;
    }

    public static int[] scaleToRatio(int wSource, int hSource, int hTarget)
    {
        int[] res = null;
        int hRes = -1;
        int wRes = -1;

        // The longer source side is set to hTarget and the shorter side scaled by the aspect
        // ratio. A 600x800 source with hTarget 400 gives width 400 and height 300, while an
        // 800x600 source gives height 400 and width 300.
        if (hSource> wSource)
        {
            wRes = hTarget;
            double zoomRatio = (double)wSource / (double)hSource;
            hRes = (int)(hTarget * zoomRatio);
        }
        else if (wSource>hSource)
        {
            hRes = hTarget;
            double zoomRatio = (double)hSource / (double)wSource;
            wRes = (int)(hTarget * zoomRatio);
        }
        else if (hSource==wSource)
        {
            hRes = hTarget;
            wRes = hTarget;
        }
        // Order is height first, then width.
        res = new int[]{hRes, wRes};
        return res;
    }

    public static int getColorSafe(int resuid)
    {
        // Falls back to white when the application object does not exist yet, instead of
        // dereferencing null.
        if (ReaderApp.getInstance()==null)
        {return Color.WHITE;}

        return ReaderApp.getInstance().getResources().getColor(resuid);
    }

    public static int getMaxTextureSize()
    {
        EGL10 egl = (EGL10)EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        int[] version = new int[2];
        // A version array is required by eglInitialize even though its values are not read here.
        egl.eglInitialize(display, version);

        int[] configAttributes =
                {
                        EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                        EGL10.EGL_LEVEL, 0,
                        EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                        EGL10.EGL_NONE
                };

        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfig = new int[1];
        egl.eglChooseConfig(display, configAttributes, configs, 1, numConfig);
        // With no matching config nothing else was created, so only the display is terminated
        // before returning 0.
        if (numConfig[0] == 0)
        {
            egl.eglTerminate(display);
            return 0;
        }

        EGLConfig config = configs[0];
        int[] surfAttribs = {
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE
        };
        // A small offscreen surface is enough, since a current context is needed only to ask GL
        // for its limits.
        EGLSurface surf = egl.eglCreatePbufferSurface(display, config, surfAttribs);

        // 0x3098 is EGL_CONTEXT_CLIENT_VERSION
        int[] contextAttribs = { 0x3098, 1, EGL10.EGL_NONE };
        EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttribs);

        egl.eglMakeCurrent(display, surf, surf, context);


        int[] maxSize = new int[1];
        // GL_MAX_TEXTURE_SIZE can only be read while a context is current, so this sits between
        // the two eglMakeCurrent calls.
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);

        // Unbinding first lets the surface and context be destroyed before the display is
        // terminated.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surf);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);

        return maxSize[0];
    }
}
