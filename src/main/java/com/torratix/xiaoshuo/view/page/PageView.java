/*
 * Splits a title and its paragraphs into pages of positioned lines by measuring with
 * Paint.breakText, and when idle draws the current page straight to the canvas. A turn renders the
 * leaving and arriving pages into two reused bitmaps, mFrom and mTo, and a ValueAnimator drives
 * mProgress while onDraw composes them by mode. Running past the chapter's first or last page asks
 * the listener for a neighbor chapter, and mPendingDir keeps the direction so the next setChapter
 * plays the turn. Layout waits until the view has a width; mWantPage holds the page to land on.
 */
package com.torratix.xiaoshuo.view.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读页：把一章的段落排成页，按翻页模式（0 仿真、1 覆盖、2 滑动、3 无）翻动。
 * 点左/右三分之一翻上/下一页（allClick 时都翻下一页），中间回调菜单，左右滑动翻页。
 */
public class PageView extends View {

    public interface Listener {
        void onCenterClick();

        /** 越过本章首/尾页时调用，返回 false 表示没有上/下一章 */
        boolean onPrevChapter();

        boolean onNextChapter();
    }

    private static class Line {
        String text;
        float y;
        boolean title;
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFoldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GradientDrawable mShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x66000000, 0x00000000});
    private final Path mPath = new Path();
    private final List<List<Line>> mPages = new ArrayList<>();
    private String mTitle = "";
    private List<String> mParagraphs = new ArrayList<>();
    /**
     * mWantPage is the page requested before layout; -1, or any index past the end, lands on the
     * last page.
     */
    private int mPage, mWantPage;
    private int mBgColor = Color.WHITE, mLineSpace = 1, mMode;
    private boolean mAllClick;
    private Listener mListener;

    private Bitmap mFrom, mTo;
    private ValueAnimator mAnimator;
    private float mProgress;
    private int mDir, mPendingDir;
    private float mDownX;
    private final int mSlop;
    private final float mPad;

    public PageView(Context context) {
        super(context);
        float d = getResources().getDisplayMetrics().density;
        mPad = 16 * d;
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTipPaint.setTextSize(12 * d);
        mFoldPaint.setStyle(Paint.Style.FILL);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setPageMode(int mode) {
        mMode = mode;
    }

    public void setAllClick(boolean allClick) {
        mAllClick = allClick;
    }

    /** 字号(px)、行距档(0-2)、背景色、文字色；改变后重排并停在原页附近 */
    public void setStyle(float textSize, int lineSpace, int bgColor, int textColor) {
        mPaint.setTextSize(textSize);
        mPaint.setColor(textColor);
        mTitlePaint.setTextSize(textSize * 1.3f);
        mTitlePaint.setColor(textColor);
        mTipPaint.setColor(textColor & 0x00ffffff | 0x99000000);
        // The fold color is the background with each channel at 7/8, e.g. 255 becomes 223.
        mFoldPaint.setColor(Color.rgb(Color.red(bgColor) * 7 / 8, Color.green(bgColor) * 7 / 8, Color.blue(bgColor) * 7 / 8));
        mBgColor = bgColor;
        mLineSpace = lineSpace;
        int count = mPages.size();
        if (count > 0) mWantPage = mPage;
        relayout(count);
    }

    /** page 为 -1 时停在最后一页 */
    public void setChapter(String title, List<String> paragraphs, int page) {
        mTitle = title == null ? "" : title;
        mParagraphs = paragraphs;
        mWantPage = page;
        relayout(0);
        // A turn that ran off the chapter's edge resumes here, animating from the old chapter's
        // page in mFrom into the page just chosen. This works whether the listener calls
        // setChapter inside onPrevChapter or onNextChapter, or later.
        if (mPendingDir != 0 && mFrom != null && getWidth() > 0) {
            startTurn(mPendingDir);
        }
        mPendingDir = 0;
    }

    private void relayout(int oldCount) {
        if (getWidth() == 0) return;
        layoutPages();
        // After a restyle the page keeps its relative position: page 4 of 10, laid out again into
        // 15 pages, becomes 4 * 15 / 10 = 6; with oldCount 0 or 1 the wanted index is used as is.
        int want = oldCount > 1 && mWantPage > 0 ? mWantPage * mPages.size() / oldCount : mWantPage;
        // layoutPages always leaves at least one page, so mPage ends between 0 and the last index.
        mPage = want < 0 || want >= mPages.size() ? mPages.size() - 1 : want;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmaps match the old dimensions, so they are dropped and render allocates new ones.
        mFrom = mTo = null;
        if (!mPages.isEmpty()) mWantPage = mPage;
        relayout(0);
    }

    private void layoutPages() {
        mPages.clear();
        float width = getWidth() - 2 * mPad;
        float size = mPaint.getTextSize();
        // Top and bottom each reserve two tip-text heights, for the header title and the footer
        // line.
        float top = mPad + mTipPaint.getTextSize() * 2, bottom = getHeight() - mPad - mTipPaint.getTextSize() * 2;
        // Line spacing steps 0, 1 and 2 give line heights of 1.3, 1.6 and 1.9 and paragraph gaps
        // of 0.2, 0.6 and 1.0 times the text size.
        float lineH = size * (1.3f + 0.3f * mLineSpace), gap = size * (0.2f + 0.4f * mLineSpace);
        List<Line> page = new ArrayList<>();
        float y = top;
        List<String> texts = new ArrayList<>();
        texts.add(mTitle);
        texts.addAll(mParagraphs);
        for (int i = 0; i < texts.size(); i++) {
            boolean title = i == 0;
            // Leading ASCII and ideographic spaces are stripped, then body paragraphs get two
            // ideographic spaces as a uniform indent; blank entries, an empty title among them,
            // are skipped.
            String text = texts.get(i).replaceAll("^[\\s\u3000]+", "").trim();
            if (text.isEmpty()) continue;
            if (!title) text = "\u3000\u3000" + text;
            Paint p = title ? mTitlePaint : mPaint;
            float h = title ? lineH * 1.3f : lineH;
            while (text.length() > 0) {
                // breakText returns how many characters fit in the width; at least 1 is taken, so
                // a character wider than the line still moves the loop forward.
                int n = Math.max(1, p.breakText(text, true, width, null));
                // A page breaks only once it holds a line, so a line taller than the page is still
                // placed instead of starting empty pages without end.
                if (y + h > bottom && !page.isEmpty()) {
                    mPages.add(page);
                    page = new ArrayList<>();
                    y = top;
                }
                Line line = new Line();
                line.text = text.substring(0, n);
                line.y = y + p.getTextSize();
                line.title = title;
                page.add(line);
                y += h;
                text = text.substring(n);
            }
            y += gap;
        }
        // The last page is added even when empty, so mPages holds at least one page after layout.
        mPages.add(page);
    }

    public int getPage() {
        return mPage;
    }

    public int getPageCount() {
        return mPages.size();
    }

    /** 当前页的文字（朗读用） */
    public String getPageText() {
        StringBuilder b = new StringBuilder();
        if (mPage < mPages.size()) {
            for (Line l : mPages.get(mPage)) b.append(l.text);
        }
        return b.toString().replace("\u3000", "");
    }

    /** dir 为 1 下一页、-1 上一页 */
    public void turn(int dir) {
        // end() jumps a running animation to its finish, and its end listener clears mAnimator, so
        // both bitmaps can be redrawn.
        if (mAnimator != null) mAnimator.end();
        int target = mPage + dir;
        // The leaving page is rendered before mPage changes, and also before a chapter edge, so a
        // later setChapter can animate from it.
        mFrom = render(mFrom, mPage);
        if (target < 0 || target >= mPages.size()) {
            mPendingDir = dir;
            boolean has = mListener != null && (dir > 0 ? mListener.onNextChapter() : mListener.onPrevChapter());
            if (!has) mPendingDir = 0;
            return;
        }
        mPage = target;
        startTurn(dir);
    }

    private void startTurn(int dir) {
        mTo = render(mTo, mPage);
        mDir = dir;
        // Mode 3, or a view with no size yet, switches pages without animation: with mAnimator
        // null, onDraw just draws mPage.
        if (mMode == 3 || mFrom == null) {
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(mMode == 0 ? 400 : 300);
        mAnimator.addUpdateListener(a -> {
            mProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                invalidate();
            }
        });
        mProgress = 0;
        mAnimator.start();
    }

    private Bitmap render(Bitmap bitmap, int page) {
        if (getWidth() == 0 || getHeight() == 0) return null;
        if (bitmap == null) bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        drawPage(new Canvas(bitmap), page);
        return bitmap;
    }

    private void drawPage(Canvas c, int page) {
        c.drawColor(mBgColor);
        float tip = mTipPaint.getTextSize();
        c.drawText(mTitle, mPad, mPad + tip, mTipPaint);
        // 电量(阅读习惯的显示电量), 左下角
        Intent battery = ReadSettingManager.getInstance().isBattery()
                ? getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)) : null;
        // Registering a null receiver for ACTION_BATTERY_CHANGED returns the last sticky battery
        // intent without subscribing; level * 100 / scale gives the percent, e.g. 45 of 100 gives
        // 45%.
        if (battery != null) {
            c.drawText(battery.getIntExtra("level", 0) * 100 / battery.getIntExtra("scale", 100) + "%",
                    mPad, getHeight() - mPad, mTipPaint);
        }
        // A page index outside the layout still gets the background and header, but no text and no
        // page number.
        if (page < 0 || page >= mPages.size()) return;
        for (Line l : mPages.get(page)) {
            c.drawText(l.text, mPad, l.y, l.title ? mTitlePaint : mPaint);
        }
        String num = (page + 1) + "/" + mPages.size();
        c.drawText(num, getWidth() - mPad - mTipPaint.measureText(num), getHeight() - mPad, mTipPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mAnimator == null || mFrom == null || mTo == null) {
            drawPage(canvas, mPage);
            return;
        }
        int w = getWidth(), h = getHeight();
        // 下一页：旧页离开；上一页：新页倒着回来
        float q = mDir > 0 ? mProgress : 1 - mProgress;
        Bitmap top = mDir > 0 ? mFrom : mTo, under = mDir > 0 ? mTo : mFrom;
        float x = -q * w;
        switch (mMode) {
            case 2: // 滑动：两页一起移动
                canvas.drawBitmap(top, x, 0, null);
                canvas.drawBitmap(under, x + w, 0, null);
                break;
            case 1: // 覆盖：上层页移走，下层不动，边缘带阴影
                canvas.drawBitmap(under, 0, 0, null);
                canvas.drawBitmap(top, x, 0, null);
                mShadow.setBounds((int) (x + w), 0, (int) (x + w + mPad * 1.5f), h);
                mShadow.draw(canvas);
                break;
            default: // 仿真：右下角掀起，折线斜着扫过，折起部分露出背面
                // The fold line runs from (xt, 0) to (xb, h); with w 1000 and q 0.5, xb = 300 and
                // xt = 500, while at q 0 they start at 1000 and 1400 and at q 1 both reach -400,
                // off screen.
                float xb = w - q * w * 1.4f, xt = xb + w * 0.4f * (1 - q);
                canvas.drawBitmap(under, 0, 0, null);
                canvas.save();
                mPath.reset();
                mPath.moveTo(0, 0);
                mPath.lineTo(xt, 0);
                mPath.lineTo(xb, h);
                mPath.lineTo(0, h);
                mPath.close();
                // Only the part of the upper page left of the fold line is drawn; right of it the
                // under page shows.
                canvas.clipPath(mPath);
                canvas.drawBitmap(top, 0, 0, null);
                canvas.restore();
                mPath.reset();
                mPath.moveTo(xt, 0);
                // The folded-back strip lies left of the line and is half as wide as the uncovered
                // part: with the values above its top edge reaches 500 - 250 = 250 and its bottom
                // edge 300 - 350 = -50.
                mPath.lineTo(xt - Math.max(0, w - xt) / 2, 0);
                mPath.lineTo(xb - Math.max(0, w - xb) / 2, h);
                mPath.lineTo(xb, h);
                mPath.close();
                canvas.drawPath(mPath, mFoldPaint);
                mShadow.setBounds((int) xb, 0, (int) (xb + mPad * 2), h);
                mShadow.draw(canvas);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            float dx = e.getX() - mDownX, w = getWidth();
            // A release more than twice the system touch slop from the press is a swipe, and a
            // leftward swipe means the next page; otherwise it is a tap by thirds, e.g. on a
            // 1080-wide view x < 360 or x > 720. Move events are not tracked.
            if (Math.abs(dx) > mSlop) {
                turn(dx < 0 ? 1 : -1);
            } else if (e.getX() < w / 3) {
                turn(mAllClick ? 1 : -1);
            } else if (e.getX() > w * 2 / 3) {
                turn(1);
            } else if (mListener != null) {
                mListener.onCenterClick();
            }
        }
        return true;
    }
}
