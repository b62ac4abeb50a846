package com.galrator.tv.yst.font.calligraphy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A LayoutInflater that gives each view it creates the font its attributes, style or theme ask
 * for (TypefaceApplier). Views built by the platform's own lookup and views built by an installed
 * factory (AppCompat's) both pass through it; a clone keeps doing so.
 */
class CalligraphyLayoutInflater extends LayoutInflater {

    private static final String[] CLASS_PREFIXES = {"android.widget.", "android.webkit."};

    private final int mAttributeId;
    private final TypefaceApplier mApplier;

    CalligraphyLayoutInflater(LayoutInflater original, Context newContext, int attributeId, boolean cloned) {
        super(original, newContext);
        mAttributeId = attributeId;
        mApplier = new TypefaceApplier(attributeId);
        // A clone copies the original's factories, which are wrapped already.
        if (!cloned) {
            if (getFactory2() != null && !(getFactory2() instanceof WrapperFactory2)) {
                setFactory2(getFactory2());
            } else if (getFactory() != null && !(getFactory() instanceof WrapperFactory)) {
                setFactory(getFactory());
            }
        }
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        return new CalligraphyLayoutInflater(this, newContext, mAttributeId, true);
    }

    @Override
    public void setFactory(Factory factory) {
        super.setFactory(factory instanceof WrapperFactory ? factory : new WrapperFactory(factory, mApplier));
    }

    @Override
    public void setFactory2(Factory2 factory2) {
        super.setFactory2(factory2 instanceof WrapperFactory2 ? factory2 : new WrapperFactory2(factory2, mApplier));
    }

    @Override
    protected View onCreateView(View parent, String name, AttributeSet attrs) throws ClassNotFoundException {
        return mApplier.applyCalligraphy(super.onCreateView(parent, name, attrs), getContext(), attrs);
    }

    /**
     * Platform widgets are looked up in android.widget and android.webkit before android.view.
     */
    @Override
    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        View view = null;
        for (String prefix : CLASS_PREFIXES) {
            try {
                view = createView(name, prefix, attrs);
            } catch (ClassNotFoundException ignored) {
            }
            if (view != null) {
                break;
            }
        }
        if (view == null) {
            view = super.onCreateView(name, attrs);
        }
        return mApplier.applyCalligraphy(view, view.getContext(), attrs);
    }

    private static class WrapperFactory implements Factory {
        private final Factory mFactory;
        private final TypefaceApplier mApplier;

        WrapperFactory(Factory factory, TypefaceApplier applier) {
            mFactory = factory;
            mApplier = applier;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return mApplier.applyCalligraphy(mFactory.onCreateView(name, context, attrs), context, attrs);
        }
    }

    private static class WrapperFactory2 implements Factory2 {
        private final Factory2 mFactory2;
        private final TypefaceApplier mApplier;

        WrapperFactory2(Factory2 factory2, TypefaceApplier applier) {
            mFactory2 = factory2;
            mApplier = applier;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            return mApplier.applyCalligraphy(mFactory2.onCreateView(parent, name, context, attrs), context, attrs);
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return mApplier.applyCalligraphy(mFactory2.onCreateView(name, context, attrs), context, attrs);
        }
    }
}
