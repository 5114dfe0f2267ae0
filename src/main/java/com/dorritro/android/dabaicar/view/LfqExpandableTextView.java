/*
 * A vertical layout that shows a text view clipped to a line limit, with an image button that
 * toggles between clipped and full text while its own height animates. setText and bindData flag a
 * re-measure. The next onMeasure measures all lines and, if they exceed the limit, records the
 * full height, clips the text and shows the button. Clicks on the text, the button or the button's
 * parent flip mExpanded, save it per list position and run ExpandCollapseAnimation, which sets
 * layout height and text max height each frame. Touches are intercepted while it runs.
 */
package com.dorritro.android.dabaicar.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.lorrora.android.uitoolkit.util.DensityUtils;

public class LfqExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = LfqExpandableTextView.class.getSimpleName();

    /**
     * Fallback when the line-limit attribute (styleable index 4) is unset.
     */
    private static final int DEFAULT_MAX_LINES = 8;
    private static final int DEFAULT_ANIM_DURATION = 300;
    private static final float DEFAULT_ALPHA = 0.7f;

    protected TextView mTextView;
    protected ImageButton mExpandCollapse;
    /**
     * In this code true means the text is clipped: onMeasure clips only when it is true, and the
     * listener receives its negation.
     */
    private boolean mExpanded = true;
    private int mMaxCollapsedLines;
    /**
     * Set to 25dp in initAttributes; bindData uses it as the layout height for rows restored in
     * the clipped state.
     */
    private int mDefaultHeight;
    /**
     * Height of every line plus the compound padding, captured in onMeasure before the text is
     * clipped.
     */
    private int mFullTextHeight;
    private int mCollapsedHeight;
    private int mAnimationDuration;
    private float mAlpha;
    private boolean mAnimating;
    private OnExpandStateChangeListener mListener;
    private Drawable mCollapseIcon;
    private Drawable mExpandIcon;
    /**
     * Layout height minus text view height, i.e. the space taken by everything besides the text;
     * subtracted from each animated height to get the text's max height.
     */
    private int mCollapsedOffset;
    /**
     * Set by setText; consumed by the next onMeasure that runs while the view is not GONE.
     */
    private boolean mNeedsMeasure;
    /**
     * Owned by the caller and shared across recycled rows, keyed by mPosition.
     */
    private SparseBooleanArray mExpandStates;
    private int mPosition;

    public LfqExpandableTextView(Context context) {
        this(context, null);
    }

    public LfqExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public LfqExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    @Override
    public void setOrientation(int orientation) {

        // Only vertical stacking is accepted, and initAttributes sets VERTICAL through this
        // method.
        if (HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports " +
                    "Vertical Orientation.");
        }

        super.setOrientation(orientation);
    }

    @Override
    public void onClick(View v) {
        // The button is GONE when the text fits, so clicks then change nothing.
        if (mExpandCollapse.getVisibility() != View.VISIBLE) {
            return;
        }

        mExpanded = !mExpanded;
        mExpandCollapse.setImageDrawable(mExpanded ? mCollapseIcon : mExpandIcon);

        if (mExpandStates != null) {
            // The state is saved before animating, so a row that is rebound mid-animation still
            // restores the new state.
            mExpandStates.put(mPosition, mExpanded);
        }

        // While this is true, onInterceptTouchEvent takes every touch from the children.
        mAnimating = true;
        Animation animation;
        if (mExpanded) {
            animation = new ExpandCollapseAnimation(this, getHeight(), mCollapsedHeight);
        } else {
            // Grows by the hidden part of the text: for example, height 120, full text 300 and
            // text view 80 give a target of 340.
            animation = new ExpandCollapseAnimation(this, getHeight(),
                    getHeight() + mFullTextHeight - mTextView.getHeight());
        }

        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The text is dimmed to mAlpha at the start, and applyTransformation raises it
                // back to 1 as the animation runs.
                setViewAlpha(mTextView, mAlpha);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The final height was already written into the layout params each frame, so
                // clearing the animation keeps the result.
                clearAnimation();
                mAnimating = false;

                if (mListener != null) {
                    // The listener is told true after an expansion, because mExpanded is the
                    // clipped flag.
                    mListener.onExpandStateChanged(mTextView, !mExpanded);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Cancels any running animation first, so its end callback does not run on top of the new
        // one.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mAnimating;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only after inflation; until then mTextView is null, which is why
        // getText checks it.
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Setup with optimistic case
        // i.e. Everything fits. No button needed
        if (mNeedsMeasure && getVisibility() != View.GONE) {
            // Cleared first so the later layout passes, including those requested by the animation
            // every frame, skip this branch.
            mNeedsMeasure = false;
            // Hide the button and show all lines
            mExpandCollapse.setVisibility(View.GONE);
            mTextView.setMaxLines(Integer.MAX_VALUE);

            // Measure with all lines shown
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Abort if everything is good to go
            if (mTextView.getLineCount() <= mMaxCollapsedLines) {
                return;
            }

            // Collapse Text
            mFullTextHeight = getTextHeight(mTextView);
            // A row restored with its full text keeps all lines; only the clipped state applies
            // the limit.
            if (mExpanded) {
                mTextView.setMaxLines(mMaxCollapsedLines);
            }

            // Show Button
            mExpandCollapse.setVisibility(View.VISIBLE);

            // Re-measure with new setup
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if (mExpanded) {
                // Compute the offset once the text view has been laid out
                mTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted because the text view's height is final only after layout; the
                        // offset feeds every animation frame.
                        mCollapsedOffset = getHeight() - mTextView.getHeight();
                    }
                });
                // The collapse animation always ends at a fixed 25dp, no matter how many lines are
                // kept.
                mCollapsedHeight = DensityUtils.dp2px(getContext(),25);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        mListener = listener;
    }

    public void setText(@Nullable CharSequence text) {
        // The flag is set first. If the text is empty the view goes GONE and onMeasure leaves the
        // flag set until the view is visible again.
        mNeedsMeasure = true;
        mTextView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void bindData(@Nullable CharSequence text, @NonNull SparseBooleanArray expandState, int position) {
        mExpandStates = expandState;
        mPosition = position;
        // Positions never seen before default to true, so they start clipped.
        boolean isExpanded = expandState.get(position, true);

        clearAnimation();
        mExpanded = isExpanded;
        mExpandCollapse.setImageDrawable(mExpanded ? mCollapseIcon : mExpandIcon);
        setText(text);
        // Needs layout params, so the view must already be in a parent. The requested layout then
        // redoes clipping and button visibility. A row saved with its full text shown wraps it.
        getLayoutParams().height = mExpanded ? mDefaultHeight : LayoutParams.WRAP_CONTENT;

        requestLayout();
    }


    @Nullable
    public CharSequence getText() {
        // Returns an empty string until inflation has found the text view.
        return mTextView == null ? "" : mTextView.getText();
    }

    /**
     * Interface definition for a callback to be invoked
     * when a view is expanded.
     */
    public interface OnExpandStateChangeListener {
        /**
         * Called when the expand/collapse animation has been finished
         *
         * @param textView - TextView being expanded/collapsed
         * @param isExpanded - The current state
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);

        // Attributes are read by their index within the styleable, so the indices must match its
        // declared order.
        mMaxCollapsedLines = typedArray.getInt(4, DEFAULT_MAX_LINES);
        mAnimationDuration = typedArray.getInt(1, DEFAULT_ANIM_DURATION);
        mAlpha = typedArray.getFloat(0, DEFAULT_ALPHA);
        mCollapseIcon = typedArray.getDrawable(3);
        mExpandIcon = typedArray.getDrawable(2);

        if (null == mCollapseIcon) {
            mCollapseIcon = loadDrawable(getContext(), R.drawable.coupon_arrow_close);
        }
        if (null == mExpandIcon) {
            mExpandIcon = loadDrawable(getContext(), R.drawable.coupon_arrow_show);
        }

        // The typed array must be recycled after the drawable fallbacks are resolved, because the
        // reads above depend on it.
        typedArray.recycle();

        setOrientation(VERTICAL);
        // Hidden until setText receives non-empty text.
        setVisibility(View.GONE);

        mDefaultHeight = DensityUtils.dp2px(getContext(),25);
    }

    private void initViews() {
        mTextView = (TextView) findViewById(R.id.expandable_text);
        // The text, the button and the button's parent all route to onClick, so each can toggle
        // the state.
        mTextView.setOnClickListener(this);

        mExpandCollapse = (ImageButton) findViewById(R.id.expand_collapse);
        mExpandCollapse.setImageDrawable(mExpanded ? mCollapseIcon : mExpandIcon);
        mExpandCollapse.setOnClickListener(this);

        if (mExpandCollapse.getParent() != null) {
            // Increase the Hit area for the button
            ((View) mExpandCollapse.getParent()).setOnClickListener(this);
        }
    }


    private static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    private static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void setViewAlpha(View v, float alpha) {
        // Below Honeycomb there is no setAlpha, so a zero-length AlphaAnimation that keeps its end
        // value has the same effect.
        if (hasHoneycomb()) {
            v.setAlpha(alpha);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            v.startAnimation(alphaAnimation);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable loadDrawable(@NonNull Context context, @DrawableRes int id) {
        final Resources resources = context.getResources();
        if (hasLollipop()) {
            return resources.getDrawable(id, context.getTheme());
        } else {
            return resources.getDrawable(id);
        }
    }

    private static int getTextHeight(@NonNull TextView textView) {
        // The top of line lineCount is the bottom of the last line; for example, 10 lines of 40px
        // with padding 8 and 8 give 416. A layout must already exist, which the measure pass
        // before this call provides.
        return textView.getLayout().getLineTop(textView.getLineCount()) + (textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom());
    }

    class ExpandCollapseAnimation extends Animation {
        private final View mTarget;
        private final int mStartHeight;
        private final int mEndHeight;

        public ExpandCollapseAnimation(View target, int startHeight, int endHeight) {
            mTarget = target;
            mStartHeight = startHeight;
            mEndHeight = endHeight;
            setDuration(mAnimationDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear between the two heights: start 120, end 340 and time 0.5 give 230.
            final int newHeight = (int) (mStartHeight + (mEndHeight - mStartHeight) * interpolatedTime);
            // The text gets whatever the layout height leaves after the other children's fixed
            // offset.
            mTextView.setMaxHeight(newHeight - mCollapsedOffset);
            // A setting of exactly 1 means no fade, so alpha is left alone.
            if (Float.compare(mAlpha, 1.0f) != 0) {
                setViewAlpha(mTextView, mAlpha + interpolatedTime * (1.0f - mAlpha));
            }
            // The height goes into the layout params and a layout is requested, so the parent
            // reflows every frame.
            mTarget.getLayoutParams().height = newHeight;
            mTarget.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Tells the framework that the bounds change during the animation, so the parent is
            // invalidated as it runs.
            return true;
        }
    }
}
