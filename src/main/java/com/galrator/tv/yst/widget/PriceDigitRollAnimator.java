/*
 * Splits numbers into decimal digits and starts one DigitRollView per digit position, so a
 * multi-digit value rolls from one number to another. The callback passed in is attached to every
 * view, so it runs once for each view that finishes.
 */
package com.galrator.tv.yst.widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数字滚动动画效果
 */
public class PriceDigitRollAnimator {

    /**
     * 将利用startSyncAnimation方法滚动结束后的回调。
     */
    interface AnimCallBack {
        void onFinish();
    }

    /**
     * 将一个int类型的数字（取绝对值）拆分成各位上单独的数字。
     *
     * @return 返回一个int数组，如1234返回[1,2,3,4]
     */
    public static int[] splitNumber(int number) {

        if (number == 0) {//0比较特殊，作为特殊情况处理返回
            return new int[]{0};
        }

        // Negative input is rolled as its magnitude. Integer.MIN_VALUE stays negative under
        // Math.abs, so the loop does not run and the array is empty.
        number = Math.abs(number);

        //先存到列表
        List<Integer> list = new ArrayList<>();
        while (number > 0) {
            list.add(number % 10);
            number /= 10;
        }
        Collections.reverse(list);

        //再复制到数组返回
        int[] digit = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            digit[i] = list.get(i);
        }

        return digit;
    }

    /**
     * @param digitRollViews 数字组件列表
     * @param from           滚动的起始值
     * @param to             滚动的结束值
     * @param callBack       动画结束时的回调。数字组件列表中每个组件动画完成时都会触发。
     */
    public static void startSyncAnimation(List<DigitRollView> digitRollViews, int from, int to, AnimCallBack callBack) {

        int[] fromDigits = splitNumber(from);
        int[] toDigits = splitNumber(to);

        // Views are indexed like fromDigits from the left, so the list must have no more views
        // than from has digits.
        for (int i = digitRollViews.size() - 1; i >= 0; i--) {
            int fromIndex = fromDigits[i];
            int toIndex = -1;

            int digitOffset = 0;
            // When to is shorter, its digits shift right by the length difference so that ones
            // align with ones. From 1234 to 56 gives offset 2: views 3 and 2 roll to 6 and 5, and
            // views 1 and 0 get -1 and go blank.
            if (toDigits.length < fromDigits.length) {
                digitOffset = fromDigits.length - toDigits.length;
            }

            if ((i - digitOffset) >= 0) {
                toIndex = toDigits[i - digitOffset];
            }
            digitRollViews.get(i).startScroll(fromIndex, toIndex);

            DigitRollView.AnimFinishListener animFinishListener = new DigitRollView.AnimFinishListener() {
                @Override
                public void onFinish() {
                    //回调
                    callBack.onFinish();
                }
            };

            // Set after startScroll; the first step only ends on a later frame, so the listener is
            // in place by the time the queue empties.
            digitRollViews.get(i).setAnimFinishListener(animFinishListener);
        }
    }
}
