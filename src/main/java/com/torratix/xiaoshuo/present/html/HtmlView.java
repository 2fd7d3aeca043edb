/*
 * Receives the HtmlModel list built from a search results page.
 */
package com.torratix.xiaoshuo.present.html;

import com.torratix.xiaoshuo.bean.HtmlModel;

import java.util.List;

public interface HtmlView {

    void showHtmlModels(List<HtmlModel> htmlModels);

}
