/*
 * A search field view with a clear button that can optionally start with its text field shifted to
 * the centre and then slide it back to its laid-out position. Each global layout pass records the
 * field's position, applies the centring offset when setAnimateOnShow enabled it, and restarts a
 * 200 ms handler message. Only when layouts stop for that long does animateIn run, slide the field
 * back, raise the keyboard and forward the animation events. A TextWatcher shows the clear button
 * only while there is text.
 */
package com.dorritro.android.dabaicar.view;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dorritro.android.dabaicar.R;

/**
 * 搜索框
 */
public class AppCommonSearchBox extends RelativeLayout implements TextWatcher, View.OnClickListener {

    private static final String TAG = "AppCommonSearchBox";

    /**
     * Set through setAnimateOnShow and cleared by animateIn, so the slide-in runs at most once for
     * each time it is enabled.
     */
    private boolean animateOnShow = false;
    private boolean translationApplied = false;
    private int editTextLeft = 0;
    Animator.AnimatorListener animatorListener;

    private EditText searchEditText;
    private View cancelButton;

    public AppCommonSearchBox(Context context) {
        super(context);
        initViews();
    }

    public AppCommonSearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AppCommonSearchBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflates the layout as this view's own children, which must contain etKeyword and
        // imCancelInput for the lookups below.
        inflate(this.getContext(), R.layout.app_comm_layout_search_box, this);
        findViewById(R.id.imCancelInput).setOnClickListener(this);
        searchEditText = (EditText) findViewById(R.id.etKeyword);
        cancelButton = findViewById(R.id.imCancelInput);
        cancelButton.setOnClickListener(this);
        // Clicks on the box outside its children land here and are handled in onClick by focusing
        // the field.
        this.setOnClickListener(this);

        searchEditText.addTextChangedListener(this);
        // Runs on every layout pass of the tree, not only the first, so the offset and the delayed
        // message are refreshed each time.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
           @Override
           public void onGlobalLayout() {
               editTextLeft = searchEditText.getLeft();
               if (animateOnShow && !translationApplied) {
                   translationApplied = false;
                   // Centres the field within the box, less half of its left padding. For example,
                   // a box 400 wide, a field 200 wide, padding 20 and a left of 50 give targetX =
                   // 200 - 100 - 10 = 90, so the translation is 90 - 50 = 40.
                   int targetPadding = searchEditText.getPaddingLeft();
                   int targetX = AppCommonSearchBox.this.getWidth() / 2
                           - searchEditText.getWidth() / 2 - targetPadding / 2;
                   searchEditText.setTranslationX(targetX - editTextLeft);
               }
               // Removing any pending message before posting again debounces the pass: animateIn
               // runs 200 ms after the last layout, not once per pass.
               handler.removeMessages(1);
               handler.sendEmptyMessageDelayed(1, 200);
           }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imCancelInput) {
            // Clearing the text makes afterTextChanged hide the clear button.
            searchEditText.setText("");
        } else if (v == this) {
            focusAndShowKeyboard();
        }
    }


    /**
     * Must be called before the first layout pass for the field to start centred. The listener
     * receives every event of the slide-in animation.
     */
    public void setAnimateOnShow(boolean animateOnShow, Animator.AnimatorListener animatorListener) {
        this.animateOnShow = animateOnShow;
        this.animatorListener = animatorListener;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this view, which is
     * normally the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    animateIn();
                    break;
            }
        }
    };

    private void animateIn() {
        // Without animateOnShow the message does nothing, so ordinary layout passes after the
        // first animation are harmless.
        if (animateOnShow) {
            animateOnShow = false;
            // Cancels any running animation on the field before animating translationX back to 0.
            searchEditText.animate().cancel();
            searchEditText.animate()
                    .translationX(0)
                    .setDuration(200)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // The keyboard is requested as soon as the slide starts, before the
                            // caller's listener sees onAnimationStart.
                            focusAndShowKeyboard();
                            if (animatorListener != null) {
                                animatorListener.onAnimationStart(animation);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animatorListener != null) {
                                animatorListener.onAnimationEnd(animation);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            if (animatorListener != null) {
                                animatorListener.onAnimationCancel(animation);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                            if (animatorListener != null) {
                                animatorListener.onAnimationRepeat(animation);
                            }

                        }
                    }).start();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text shows the clear button. Empty text hides it with INVISIBLE, which keeps
        // its space in the layout so the field does not shift.
        if (s != null && !TextUtils.isEmpty(s.toString())) {
            if (cancelButton.getVisibility() != View.VISIBLE) {
                cancelButton.setVisibility(View.VISIBLE);
            }
        } else if (s == null || (TextUtils.isEmpty(s.toString()) && cancelButton.getVisibility() == View.VISIBLE)) {
            cancelButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    private void focusAndShowKeyboard() {
        // Focus comes first so that the input method has a focused target to attach the keyboard
        // to.
        searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
    }


}
