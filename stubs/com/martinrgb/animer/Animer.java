// Stand-in for the Animer spring animation library: springs run on androidx.dynamicanimation's SpringAnimation.
package com.martinrgb.animer;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

/**
 * One spring that drives a float from its current value to an end value, applying it to a view property
 * when it has a target and reporting each frame to the update listener.
 */
public class Animer {

    /** A view property the spring writes; SCALE writes scaleX and scaleY together. */
    public abstract static class ViewProperty {
        final float minimumVisibleChange;

        ViewProperty(float minimumVisibleChange) {
            this.minimumVisibleChange = minimumVisibleChange;
        }

        abstract float getValue(View view);

        abstract void setValue(View view, float value);
    }

    public static final ViewProperty SCALE = new ViewProperty(DynamicAnimation.MIN_VISIBLE_CHANGE_SCALE) {
        @Override
        float getValue(View view) {
            return view.getScaleX();
        }

        @Override
        void setValue(View view, float value) {
            view.setScaleX(value);
            view.setScaleY(value);
        }
    };

    public static final ViewProperty ALPHA = new ViewProperty(DynamicAnimation.MIN_VISIBLE_CHANGE_ALPHA) {
        @Override
        float getValue(View view) {
            return view.getAlpha();
        }

        @Override
        void setValue(View view, float value) {
            view.setAlpha(value);
        }
    };

    public static final ViewProperty TRANSLATION_X = new ViewProperty(DynamicAnimation.MIN_VISIBLE_CHANGE_PIXELS) {
        @Override
        float getValue(View view) {
            return view.getTranslationX();
        }

        @Override
        void setValue(View view, float value) {
            view.setTranslationX(value);
        }
    };

    public static final ViewProperty TRANSLATION_Y = new ViewProperty(DynamicAnimation.MIN_VISIBLE_CHANGE_PIXELS) {
        @Override
        float getValue(View view) {
            return view.getTranslationY();
        }

        @Override
        void setValue(View view, float value) {
            view.setTranslationY(value);
        }
    };

    /** Spring constants: stiffness and damping ratio of a unit mass. */
    public static final class AnimerSolver {
        final float stiffness;
        final float dampingRatio;

        AnimerSolver(float stiffness, float dampingRatio) {
            this.stiffness = stiffness;
            this.dampingRatio = dampingRatio;
        }
    }

    /** A spring given as tension (stiffness) and friction (damping) on a unit mass, as ProtoPie writes it. */
    public static AnimerSolver springProtopie(float tension, float friction) {
        return fromTensionFriction(tension, friction);
    }

    /** A spring given as tension and friction on a unit mass, as the RK4 spring solver takes it. */
    public static AnimerSolver springRK4(float tension, float friction) {
        return fromTensionFriction(tension, friction);
    }

    private static AnimerSolver fromTensionFriction(float tension, float friction) {
        float stiffness = Math.max(tension, 0.01f);
        return new AnimerSolver(stiffness, Math.max(friction, 0f) / (2f * (float) Math.sqrt(stiffness)));
    }

    public interface UpdateListener {
        /** progress is how far the value has gone from where the run started to the end value (1 at the end). */
        void onUpdate(float value, float velocity, float progress);
    }

    public interface EndListener {
        void onEnd(float value, float velocity, boolean canceled);
    }

    public static final class PhysicsState {
        private final float value;

        PhysicsState(float value) {
            this.value = value;
        }

        public float getPhysicsValue() {
            return value;
        }
    }

    private final View target;
    private final ViewProperty property;
    private final FloatValueHolder holder = new FloatValueHolder();
    private final SpringAnimation spring;
    private float runStartValue;
    private float endValue;
    private UpdateListener updateListener;
    private EndListener endListener;

    /** A spring with no target, from 0 to 1; its values reach the caller through the update listener. */
    public Animer() {
        this(null, new AnimerSolver(SpringForce.STIFFNESS_MEDIUM, SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY), null, 0f, 1f);
    }

    /** A spring on the view's property, starting and ending at the property's current value. */
    public Animer(View target, AnimerSolver solver, ViewProperty property) {
        this(target, solver, property, property.getValue(target), property.getValue(target));
    }

    public Animer(View target, AnimerSolver solver, ViewProperty property, float start, float end) {
        this.target = target;
        this.property = property;
        holder.setValue(start);
        runStartValue = start;
        endValue = end;
        spring = new SpringAnimation(holder);
        spring.setSpring(new SpringForce(end));
        spring.setMinimumVisibleChange(property != null ? property.minimumVisibleChange
                : DynamicAnimation.MIN_VISIBLE_CHANGE_SCALE);
        setSolver(solver);
        spring.addUpdateListener((animation, value, velocity) -> apply(value, velocity));
        spring.addEndListener((animation, canceled, value, velocity) -> {
            EndListener listener = endListener;
            if (listener != null) {
                listener.onEnd(value, velocity, canceled);
            }
        });
    }

    private void apply(float value, float velocity) {
        if (target != null && property != null) {
            property.setValue(target, value);
        }
        UpdateListener listener = updateListener;
        if (listener != null) {
            float distance = endValue - runStartValue;
            listener.onUpdate(value, velocity, distance == 0f ? 1f : (value - runStartValue) / distance);
        }
    }

    public void setSolver(AnimerSolver solver) {
        spring.getSpring().setStiffness(solver.stiffness).setDampingRatio(solver.dampingRatio);
    }

    public void setUpdateListener(UpdateListener listener) {
        updateListener = listener;
    }

    public void setEndListener(EndListener listener) {
        endListener = listener;
    }

    /** Moves the value (and the target's property) there at once; a running spring goes on from it. */
    public void setCurrentValue(float value) {
        holder.setValue(value);
        spring.setStartValue(value);
        runStartValue = value;
        if (target != null && property != null) {
            property.setValue(target, value);
        }
    }

    /** Springs from the current value to this one, starting the spring if it is not running. */
    public void setEndValue(float value) {
        if (!spring.isRunning()) {
            runStartValue = holder.getValue();
        }
        endValue = value;
        spring.animateToFinalPosition(value);
    }

    public void start() {
        runStartValue = holder.getValue();
        spring.getSpring().setFinalPosition(endValue);
        spring.setStartValue(runStartValue);
        spring.start();
    }

    public boolean isRunning() {
        return spring.isRunning();
    }

    /** Stops where the value is now. */
    public void cancel() {
        spring.cancel();
    }

    /** Jumps to the end value; an undamped spring, which never settles, stops where it is. */
    public void end() {
        if (spring.canSkipToEnd()) {
            spring.skipToEnd();
        } else {
            spring.cancel();
        }
    }

    public PhysicsState getCurrentPhysicsState() {
        return new PhysicsState(holder.getValue());
    }
}
