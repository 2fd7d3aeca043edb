/*
 * Wires the reading screen's views into ReadActivity's fields and releases them again. The
 * constructor looks up each view under the given layout root by resource id and assigns it
 * straight to the target's field, so the layout must contain every id listed. ButterKnife's
 * findRequiredViewAsType throws when a view is absent or of another class, and puts the quoted
 * field name into that error. unbind nulls the same fields and then the target reference, so one
 * binding instance serves one bind and then one unbind, in that order.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.view.MyListView;
import com.torratix.xiaoshuo.view.ProgressWebView;

/**
 * The bound T extends ReadActivity, so a subclass of ReadActivity can also be the target, since
 * each field is written through the target.
 */
public class ReadActivity_ViewBinding<T extends ReadActivity> implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind; null here means the bindings were
   * already cleared.
   */
  protected T target;

  @UiThread
  public ReadActivity_ViewBinding(T target, View source) {
    // The target is stored before any lookup runs, so if a later lookup throws, the fields already
    // assigned stay set on the activity.
    this.target = target;

    // A field's name and its resource id do not always match, as with mDlSlide and read_dl_slide.
    // Renaming a field in ReadActivity means editing both the assignment and the quoted name on
    // its line.
    target.mDlSlide = Utils.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'mDlSlide'", DrawerLayout.class);
    target.flReadWidget = Utils.findRequiredViewAsType(source, R.id.flReadWidget, "field 'flReadWidget'", FrameLayout.class);
    // mAblTopMenu is looked up as a LinearLayout, so the view at read_abl_top_menu must be a
    // LinearLayout or a subclass, or the type check throws.
    target.mAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mAblTopMenu'", LinearLayout.class);
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
    target.rl_error = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rl_error'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.activity_read = Utils.findRequiredViewAsType(source, R.id.activity_read, "field 'activity_read'", RelativeLayout.class);
    target.ll_webview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'll_webview'", RelativeLayout.class);
    // The id here is R.id.webiew while the field is webView. The lookup follows the id, so the
    // layout must declare it under that exact spelling, and the view there must be a
    // ProgressWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webiew, "field 'webView'", ProgressWebView.class);
    target.ll_screen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'll_screen'", LinearLayout.class);
    target.ll_set = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'll_set'", LinearLayout.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_link = Utils.findRequiredViewAsType(source, R.id.ll_link, "field 'll_link'", LinearLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_dir_name = Utils.findRequiredViewAsType(source, R.id.tv_dir_name, "field 'tv_dir_name'", TextView.class);
    target.tv_pre = Utils.findRequiredViewAsType(source, R.id.tv_pre, "field 'tv_pre'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    // mSbChapterProgress is one of two SeekBars; the other, sb_read_speek, is bound further down
    // from its own id.
    target.mSbChapterProgress = Utils.findRequiredViewAsType(source, R.id.read_sb_chapter_progress, "field 'mSbChapterProgress'", SeekBar.class);
    // The four SimpleDraweeView images from Fresco share the suffixes 1 to 4 with the ll_book rows
    // and tv_book_name labels bound below. Adding a fifth therefore means three new lookups here
    // and three new nulls in unbind.
    target.iv_book_1 = Utils.findRequiredViewAsType(source, R.id.iv_book_1, "field 'iv_book_1'", SimpleDraweeView.class);
    target.iv_book_2 = Utils.findRequiredViewAsType(source, R.id.iv_book_2, "field 'iv_book_2'", SimpleDraweeView.class);
    target.iv_book_3 = Utils.findRequiredViewAsType(source, R.id.iv_book_3, "field 'iv_book_3'", SimpleDraweeView.class);
    target.iv_book_4 = Utils.findRequiredViewAsType(source, R.id.iv_book_4, "field 'iv_book_4'", SimpleDraweeView.class);
    // mTvCategory is a LinearLayout found under read_tv_category, and mLvCategory is the ListView
    // under read_iv_category. When changing either, go by the class argument, not the id or field
    // prefix.
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.read_tv_category, "field 'mTvCategory'", LinearLayout.class);
    target.ll_source = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'll_source'", LinearLayout.class);
    target.mLvCategory = Utils.findRequiredViewAsType(source, R.id.read_iv_category, "field 'mLvCategory'", ListView.class);
    target.tv_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tv_jieshao'", TextView.class);
    // lv_source is bound as the project's MyListView rather than a plain ListView, so the layout
    // must use that class at lv_source.
    target.lv_source = Utils.findRequiredViewAsType(source, R.id.lv_source, "field 'lv_source'", MyListView.class);
    target.ll_model = Utils.findRequiredViewAsType(source, R.id.ll_model, "field 'll_model'", LinearLayout.class);
    target.mTvNightMode = Utils.findRequiredViewAsType(source, R.id.mTvNightMode, "field 'mTvNightMode'", TextView.class);
    target.iv_model = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'iv_model'", ImageView.class);
    target.iv_dir = Utils.findRequiredViewAsType(source, R.id.iv_dir, "field 'iv_dir'", ImageView.class);
    target.iv_source = Utils.findRequiredViewAsType(source, R.id.iv_source, "field 'iv_source'", ImageView.class);
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    target.iv_set = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'iv_set'", ImageView.class);
    target.tv_dir = Utils.findRequiredViewAsType(source, R.id.tv_dir, "field 'tv_dir'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_source1 = Utils.findRequiredViewAsType(source, R.id.tv_source1, "field 'tv_source1'", TextView.class);
    target.tv_screen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    target.tv_down = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tv_down'", TextView.class);
    target.tv_set = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tv_set'", TextView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.iv_listen = Utils.findRequiredViewAsType(source, R.id.iv_listen, "field 'iv_listen'", ImageView.class);
    target.tv_source_more = Utils.findRequiredViewAsType(source, R.id.tv_source_more, "field 'tv_source_more'", TextView.class);
    target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    target.ll_url = Utils.findRequiredViewAsType(source, R.id.ll_url, "field 'll_url'", LinearLayout.class);
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    target.tv_web = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'tv_web'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    // The field named title is a LinearLayout, separate from the TextView tv_title bound above.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.ll_book_1 = Utils.findRequiredViewAsType(source, R.id.ll_book_1, "field 'll_book_1'", LinearLayout.class);
    target.ll_book_2 = Utils.findRequiredViewAsType(source, R.id.ll_book_2, "field 'll_book_2'", LinearLayout.class);
    target.ll_book_3 = Utils.findRequiredViewAsType(source, R.id.ll_book_3, "field 'll_book_3'", LinearLayout.class);
    target.ll_book_4 = Utils.findRequiredViewAsType(source, R.id.ll_book_4, "field 'll_book_4'", LinearLayout.class);
    target.tv_book_name1 = Utils.findRequiredViewAsType(source, R.id.tv_book_name1, "field 'tv_book_name1'", TextView.class);
    target.tv_book_name2 = Utils.findRequiredViewAsType(source, R.id.tv_book_name2, "field 'tv_book_name2'", TextView.class);
    target.tv_book_name3 = Utils.findRequiredViewAsType(source, R.id.tv_book_name3, "field 'tv_book_name3'", TextView.class);
    target.tv_book_name4 = Utils.findRequiredViewAsType(source, R.id.tv_book_name4, "field 'tv_book_name4'", TextView.class);
    // The field ll_refhresh_tag and the id ll_refresh_tag are spelled differently. Renaming either
    // one means changing this line to match, and a field rename also means changing its quoted
    // name.
    target.ll_refhresh_tag = Utils.findRequiredViewAsType(source, R.id.ll_refresh_tag, "field 'll_refhresh_tag'", LinearLayout.class);
    target.ll_speek = Utils.findRequiredViewAsType(source, R.id.ll_speek, "field 'll_speek'", LinearLayout.class);
    target.sb_read_speek = Utils.findRequiredViewAsType(source, R.id.sb_read_speek, "field 'sb_read_speek'", SeekBar.class);
    target.tv_exit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    // This is the last lookup. The list has the same members in the same order as the nulling in
    // unbind, which makes the two easy to compare when a view is added or removed.
    target.tv_voicer_more = Utils.findRequiredViewAsType(source, R.id.tv_voicer_more, "field 'tv_voicer_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local, so the null check and every clear below act on one reference.
    T target = this.target;
    // Calling unbind a second time ends here with an exception rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field lets the activity drop its references into the view tree. Any field
    // left out here would keep its view reachable through the activity after unbind.
    target.mDlSlide = null;
    target.flReadWidget = null;
    target.mAblTopMenu = null;
    target.mLlBottomMenu = null;
    target.rl_error = null;
    target.iv_back = null;
    target.activity_read = null;
    target.ll_webview = null;
    target.webView = null;
    target.ll_screen = null;
    target.ll_set = null;
    target.tv_refresh = null;
    target.tv_change = null;
    target.tv_title = null;
    target.ll_link = null;
    target.ll_top = null;
    target.tv_name = null;
    target.tv_dir_name = null;
    target.tv_pre = null;
    target.tv_next = null;
    target.mSbChapterProgress = null;
    target.iv_book_1 = null;
    target.iv_book_2 = null;
    target.iv_book_3 = null;
    target.iv_book_4 = null;
    target.mTvCategory = null;
    target.ll_source = null;
    target.mLvCategory = null;
    target.tv_jieshao = null;
    target.lv_source = null;
    target.ll_model = null;
    target.mTvNightMode = null;
    target.iv_model = null;
    target.iv_dir = null;
    target.iv_source = null;
    target.iv_screen = null;
    target.iv_down = null;
    target.iv_set = null;
    target.tv_dir = null;
    target.tv_source = null;
    target.tv_source1 = null;
    target.tv_screen = null;
    target.tv_down = null;
    target.tv_set = null;
    target.iv_left = null;
    target.iv_play = null;
    target.iv_listen = null;
    target.tv_source_more = null;
    target.ll_download = null;
    target.ll_url = null;
    target.tv_url = null;
    target.tv_web = null;
    target.tv_back = null;
    target.title = null;
    target.iv_menu = null;
    target.ll_order = null;
    target.tv_order = null;
    target.ll_book_1 = null;
    target.ll_book_2 = null;
    target.ll_book_3 = null;
    target.ll_book_4 = null;
    target.tv_book_name1 = null;
    target.tv_book_name2 = null;
    target.tv_book_name3 = null;
    target.tv_book_name4 = null;
    target.ll_refhresh_tag = null;
    target.ll_speek = null;
    target.sb_read_speek = null;
    target.tv_exit = null;
    target.tv_voicer_more = null;

    // Cleared last, after every field, so the check above can detect a second call.
    this.target = null;
  }
}
