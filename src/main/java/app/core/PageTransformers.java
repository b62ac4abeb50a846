/*
 * Static registry of banner page-transformer classes, one field per animation style, each typed as
 * a ViewPager.PageTransformer subclass. The fields hold Class objects, not instances, so a caller
 * picks one and instantiates it itself. None of the fields is final, so any code can reassign one,
 * and every later reader sees the new class.
 */
package app.core;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.transformer.AccordionTransformer;
import com.youth.banner.transformer.BackgroundToForegroundTransformer;
import com.youth.banner.transformer.CubeInTransformer;
import com.youth.banner.transformer.CubeOutTransformer;
import com.youth.banner.transformer.DefaultTransformer;
import com.youth.banner.transformer.DepthPageTransformer;
import com.youth.banner.transformer.FlipHorizontalTransformer;
import com.youth.banner.transformer.FlipVerticalTransformer;
import com.youth.banner.transformer.ForegroundToBackgroundTransformer;
import com.youth.banner.transformer.RotateDownTransformer;
import com.youth.banner.transformer.RotateUpTransformer;
import com.youth.banner.transformer.ScaleInOutTransformer;
import com.youth.banner.transformer.StackTransformer;
import com.youth.banner.transformer.TabletTransformer;
import com.youth.banner.transformer.ZoomInTransformer;
import com.youth.banner.transformer.ZoomOutSlideTransformer;
import com.youth.banner.transformer.ZoomOutTranformer;

public class PageTransformers {

    /**
     * Each assignment only stores a class reference; no transformer object exists until a caller
     * creates one.
     */
    public static Class<? extends ViewPager.PageTransformer> defaultTransformer = DefaultTransformer.class;
    public static Class<? extends ViewPager.PageTransformer> accordionTransformer = AccordionTransformer.class;
    public static Class<? extends ViewPager.PageTransformer> backgroundToForegroundTransformer = BackgroundToForegroundTransformer.class;
    public static Class<? extends ViewPager.PageTransformer> foregroundToBackgroundTransformer = ForegroundToBackgroundTransformer.class;
    public static Class<? extends ViewPager.PageTransformer> cubeInTransformer = CubeInTransformer.class;
    public static Class<? extends ViewPager.PageTransformer> cubeOutTransformer = CubeOutTransformer.class;
    public static Class<? extends ViewPager.PageTransformer> depthPageTransformer = DepthPageTransformer.class;
    public static Class<? extends ViewPager.PageTransformer> flipHorizontalTransformer = FlipHorizontalTransformer.class;
    public static Class<? extends ViewPager.PageTransformer> flipVerticalTransformer = FlipVerticalTransformer.class;
    public static Class<? extends ViewPager.PageTransformer> rotateDownTransformer = RotateDownTransformer.class;
    public static Class<? extends ViewPager.PageTransformer> rotateUpTransformer = RotateUpTransformer.class;
    public static Class<? extends ViewPager.PageTransformer> scaleInOutTransformer = ScaleInOutTransformer.class;
    public static Class<? extends ViewPager.PageTransformer> stackTransformer = StackTransformer.class;
    public static Class<? extends ViewPager.PageTransformer> tabletTransformer = TabletTransformer.class;
    public static Class<? extends ViewPager.PageTransformer> zoomInTransformer = ZoomInTransformer.class;
    /**
     * The field name differs in spelling from the library class ZoomOutTranformer it points at;
     * keep that spelling in the import.
     */
    public static Class<? extends ViewPager.PageTransformer> zoomOutTransformer = ZoomOutTranformer.class;
    public static Class<? extends ViewPager.PageTransformer> zoomOutSlideTransformer = ZoomOutSlideTransformer.class;
}
