package com.selmevia.common.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.concurrent.TimeUnit;

/**
 * Text button for "send code": startCountDown(n) disables it and shows prefix + remaining +
 * suffix each interval unit, then restores the text, enables it and calls the finish listener.
 */
public class CountDownTextView extends AppCompatTextView {

    /** Told when a count-down ends. */
    public interface OnCountDownFinishListener {
        void onFinish();
    }

    private String mPrefix = "";
    private String mSuffix = "";
    private TimeUnit mUnit = TimeUnit.SECONDS;
    private CharSequence mNormalText;
    private CountDownTimer mTimer;
    private OnCountDownFinishListener mFinishListener;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView setCountDownText(String prefix, String suffix) {
        mPrefix = prefix == null ? "" : prefix;
        mSuffix = suffix == null ? "" : suffix;
        return this;
    }

    public CountDownTextView setIntervalUnit(TimeUnit unit) {
        mUnit = unit;
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        mFinishListener = listener;
        return this;
    }

    /** Counts down from the given number of interval units. */
    public void startCountDown(long time) {
        cancel();
        if (time <= 0) {
            return;
        }
        mNormalText = getText();
        setEnabled(false);
        final long step = mUnit.toMillis(1);
        showRemaining(time);
        mTimer = new CountDownTimer(mUnit.toMillis(time), step) {
            @Override
            public void onTick(long millisUntilFinished) {
                showRemaining((millisUntilFinished + step - 1) / step);
            }

            @Override
            public void onFinish() {
                mTimer = null;
                setText(mNormalText);
                setEnabled(true);
                if (mFinishListener != null) {
                    mFinishListener.onFinish();
                }
            }
        }.start();
    }

    private void showRemaining(long units) {
        setText(mPrefix + units + mSuffix);
    }

    private void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            setText(mNormalText);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDetachedFromWindow();
    }
}
