/*
 * Places children by rules: each child is measured from its own width and height, then placed from
 * the top-left of the layout's area unless conditions on its LayoutParams say otherwise. A
 * condition pairs a type with an anchor view id. At layout time that id is looked up in an id map
 * filled by addAnchorView, or rebuilt from the subtree. The condition is then offered to the
 * registered handlers in priority order, and they move the child by adjusting a LayoutResult.
 * Sides the handlers leave undecided come from the child's measured size, and a static helper
 * converts points into the coordinates of the nearest AbsoluteLayout ancestor.
 */
package com.prilavio.e.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Size;

import com.prilavio.e.widget.handler.AlignBaseLine2BottomHandler;
import com.prilavio.e.widget.handler.AlignTop2BaseLineHandler;
import com.prilavio.e.widget.handler.CenterHorizontalInLayoutHandler;

import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Lays each child at this layout's own origin unless a registered constraint handler moves it;
 * measured size is the largest child in each dimension.
 */
public class AbsoluteLayout extends ViewGroup {

    // @formatter:off
    private static final String TAG = "AbsoluteLayout";
    /**
     * Static, so every AbsoluteLayout registers these same three handler objects; anything one of
     * them keeps is seen by all layouts.
     */
    private static final IConstraintHandler AlignBaseLine2BottomHandler                 = new AlignBaseLine2BottomHandler();
    private static final IConstraintHandler AlignTop2BaseLineHandler                    = new AlignTop2BaseLineHandler();
    private static final IConstraintHandler CenterHorizontalInLayoutHandler             = new CenterHorizontalInLayoutHandler();
    /**
     * Handlers are kept highest priority first. Handlers of equal priority are told apart by their
     * identity hash, so each is kept and remove() drops only the one given.
     */
    private final SortedSet<IConstraintHandler> mIConstraintHandlers                    = new TreeSet<>(new Comparator<IConstraintHandler>() {
        @Override
        public int compare(IConstraintHandler o1, IConstraintHandler o2) {
            // The negated difference sorts higher priority first: priorities 5 and 1 give -(5-1) =
            // -4, so the priority-5 handler comes ahead.
            int order = -(o1.getPriority() - o2.getPriority());
            return order != 0 ? order : Integer.compare(System.identityHashCode(o1), System.identityHashCode(o2));
        }
    });
    // @formatter:on

    private boolean automaticDetectView;


    {
        // Each new layout starts with the three built-in handlers; registerConstraintHandler adds
        // more to this per-instance set.
        mIConstraintHandlers.add(AlignBaseLine2BottomHandler);
        mIConstraintHandlers.add(AlignTop2BaseLineHandler);
        mIConstraintHandlers.add(CenterHorizontalInLayoutHandler);
        views = new SparseArray<>();
    }

    /**
     * Map from view id to the anchor view that conditions name. It is filled by addAnchorView, or
     * cleared and rebuilt from the subtree on each layout when automaticDetectView is set.
     */
    SparseArray<View> views;

    public AbsoluteLayout(Context context) {
        super(context);
    }

    public AbsoluteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsoluteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 坐标转换, 将相对于声明被坐标定位的容器的坐标转换为绝对坐标
     *
     * @param fromView   v
     * @param outImageXY inOutXY 进行转换的坐标
     */
    public static void transform(View fromView, @Size(2) int[] outImageXY) {
        // A null array or one shorter than two throws; any elements past the second are left
        // untouched.
        if (outImageXY == null || outImageXY.length < 2) {
            throw new IllegalArgumentException("inOutLocation must be an array of two integers");
        }
        float transformedX = outImageXY[0];
        float transformedY = outImageXY[1];

        transformedX += fromView.getLeft();
        transformedY += fromView.getTop();

        ViewParent viewParent = fromView.getParent();
        // Climbs the parents up to the first AbsoluteLayout, undoing each parent's scroll and
        // adding its offset. That ancestor's own scroll and position are not applied, so the point
        // ends up in its coordinates; if there is none, the walk stops at the topmost view.
        // Example: (5,5) in a view at (10,20), inside a parent at (100,0) scrolled 30 down whose
        // parent is the AbsoluteLayout, gives x = 5+10+100 = 115 and y = 5+20-30+0 = -5.
        while (viewParent instanceof View && !(viewParent instanceof AbsoluteLayout)) {
            final View vp = (View) viewParent;
            transformedX -= vp.getScrollX();
            transformedY -= vp.getScrollY();
            transformedX += vp.getLeft();
            transformedY += vp.getTop();
            viewParent = vp.getParent();
        }
        outImageXY[0] = Math.round(transformedX);
        outImageXY[1] = Math.round(transformedY);
    }

    /**
     * Depth first, with a view's descendants stored before the view itself. A later put with the
     * same id replaces the earlier one, so among views sharing an id the one reached last wins,
     * and a child beats its own descendants. Views with NO_ID are skipped, and the starting view
     * itself is never stored.
     */
    private static void detectChildren(SparseArray<View> views, View parent) {
        if (parent instanceof ViewGroup) {
            final ViewGroup parentVp = (ViewGroup) parent;
            final int childCount = parentVp.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View childAt = parentVp.getChildAt(i);
                detectChildren(views, childAt);
                final int id = childAt.getId();
                if (id != NO_ID) {
                    views.put(id, childAt);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int childCount = getChildCount();
        int allLayoutWidth = 0;
        int allLayoutHeight = 0;

        for (int c = 0; c < childCount; c++) {
            final View child = getChildAt(c);
            int widthSpec;
            int heightSpec;
            if (child.getLayoutParams() instanceof LayoutParams) {
                final LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                // With no usable width a fixed child width is kept exactly, and MATCH_PARENT and
                // WRAP_CONTENT measure unconstrained.
                if (widthMode == MeasureSpec.UNSPECIFIED || width == 0) {//未确认宽度(可以是wrap_content 也可以是 0)
                    widthSpec = layoutParams.width >= 0
                            ? MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                } else {
                    // With a usable width and an incoming size of 300, WRAP_CONTENT gives AT_MOST
                    // 300 and MATCH_PARENT gives EXACTLY 300. A fixed width of 120 gives EXACTLY
                    // 120, and a fixed width of 400 would still be EXACTLY 400.
                    switch (layoutParams.width) {
                        case LayoutParams.WRAP_CONTENT:
                            widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
                            break;
                        case LayoutParams.MATCH_PARENT:
                            widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                            break;
                        default: {
                            widthSpec = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
                            break;
                        }
                    }
                }
                if (heightMode == MeasureSpec.UNSPECIFIED || height == 0) {//未确认高度(可以是wrap_content 也可以是 0)
                    // As for the width, a fixed child height is kept exactly.
                    heightSpec = layoutParams.height >= 0
                            ? MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                } else {
                    switch (layoutParams.height) {
                        case LayoutParams.WRAP_CONTENT:
                            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
                            break;
                        case LayoutParams.MATCH_PARENT:
                            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                            break;
                        default: {
                            heightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
                            break;
                        }
                    }
                }
            } else {
                // Params of any other type pass the incoming specs to the child unchanged.
                widthSpec = widthMeasureSpec;
                heightSpec = heightMeasureSpec;
            }
            child.measure(widthSpec, heightSpec);
            // The layout's own size ignores both incoming specs: children of 120×40 and 80×90 give
            // 120×90, even under an EXACTLY 300×300 spec.
            allLayoutWidth = Math.max(allLayoutWidth, child.getMeasuredWidth());
            allLayoutHeight = Math.max(allLayoutHeight, child.getMeasuredHeight());
        }

        //在measure中就确定了大小,在layout中我们只需要确定坐标就可以了
        setMeasuredDimension(allLayoutWidth, allLayoutHeight);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {


        //情况一： 我们所有的认知布局, 所能依赖的布局只能是 自身大小-->>>父容器
        //情况二： 在本容器中,不仅仅可以依赖自身,父容器,  还可以依赖本容器其他兄弟节点。
        //
        //其实最终都是将依赖的坐标系， 转化为 本容器的坐标系， 照我目前抽象的方式，
        // 相当于是 目标容器的子view 与 本容器子view  先转换成 基于本项目，因为本容器, 作为辅助被依赖者， A作为被依赖者,
        // A与 其所依赖的 B, 在 本容器的子View的层级上于 本容器的子容器的层级上 的不同 。最终可能都要统一到本容器的子view 层级上
        // 将其转化为 绝对坐标的形式,提供给 A  --> 简单的说,目前虽然可以确实是 相对布局， 但是我觉得，这种对于， 兄弟层级关系的不同而产生的
        // 关系描述不一致感觉不对

        final int childCount = getChildCount();

        // With no children there is nothing to place, and the anchor map is not refreshed either.
        if (childCount == 0) {
            return;
        }

        // Clearing first drops views that have left the subtree. Anchors added through
        // addAnchorView survive only if the walk finds them again.
        if (automaticDetectView) {
            views.clear();
            detectChildren(views, this);
        }

        for (int c = 0; c < childCount; c++) {
            final View child = getChildAt(c);
            final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            // A child without params is not laid out at all and keeps whatever bounds it had.
            if (layoutParams == null) {
                continue;
            }
            if (!(layoutParams instanceof LayoutParams)) {
                throw new ClassCastException(String.format("%s can't cast to AbsoluteLayout#LayoutParams", layoutParams));
            }
            // l and t are in this layout's parent coordinates; children are placed in its own,
            // from 0,0.
            layoutChild(views, 0, 0, r - l, b - t, child, (LayoutParams) layoutParams);
        }

    }

    //除了一些基本规则之外呢，还有一些特殊规则， 暂时解决的方法是基于 抽象组件处理器这种方式去做解决。
    private void layoutChild(SparseArray<View> anchorTargets,
                             int left,
                             int top,
                             int right,
                             int bottom,
                             View child,
                             LayoutParams params) {
        // Size of the area the child is placed in; onLayout passes 0 for left and top, so these
        // equal right and bottom.
        int layoutW = right - left;
        int layoutH = bottom - top;
        final LayoutResult result = new LayoutResult(left, top);
        // Conditions are keyed by type in a SparseArray, so they run in ascending type order, and
        // a later condition can overwrite what an earlier one set. Handlers are tried highest
        // priority first.
        for (int c = 0; c < params.conditions.size(); c++) {
            final int key = params.conditions.keyAt(c);
            final LayoutParams.Condition condition = params.conditions.get(key);
            final Iterator<IConstraintHandler> constraintHandlerIterator = mIConstraintHandlers.iterator();
            while (constraintHandlerIterator.hasNext()) {
                final IConstraintHandler handler = constraintHandlerIterator.next();
                // The anchor passed on is whatever the map holds under the condition's id, or null
                // when nothing is stored there.
                if (handler.match(condition.conditionType)) {

                    if (handler.handle(result,
                            this,
                            anchorTargets.get(condition.conditionValue),
                            child,
                            left, top, right, bottom,
                            layoutW, layoutH)) {
                        // True ends the search for this condition; false lets the next matching
                        // handler try as well, on the same result.
                        break;
                    }

                }
            }
        }

        // Sides still at -1 fall back to the area origin and the child's measured size. Code
        // outside AbsoluteLayout can set only left and top, so right and bottom come from the
        // measured size. Example: top set to 25 for a child measured 80×40 gives bounds
        // (0,25,80,65).
        if (result.l == -1) {
            result.l = left;
        }
        if (result.r == -1) {
            result.r = result.l + child.getMeasuredWidth();
        }
        if (result.t == -1) {
            result.t = top;
        }
        if (result.b == -1) {
            result.b = result.t + child.getMeasuredHeight();
        }
        child.layout(result.l, result.t, result.r, result.b);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of another type are converted by generateLayoutParams when the child is added.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params wrap their content both ways and carry no conditions.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        LayoutParams layoutParams = new LayoutParams(p);
        if (p instanceof LayoutParams) {
            layoutParams.width = p.width;
            layoutParams.height = p.height;
            // Conditions are copied by reference, so the new params share the source's Condition
            // objects.
            SparseArray<LayoutParams.Condition> conditions = ((LayoutParams) p).conditions;
            int size = conditions.size();
            for (int i = 0; i < size; i++) {
                final int key = conditions.keyAt(i);
                final LayoutParams.Condition condition = conditions.get(key);
                layoutParams.conditions.put(key, condition);
            }
        }
        return layoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Params inflated from attributes start with no conditions; constraints have to be added
        // from code with addConstrain.
        Context context = getContext();
        return new LayoutParams(context, attrs);
    }

    /**
     * Adding a handler already in the set changes nothing. No layout is requested, so the handler
     * takes effect from the next layout pass.
     */
    public void registerConstraintHandler(IConstraintHandler iConstraintHandler) {
        mIConstraintHandlers.add(iConstraintHandler);
    }

    public void unregisterConstraintHandler(IConstraintHandler iConstraintHandler) {
        // The set finds the handler through the comparator, so its priority must be the same as
        // when it was registered.
        mIConstraintHandlers.remove(iConstraintHandler);
    }

    public void addAnchorView(View anchorView) {

        // The id is the key conditions use to find the anchor. A second view with the same id
        // replaces the first, and no layout is requested.
        if (anchorView.getId() == NO_ID) {
            throw new AssertionError();
        }

        views.put(anchorView.getId(), anchorView);
    }

    /**
     * Conditions are keyed by type, so each params holds at most one condition of each type.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        // @formatter:off
        public static final int CONDITION_ALIGN_TOP_TO_ANCHOR_BASE_LINE 		= 0x01;//参数表示id
        public static final int CONDITION_CENTER_HORIZONTAL_IN_LAYOUT   		= 0x02;//参数表示id
        public static final int CONDITION_ALIGN_BASE_LINE_TO_BOTTOM     		= 0x03;//参数表示id
        // @formatter:on

        private final SparseArray<Condition> conditions;

        public LayoutParams(int width, int height) {
            super(width, height);
            this.conditions = new SparseArray<>();
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            this.conditions = new SparseArray<>();
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            this.conditions = new SparseArray<>();
        }

        private boolean hasSetCondition(int condition) {
            Condition condition1 = conditions.get(condition);
            return condition1 != null && condition1.conditionValue != Condition.UNDEFINE_CONDITION_VALUE;
        }

        private int getConditionValue(int condition) {
            Condition condition1 = conditions.get(condition);
            return condition1 == null ? -1 : condition1.conditionValue;
        }

        /**
         * The value is used as an anchor view id, looked up in the layout's map at layout time. A
         * second call with the same type replaces the earlier condition.
         */
        public void addConstrain(int condition_param, int condition_param_value) {
            conditions.put(condition_param, new Condition(condition_param, condition_param_value));
        }


        static class Condition {
            public static final int UNDEFINE_CONDITION_VALUE = -1;
            private int conditionType;
            private int conditionValue = UNDEFINE_CONDITION_VALUE;

            public Condition(int conditionType, int conditionValue) {
                this.conditionType = conditionType;
                this.conditionValue = conditionValue;
            }
        }
    }

    public interface IConstraintHandler {

        boolean match(int condition);

        /**
         * Called for each matching condition of a child. ret already holds the child's current
         * left and top, target is the anchor or null, self is the child, and l,t,r,b and
         * layoutW/layoutH describe the area. Returning true keeps lower-priority handlers from
         * handling the same condition.
         */
        boolean handle(LayoutResult ret,
                       AbsoluteLayout parent,
                       View target,
                       View self,
                       int l,
                       int t,
                       int r,
                       int b,
                       int layoutW,
                       int layoutH);

        int getPriority();//优先级, 越高, 越先处理。

    }

    /**
     * Bounds in this layout's own coordinates; -1 on any side means not yet decided.
     */
    public static class LayoutResult {
        private int l = -1;
        private int t = -1;
        private int r = -1;
        private int b = -1;

        public LayoutResult() {
        }

        /**
         * layoutChild uses this so left and top start at the area origin while right and bottom
         * stay undecided.
         */
        public LayoutResult(int left, int top) {
            l = left;
            t = top;
        }

        private void set(int l, int t, int r, int b) {
            this.l = l;
            this.t = t;
            this.r = r;
            this.b = b;
        }

        public int getLeft() {
            return l;
        }

        public int getTop() {
            return t;
        }

        public int getRight() {
            return r;
        }

        public int getBottom() {
            return b;
        }

        public void setTop(int top) {
            this.t = top;
        }

        public void setLeft(int left) {
            this.l = left;
        }
    }

    public static abstract class ConstraintHandler implements IConstraintHandler {

        @Override
        public boolean match(int condition) {
            return condition == getConditionType();
        }


        /**
         * @return 条件类型
         */
        public abstract int getConditionType();

        @Override
        public int getPriority() {
            // Handlers of equal priority are ordered by identity hash, so among several
            // default-priority handlers the order is fixed per object but not chosen.
            return 0;
        }
    }
}
