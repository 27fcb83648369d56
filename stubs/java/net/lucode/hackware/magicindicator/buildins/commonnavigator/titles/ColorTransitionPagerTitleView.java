// Replacement for ColorTransitionPagerTitleView (net.lucode.hackware.magicindicator): a title whose colour
// blends between normal and selected while the pager moves (no registry serves it in the form the code calls).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float percent) {
        setTextColor((Integer) EVALUATOR.evaluate(percent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float percent) {
        setTextColor((Integer) EVALUATOR.evaluate(percent, mNormalColor, mSelectedColor));
    }
}
