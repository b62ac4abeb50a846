/*
 * Holds loudness-normalization settings and renders them into an audio filter chain string that
 * resamples to two channels and applies loudnorm. Callers fill the measured, target and flag
 * fields through the setters, then call toAFiltersParamsString. That method reads all of them and
 * returns either the filter text or null when normalization is off, invalid or has nothing to
 * apply. NaN marks any unset numeric field. Rendering writes back to the measured fields, filling
 * defaults and possibly clamping measured I, so a second call sees those values rather than the
 * original unset state.
 */
package tv.danmaku.ijk.media.player;

import android.os.Bundle;
import android.text.TextUtils;

import tv.danmaku.ijk.media.player.foundation.LogB;

public class IjkAudioFilterParams {
    /**
     * Embeds this instance's hash code in hex, so log lines from different parameter objects can
     * be told apart.
     */
    private final String TAG = "IjkMediaPlayer@" + Integer.toHexString(hashCode());

    //----------loudnorm param----------
    public static final double IJK_LOUDNORM_LINEAR_I           =  0.0;  //param I
    public static final double IJK_LOUDNORM_LINEAR_I_MAX       =  0.0;
    public static final double IJK_LOUDNORM_LINEAR_I_MIN       = -99.0;

    public static final double IJK_LOUDNORM_LINEAR_LRA         =  0.0;  //param LRA
    public static final double IJK_LOUDNORM_LINEAR_LRA_MAX     =  99.0;
    public static final double IJK_LOUDNORM_LINEAR_LRA_MIN     =  0.0;

    /**
     * The TP default equals its minimum, -99.0, so a filled-in TP always trips the near-default
     * test in toAFiltersParamsString.
     */
    public static final double IJK_LOUDNORM_LINEAR_TP          = -99.0; //param TP
    public static final double IJK_LOUDNORM_LINEAR_TP_MAX      =  99.0; //TP
    public static final double IJK_LOUDNORM_LINEAR_TP_MIN      = -99.0; //param TP

    public static final double IJK_LOUDNORM_LINEAR_THRESHOLD      = -70.0; //param Threshold
    public static final double IJK_LOUDNORM_LINEAR_THRESHOLD_MAX  = -0.0;  //param Threshold
    public static final double IJK_LOUDNORM_LINEAR_THRESHOLD_MIN  = -99.0; //param Threshold

    //measured values
    private boolean  mEnableLoudnorm        = false;
    /**
     * NaN means not measured. inRange fails on NaN because every comparison with NaN is false.
     */
    private double   mMeasuredI             =  Double.NaN;
    private double   mMeasuredLRA           =  Double.NaN;
    private double   mMeasuredTP            =  Double.NaN;
    private double   mMeasuredThreshold     =  Double.NaN;

    //target normalize
    private double   mTargetOffset          = Double.NaN;
    private double   mTargetI               = Double.NaN;
    private double   mTargetTP              = Double.NaN;
    private String   mTargetParam           = null;

    //use fast_dynamic method, if no measured values are usable
    private boolean  mLoudnormFastDynamic   = true;
    private boolean  mLoudnormForceLinear   = true;

    /**
     * Instances start with loudnorm off, both flags true and every numeric field NaN.
     */
    private IjkAudioFilterParams(){
    }

    private boolean isAFilterValid(){
        //check parameter valid
        return inRange(mMeasuredI, IJK_LOUDNORM_LINEAR_I_MIN, IJK_LOUDNORM_LINEAR_I_MAX) &&
        inRange(mMeasuredLRA,IJK_LOUDNORM_LINEAR_LRA_MIN, IJK_LOUDNORM_LINEAR_LRA_MAX) &&
        inRange(mMeasuredTP, IJK_LOUDNORM_LINEAR_TP_MIN, IJK_LOUDNORM_LINEAR_TP_MAX) &&
        inRange(mMeasuredThreshold, IJK_LOUDNORM_LINEAR_THRESHOLD_MIN, IJK_LOUDNORM_LINEAR_THRESHOLD_MAX);
    }

    /**
     * Returns null when loudnorm is disabled, when a filled-in measured value is out of range, or
     * when nothing was appended. With only target I -24 set it returns
     * "aresample=och=2:resampler=soxr,loudnorm=I=-24.0:fast_dynamic=true:force_linear=true:linear=true:print_format=summary".
     */
    public String toAFiltersParamsString(){
        String loudnormParams = null;
        boolean useFast = false;
        boolean hasMesaured = false;
        if(!mEnableLoudnorm){
            return null;
        }

        // With no measurement at all, the fields stay NaN, no measured keys are emitted and the
        // range check below is skipped.
        if(Double.isNaN(mMeasuredI) && Double.isNaN(mMeasuredLRA) && Double.isNaN(mMeasuredTP) && Double.isNaN(mMeasuredThreshold)){
            useFast = true;
        }
        if(!useFast){
            //fix none value to default
            if(Double.isNaN(mMeasuredI))    mMeasuredI = IJK_LOUDNORM_LINEAR_I;
            if(Double.isNaN(mMeasuredLRA))  mMeasuredLRA = IJK_LOUDNORM_LINEAR_LRA;
            if(Double.isNaN(mMeasuredTP))   mMeasuredTP = IJK_LOUDNORM_LINEAR_TP;
            if(Double.isNaN(mMeasuredThreshold)) mMeasuredThreshold = IJK_LOUDNORM_LINEAR_THRESHOLD;
            // After filling, any value within 0.01 of its default counts as unmeasured. So one
            // missing measurement, such as TP left NaN and filled with -99.0, selects the dynamic
            // path while all four measured values are still emitted.
            if(Math.abs(mMeasuredTP - IJK_LOUDNORM_LINEAR_TP_MIN) < 0.01
                || Math.abs(mMeasuredThreshold - IJK_LOUDNORM_LINEAR_THRESHOLD) < 0.01
                || Math.abs(mMeasuredLRA - IJK_LOUDNORM_LINEAR_LRA) < 0.01
                || Math.abs(mMeasuredI - IJK_LOUDNORM_LINEAR_I) < 0.01)
            {
                LogB.w(TAG, "toAFiltersParamsString: Messured param not value , use dynamic method\n");
                useFast = true;
            }
        }


        if(!Double.isNaN(mMeasuredI) && !isAFilterValid()){
            LogB.e(TAG, "toAFiltersParamsString: loudnorm param not valid, disable");
            return null;
        }

        //add all the parameters
        loudnormParams = "aresample=och=2:resampler=soxr,loudnorm=";
        if(!Double.isNaN(mMeasuredI)){
            loudnormParams +=  "measured_i="+mMeasuredI+":";
            hasMesaured = true;
        }
        if(!Double.isNaN(mMeasuredLRA)){
            loudnormParams +=  "measured_lra="+mMeasuredLRA+":";
            hasMesaured = true;
        }
        if(!Double.isNaN(mMeasuredTP)){
            loudnormParams +=  "measured_tp="+mMeasuredTP+":";
            hasMesaured = true;
        }
        if(!Double.isNaN(mMeasuredThreshold)){
            loudnormParams +=  "measured_thresh="+mMeasuredThreshold+":";
            hasMesaured = true;
        }
        //parse "key=value:key=value" target params to check threshold range
        Bundle bundle = new Bundle();
        // Pieces without exactly one '=' are skipped, and a repeated key keeps its last value.
        if(!TextUtils.isEmpty(mTargetParam)){
            String [] kvs = mTargetParam.split(":");
            for (int i  = 0; i < kvs.length; i++ ){
                String [] pair = kvs[i].split("=");
                if(pair.length == 2){
                    bundle.putString(pair[0], pair[1]);
                }
            }
        }
        double    threshold       = Double.NaN;
        double    target_i        = Double.NaN;
        try{
            String   threshold_str  = bundle.getString("threshold");
            String   target_i_str   = bundle.getString("I");
            threshold       = Double.valueOf(threshold_str);
            target_i        = Double.valueOf(target_i_str);
        }catch(Exception e){
            //missing or malformed values leave the limit check disabled
        }
        //check and limit measured I
        if( Double.isNaN(mTargetI) && !Double.isNaN(mMeasuredI) && !Double.isNaN(threshold) && !Double.isNaN(target_i)
            && mMeasuredI > (threshold > target_i ? threshold : target_i)){
            //force limit to target_i
            mMeasuredI = target_i;
            LogB.i(TAG, "toAFiltersParamsString: force target I to " + target_i );
        }

        if(!Double.isNaN(mTargetOffset)){
            loudnormParams +=  "offset="+mTargetOffset+":";
            hasMesaured = true;
        }

        if(!Double.isNaN(mTargetI)){
            loudnormParams +=  "I="+mTargetI+":";
            hasMesaured = true;
        }
        if(!Double.isNaN(mTargetTP)){
            loudnormParams +=  "tp="+mTargetTP+":";
            hasMesaured = true;
        }

        // The flags are always appended as true or false, so they alone never set hasMesaured.
        loudnormParams +=  "fast_dynamic="+mLoudnormFastDynamic+":";
        loudnormParams +=  "force_linear="+mLoudnormForceLinear+":";
        loudnormParams +=  "linear=true:print_format=summary";

        if(useFast){
            LogB.i(TAG, "toAFiltersParamsString: loudnorm param not valid, use dynamic method");
        }

        //disable if nothing was set, or dynamic method is needed but not allowed
        if(!hasMesaured || (useFast && !mLoudnormFastDynamic)){
            // Reached when no measured or target value was appended, or when the dynamic path was
            // chosen but setLoudnormFastDynamic(false) disallows it.
            LogB.w(TAG, "toAFiltersParamsString: loudnorm param not found, disable");
            loudnormParams = null;
        }else{
            LogB.i(TAG, "toAFiltersParamsString: return " + loudnormParams + ", this=" + this);
        }

        return loudnormParams;
    }

    /**
     * Sole way to build an instance, since the constructor is private.
     */
    public static IjkAudioFilterParams createDefaultAudioFilterParams(){
        return new IjkAudioFilterParams();
    }

    /**
     * Inclusive at both ends.
     */
    private boolean   inRange(double value, double min, double max){
        return value>= min && value <= max;
    }

    //===============================getter and setters======================================

    public double getMeasuredI() {
        return mMeasuredI;
    }

    public double getMeasuredLRA() {
        return mMeasuredLRA;
    }

    public double getMeasuredTP() {
        return mMeasuredTP;
    }

    public double getMeasuredThreshold() {
        return mMeasuredThreshold;
    }

    public double getTargetI() {
        return mTargetI;
    }

    public double getTargetOffset() {
        return mTargetOffset;
    }

    public String getTargetParam() {
        return mTargetParam;
    }

    public double getTargetTP() {
        return mTargetTP;
    }

    public boolean isEnableLoudnorm() {
        return mEnableLoudnorm;
    }

    public boolean isLoudnormFastDynamic() {
        return mLoudnormFastDynamic;
    }

    public boolean isLoudnormForceLinear() {
        return mLoudnormForceLinear;
    }

    public void setEnableLoudnorm(boolean enableLoudnorm) {
        mEnableLoudnorm = enableLoudnorm;
    }

    public void setLoudnormFastDynamic(boolean loudnormFastDynamic) {
        mLoudnormFastDynamic = loudnormFastDynamic;
    }

    public void setLoudnormForceLinear(boolean loudnormForceLinear) {
        mLoudnormForceLinear = loudnormForceLinear;
    }

    /**
     * Pass Double.NaN to mark the value unmeasured again. toAFiltersParamsString may overwrite it
     * with a default or a clamped value.
     */
    public void setMeasuredI(double measuredI) {
        mMeasuredI = measuredI;
    }

    public void setMeasuredLRA(double measuredLRA) {
        mMeasuredLRA = measuredLRA;
    }

    public void setMeasuredTP(double measuredTP) {
        mMeasuredTP = measuredTP;
    }

    public void setMeasuredThreshold(double measuredThreshold) {
        mMeasuredThreshold = measuredThreshold;
    }

    public void setTargetI(double targetI) {
        mTargetI = targetI;
    }

    public void setTargetOffset(double targetOffset) {
        mTargetOffset = targetOffset;
    }

    /**
     * Expected as "key=value:key=value", for example "I=-24:threshold=-30".
     */
    public void setTargetParam(String targetParam) {
        mTargetParam = targetParam;
    }

    public void setTargetTP(double targetTP) {
        mTargetTP = targetTP;
    }

    @Override
    public String toString() {
        // Lists every field, NaN ones included, for logging.
        return "IjkAudioFilterParams{" +
                "mEnableLoudnorm=" + mEnableLoudnorm +
                ", mMeasuredI=" + mMeasuredI +
                ", mMeasuredLRA=" + mMeasuredLRA +
                ", mMeasuredTP=" + mMeasuredTP +
                ", mMeasuredThreshold=" + mMeasuredThreshold +
                ", mTargetOffset=" + mTargetOffset +
                ", mTargetI=" + mTargetI +
                ", mTargetTP=" + mTargetTP +
                ", mTargetParam='" + mTargetParam + '\'' +
                ", mLoudnormFastDynamic=" + mLoudnormFastDynamic +
                ", mLoudnormForceLinear=" + mLoudnormForceLinear +
                '}';
    }
}
